// Stand-in for the vivo ad SDK's rendered native ad: a plain coloured view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends View {

    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(60, 170, 90));
        setMinimumWidth(640);
        setMinimumHeight(300);
    }

    /** The stand-in's ad has no video, so the listener is never called. */
    public void setMediaListener(MediaListener mediaListener) {
    }
}
