// Stand-in for Fotoapparat's CameraConfiguration: the camera settings (focus mode, flash, preview
// frame rate, sensor sensitivity), each given as a selector, built with CameraConfiguration.builder().
// With no camera here, the selectors are taken and not used.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;

import java.util.function.Function;

public class CameraConfiguration {

    private CameraConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        Builder() {
        }

        public Builder focusMode(Function<Iterable<FocusMode>, FocusMode> selector) {
            return this;
        }

        public Builder flash(Function<Iterable<Flash>, Flash> selector) {
            return this;
        }

        public Builder previewFpsRange(Function<Iterable<FpsRange>, FpsRange> selector) {
            return this;
        }

        public Builder sensorSensitivity(Function<Iterable<Integer>, Integer> selector) {
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration();
        }
    }
}
