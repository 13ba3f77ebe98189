/*
 * Collects key-value pairs into one JSONObject and sends its text through the given plugin's
 * sendResult with the chosen code; a put that fails is logged and skipped, so the chain continues.
 */
package com.renvanex.ymnsdk.feature;

import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON object and sends its text as a plugin's result message.
 */
public class YmnDataBuilder {
    private final YmnChannelInterface plugin;
    private final JSONObject json = new JSONObject();

    private YmnDataBuilder(YmnChannelInterface plugin) {
        this.plugin = plugin;
    }

    public static YmnDataBuilder createJson(YmnChannelInterface plugin) {
        return new YmnDataBuilder(plugin);
    }

    public YmnDataBuilder append(String key, Object value) {
        try {
            // Reusing a key replaces the earlier value; a null value removes the key.
            json.put(key, value);
        } catch (JSONException e) {
            Logger.d("YmnDataBuilder append " + key + ": " + e);
        }
        return this;
    }

    public void sendResult(int code) {
        plugin.sendResult(code, json.toString());
    }
}
