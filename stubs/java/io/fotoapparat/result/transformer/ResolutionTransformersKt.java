// Stand-in for Fotoapparat's ResolutionTransformersKt (Kotlin file ResolutionTransformers.kt):
// transformers of a photo's size, used when a photo is turned into a Bitmap.
package io.fotoapparat.result.transformer;

import io.fotoapparat.parameter.Resolution;

import java.util.function.Function;

public final class ResolutionTransformersKt {

    private ResolutionTransformersKt() {
    }

    /**
     * Scales both sides by scaleFactor.
     */
    public static Function<Resolution, Resolution> scaled(final float scaleFactor) {
        return new Function<Resolution, Resolution>() {
            @Override
            public Resolution apply(Resolution input) {
                return new Resolution((int) (input.width * scaleFactor), (int) (input.height * scaleFactor));
            }
        };
    }
}
