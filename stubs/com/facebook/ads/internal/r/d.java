// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. An error to report.
package com.facebook.ads.internal.r;

public final class d {
    public final a_2 a;
    public final String b;

    public d(a_2 code, String message) {
        this.a = code;
        this.b = message;
    }
}
