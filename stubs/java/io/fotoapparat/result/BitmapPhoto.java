// Stand-in for Fotoapparat's BitmapPhoto: a taken photo as a Bitmap, with the clockwise rotation
// (degrees) needed to show it upright.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public class BitmapPhoto {

    public final Bitmap bitmap;
    public final int rotationDegrees;

    public BitmapPhoto(Bitmap bitmap, int rotationDegrees) {
        this.bitmap = bitmap;
        this.rotationDegrees = rotationDegrees;
    }
}
