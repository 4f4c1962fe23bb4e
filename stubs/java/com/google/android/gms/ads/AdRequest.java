// Stand-in for Google Mobile Ads' AdRequest: an ad request built with AdRequest.Builder; it
// carries nothing, since no ad service is asked.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
