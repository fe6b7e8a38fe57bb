/*
 * Shows a bottom-centred banner ad inside AppActivity.rootView using the NGA SDK. showAd clears
 * the hide flag and posts work onto rootView that replaces any earlier container with a new
 * RelativeLayout, starts the SDK load with mAdListener, and adds the container hidden. When the
 * SDK reports ready, onReadyAd keeps the controller and calls show, which makes the container
 * visible. hideAd and SDK close or error callbacks all funnel into destroyAd, which removes the
 * container and closes the controller. mController and mBannerView are shared between UI-thread
 * runnables and these SDK callbacks.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAdController;

public class BannerAdActivity {
    private static String TAG = "#yjr-BannerAd:";

    private NGABannerProperties mProperties;
    private NGABannerController mController;       // SDK 广告控制器，用于控制广告的各种操作
    private RelativeLayout mBannerView;
    private int loadState = 0;
    public int reloadVideoCount = 0;
    private int retryAttempt;
    private ViewGroup mBannerViewParent;        // Banner 广告容器
    private AppActivity appActivity;
    private boolean isHideAd = false;           //是否是执行隐藏广告

    // 广告监听回调
    NGABannerListener mAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
            Log.i(TAG, "onRequestAd");
        }


        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            // Close the banner this one replaces, store the controller so show() and destroyAd()
            // can reach the loaded banner, then show it at once because a banner load is always
            // meant for display.
            if (mController != null) {
                mController.closeAd();
            }
            mController = (NGABannerController) t;
            Log.i(TAG, "onReadyAd");
            show();
        }

        @Override
        public void onShowAd() {
            Log.i(TAG, "onShowAd");
            // 展示回调到达时已请求隐藏，则直接销毁广告
            if (isHideAd) {
                destroyAd();
            }
        }

        @Override
        public void onCloseAd() {
            // Cleared before destroyAd so that destroyAd does not call closeAd again on a banner
            // the SDK has just reported as closed.
            mController = null;
            destroyAd();
            Log.i(TAG, "onCloseAd");
        }

        @Override
        public void onErrorAd(int errorCode,String errorMsg) {
            Log.i(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + errorMsg);
            // A failed load removes the container and any controller; nothing is retried, so the
            // next banner only comes from another showAd call.
            destroyAd();
        }

        @Override
        public void onClickAd() {
            Log.i(TAG, "onClickAd");
        }
    };

    private boolean showAdFlag = true;

    public BannerAdActivity(AppActivity activity) {
        appActivity = activity;
        loadState = 0;
        Log.i(TAG, " init ");
    }

    private void initAd(){
        createAndloadBanner();
    }


    /**
     * Banner广告的加载逻辑
     */
    private void createAndloadBanner(){
        Log.i(TAG, "createAndloadBanner");
        // Reset so that a hideAd made before this request does not make onShowAd destroy the new
        // banner.
        isHideAd = false;
        loadAd(appActivity);
    }

    private void loadAd(Activity activity) {
        // Posting to rootView queues the view work on the UI thread, so containers are created,
        // removed and added there.
        AppActivity.rootView.post(new Runnable() {
            @Override
            public void run() {

                // Detaching the previous container from its parent keeps repeated showAd calls
                // from stacking banners in rootView.
                if (mBannerView != null){
                    if(mBannerView.getParent() instanceof ViewGroup){
                        ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
                    }
                }

                mBannerView = new RelativeLayout(activity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL;  // Banner 广告在父容器中底部中间呈现

                // The fresh container is handed to the SDK properties together with the app and
                // position ids, and the listener below receives every callback for this load.
                mProperties = new NGABannerProperties(activity, "YOUR_APP_ID", "YOUR_BANNER_POS_ID", mBannerView);
                mProperties.setListener(mAdListener);

                NGASDKFactory.getNGASDK().loadAd(mProperties);
                // Added after the load starts but kept GONE until show() runs from onReadyAd, so
                // an empty strip never appears.
                AppActivity.rootView.addView(mBannerView,lp);
                mBannerView.setVisibility(View.GONE);
            }
        });


    }


    public void show() {
        Log.i(TAG, "show");
        // The visibility change runs on the UI thread whichever thread calls show.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mController != null) {
                    mController.showAd();
                    // If destroyAd already dropped the container, only the SDK showAd call runs.
                    if(mBannerView != null){
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void showAd() {
        Log.i(TAG, "showAd"+showAdFlag+loadState);
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call requests a brand new banner; loadAd discards the container from the
                // previous request.
                createAndloadBanner();
            }
        });
    }

    public void hideAd() {
        Log.i(TAG, "hideAd");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before tearing down so that an onShowAd arriving later for a banner still
                // loading also destroys it.
                isHideAd = true;
                destroyAd();
            }
        });
    }


    /**
     * Every step is null-checked and nulls its field afterwards, so a second call, e.g. onCloseAd
     * after hideAd, does nothing.
     */
    private void destroyAd() {
        if (mBannerView != null) {
            mBannerView.removeAllViews();
            AppActivity.rootView.removeView(mBannerView);
            mBannerView = null;
        }
        if (mBannerViewParent != null) {
            mBannerViewParent.removeAllViews();
            mBannerViewParent = null;
        }
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }
}
