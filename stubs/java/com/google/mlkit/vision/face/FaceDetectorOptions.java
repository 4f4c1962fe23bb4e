// Stand-in for ML Kit's FaceDetectorOptions: face detector settings (performance mode, smallest
// face size), built with FaceDetectorOptions.Builder. The stand-in detector finds no faces, so the
// settings are taken and not used.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    private FaceDetectorOptions() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder setPerformanceMode(int performanceMode) {
            return this;
        }

        public Builder setMinFaceSize(float minFaceSize) {
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions();
        }
    }
}
