// Stand-in for the vivo ad SDK's native express ad: every request fills with a plain coloured view.
// Only a test's own call makes the next ad be closed by the player once it shows.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {

    private static boolean closeNextAd;

    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** For tests: the next ad is closed by the player once it shows. */
    public static void closeNextAd() {
        closeNextAd = true;
    }

    public void loadAd() {
        VivoNativeExpressView view = new VivoNativeExpressView(activity);
        listener.onAdReady(view);
        listener.onAdShow(view);
        if (closeNextAd) {
            closeNextAd = false;
            listener.onAdClose(view);
        }
    }
}
