/*
 * Shows a vivo native template ad in its own bottom-aligned container over the game view and ties
 * it to the banner, so that closing the native ad brings the banner back. initNative adds the
 * hidden container once and looks up the banner singleton. updateNativeAdState(true) makes the
 * container visible and requests a new ad each time, while false only hides it. When the SDK
 * delivers a view, the listener swaps it into the container, squashes it vertically, shifts it
 * down and attaches a video listener that only logs. Ad parameters are built on the first load and
 * kept in a static field.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.Date;

import org.cocos2dx.javascript.AppActivity;

public class UnifiedNativeExpressActivity {

    private static final String TAG = "GAMEUTILS";
    public static AppActivity mAppActivity;

    private static UnifiedNativeExpressActivity mInstace;

    public static UnifiedNativeExpressActivity getInstance(){
        if (mInstace==null){
            mInstace=new UnifiedNativeExpressActivity();
        }
        return mInstace;
    }
    private RelativeLayout container;  
    public static AdParams adParams;//原生广告参数
    private UnifiedVivoNativeExpressAd nativeExpressAd;//原生广告
    private VivoNativeExpressView nativeExpressView;//原生渲染视图

    /**
     * Set in initNative; onAdClose relies on it to show the banner again.
     */
    public static UnifiedBannerActivity mBannerActivity;
    /**
     * Epoch milliseconds at the moment the container is first created.
     */
    public long oldTime;


    protected void initNative(AppActivity activity) {
        mAppActivity=activity;
        mBannerActivity = UnifiedBannerActivity.getInstance();
        Log.v(TAG, "UnifiedBannerActivityonCreate");
        // The null check stops repeated calls from adding a second container, while the banner
        // lookup above still runs on every call.
        if (container == null){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            container = new RelativeLayout(mAppActivity);
            activity.addContentView(container,  lp);
            Log.v(TAG, "UnifiedBannerActivityonCreate0");
            container.setGravity(Gravity.BOTTOM);
            if(container!=null) {
                container.setVisibility(View.INVISIBLE);

            }

            oldTime=new Date().getTime();

        }

        Log.v(TAG, "UnifiedBannerActivityonCreate1");

    }
  
    /**  
     * 初始化AdParams  
     */
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_NATIVE_POSITION_ID");
        builder.setVideoPolicy(1);
        adParams = builder.build();  
    }

    public void updateNativeAdState(boolean state){
        if(state){
            if(container!=null) {
                // The container is shown before the load finishes, so it stays empty or still
                // holds the previous ad view until onAdReady swaps in the new one.
                container.setVisibility(View.VISIBLE);
            }
            loadAd();

        }else{

            if(container!=null) {
                container.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**  
     * 加载广告  
     */
    protected void loadAd() {
        if (adParams == null) {
            initAdParams();  
        }  
        // Each call builds a new ad object with the shared params and listener; the field keeps
        // only the latest one.
        nativeExpressAd = new UnifiedVivoNativeExpressAd(mAppActivity, adParams, expressListener);
        nativeExpressAd.loadAd();  
    }
  
    /**  
     * 原生模板广告callback  
     */  
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override  
        public void onAdReady(VivoNativeExpressView view) {

            Log.i(TAG, "onAdReady................");

            // A null view is ignored, leaving whatever the container already holds.
            if (view != null) {
                nativeExpressView = view;  
                nativeExpressView.setMediaListener(mediaListener);//绑定视频回调
                container.removeAllViews();
                container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                // A pivot 1 px from the top makes the 0.8 vertical scale shrink the view towards
                // its top edge; e.g. a 300 px tall view renders about 240 px tall, and setY then
                // places it 120 px below the container's top.
                nativeExpressView.setPivotY(1);
                nativeExpressView.setScaleY(0.8f);//广告变平
                Log.v(TAG, "NativeAd:getPivotY" + nativeExpressView.getPivotY());
                nativeExpressView.setY(120);

            }

        }

  
        @Override  
        public void onAdFailed(VivoAdError vivoAdError) {

            // A failed load only logs: the container keeps its visibility and contents, and no
            // retry is scheduled.
            Log.i(TAG, "onAdFailed................" + vivoAdError);

        }
  
        @Override  
        public void onAdClick(VivoNativeExpressView view) {
            Log.i(TAG, "onAdClick................");  
        }
  
        @Override  
        public void onAdShow(VivoNativeExpressView view) {
            Log.i(TAG, "onAdShow................");
        }  
  
        @Override  
        public void onAdClose(VivoNativeExpressView view) {

            Log.i(TAG, "onAdClose................");

            // Closing hands the slot back to the banner, which reloads. This container is then
            // hidden and emptied, so the next show starts with no view.
            mBannerActivity.updateBannerAdState(true);
            updateNativeAdState(false);

            container.removeAllViews();

        }
  
    };  
    /**  
     * 广告视频播放回调  
     */  
    private MediaListener mediaListener = new MediaListener() {
  
        @Override  
        public void onVideoStart() {

            Log.i(TAG, "onVideoStart................");
        }  
  
        @Override  
        public void onVideoPause() {

            Log.i(TAG, "onVideoPause................");
        }  
  
        @Override  
        public void onVideoPlay() {

            Log.i(TAG, "onVideoPlay................");
        }  
  
        @Override  
        public void onVideoError(VivoAdError vivoAdError) {

            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }  
  
        @Override  
        public void onVideoCompletion() {

            Log.i(TAG, "onVideoCompletion................");
        }  
  
        @Override  
        public void onVideoCached() {

            Log.i(TAG, "onVideoCached................");
        }
  
    };


    /**
     * Returns 0 for any string Integer.parseInt rejects, null included, after printing the stack
     * trace.
     */
    private int parseInt(String str)  {

        try {

            return Integer.parseInt(str);

        } catch (Exception e) {

            e.printStackTrace();

            return 0;
        }
    }
  
}
