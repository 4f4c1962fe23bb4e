// Stand-in for Flipkart inline-youtube-view's YouTubePlayerView: an inline YouTube player. There is
// no playback and no network here: initPlayer shows the video's thumbnail
// (https://img.youtube.com/vi/<videoId>/0.jpg) through the given ImageLoader in an ImageView the
// view holds, sized to the given width and a 16:9 height, then reports the player ready on the
// main looper. seekToZero does nothing.
package com.flipkart.youtubeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flipkart.youtubeview.listener.YouTubeEventListener;
import com.flipkart.youtubeview.models.ImageLoader;

public class YouTubePlayerView extends FrameLayout {

    private final ImageView thumbnailView;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbnailView = new ImageView(context);
        addView(thumbnailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initPlayer(String apiKey, String videoId, String webViewUrl, int playerType,
                           final YouTubeEventListener listener, Fragment fragment,
                           ImageLoader imageLoader, int width) {
        int height = width * 9 / 16;
        thumbnailView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // Height before width: the order the app's only ImageLoader reads them in
        // (desiredViewHeight, desiredViewWidth).
        imageLoader.loadImage(thumbnailView, "https://img.youtube.com/vi/" + videoId + "/0.jpg", height, width);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReady();
            }
        });
    }

    public void seekToZero() {
    }
}
