/*
 * Manages full-screen ads through static state shared by every caller. AdMob interstitials are
 * requested again after each close or load failure, shown at once when ready, or else fetched on
 * demand and shown one second after a loader dialog appears. A second path builds a Facebook
 * interstitial by driving the SDK object's internal controller and shows it only when it is
 * flagged ready, falling back to the AdMob on-demand path otherwise. When loadInterstitial has run
 * earlier, showInterstitial can use its preloaded ad directly. A rating prompt sends the user to
 * the store listing or, when declined, requests an interstitial.
 */
package com.example.pc.blur_camera;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd$1;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.DisplayAdController;
import com.facebook.ads.internal.r.AdErrorType;
import com.facebook.ads.internal.r.AdPlacementType;
import com.facebook.ads.internal.r.i;
import com.facebook.ads.internal.s.d.b;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.hdcameraforandroid.camerarecorder.fullhdcamera.R;

import java.util.EnumSet;
import java.util.Random;

public final class InterstitialAds {
    /**
     * Preloaded AdMob ad read by both show paths; every loadInterstitial call replaces it with a
     * new instance.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Loader shown just before an on-demand ad; only one reference is kept, so a second
     * showProgressDialog call overwrites it and dismissProgressDialog reaches only the newest
     * dialog.
     */
    public static ProgressDialog progressDialog;
    public static String storagePath = "/storage/emulated/0/";
    public static String audioPath = "/sdcard/media/audio";
    public static int shownCount = 0;
    public static int mode = 0;
    public static int position = 0;
    public static int selectedIndex = 0;
    public static int lastIndex = 0;
    public static int blurLevel = 18;
    public static int clickCount = 0;
    /**
     * Set by loadFacebookAd and read by showFacebookAd, which falls back to the AdMob on-demand
     * path while this is null.
     */
    public static com.facebook.ads.InterstitialAd facebookInterstitial = null;

    /**
     * Creates a new AdMob interstitial in the static field and requests an ad tagged with the
     * configured test device. The listener calls this method again on load failure and on close,
     * so a fresh ad is requested after every show and after every error.
     */
    public static void loadInterstitial(final Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admod_id_intersial));
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testDeviceID)).build());
        interstitialAd.setAdListener(new AdListener() {
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                InterstitialAds.loadInterstitial(context);
            }

            public final void onAdClosed() {
                super.onAdClosed();
                InterstitialAds.loadInterstitial(context);
            }
        });
    }

    public static void showInterstitial(Context context) {
        // Proceeds unless nextInt(5) returns 1, so about four calls in five go on to show an ad.
        if (new Random().nextInt(5) != 1) {
            // Logs stack frames 0 through 6 (the break runs only after index 6 is logged) to trace
            // which caller asked for the ad.
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                DebugLog.log(">>>>>>>>>>>....thread.." + i + " : " + elements[i].toString());
                if (i > 5) {
                    break;
                }
            }
            // A loaded preloaded ad is shown right away; a missing or not-yet-loaded one leads to
            // an on-demand load instead.
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                } else {
                    loadAndShowAd(context);
                    return;
                }
            }
            loadAndShowAd(context);
        }
    }

    /**
     * Prefers the preloaded ad. Otherwise it loads a one-off interstitial that is kept only in
     * this closure, not in the static field. When it loads, a toast and a loader appear and the ad
     * is shown one second later. Only onAdLoaded is handled, so a failed load shows nothing.
     */
    private static void loadAndShowAd(final Context context) {
        DebugLog.log("show loader and ads will come--1111");
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return;
            }
        }
        DebugLog.log("show loader and ads will come------2");
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.admod_id_intersial));
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.testDeviceID)).build());
        interstitial.setAdListener(new AdListener() {
            public final void onAdLoaded() {
                Toast.makeText(context, "Loading ads...", Toast.LENGTH_SHORT).show();
                super.onAdLoaded();
                showProgressDialog(context);
                // Show the ad after the progress dialog has been visible for a second
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        dismissProgressDialog(context);
                        interstitial.show();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Returns false when the connectivity service is unavailable, when there is no active network,
     * or when the active network is not connected.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo;
        if (cm != null) {
            netInfo = cm.getActiveNetworkInfo();
        } else {
            netInfo = null;
        }
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Creates the Facebook interstitial, stores it in facebookInterstitial, and starts its load by
     * working on the SDK object's fields and controller directly, with media caching set to
     * CacheFlag.NONE.
     */
    public static void loadFacebookAd(Context context) {
        com.facebook.ads.InterstitialAd interstitialA = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.facebook_app_id));
        facebookInterstitial = interstitialA;
        EnumSet<CacheFlag> mediaCachePolicy = EnumSet.of(CacheFlag.NONE);
        interstitialA.e = false;
        // When field f is true, the load is skipped and only an error event is logged. Otherwise
        // any existing controller is released and cleared, then a new one is built from the
        // display metrics, given a listener wrapper and started.
        if (interstitialA.f) {
            com.facebook.ads.internal.s.d.a.a(interstitialA.b, "api", b.f, new com.facebook.ads.internal.r.d(AdErrorType.NO_ADAPTER_ON_LOAD, "Interstitial load called while showing interstitial."));
            if (interstitialA.g != null) {
                new AdError(AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.B, AdErrorType.LOAD_CALLED_WHILE_SHOWING_AD.C);
            }
        } else {
            if (interstitialA.d != null) {
                interstitialA.d.d();
                interstitialA.d = null;
            }
            DisplayMetrics displayMetrics = interstitialA.b.getResources().getDisplayMetrics();
            interstitialA.d = new DisplayAdController(interstitialA.b, interstitialA.c, i.a(displayMetrics), com.facebook.ads.internal.r.b.INTERSTITIAL, AdPlacementType.INTERSTITIAL, com.facebook.ads.InterstitialAd.a, mediaCachePolicy);
            interstitialA.d.a(new InterstitialAd$1(interstitialA));
            interstitialA.d.b();
        }
        // Assigns an empty listener to field g after the load has been started; none of its
        // callbacks do anything.
        facebookInterstitial.g = new InterstitialAdListener() {
        };
    }

    /**
     * Shows the Facebook ad only when the instance exists and field e is true. Showing calls the
     * controller, then sets f and clears e, and while f stays true a later loadFacebookAd skips
     * loading. A missing instance or a false e falls through to the AdMob on-demand path.
     */
    public static void showFacebookAd(Context context) {
        if (facebookInterstitial != null) {
            if (facebookInterstitial.e) {
                System.out.println("FFFFFFFFFFFFFFFFacerbookadds load");
                com.facebook.ads.InterstitialAd interstitialA = facebookInterstitial;
                if (interstitialA.e) {
                    // With no controller, only an error event is logged and nothing is shown, yet
                    // the method still returns without the AdMob fallback.
                    if (interstitialA.d == null) {
                        com.facebook.ads.internal.s.d.a.a(interstitialA.b, "api", b.g, new com.facebook.ads.internal.r.d(AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL, AdErrorType.INTERSTITIAL_CONTROLLER_IS_NULL.C));
                        if (interstitialA.g != null) {
                            AdError error = AdError.INTERNAL_ERROR;
                        }
                    } else {
                        interstitialA.d.c();
                        interstitialA.f = true;
                        interstitialA.e = false;
                    }
                } else if (interstitialA.g != null) {
                    AdError error = AdError.INTERNAL_ERROR;
                }
                return;
            }
            System.out.println("FFFFFFFFFFFFFFFFacerbookadds load111");
        }
        loadAndShowAd(context);
    }

    /**
     * Builds a cancelable rating prompt. OK opens the store app for this package and, if no
     * activity handles the market URI, the web store page instead. "Remind me later" requests an
     * interstitial, which is still subject to the random skip, before closing the dialog.
     */
    public static void showRatingDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle("Enjoy this Application?");
        builder.setMessage("Give us some stars!!!");
        builder.setPositiveButton("OK,Lets go", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                String appPackageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                InterstitialAds.showInterstitial(context);
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Called from the ad-loaded callback in loadAndShowAd. It stores the indeterminate, cancelable
     * dialog in the static field so that dismissProgressDialog can find it a second later.
     * Exceptions from showing it are printed and ignored.
     */
    private static void showProgressDialog(Context context) {
        try {
            // The loader only appears when connected; it is dismissed whether or not the network
            // is still up.
            if (isNetworkConnected(context)) {
                try {
                    progressDialog = ProgressDialog.show(context, "", "Showing ads...", true);
                    progressDialog.setCancelable(true);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is still showing, so one the user already cancelled is left
     * alone. Exceptions are printed and swallowed.
     */
    private static void dismissProgressDialog(Context context) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
