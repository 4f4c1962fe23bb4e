// Stand-in for ML Kit's FaceDetection: gives a face detector for the given options. No face model
// can be had here, so the detector finds no faces (see FaceDetector).
package com.google.mlkit.vision.face;

public class FaceDetection {

    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector();
    }
}
