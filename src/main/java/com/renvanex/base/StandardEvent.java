package com.renvanex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;

/**
 * Counts the game's custom events in the app's preferences, one count per event id and label.
 */
public class StandardEvent {
    public static final String TAG = "StandardEvent";
    public static final String PREFS = "standard_event";

    public static void setCustomEventForCount(Context context, String eventId, String label,
            Map<String, Object> attributes) {
        SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = eventId + "|" + label;
        int count = pref.getInt(key, 0) + 1;
        pref.edit().putInt(key, count).commit();
        Log.i(TAG, "event " + key + " count " + count + " " + attributes);
    }
}
