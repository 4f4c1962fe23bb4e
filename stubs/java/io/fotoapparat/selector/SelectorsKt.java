// Stand-in for Fotoapparat's SelectorsKt (Kotlin file Selectors.kt): general selector functions.
// A selector picks one of the camera's available values, or null when none fits.
package io.fotoapparat.selector;

import java.util.function.Function;

public final class SelectorsKt {

    private SelectorsKt() {
    }

    /**
     * The first of the given selectors that picks something decides.
     */
    @SafeVarargs
    public static <T> Function<Iterable<T>, T> firstAvailable(final Function<Iterable<T>, T>... functions) {
        return new Function<Iterable<T>, T>() {
            @Override
            public T apply(Iterable<T> available) {
                for (Function<Iterable<T>, T> function : functions) {
                    T selected = function.apply(available);
                    if (selected != null) {
                        return selected;
                    }
                }
                return null;
            }
        };
    }

    static <T> Function<Iterable<T>, T> single(final T value) {
        return new Function<Iterable<T>, T>() {
            @Override
            public T apply(Iterable<T> available) {
                for (T item : available) {
                    if (value.equals(item)) {
                        return item;
                    }
                }
                return null;
            }
        };
    }
}
