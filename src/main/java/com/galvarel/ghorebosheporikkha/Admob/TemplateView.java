/*
 * Shows a native ad as a frame holding a single text view set to the ad's headline.
 */
package com.galvarel.ghorebosheporikkha.Admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The row view (id native_ad in list_questions_layout) that shows a loaded native ad: its headline.
 */
public class TemplateView extends FrameLayout {

    private final TextView headline;
    private NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The headline view is built in code and added as the frame's only child, so no layout is
        // inflated for it.
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
