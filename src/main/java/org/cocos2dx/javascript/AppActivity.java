/*
 * Hosts the game and links its script to three ad placements. onCreate keeps the engine's frame
 * layout as rootView and builds the banner, interstitial and reward ad objects, and the static
 * entry points forward to them. Results go back through cocosCallback. The entry points need
 * onCreate to have run first, as the fields are null until then.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. The script calls the static entry points below, and the ad classes answer it
 * through cocosCallback.
 */
public class AppActivity extends Cocos2dxActivity {
    public static FrameLayout rootView;         // 游戏的根视图，Banner 广告加在其底部
    /**
     * Static because the entry points the script calls are static; a recreated activity replaces
     * all three.
     */
    private static BannerAdActivity bannerAd;
    private static InterstitialAdActivity interstitialAd;
    private static RewardAdActivity rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = mFrameLayout;
        // rootView is set before any ad object is built, so their constructors already see the
        // layout.
        bannerAd = new BannerAdActivity(this);
        interstitialAd = new InterstitialAdActivity(this);
        rewardAd = new RewardAdActivity(this);
    }

    public void cocosCallback(final String js) {
        // Queued to the GL thread, where the engine runs script, whatever thread the ad answer
        // came from.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }

    public static void showBanner() {
        bannerAd.showAd();
    }

    public static void hideBanner() {
        bannerAd.hideAd();
    }

    public static void showInterstitial() {
        interstitialAd.showVideo();
    }

    public static void showRewardVideo() {
        rewardAd.showVideo();
    }
}
