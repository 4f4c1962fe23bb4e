// Stand-in for Fotoapparat's FotoapparatBuilder: sets up a Fotoapparat camera (the view to render
// into, the lens, the preview scaling), got from Fotoapparat.with(context). With no camera here,
// the settings are taken and not used.
package io.fotoapparat;

import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.view.CameraRenderer;

import java.util.function.Function;

public class FotoapparatBuilder {

    FotoapparatBuilder() {
    }

    public FotoapparatBuilder into(CameraRenderer renderer) {
        return this;
    }

    public FotoapparatBuilder lensPosition(Function<Iterable<LensPosition>, LensPosition> selector) {
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        return this;
    }

    public Fotoapparat build() {
        return new Fotoapparat();
    }
}
