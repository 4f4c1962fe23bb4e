// Stand-in for Fotoapparat's PhotoResult: a photo being taken. There is no camera here: the photo
// is a plain grey 480x640 frame with rotation 0, resized by the given transformer.
package io.fotoapparat.result;

import android.graphics.Bitmap;
import android.graphics.Color;

import io.fotoapparat.parameter.Resolution;

import java.util.concurrent.Callable;
import java.util.function.Function;

public class PhotoResult {

    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 640;

    public PhotoResult() {
    }

    public PendingResult<BitmapPhoto> toBitmap(final Function<Resolution, Resolution> sizeTransformer) {
        return new PendingResult<>(new Callable<BitmapPhoto>() {
            @Override
            public BitmapPhoto call() {
                Resolution size = sizeTransformer.apply(new Resolution(FRAME_WIDTH, FRAME_HEIGHT));
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size.width), Math.max(1, size.height), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                return new BitmapPhoto(bitmap, 0);
            }
        });
    }
}
