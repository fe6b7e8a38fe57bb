/*
 * Drives AppActivity under Robolectric the way the script would. Each test launches it, calls the
 * static entry points, and idles the main looper so that ad answers posted there run. It then
 * checks the views in rootView and the messages the script got, in order. sent() reads those
 * messages back from the bridge's log and strips the window.iOSSendMsg wrapper, so assertions
 * compare bare names. The ad fields are static and rebuilt by each launch, so every test calls
 * launch first.
 */
package org.cocos2dx.javascript;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.sirius.nga.properties.NGAVideoController;

/** Starts the game as Android launches it, then drives each ad through the script's entry points. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** Launches the launcher activity of the manifest, as Android does, and lets the ads load. */
    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails if the manifest names another launcher, rather than trusting a directly built
        // AppActivity.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so onCreate has built the ads; the idle then runs
        // what was posted, such as the SDK's ready or error answers.
        Activity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** What the script was sent through the engine's bridge, in order. */
    private static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // Example: a logged window.iOSSendMsg('adSkipped'); becomes adSkipped; a message in
            // any other form is kept whole.
            messages.add(item.msg.replace("window.iOSSendMsg('", "").replace("');", ""));
        }
        return messages;
    }

    private static void closeDialogAd() {
        // Ads with no container open a Dialog, and the latest one is the ad just shown; the click
        // runs remove and then onCloseAd.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
    }

    @Test
    public void startsWithTheGameViewAndAPreloadedRewardVideo() {
        Activity activity = launch();
        // rootView must be the very layout set as the content view, so ads added to it are on
        // screen.
        assertSame(AppActivity.rootView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // No idle before the check: the reward video is already loaded from launch, so showing it
        // reports rewardVideoSuccess at once.
        AppActivity.showRewardVideo();
        assertEquals(Arrays.asList("rewardVideoSuccess"), sent());
    }

    @Test
    public void bannerShowsAtTheBottomWhenReadyAndGoesWhenHidden() {
        launch();
        AppActivity.showBanner();
        // The banner appears only after this idle, as its ready answer arrives through a post to
        // the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppActivity.rootView.getChildCount());
        View container = AppActivity.rootView.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        // The close button belongs to the placeholder showAd adds, so finding it shows the ad
        // itself was put up, not just an empty container.
        assertNotNull(container.findViewById(android.R.id.closeButton));

        AppActivity.hideBanner();
        assertEquals(0, AppActivity.rootView.getChildCount());

        // Hiding before the posted answer runs must still win: after the idle, the late ready
        // answer must not bring the banner back.
        AppActivity.showBanner();
        AppActivity.hideBanner();
        ShadowLooper.idleMainLooper();
        assertEquals(0, AppActivity.rootView.getChildCount());
    }

    @Test
    public void bannerGoesWhenThePlayerClosesItAndOnlyOneIsEverShown() {
        launch();
        AppActivity.showBanner();
        ShadowLooper.idleMainLooper();
        AppActivity.showBanner();
        ShadowLooper.idleMainLooper();
        // A second show while one is up must not add a second container.
        assertEquals(1, AppActivity.rootView.getChildCount());

        // The ad's own close button must take away the whole container, not only the placeholder
        // inside it.
        AppActivity.rootView.findViewById(android.R.id.closeButton).performClick();
        assertEquals(0, AppActivity.rootView.getChildCount());
    }

    @Test
    public void interstitialShowsWhenReadyAndReportsItsClose() {
        launch();
        AppActivity.showInterstitial();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("insetVideoSuccess"), sent());

        closeDialogAd();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An interstitial closed by the player reports adSkipped, the same name as a reward video
        // closed early.
        assertEquals(Arrays.asList("insetVideoSuccess", "adSkipped"), sent());
    }

    @Test
    public void rewardVideoPlayedToTheEndIsCompletedAndTheNextOneLoads() {
        launch();
        AppActivity.showRewardVideo();
        // Idling exactly VIDEO_MILLIS (15000 ms) runs the controller's delayed completion, so
        // adCompleted is sent before the close; the next idle then runs the reload the close
        // starts.
        ShadowLooper.idleMainLooper(NGAVideoController.VIDEO_MILLIS, MILLISECONDS);
        closeDialogAd();
        ShadowLooper.idleMainLooper();
        AppActivity.showRewardVideo();
        // The third message shows the next video was ready by the time it was asked for, with no
        // idle at show time.
        assertEquals(Arrays.asList("rewardVideoSuccess", "adCompleted", "rewardVideoSuccess"), sent());
    }

    @Test
    public void rewardVideoClosedBeforeTheEndIsSkipped() {
        launch();
        AppActivity.showRewardVideo();
        // At 14999 ms the completion has not run yet; the close removes it from the handler, so
        // idling another 15000 ms proves it never fires.
        ShadowLooper.idleMainLooper(NGAVideoController.VIDEO_MILLIS - 1, MILLISECONDS);
        closeDialogAd();
        ShadowLooper.idleMainLooper(NGAVideoController.VIDEO_MILLIS, MILLISECONDS);
        assertEquals(Arrays.asList("rewardVideoSuccess", "adSkipped"), sent());
    }

    @Test
    public void withoutNetworkTheScriptHearsOfEachFailureAndTheRewardVideoReloadsTwiceAtMost() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, every loadAd answers onErrorAd through the main looper.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        launch();
        // One failure report for each of the three ad objects built in onCreate.
        assertEquals(Arrays.asList("adsVideoFail", "adsVideoFail", "adsVideoFail"), sent());

        AppActivity.showInterstitial();
        ShadowLooper.idleMainLooper();
        // Counts add up: one more for the interstitial, then three more for the reward video,
        // whose reloading must stop instead of repeating without end.
        assertEquals(4, sent().size());

        AppActivity.showRewardVideo();
        ShadowLooper.idleMainLooper();
        assertEquals(7, sent().size());

        AppActivity.showBanner();
        ShadowLooper.idleMainLooper();
        // A banner that failed to load must leave rootView empty, with no leftover container.
        assertEquals(0, AppActivity.rootView.getChildCount());
    }
}
