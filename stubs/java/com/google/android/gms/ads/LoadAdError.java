// Stand-in for Google Mobile Ads' LoadAdError: the error given to a load callback when an ad
// fails to load. The stand-in loads never fail, so none is made by the stand-ins.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
