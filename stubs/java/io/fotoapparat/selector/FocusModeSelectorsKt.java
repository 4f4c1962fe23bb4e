// Stand-in for Fotoapparat's FocusModeSelectorsKt (Kotlin file FocusModeSelectors.kt): selectors of
// the camera's focus mode.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FocusMode;

import java.util.function.Function;

public final class FocusModeSelectorsKt {

    private FocusModeSelectorsKt() {
    }

    public static Function<Iterable<FocusMode>, FocusMode> fixed() {
        return SelectorsKt.single(FocusMode.Fixed);
    }

    public static Function<Iterable<FocusMode>, FocusMode> autoFocus() {
        return SelectorsKt.single(FocusMode.Auto);
    }

    public static Function<Iterable<FocusMode>, FocusMode> continuousFocusPicture() {
        return SelectorsKt.single(FocusMode.ContinuousFocusPicture);
    }
}
