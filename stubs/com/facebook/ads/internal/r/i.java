// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. The ad's size.
package com.facebook.ads.internal.r;

import android.util.DisplayMetrics;

public final class i {
    public static String a(DisplayMetrics metrics) {
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
