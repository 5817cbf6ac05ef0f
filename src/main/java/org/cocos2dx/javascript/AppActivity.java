package org.cocos2dx.javascript;

import android.os.Bundle;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.javascript.Game.AdvertisingUtils;
import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UmManger;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It hands itself to GameUtils, which the script calls, and to the ads, which
 * add their hidden containers over the game.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUtils.getInstance().init(this);
        AdvertisingUtils.init(this);
    }

    /**
     * Starts the analytics, which GameUtils.onEvent waits for. With login true it also asks the
     * vivo account service to sign the player in.
     */
    public void VivoLogin(boolean login) {
        UmManger.getInstance().init(this);
        if (login) {
            VivoUnionSDK.login(this);
        }
    }
}
