// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. The interstitial's controller: b() loads on the
// main looper, c() shows (a line in the Android log), d() destroys.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd$1;
import com.facebook.ads.internal.r.b;
import com.facebook.ads.internal.r.AdPlacementType;

import java.util.EnumSet;

public final class DisplayAdController {
    private final String placementId;
    private InterstitialAd$1 listener;

    public DisplayAdController(Context context, String placementId, String size, b template, AdPlacementType placement, int adCount, EnumSet<CacheFlag> cacheFlags) {
        this.placementId = placementId;
    }

    public void a(InterstitialAd$1 listener) {
        this.listener = listener;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    public void c() {
        Log.i("FBInterstitial", "shown: " + placementId);
    }

    public void d() {
        listener = null;
    }
}
