// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. Holds an ad error.
package com.facebook.ads;

public final class b {
    public static final b e = new b(2001, "Internal error");
    public final int code;
    public final String message;

    public b(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
