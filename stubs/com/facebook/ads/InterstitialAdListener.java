// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. The interstitial's listener.
package com.facebook.ads;

public interface InterstitialAdListener {
}
