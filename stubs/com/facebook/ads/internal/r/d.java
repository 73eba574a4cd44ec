// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. An error to report.
package com.facebook.ads.internal.r;

public final class d {
    public final AdErrorType a;
    public final String b;

    public d(AdErrorType code, String message) {
        this.a = code;
        this.b = message;
    }
}
