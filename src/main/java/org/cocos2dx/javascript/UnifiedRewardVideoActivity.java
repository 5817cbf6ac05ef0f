/*
 * Shows one rewarded video ad as a full activity. onCreate resets the reward flag, stores this
 * instance in a static field, builds the ad parameters and starts loading, and the ready callback
 * shows the ad at once. A close, a load failure or a video error each launch AppActivity with an
 * "Activity" extra of "splash", finish this activity, and post a map with a msg_id to the Cocos
 * side through GameUtils. The static RewardVerify flag carries the reward callback's result to the
 * close callback, so the close message says whether the reward was earned.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.Game.GameUtils;

public class UnifiedRewardVideoActivity extends Activity {

    /**
     * Every callback below logs under this one tag, so the whole ad lifecycle can be filtered
     * together.
     */
    private static final String TAG = "GAMEUTILS";

    private AdParams adParams;



    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    /**
     * Set true only in onRewardVerify and read only in onAdClose. onCreate clears it so a reward
     * from an earlier ad cannot count for this one.
     */
    public static boolean RewardVerify = false;

    /**
     * Callbacks use this field as the Context for the Intent that leads back to AppActivity.
     */
    public  static UnifiedRewardVideoActivity mRewardVideoActivity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset before loading starts, because the ad callbacks that follow read and
        // set it.
        RewardVerify = false;
        mRewardVideoActivity = this;
        initAdParams();
    }

    @Override
    protected void onDestroy() {
        // Lets go of this finished activity, unless a newer one has already taken the field.
        if (mRewardVideoActivity == this) {
            mRewardVideoActivity = null;
        }
        super.onDestroy();
    }

    /**
     * adParams must exist before loadAd runs, since the ad object is built from it. This method
     * therefore ends by starting the load itself.
     */
    protected void initAdParams() {
        //广告位key
        AdParams.Builder builder = new AdParams.Builder("YOUR_AD_POSITION_ID");
        //传入后台提供的信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst");
        builder.setBackUrlInfo(backUrlInfo);
        adParams = builder.build();

        loadAd();

    }

    protected void loadAd() {
        //注意这类回调传递的都是主线程 Context需要为activity而非applicationContext
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParams, rewardVideoAdListener);
        //Video 播放状态监听器，可选
        vivoRewardVideoAd.setMediaListener(mediaListener);
        //加载广告
        vivoRewardVideoAd.loadAd();

    }

    /**
     * The null check covers a call made before loadAd has created the ad object.
     */
    protected void showAd() {
        if (null != vivoRewardVideoAd) {
            vivoRewardVideoAd.showAd(this);
        }
    }

    //广告加载监听
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // The ad is shown as soon as it has loaded, so the user needs no extra step to see it.
            showAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());

            Intent intent = new Intent(mRewardVideoActivity, AppActivity.class);

            intent.putExtra("Activity","splash");


            startActivity(intent);

            finish();

            // VIDEO_FINISH_UNLOAD tells the game that no ad could be played.
            Map event = new HashMap<>();
            event.put("msg_id","VIDEO_FINISH_UNLOAD");

            GameUtils.sendEventToCocos(event);

            Log.e(TAG, "onAdFailed");

        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {

            Log.d(TAG, "onAdClose");


            Intent intent = new Intent(mRewardVideoActivity, AppActivity.class);

            intent.putExtra("Activity","splash");


            startActivity(intent);

            finish();

        // Example: if onRewardVerify fired before the close, RewardVerify is true and msg_id
        // becomes LOOK_VIDEO_FINISH. Otherwise it becomes LOOK_VIDEO_UNFINISH.
        Map event = new HashMap<>();

            if(RewardVerify)
            {

                Log.e(TAG, "播放完激励广告");

                event.put("msg_id" ,"LOOK_VIDEO_FINISH");
            }
            else
            {
                Log.e(TAG, "激励广告未播放完成");

                event.put("msg_id" ,"LOOK_VIDEO_UNFINISH");

            }




            GameUtils.sendEventToCocos(event);


            Log.v(TAG, "onAdCloseReward");
        }

        @Override
        public void onRewardVerify() {


            // This callback only records the reward. Reporting waits for onAdClose, so the game
            // gets a single message when the ad closes.
            RewardVerify = true;

            Log.d(TAG, "onRewardVerify");
        }
    };

    //Video播放状态监听
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {



            Log.d(TAG, "onVideoError: " + vivoAdError.toString());


            Intent intent = new Intent(mRewardVideoActivity, AppActivity.class);

            intent.putExtra("Activity","splash");


            startActivity(intent);

            finish();

            Map event = new HashMap<>();
            // A playback error sends the same message as a load failure, so the game treats both
            // cases alike.
            event.put("msg_id","VIDEO_FINISH_UNLOAD");

            GameUtils.sendEventToCocos(event);

            Log.e(TAG, "onAdFailed");


        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
        }
    };
}
