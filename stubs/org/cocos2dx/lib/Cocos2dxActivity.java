// Stand-in for the Cocos2d-x engine's activity: a plain coloured view takes the place of the
// game's GL surface, and there is no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View game = new View(this);
        game.setBackgroundColor(Color.rgb(30, 60, 120));
        setContentView(game);
    }

    /** Runs the runnable at once, in place of queueing it for the GL thread. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
