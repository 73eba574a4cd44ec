// Stand-in for the Facebook Audience Network SDK, which is not served here: a plain stand-in so
// that the app's ad code runs; no ad network is reached. Placement types.
package com.facebook.ads.internal.r;

public enum AdPlacementType {
    INTERSTITIAL
}
