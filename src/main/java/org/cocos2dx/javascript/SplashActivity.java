package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.Game.GameUtils;

/**
 * The launcher. It opens AppActivity with the link it was opened with, which checkWebToApp reads,
 * and finishes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUtils.getInstance().loadInit(this);
        Intent intent = new Intent(this, AppActivity.class);
        intent.putExtra("Activity", "splash");
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }
}
