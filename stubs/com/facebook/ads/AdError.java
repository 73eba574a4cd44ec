// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. An ad error.
package com.facebook.ads;

public final class AdError {
    public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal error");

    public AdError(int code, String message) {
    }
}
