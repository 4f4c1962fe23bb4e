// Stand-in for ML Kit's FaceDetector: detects faces in an image. Without a face model, process
// gives a successful Task with an empty list of faces.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        return Tasks.<List<Face>>forResult(new ArrayList<Face>());
    }

    /** Releases the detector; this stand-in holds no model to release. */
    public void close() {
    }
}
