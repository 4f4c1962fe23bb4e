// Stand-in for Google Mobile Ads' MobileAds: the SDK entry point. There is no ad service here,
// so initialising does nothing; loads answer with plain ads (see AdLoader, RewardedAd).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
