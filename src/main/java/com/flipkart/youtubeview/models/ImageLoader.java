/*
 * Contract for loading an image from a URL into an ImageView.
 */
package com.flipkart.youtubeview.models;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int height, int width);
    void setWidth(int width);
}
