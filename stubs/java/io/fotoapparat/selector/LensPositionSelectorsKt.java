// Stand-in for Fotoapparat's LensPositionSelectorsKt (Kotlin file LensPositionSelectors.kt):
// selectors of the camera (lens) to use.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.LensPosition;

import java.util.function.Function;

public final class LensPositionSelectorsKt {

    private LensPositionSelectorsKt() {
    }

    public static Function<Iterable<LensPosition>, LensPosition> front() {
        return SelectorsKt.single(LensPosition.Front);
    }
}
