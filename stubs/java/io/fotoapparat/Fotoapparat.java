// Stand-in for Fotoapparat's Fotoapparat: a camera that previews into a CameraRenderer and takes
// pictures. There is no camera here: start, stop and switchTo do nothing, and takePicture gives a
// plain frame (see PhotoResult).
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.result.PhotoResult;

import java.util.function.Function;

public class Fotoapparat {

    Fotoapparat() {
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder();
    }

    public void start() {
    }

    public void stop() {
    }

    public void switchTo(Function<Iterable<LensPosition>, LensPosition> lensPosition, CameraConfiguration cameraConfiguration) {
    }

    public PhotoResult takePicture() {
        return new PhotoResult();
    }
}
