/*
 * Wraps the Umeng analytics SDK. init configures it for the given activity with verbose logging,
 * automatic page collection and process-event reporting switched on. onEvent records a named
 * custom event whose only attribute, info, holds the caller's raw JSON string. init must run
 * first, since onEvent reads the activity stored there.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

/**
 * 友盟事件记录类
 */
public class UmManger {

    private static UmManger mInstace;
    public static AppActivity mAppActivity;

    public static UmManger getInstance(){
        if (mInstace==null){
            mInstace=new UmManger();
        }
        return mInstace;
    }
    public void init(AppActivity activity){
        mAppActivity=activity;
        Log.v("GAMEUTILS","初始yomeng");
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(mAppActivity, "YOUR_UMENG_APP_KEY", "Vivo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        Log.v("GAMEUTILS","友盟初始完成");

    }
    public static void onEvent(String name,String json){
        Log.e("GAMEUTILS","自定义事件"+name);
        Map<String, Object> map = new HashMap<>();
        map.put("info",json);
        MobclickAgent.onEventObject(mAppActivity, name, map);
        Log.e("GAMEUTILS","自定义事件完成"+name);
    }


}
