// Stand-in for the vivo ad SDK's banner: every request fills with a plain coloured view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        View adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(240, 180, 40));
        adView.setMinimumWidth(640);
        adView.setMinimumHeight(100);
        listener.onAdReady(adView);
        listener.onAdShow();
    }

    public void destroy() {
    }
}
