/*
 * Checks the ad and rating helpers in InterstitialAds against a ShapeBlurActivity that Robolectric
 * builds and starts, and whose onCreate already asks for an interstitial. Ad loads and closes are
 * posted to the main looper, so each step that waits on one runs idle() before asserting. Results
 * are read from InterstitialAds' static fields, from the Android log by tag, from the latest toast
 * and dialog, and from the Intents that the activity starts.
 */
package com.example.pc.blur_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a new activity.
     */
    private final ShapeBlurActivity activity = Robolectric.buildActivity(ShapeBlurActivity.class).setup().get();

    @Test
    public void preloadedInterstitialIsShownAndReloadedOnClosing() {
        // Runs the load posted from onCreate, so the first interstitial is loaded before the test
        // reads it.
        idle();
        InterstitialAd preloaded = InterstitialAds.interstitialAd;
        assertTrue(preloaded.isLoaded());
        // It acts on four calls in five.
        while (preloaded.isLoaded()) {
            InterstitialAds.showInterstitial(activity);
        }
        // The close is posted, so idling delivers it; the test then expects a different, freshly
        // loaded ad in the static field.
        idle();
        assertNotSame(preloaded, InterstitialAds.interstitialAd);
        assertTrue(InterstitialAds.interstitialAd.isLoaded());
    }

    @Test
    public void facebookInterstitialIsShownOnceLoadedElseTheOneOffAdBehindALoader() {
        InterstitialAds.loadFacebookAd(activity);
        idle();
        com.facebook.ads.InterstitialAd facebookAd = InterstitialAds.facebookInterstitial;
        InterstitialAds.showFacebookAd(activity);
        // f is the flag the interstitial holds while shown and e the one it holds once loaded;
        // showing must leave it shown, no longer loaded, and one line logged by its controller.
        assertTrue(facebookAd.f);
        assertFalse(facebookAd.e);
        assertEquals(1, ShadowLog.getLogsForTag("FBInterstitial").size());

        // With no Google interstitial on hand, the test expects a toast and a progress dialog
        // first, and the ad shown only after the dialog closes a second later.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.showFacebookAd(activity);
        idle();
        assertEquals("Loading ads...", ShadowToast.getTextOfLatestToast());
        ProgressDialog loader = InterstitialAds.progressDialog;
        assertTrue(loader.isShowing());
        assertEquals("Showing ads...", shadowOf(loader).getMessage());
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loader.isShowing());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void ratingDialogOpensTheStoreElseItsPageAndRemindsLater() throws Exception {
        String details = "details?id=" + activity.getPackageName();
        assertEquals("market://" + details, rate(AlertDialog.BUTTON_POSITIVE).getDataString());
        // Where no app handles market links, the store's web page is opened.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details));
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // From here Robolectric refuses to start an Intent that no registered activity resolves,
        // so the market link fails while the https page resolves to the browser added above.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(page.getData(), rate(AlertDialog.BUTTON_POSITIVE).getData());

        rate(AlertDialog.BUTTON_NEGATIVE);
        // The negative button must close the dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // Shows the rating dialog, presses a button, and returns the activity that it started.
    private Intent rate(int button) {
        InterstitialAds.showRatingDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoy this Application?", shadowOf(dialog).getTitle());
        dialog.getButton(button).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
