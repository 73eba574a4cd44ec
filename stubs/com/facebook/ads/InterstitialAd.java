// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. The interstitial ad: e is set once loaded, f
// while shown, d is its controller.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.DisplayAdController;

public class InterstitialAd {
    public static final int a = 1;
    public final Context b;
    public final String c;
    public DisplayAdController d;
    public boolean e;
    public boolean f;
    public InterstitialAdListener g;

    public InterstitialAd(Context context, String placementId) {
        this.b = context;
        this.c = placementId;
    }
}
