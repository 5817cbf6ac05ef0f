package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.Game.GameUtils;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part: starts the app under Robolectric as the manifest joins it, then takes the
 * script's calls from standard input, one a line, such as {@code onEvent win {"lv":3}}, and calls
 * GameUtils as the engine's script bridge does. What reaches the script is printed by evalString.
 * Run: mvn -q test-compile exec:java [-Dexec.args=cocosgame://open?user_id=42]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The simple names of the activities opened, in order. */
    static final List<String> opened = new ArrayList<>();
    private static final Map<String, ActivityController<? extends Activity>> running = new LinkedHashMap<>();
    private static String lastAds = "banner hidden (0 ad views), native hidden (0 ad views)";

    public static void main(String[] args) {
        if (args.length > 0) {
            // The sandbox loads its own copy of this class, so the link goes over as a property.
            System.setProperty("start.link", args[0]);
        }
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Robolectric leaves threads behind.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch(System.getProperty("start.link"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                call(line.trim());
            }
        }
    }

    /** Opens the manifest's launcher, or the activity that it resolves for the link, and follows. */
    static void launch(String link) throws Exception {
        opened.clear();
        running.clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = link == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        open(intent);
        follow();
    }

    /** Calls a GameUtils static method: its name, then its arguments, the last taking the rest. */
    static void call(String line) throws Exception {
        String[] words = line.split(" ", 2);
        Method method = Arrays.stream(GameUtils.class.getMethods())
                .filter(m -> m.getName().equals(words[0]) && Modifier.isStatic(m.getModifiers()))
                .findFirst().orElse(null);
        if (method == null) {
            System.out.println("no such call: " + words[0]);
            return;
        }
        int count = method.getParameterCount();
        Object[] args = Arrays.copyOf(count == 0 ? new String[0] : (words.length > 1 ? words[1] : "").split(" ", count), count);
        Arrays.setAll(args, i -> args[i] == null ? "" : args[i]);
        try {
            method.invoke(null, args);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace(System.out);
        }
        follow();
        String ads = "banner " + describe(1) + ", native " + describe(2);
        if (!ads.equals(lastAds)) {
            System.out.println("[ads] " + ads);
            lastAds = ads;
        }
    }

    /** The ad container that AdvertisingUtils.init added: 1 for the banner, 2 for the native ad. */
    static ViewGroup adContainer(int index) {
        ViewGroup content = GameUtils.mAppActivity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(index);
    }

    private static String describe(int index) {
        ViewGroup container = adContainer(index);
        return (container.getVisibility() == View.VISIBLE ? "shown" : "hidden") + " (" + container.getChildCount() + " ad views)";
    }

    /** Runs what waits on the main thread and opens each activity that the app has started. */
    static void follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            open(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void open(Intent intent) throws Exception {
        running.values().removeIf(controller -> {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                return true;
            }
            return false;
        });
        String name = intent.getComponent().getClassName();
        opened.add(name.substring(name.lastIndexOf('.') + 1));
        System.out.println("> " + opened.get(opened.size() - 1));
        ActivityController<? extends Activity> controller = running.get(name);
        if (controller != null) {
            controller.newIntent(intent);
        } else {
            running.put(name, Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup());
        }
    }
}
