// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. Hears the controller's load and marks its
// interstitial loaded.
package com.facebook.ads;

public final class InterstitialAd$1 {
    private final InterstitialAd ad;

    public InterstitialAd$1(InterstitialAd ad) {
        this.ad = ad;
    }

    public void a() {
        ad.e = true;
    }
}
