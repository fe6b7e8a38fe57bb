/*
 * Loads an interstitial ad through the NGA SDK each time showVideo is called, and shows it as soon
 * as the SDK reports it ready. The listener records loadState (1 while requesting, 2 once ready)
 * and reports display, close and failure to the game script through appActivity.cocosCallback.
 * Closing the ad releases the controller through destroyAd, so every showVideo starts from a fresh
 * load.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAdController;

public class InterstitialAdActivity {
    private static String TAG = "#yjr-InterstitialAd:";

    private NGAInsertProperties mProperties;
    private NGAInsertController mController;       // SDK 广告控制器，用于控制广告的各种操作
    private int loadState = 0;                  //0:初始状态可以loadAd  ,1：请求广告中，2：缓存成功
    public int reloadVideoCount = 0;            // 触发重试机制的次数
    private int retryAttempt;
    private AppActivity appActivity;

    // 广告监听回调
    NGAInsertListener mAdListener = new NGAInsertListener(){
        @Override
        public void onRequestAd() {
            Log.i(TAG, "onRequestAd");
            loadState = 1;
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            // A ready ad marks the load as cached and resets the retry counter, then is shown at
            // once, so showVideo acts as load-and-show.
            showVideoFlag = true;
            loadState = 2;                  //ready, now can show
            reloadVideoCount = 0;
            mController = (NGAInsertController)t;
            showAd();
            Log.i(TAG, "onReadyAd");
        }

        @Override
        public void onShowAd() {
            Log.i(TAG, "onShowAd");
            // Tells the game script that the interstitial is on screen.
            appActivity.cocosCallback("window.iOSSendMsg('insetVideoSuccess');");
        }


        @Override
        public void onCloseAd() {
            // The controller is released before 'adSkipped' is sent; that message goes out on
            // every close.
            destroyAd();
            Log.i(TAG, "onCloseAd");
            appActivity.cocosCallback("window.iOSSendMsg('adSkipped');");
        }

        @Override
        public void onClickAd() {
            Log.i(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String errorMsg) {
            Log.i(TAG, "onErrorAd errorCode:"+errorCode+", message:"+errorMsg);
            // A failure only notifies the game script; loadState and mController are left as they
            // were and no new load starts here.
            appActivity.cocosCallback("window.iOSSendMsg('adsVideoFail');");
        }
    };

    private boolean showVideoFlag = true;

    public InterstitialAdActivity(AppActivity activity) {
        appActivity = activity;
        loadState = 0;
        Log.i(TAG, " init ");
    }

    private void initAd(){
        loadAd(appActivity);
    }

    private void loadAd(Activity activity) {
        showVideoFlag = true;
        mProperties = new NGAInsertProperties(activity,"YOUR_APP_ID","YOUR_INTERSTITIAL_POS_ID",null);
        mProperties.setListener(mAdListener);

        NGASDKFactory.getNGASDK().loadAd(mProperties);
    }

    /**
     * Counts consecutive attempts: the first and second calls load again, and the third finds 3,
     * which is not below 3, resets the counter to 0 and stops.
     */
    private void reloadAd(){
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
                // showVideoFlag and loadState are not checked, so each call starts a new SDK
                // request on the UI thread.
                loadAd(appActivity);
            }
        });
    }

    public void showAd(){
        // Does nothing when no ad has been reported ready.
        if( mController != null ){
            mController.showAd();
        }
    }

    public void destroyAd(){
        if(mController != null){
            // Cancels, then closes, then drops the reference so a repeated destroyAd is a no-op.
            mController.cancelAd();
            mController.closeAd();
            mController = null;
        }
    }
}
