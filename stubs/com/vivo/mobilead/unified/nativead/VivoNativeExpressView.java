// Stand-in for the vivo ad SDK's rendered native ad: a plain coloured view.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends View {

    private MediaListener mediaListener;

    public VivoNativeExpressView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(60, 170, 90));
        setMinimumWidth(640);
        setMinimumHeight(300);
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }
}
