// Stand-in for the Google Mobile Ads SDK's AdRequest: the ad service is not rebuilt; a plain stand-
// in so that the app's ad code runs; no ad network is reached.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        /**
         * This stub ignores the id, unlike the SDK, which gets that device test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
