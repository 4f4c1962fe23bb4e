package com.galvarel.ghorebosheporikkha.Admob;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native ads once per screen and hands each one to at most one template, in load order.
 */
public class NativeAdController
{

    List<NativeAd> nativeAds;
    Activity activity;
    /**
     * Index of the last ad handed out; -1 means none yet.
     */
    int nt_provided;
    static final int MAX_NATIVE_ADS_PER_REQUEST = 5;
    public NativeAdController(Activity activity)
    {
        this.activity = activity;
        nativeAds = new ArrayList<>();
        nt_provided = -1;
        // Ads arrive asynchronously, so templates asked for before any load finishes stay
        // unchanged.
        loadNativeAds();
    }

    private void loadNativeAds()
    {
        String originalAdId = "YOUR_NATIVE_AD_UNIT_ID";
        MobileAds.initialize(activity);
        AdLoader.Builder builder = new AdLoader.Builder(activity, originalAdId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // Drop everything if the activity is already gone
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                {
                    nativeAd.destroy();
                    destryAllNativeAds();
                    return;
                }

                nativeAds.add(nativeAd);

            }

        });

        AdLoader adLoader = builder.build();
        // One request for as many ads as one request may give, so that several templates get one.
        adLoader.loadAds(new AdRequest.Builder().build(), MAX_NATIVE_ADS_PER_REQUEST);
    }


    private void destryAllNativeAds()
    {
        for(NativeAd nativeAd: nativeAds)
        {
            nativeAd.destroy();
        }
    }

    public void loadAdIntoTemplate(TemplateView templateView)
    {
        // With 2 ads loaded, calls hand out index 0 then 1. Further calls do nothing until more
        // ads arrive.
        if(nativeAds.size()>0 && (nt_provided < nativeAds.size()-1))
        {
            NativeAd nativeAd = nativeAds.get(++nt_provided);
            loadTemplateWithAd(templateView, nativeAd);
        }

    }


    /**
     * Makes the template visible only once it has an ad to show.
     */
    private void loadTemplateWithAd(TemplateView templateView, NativeAd nativeAd) {
        // Instantiates a NativeTemplateStyle Builder and configures its rendering properties.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        // Sets the styles for the NativeTemplateView.
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(styles);

        // Sets the NativeAd to be rendered in the NativeTemplateView.
        templateView.setNativeAd(nativeAd);

    }
}
