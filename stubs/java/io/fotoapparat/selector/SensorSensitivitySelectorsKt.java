// Stand-in for Fotoapparat's SensorSensitivitySelectorsKt (Kotlin file SensorSensitivitySelectors.kt):
// selectors of the sensor sensitivity (ISO).
package io.fotoapparat.selector;

import java.util.function.Function;

public final class SensorSensitivitySelectorsKt {

    private SensorSensitivitySelectorsKt() {
    }

    public static Function<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return new Function<Iterable<Integer>, Integer>() {
            @Override
            public Integer apply(Iterable<Integer> available) {
                Integer highest = null;
                for (Integer sensitivity : available) {
                    if (highest == null || sensitivity > highest) {
                        highest = sensitivity;
                    }
                }
                return highest;
            }
        };
    }
}
