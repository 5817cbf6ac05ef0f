/*
 * Drives the app the way the script does and checks what comes back. Start.launch opens the
 * launcher or the activity resolved for a link, and each test then calls a GameUtils static
 * method. Start.follow drains the main looper and opens any activity the app started, so a check
 * made before it can miss posted work. Results are read from the scripts that
 * Cocos2dxJavascriptJavaBridge.evalString keeps, from MobclickAgent.events, UMConfigure.channel
 * and VivoUnionSDK.loginRequests, and from the two ad containers. newProcess clears this static
 * state and is also called inside a test to mimic a relaunch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.javascript.Game.GameUtils;
import org.cocos2dx.javascript.Game.UnifiedBannerActivity;
import org.cocos2dx.javascript.Game.UnifiedNativeExpressActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test starts the app from the manifest's launcher and calls GameUtils as the script does. */
@RunWith(RobolectricTestRunner.class)
public class GameUtilsTest {

    /**
     * The user_id of 42 here is what webToAppSendsTheLinksUserIdOnce expects checkWebToApp to
     * report.
     */
    private static final String LINK = "cocosgame://open?user_id=42";

    /** Each test stands for a new process: the singletons and what the stand-ins recorded go. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> singleton : new Class<?>[] {UnifiedBannerActivity.class, UnifiedNativeExpressActivity.class}) {
            // The field is looked up by this exact spelling, so renaming it in either class makes
            // getDeclaredField throw and fails every test in setup.
            Field instance = singleton.getDeclaredField("mInstace");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // eventsWaitForLogin expects no analytics event before a login in each process, so this
        // flag is cleared along with the recorded scripts, events, channel and login count.
        GameUtils.isSdkInit = false;
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        MobclickAgent.events.clear();
        UMConfigure.channel = null;
        VivoUnionSDK.loginRequests = 0;
    }

    private static JSONObject lastEvent() throws Exception {
        List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;
        // The newest script is the one checked, and an empty list throws here because the index is
        // -1.
        String script = scripts.get(scripts.size() - 1);
        assertTrue(script, script.startsWith("cc.global.asInfoCB(") && script.endsWith(")"));
        // The prefix is 19 characters long, so "cc.global.asInfoCB({\"a\":1})" yields the JSON
        // between index 19 and the final parenthesis.
        return new JSONObject(script.substring("cc.global.asInfoCB(".length(), script.length() - 1));
    }

    @Test
    public void startOpensAppActivityWithTheLinkAndHiddenAdContainers() throws Exception {
        Start.launch(LINK);
        assertEquals(List.of("SplashActivity", "AppActivity"), Start.opened);
        // SplashActivity must forward its link, because AppActivity is the one that checkWebToApp
        // later reads.
        assertEquals(Uri.parse(LINK), GameUtils.mAppActivity.getIntent().getData());
        ViewGroup content = GameUtils.mAppActivity.findViewById(android.R.id.content);
        // The children are the game view at index 0, then the banner container at 1 and the native
        // container at 2, which is the indexing Start.adContainer relies on.
        assertEquals(3, content.getChildCount());
        assertEquals(View.INVISIBLE, Start.adContainer(1).getVisibility());
        assertEquals(View.INVISIBLE, Start.adContainer(2).getVisibility());

        newProcess();
        // Without a link the manifest's launcher intent is used, and it must take the same path
        // through SplashActivity.
        Start.launch(null);
        assertEquals(List.of("SplashActivity", "AppActivity"), Start.opened);
    }

    @Test
    public void channelIsSent() throws Exception {
        Start.launch(null);
        GameUtils.Channel();
        assertEquals("GET_CHANNEL", lastEvent().getString("msg_id"));
        assertEquals("100000", lastEvent().getString("Channel"));
    }

    @Test
    public void clipboardTextIsSentBack() throws Exception {
        Start.launch(null);
        GameUtils.getCopyText();
        assertEquals("GET_SYSTEM_TEXT", lastEvent().getString("msg_id"));
        // An empty clipboard reads back as an empty string rather than a missing key.
        assertEquals("", lastEvent().getString("text"));
        GameUtils.copyTextToSystem("hello world");
        GameUtils.getCopyText();
        assertEquals("hello world", lastEvent().getString("text"));
        ClipboardManager clipboard = GameUtils.mAppActivity.getSystemService(ClipboardManager.class);
        // A clip that holds only a URI must also read back as "", not as the URI's text.
        clipboard.setPrimaryClip(ClipData.newRawUri("Label", Uri.parse("https://example.com/a.png")));
        GameUtils.getCopyText();
        assertEquals("", lastEvent().getString("text"));
    }

    @Test
    public void webToAppSendsTheLinksUserIdOnce() throws Exception {
        Start.launch(LINK);
        GameUtils.checkWebToApp("{}");
        assertEquals("WEB_TO_APP", lastEvent().getString("msg_id"));
        assertEquals("42", lastEvent().getString("user_id"));
        GameUtils.checkWebToApp("{}");
        // isNull is true both when the key is absent and when it holds JSON null, so either form
        // passes as "sent once".
        assertTrue(lastEvent().isNull("user_id"));

        newProcess();
        Start.launch(null);
        GameUtils.checkWebToApp("{}");
        assertEquals("WEB_TO_APP", lastEvent().getString("msg_id"));
        // With no link, the reply keeps the WEB_TO_APP id and reports code -1.
        assertEquals(-1, lastEvent().getInt("code"));
    }

    @Test
    public void gameDirectionAsksForTheOrientation() throws Exception {
        Start.launch(null);
        GameUtils.setGameDirection("landscape");
        // The orientation is read only after follow, so the request has to have run on the main
        // looper by then.
        Start.follow();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, GameUtils.mAppActivity.getRequestedOrientation());
        GameUtils.setGameDirection("portrait");
        Start.follow();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, GameUtils.mAppActivity.getRequestedOrientation());
        GameUtils.setGameDirection("landscape");
        // "sideways" follows "landscape", and the portrait result shows that the last call wins
        // and an unknown value falls back to portrait.
        GameUtils.setGameDirection("sideways");
        Start.follow();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, GameUtils.mAppActivity.getRequestedOrientation());
    }

    @Test
    public void eventsWaitForLogin() throws Exception {
        Start.launch(null);
        GameUtils.onEvent("win", "{\"lv\":3}");
        // Before a login call, an event is dropped, not queued: after the login below, only one
        // event appears in the list.
        assertTrue(MobclickAgent.events.isEmpty());

        GameUtils.vivoLogin1("{}");
        assertEquals("Vivo", UMConfigure.channel);
        assertEquals(1, VivoUnionSDK.loginRequests);
        GameUtils.onEvent("win", "{\"lv\":3}");
        // The recorded form is the name, a space, then a map with "info" holding the raw JSON
        // argument.
        assertEquals(List.of("win {info={\"lv\":3}}"), MobclickAgent.events);

        newProcess();
        Start.launch(null);
        // vivoLogin2 sets the same channel but sends no sign-in request.
        GameUtils.vivoLogin2("{}");
        assertEquals("Vivo", UMConfigure.channel);
        assertEquals(0, VivoUnionSDK.loginRequests);
    }

    @Test
    public void rewardVideoReportsHowItEnded() throws Exception {
        Start.launch(null);
        GameUtils.showRewardVideoAd("{}");
        Start.follow();
        // The reward video runs in its own activity, which hands control back to AppActivity once
        // the ad closes.
        assertEquals(List.of("SplashActivity", "AppActivity", "UnifiedRewardVideoActivity", "AppActivity"), Start.opened);
        assertEquals("LOOK_VIDEO_FINISH", lastEvent().getString("msg_id"));

        // Closing early skips both onVideoCompletion and onRewardVerify, and the result must
        // become LOOK_VIDEO_UNFINISH.
        UnifiedVivoRewardVideoAd.closeNextVideoEarly();
        GameUtils.showRewardVideoAd("{}");
        Start.follow();
        assertEquals("LOOK_VIDEO_UNFINISH", lastEvent().getString("msg_id"));

        UnifiedVivoRewardVideoAd.failNextRequest();
        GameUtils.showRewardVideoAd("{}");
        Start.follow();
        assertEquals("VIDEO_FINISH_UNLOAD", lastEvent().getString("msg_id"));
        // A failed request must still end back in AppActivity.
        assertEquals("AppActivity", Start.opened.get(Start.opened.size() - 1));
    }

    @Test
    public void nativeAdShowsHidesAndClosesToTheBanner() throws Exception {
        Start.launch(null);
        GameUtils.showNativeAd("{}");
        Start.follow();
        ViewGroup nativeContainer = Start.adContainer(2);
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
        View ad = nativeContainer.getChildAt(0);
        assertTrue(ad instanceof VivoNativeExpressView);
        // The ad view is expected at 0.8 vertical scale and a y of 120 pixels inside its
        // container.
        assertEquals(0.8f, ad.getScaleY(), 0f);
        assertEquals(120f, ad.getY(), 0f);
        GameUtils.hideNativeAd("{}");
        Start.follow();
        assertEquals(View.INVISIBLE, nativeContainer.getVisibility());

        UnifiedVivoNativeExpressAd.closeNextAd();
        GameUtils.showNativeAd("{}");
        Start.follow();
        // Once the player closes the native ad, its container must be hidden and emptied, and the
        // banner container shown.
        assertEquals(View.INVISIBLE, nativeContainer.getVisibility());
        assertEquals(0, nativeContainer.getChildCount());
        assertEquals(View.VISIBLE, Start.adContainer(1).getVisibility());
    }

    @Test
    public void bannerShowsOneAdAndHides() throws Exception {
        Start.launch(null);
        ViewGroup banner = Start.adContainer(1);
        GameUtils.showBannerAd("{}");
        Start.follow();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        GameUtils.showBannerAd("{}");
        Start.follow();
        // A second show must not stack another ad view in the banner container.
        assertEquals(1, banner.getChildCount());
        GameUtils.hideBannerAd("{}");
        Start.follow();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // A failed banner comes back 10 s later. On Android an exception on any thread ends the app.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The handler collects exceptions from other threads, so a crash during the retry delay
        // fails the assertion instead of being lost.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        UnifiedVivoBannerAd.failNextRequest();
        GameUtils.showBannerAd("{}");
        Start.follow();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The half-second margin on the 10 s retry lets the delayed work come due before follow
        // drains the looper.
        Thread.sleep(10500);
        Start.follow();
        assertEquals(List.of(), crashes);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        // A banner that the player closes comes back 30 s later.
        UnifiedVivoBannerAd.closeNextAd();
        GameUtils.showBannerAd("{}");
        Start.follow();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Thread.sleep(30500);
        Start.follow();
        // The default handler is restored before the assertions, so a failure here leaves no
        // handler behind for later tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertEquals(List.of(), crashes);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
