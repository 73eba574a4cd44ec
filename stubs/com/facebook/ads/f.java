// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. The interstitial ad:
// e is set once loaded, f_3 while shown, d is its controller.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.a_2;

public class f {
    public static final int a = 1;
    public final Context b_3;
    public final String c;
    public a_2 d;
    public boolean e;
    public boolean f_3;
    public h g;

    public f(Context context, String placementId) {
        this.b_3 = context;
        this.c = placementId;
    }
}
