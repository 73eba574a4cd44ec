// Stand-in for the Facebook Audience Network SDK: the app's ad code reaches into members that the
// SDK on Maven Central keeps private, and the ad service is not rebuilt; a plain stand-in so that
// the app's ad code runs; no ad network is reached. Error codes, with their number B and message C.
package com.facebook.ads.internal.r;

public enum AdErrorType {
    NO_ADAPTER_ON_LOAD(1001, "No adapter on load"),
    LOAD_CALLED_WHILE_SHOWING_AD(1002, "Load called while showing an ad"),
    INTERSTITIAL_CONTROLLER_IS_NULL(1003, "Interstitial controller is null");

    public final int B;
    public final String C;

    AdErrorType(int code, String message) {
        this.B = code;
        this.C = message;
    }
}
