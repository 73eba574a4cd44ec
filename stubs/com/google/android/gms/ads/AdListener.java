// Stand-in for the Google Mobile Ads SDK's AdListener: the ad service is not rebuilt; a plain
// stand-in so that the app's ad code runs; no ad network is reached.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
