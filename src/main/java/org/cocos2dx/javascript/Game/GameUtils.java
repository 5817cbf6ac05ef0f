/*
 * Receives calls from the game's script side, most of them taking a JSON string they do not read,
 * and answers asynchronously by posting a JSON message back through sendEventToCocos, which runs
 * cc.global.asInfoCB on the GL thread. init must store the activity first, since almost every
 * method reads the static mAppActivity. Ad requests go to AdvertisingUtils, or to a separate
 * activity for reward video. Analytics events go to UmManger, but only after one of the vivoLogin
 * methods has set isSdkInit. Clipboard, orientation, launch-URI and channel queries are handled
 * directly.
 */
package org.cocos2dx.javascript.Game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashActivity;
import org.cocos2dx.javascript.UnifiedRewardVideoActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class GameUtils {
    private static GameUtils mInstace;
    public static AppActivity mAppActivity;
    public static SplashActivity mSplashActivity;
    /**
     * Set by each vivoLogin variant and never cleared here; until it is set, onEvent drops every
     * event.
     */
    public static boolean isSdkInit=false;

    public static GameUtils getInstance(){
        if (mInstace==null){
            mInstace=new GameUtils();
        }
        return mInstace;
    }

    /**
     * Stores the activity in a static field, so every static method sees it once any instance has
     * called this.
     */
    public void init(AppActivity activity){
        mAppActivity=activity;
    }

    public void loadInit(SplashActivity activity){
        mSplashActivity=activity;
    }
    /**
     * 初始化
     * @param json
     */
    public void  gameInit(String json) {
        Log.v("GAMEUTILS","游戏初始化");

    }

    /**
     * Serializes the map to a JSON object and splices it into a script call; e.g. a map with
     * msg_id GET_CHANNEL and Channel 100000 becomes cc.global.asInfoCB({...}) with those two keys,
     * evaluated on the GL thread rather than on the caller's thread.
     */
    public static void sendEventToCocos(Map map){
        JSONObject object=new JSONObject(map);
        final String script="cc.global.asInfoCB("+object+")";
        mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.v("GAMEUTILS","开始数据传送:"+script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
                Log.v("GAMEUTILS","数据传送完毕:"+script);
            }
        });
    }
    //屏幕方向
    public static void setGameDirection(final String direction) {
        Log.v("GAMEUTILS", "屏幕方向改变：" + direction);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The orientation asked for last, in the same constants as requestedOrientation.
                int currentOrientation = mAppActivity.getRequestedOrientation();
                // Any direction other than portrait or landscape falls back to portrait; e.g.
                // "landscape" while portrait is requested sets landscape, whereas "portrait" while
                // portrait is already requested makes no call.
                int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                if (direction.equals("portrait")) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (direction.equals("landscape")) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
                if (currentOrientation != requestedOrientation) {
                    mAppActivity.setRequestedOrientation(requestedOrientation);
                }
            }
        });
    }
    //h5传渠道信息Web2App
    public static void checkWebToApp(String json) {
        // Reads the user_id query parameter from the URI that launched the activity.
        Intent intent = mAppActivity.getIntent();
        Log.v("GAMEUTILS","传送:"+intent.getData());

        Map map = new HashMap();
        map.put("msg_id","WEB_TO_APP");
        Uri data = intent.getData();
        if(data!=null){
            map.put("user_id", data.getQueryParameter("user_id"));
        }
        // Only msg_id is present when the intent had no URI. A URI always adds a user_id entry,
        // even a null one, so code -1 is sent only in the no-URI case.
        if(map.size()<=1){//传回去测试的
            map.put("code", -1);
        }
        sendEventToCocos(map);
        // Replaces the launch URI after sending, so a later call reads the replacement instead of
        // the original user_id.
        intent.setData(Uri.parse(""));
    }
    public static void copyTextToSystem(String content){
        // Writes content as a single plain-text clip, replacing whatever the clipboard held.
        ClipboardManager clipboardManager=(ClipboardManager) mAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData= ClipData.newPlainText("Label",content);
        clipboardManager.setPrimaryClip(clipData);
    }
    //播放激励视频
    public static void showRewardVideoAd(String json) {
        Log.v("GAMEUTILS", "播放激励视频：");
        // The reward video is shown by a separate activity started on top of the game; the json
        // argument is not used.
        Intent intent=new Intent(mAppActivity, UnifiedRewardVideoActivity.class);
        intent.putExtra("Activity","UnifiedRewardVideoActivity");
        mAppActivity.startActivity(intent);
    }
    //初始化appActivity接口实现
    public static void initAppActivity(String json) {
        Log.v("GAMEUTILS", "initAppActivity：");
    }

    //播放插屏广告
    public static void showInterstitialAd(String json) {
    }

    //load激励视频
    public static void loadRewardVideoAd(String json) {
        Log.v("GAMEUTILS", "load激励视频：");
    }

    //显示原生广告
    public static void showNativeAd(String json) {
        Log.v("GAMEUTILS", "显示原生广告：");
        AdvertisingUtils.showNativeAd();

    }

    //隐藏原生广告
    public static void hideNativeAd(String json) {
        Log.v("GAMEUTILS", "隐藏原生广告：");
        AdvertisingUtils.hideNativeAd();
    }

    //显示banner广告
    public static void showBannerAd(String json) {
        Log.v("GAMEUTILS", "显示banner广告：");
        AdvertisingUtils.showBannerAd();
    }

    //隐藏banner广告
    public static void hideBannerAd(String json) {
        Log.v("GAMEUTILS", "隐藏banner广告：");
        AdvertisingUtils.hideBannerAd();
    }

    //    友盟自定义事件
    public static void onEvent(String name,String json){
        // Events that arrive before any vivoLogin call are discarded, not queued.
        if(!isSdkInit){
            return;
        }
        Log.v("GAMEUTILS","自定义事件"+name+":"+json);
        UmManger.onEvent(name,json);
        Log.v("GAMEUTILS","自定义事件完成"+name);

    }
    //vivo登录
    public static void vivoLogin1(String data){
        Log.v("GAMEUTILS","vivoLogin1：");
        // Differs from vivoLogin2 and vivoLogin only in the flag passed to VivoLogin; all three
        // mark the SDK as initialised.
        mAppActivity.VivoLogin(true);
        isSdkInit=true;

    }
    public static void vivoLogin2(String data) {
        Log.v("GAMEUTILS", "vivoLogin2：");
        mAppActivity.VivoLogin(false);
        isSdkInit=true;
    }

    public static void vivoLogin() {
        mAppActivity.VivoLogin(false);
        isSdkInit=true;
    }


    //获取剪切板内容
    public static void getCopyText() {
        ClipboardManager clipboardManager=(ClipboardManager) mAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        // Joins the text of every clip item with no separator. An empty or missing clip sends "".
        // An item with no text, such as a bare link or an image, adds nothing.
        StringBuilder sb=new StringBuilder();
        if (null != clip && clip.getItemCount() > 0) {
            for(int i=0;i<clip.getItemCount();i++){
                CharSequence text=clip.getItemAt(i).getText();
                if (text != null) {
                    sb.append(text.toString());
                }
            }
        }

        // The joined text goes back to the script side under msg_id GET_SYSTEM_TEXT.
        Map map = new HashMap();
        map.put("msg_id","GET_SYSTEM_TEXT");
        map.put("text",sb.toString());
        sendEventToCocos(map);
    }

    //获取渠道
    public static void Channel() {
        Map map = new HashMap();
        map.put("msg_id","GET_CHANNEL");
        // The channel reported to the script side is a fixed value; it is not read from the build
        // or the intent.
        map.put("Channel","100000");
        sendEventToCocos(map);
    }


}
