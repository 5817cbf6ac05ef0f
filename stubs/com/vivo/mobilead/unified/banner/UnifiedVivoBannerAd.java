// Stand-in for the vivo ad SDK's banner: every request fills with a plain coloured view, answering
// on the main thread as the SDK does. Only a test's own call makes the next request fail, or
// the next banner be closed by the player once it shows.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {

    private static boolean failNextRequest;
    private static boolean closeNextAd;

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** For tests: the next request fails. */
    public static void failNextRequest() {
        failNextRequest = true;
    }

    /** For tests: the next banner is closed by the player once it shows. */
    public static void closeNextAd() {
        closeNextAd = true;
    }

    public void loadAd() {
        final boolean fail = failNextRequest;
        failNextRequest = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    listener.onAdFailed(new VivoAdError(40218, "no ad fill"));
                    return;
                }
                View adView = new View(activity);
                adView.setBackgroundColor(Color.rgb(240, 180, 40));
                adView.setMinimumWidth(640);
                adView.setMinimumHeight(100);
                listener.onAdReady(adView);
                listener.onAdShow();
                if (closeNextAd) {
                    closeNextAd = false;
                    listener.onAdClose();
                }
            }
        });
    }

    public void destroy() {
    }
}
