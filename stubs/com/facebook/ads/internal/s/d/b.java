// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. Kinds of error report.
package com.facebook.ads.internal.s.d;

public final class b {
    public static final int f = 1;
    public static final int g = 2;
}
