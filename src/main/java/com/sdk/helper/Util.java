package com.sdk.helper;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
    private static Util _instance = null;

    public static Util getInstance() {
        if (_instance == null) {
            _instance = new Util();
        }
        return _instance;
    }

    /**
     * A JSON object's text as a map of its keys to their values. Invalid JSON gives an empty map.
     */
    public Map<String, Object> convertStrToMap(String str) {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            JSONObject obj = new JSONObject(str);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.get(key));
            }
        } catch (JSONException e) {
            Log.e("Util", "convertStrToMap: " + e);
        }
        return map;
    }
}
