// Stand-in for the vivo ad SDK's reward video: every request fills, answering on the main thread as
// the SDK does, and a shown video plays to its end. Only a test's own call makes the next request
// fail, or the next video be closed before the reward.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {

    private static boolean failNextRequest;
    private static boolean closeNextVideoEarly;

    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** For tests: the next request fails. */
    public static void failNextRequest() {
        failNextRequest = true;
    }

    /** For tests: the next video is closed before the reward. */
    public static void closeNextVideoEarly() {
        closeNextVideoEarly = true;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        final boolean fail = failNextRequest;
        failNextRequest = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdFailed(new VivoAdError(40218, "no ad fill"));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        if (closeNextVideoEarly) {
            closeNextVideoEarly = false;
        } else {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
        }
        listener.onAdClose();
    }
}
