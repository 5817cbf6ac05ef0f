// Stand-in for Umeng analytics: each event is logged and recorded with its attributes, in place of
// being sent to Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO }

    /** Each event as its name, a space and its attributes. */
    public static final List<String> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        String event = eventId + " " + attributes;
        Log.i("MobclickAgent", event);
        events.add(event);
    }
}
