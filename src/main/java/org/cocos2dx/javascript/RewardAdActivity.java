/*
 * Preloads a rewarded video through the NGA SDK at construction and again after each close or
 * error, and shows the cached video when showVideo is called. onReadyAd stores the controller;
 * showVideo only shows it when the SDK reports a cached ad and showVideoFlag still allows it.
 * onCompletedAd sets isReward, which onCloseAd reads to send either 'adCompleted' or 'adSkipped'
 * to the game script. reloadAd bounds automatic reloads through reloadVideoCount, which every
 * successful load resets.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

public class RewardAdActivity {
    private static String TAG = "#yjr-RewardAd:";

    private NGAVideoController  mController;
    private int loadState = 0;                  //0:初始状态可以loadAd  ,1：请求广告中，2：缓存成功
    public int reloadVideoCount = 0;            // 触发重试机制的次数
    private int retryAttempt;
    private AppActivity appActivity;

    // 广告监听回调
    NGAVideoListener mAdListener = new NGAVideoListener(){
        @Override
        public void onRequestAd() {
            Log.i(TAG, "onRequestAd");
            loadState = 1;
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            Log.i(TAG, "onReadyAd");
            // The controller is only kept here; the video is shown later by showVideo.
            mController = (NGAVideoController)t;
            showVideoFlag = true;
            loadState = 2;                  //ready, now can show
            reloadVideoCount = 0;
        }

        @Override
        public void onShowAd() {
            Log.i(TAG, "onShowAd");
            // Cleared at the start of each showing so a completion from an earlier video cannot
            // grant this one's reward.
            isReward = false;
            appActivity.cocosCallback("window.iOSSendMsg('rewardVideoSuccess');");
        }

        @Override
        public void onCloseAd() {
            destroyAd();
            Log.i(TAG, "onCloseAd");
            // The next video is preloaded right after closing; reloadVideoCount rises by one but
            // drops back to 0 on the next onReadyAd, so successful loads never use up the limit.
            reloadAd();
            showVideoFlag = true;
            // True only if onCompletedAd fired between this video's onShowAd and its close.
            if (isReward) {
                appActivity.cocosCallback("window.iOSSendMsg('adCompleted');");
            }else{
                appActivity.cocosCallback("window.iOSSendMsg('adSkipped');");
            }
            isReward = false;
        }

        @Override
        public void onCompletedAd() {
            Log.i(TAG, "onCompletedAd");
            isReward = true;
        }

        @Override
        public void onClickAd() {
            Log.i(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String errorMsg) {
            Log.i(TAG, String.format("onErrorAd code=%s, message=%s", errorCode, errorMsg));
            appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
            isReward = false;
            mController = null;
            // Consecutive failures load again while the counter reaches 1 and 2; the third resets
            // it to 0 and stops, leaving loadState 0 so a later showVideo starts a new load.
            reloadAd();
        }
    };

    private boolean showVideoFlag = true;
    private boolean isReward = false;

    public RewardAdActivity(AppActivity activity) {
        appActivity = activity;
        Log.i(TAG, " init ");
        // The first video starts loading as soon as the object is built.
        initAd();

    }

    public void loadAd(Activity activity) {
        Log.i(TAG, "loadAd:");
        showVideoFlag = true;
        NGAVideoProperties properties = new NGAVideoProperties(activity,"YOUR_APP_ID","YOUR_REWARD_POS_ID");
        properties.setListener(mAdListener);

        NGASDKFactory.getNGASDK().loadAd(properties);

    }

    private void initAd(){
        loadAd(appActivity);

    }

    private void reloadAd(){
        Log.i(TAG, "reloadAd:"+reloadVideoCount);
        loadState = 0;
        showVideoFlag = true;
        reloadVideoCount++;
        if(reloadVideoCount < 3){
            loadAd(appActivity);
        }else{
            reloadVideoCount = 0;
        }
    }

    public void showVideo() {
        Log.i(TAG, "showVideo:"+showVideoFlag);
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing showVideoFlag blocks a second show until a close or new load sets it
                // again. The else branch loads only when loadState is 0; with a request in flight
                // or a ready but uncached ad the call does nothing.
                if(mController != null && mController.hasCacheAd() && showVideoFlag){
                    showVideoFlag = false;
                    mController.showAd();
                } else if (loadState == 0) {
                    loadAd(appActivity);
                }


            }
        });
    }

    private void destroyAd(){
        Log.i(TAG, "destroyAd:");
        if(mController != null){
            // The watched ad is destroyed and the reference dropped, so showVideo cannot reuse it
            // before the next onReadyAd.
            mController.destroyAd();
            mController = null;
        }
    }
}
