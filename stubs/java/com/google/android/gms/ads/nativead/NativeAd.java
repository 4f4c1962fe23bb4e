// Stand-in for Google Mobile Ads' NativeAd: a loaded native ad, shown by the app's TemplateView.
// The plain ad has only a headline.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String headline;

    public NativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
