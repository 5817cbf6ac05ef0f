/*
 * Shows a vivo banner ad in a bottom-aligned container laid over the game view, and keeps bringing
 * it back after failures and closes. initBanner adds the container once and leaves it invisible.
 * updateBannerAdState(true) then loads a fresh ad and makes the container visible, while false
 * only hides it. The listener places a ready ad view into the container and, on failure or close,
 * schedules a re-show after 10 or 30 seconds, posted back to the UI thread. Ad parameters are
 * built lazily on the first load and reused.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class UnifiedBannerActivity {

    private static final String TAG = "GAMEUTILS";
    public static AppActivity mAppActivity;

    /**
     * The most recent view delivered by onAdReady; showAd places it into the container.
     */
    private View adView;  
    private AdParams adParams;  
    private UnifiedVivoBannerAd vivoBannerAd;  
    /**
     * Created once per singleton; this null check is what stops repeated initBanner calls from
     * adding a second container.
     */
    private RelativeLayout flContainer;

    private static UnifiedBannerActivity mInstace;

    public static UnifiedBannerActivity getInstance(){
        if (mInstace==null){
            mInstace=new UnifiedBannerActivity();
        }
        return mInstace;
    }
  
    protected void initBanner(AppActivity activity) {
        mAppActivity=activity;
        Log.v(TAG, "UnifiedBannerActivityonCreate");
        if (flContainer == null){
            // Wraps its width and spans the full height, so the bottom gravity set below pins the
            // banner to the bottom edge of the screen.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            flContainer = new RelativeLayout(mAppActivity);
            activity.addContentView(flContainer,  lp);
            Log.v(TAG, "UnifiedBannerActivityonCreate0");
            flContainer.setGravity(Gravity.BOTTOM);
            flContainer.setVisibility(View.INVISIBLE);
        }
        Log.v(TAG, "UnifiedBannerActivityonCreate1");

    }
  
    /**  
     * 初始化AdParams  
     */
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_VIVO_BANNER_POSITION_ID");
        // The SDK refreshes the shown banner every 30 seconds by itself, separately from the
        // reloads this class triggers.
        builder.setRefreshIntervalSeconds(30);//banner设置刷新广告时间
        adParams = builder.build();  
    }
    public void updateBannerAdState(boolean state){
        Log.v(TAG, "updateBannerAdState state=========="+state);
        if(state){
            if(flContainer!=null){
                // Every show request reloads: the previous ad is destroyed and a new one
                // requested, so clicks and timer retries all fetch a new banner.
                loadAd();
                flContainer.setVisibility(View.VISIBLE);
            }
        }else{

            // Hiding leaves the current ad object alive; it is only destroyed on the next load.
            if(flContainer!=null) {
                flContainer.setVisibility(View.INVISIBLE);
            }
        }

    }
    /**  
     * 加载广告  
     */
    protected void loadAd() {
        if (adParams == null){
            initAdParams();  
        }  
        if (vivoBannerAd != null) {
            // Destroying the old ad before replacing the reference keeps only one live banner ad.
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(mAppActivity, adParams, bannerAdListener);
        vivoBannerAd.loadAd();  
    }

    /**  
     * 广告回调  
     */  
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {  
        @Override  
        public void onAdReady(@NonNull View adView) {
            Log.d(TAG, "onAdReady");  
            UnifiedBannerActivity.this.adView = adView;
            showAd();
        }  
  
        @Override  
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }
  
        @Override  
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "vivoAdError==========" + vivoAdError.toString());
            // Hides at once, then asks for a new ad after 10000 ms. If that load fails too, the
            // cycle repeats, so retries continue every 10 seconds for as long as loads keep
            // failing.
            updateBannerAdState(false);
            //广告失败时候
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    // The timer runs on its own thread; views are touched on the UI thread only.
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBannerAdState(true);
                        }
                    });
                }
            }, 10000);//延迟10s执行，参数单位为ms


        }  
  
        @Override  
        public void onAdClick() {

            // A click triggers a reload through the same show path.
            updateBannerAdState(true);

            Log.d(TAG, "onAdClick");  
        }  
  
        @Override  
        public void onAdClose() {
            updateBannerAdState(false);
            // A closed banner stays hidden for 30 seconds before a new one is loaded and shown.
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    // The timer runs on its own thread; views are touched on the UI thread only.
                    mAppActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateBannerAdState(true);
                        }
                    });
                }
            }, 30000);//延迟30s执行，参数单位为ms

            Log.d(TAG, "onAdClose");

        }  
    };  
  
    /**  
     * 显示广告  
     */
    protected void showAd() {

        // Clearing first keeps at most one ad view in the container when a reload delivers a new
        // view.
        flContainer.removeAllViews();
        if (adView != null) {
            flContainer.addView(adView);
        }
    }
}
