/*
 * Routes native and banner ad show and hide requests to the two ad singletons, always switching to
 * the activity's UI thread first because those calls change view visibility. init must run before
 * any show or hide call: it stores the activity and has each ad singleton attach its own hidden
 * container to that activity. All state is held in static fields, so the instance returned by
 * getInstance carries none of it.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class AdvertisingUtils {

    private static AdvertisingUtils mInstace;
    private static final String TAG = "GAMEUTILS";
    public static AppActivity mAppActivity;
    public static UnifiedNativeExpressActivity mNativeActivity;//原生
    public static UnifiedBannerActivity mBannerActivity;//Banner

    public static AdvertisingUtils getInstance(){
        if (mInstace==null){
            mInstace=new AdvertisingUtils();
        }
        return mInstace;
    }
    /**
     * 初始化广告类型
     * @param activity
     */
    public static void init(AppActivity activity){
        mAppActivity=activity;
        Log.v(TAG,"AdvertisingUtilsinit");
        // The banner singleton is set up before the native one; the native singleton also fetches
        // the banner singleton so that closing a native ad can bring the banner back.
        mBannerActivity = UnifiedBannerActivity.getInstance();//Banner
        mBannerActivity.initBanner(mAppActivity);
        mNativeActivity = UnifiedNativeExpressActivity.getInstance();//原生
        mNativeActivity.initNative(mAppActivity);

    }

    /**
     * 显示原生广告
     */
    public static void showNativeAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeActivity.updateNativeAdState(true);
            }
        });

    }

    /**
     * 隐藏原生广告
     */
    public static void hideNativeAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNativeActivity.updateNativeAdState(false);
            }
        });

    }

    /**
     * 隐藏banner广告
     */
    public static void hideBannerAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the update when init has not yet set the banner singleton.
                if(mBannerActivity!=null){
                    mBannerActivity.updateBannerAdState(false);
                }
            }
        });

    }

    /**
     * 展示banner广告
     */
    public static void showBannerAd(){
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mBannerActivity!=null){
                    mBannerActivity.updateBannerAdState(true);
                }
            }
        });

    }
}
