// Stand-in for Fotoapparat's PreviewFpsRangeSelectorsKt (Kotlin file PreviewFpsRangeSelectors.kt):
// selectors of the preview frame-rate range.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;

import java.util.function.Function;

public final class PreviewFpsRangeSelectorsKt {

    private PreviewFpsRangeSelectorsKt() {
    }

    /**
     * The range with the highest maximum (then the highest minimum).
     */
    public static Function<Iterable<FpsRange>, FpsRange> highestFps() {
        return new Function<Iterable<FpsRange>, FpsRange>() {
            @Override
            public FpsRange apply(Iterable<FpsRange> available) {
                FpsRange highest = null;
                for (FpsRange range : available) {
                    if (highest == null || range.max > highest.max
                            || (range.max == highest.max && range.min > highest.min)) {
                        highest = range;
                    }
                }
                return highest;
            }
        };
    }
}
