/*
 * An image view that paints one red 5-pixel rectangle outline on top of its picture; rect() sets
 * or clears the box and triggers a redraw.
 */
package com.galvarel.ghorebosheporikkha.faceDetection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo in face_rotated_imageview with the detected face's box drawn over it.
 */
public class ImageDrawView extends AppCompatImageView {

    private final Paint paint = new Paint();
    private Rect rect;

    public ImageDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);
    }

    public void rect(Rect rect) {
        this.rect = rect;
        // invalidate schedules onDraw, so the new box appears without any other call.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing after super keeps the box above the image; with a null rect, only the image is
        // shown.
        super.onDraw(canvas);
        if (rect != null) {
            canvas.drawRect(rect, paint);
        }
    }
}
