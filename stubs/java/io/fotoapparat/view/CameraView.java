// Stand-in for Fotoapparat's CameraView: the view that shows the camera preview (content_exam's
// camera_view). There is no camera here, so it shows only its background, which is black unless
// the layout sets one (the app fades that background).
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout implements CameraRenderer {

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
    }
}
