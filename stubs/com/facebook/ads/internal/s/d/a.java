// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. Sends error reports to the Android log.
package com.facebook.ads.internal.s.d;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.internal.r.d;

public final class a {
    public static void a(Context context, String category, int kind, d error) {
        Log.w("FBAudienceNetwork", category + " " + kind + ": " + error.a.B + " " + error.b);
    }
}
