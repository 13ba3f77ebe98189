package com.renvanex.ymnsdk.feature.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvanex.ymnsdk.YmnSdk;
import com.renvanex.ymnsdk.feature.protocol.YFunction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of a channel plugin. YmnSdk creates the plugin named in the manifest, hands it the
 * activity and forwards the game's calls and the activity's lifecycle to it.
 */
public abstract class YmnChannelInterface {
    private Activity activity;
    private String orderId;

    public abstract String getPluginName();

    public abstract int getPluginVersion();

    public abstract String getPluginId();

    public abstract String getSdkVersion();

    public abstract void login();

    public abstract void logout();

    public abstract void submitUserInfo(LinkedHashMap<String, String> params);

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity.getApplicationContext();
    }

    /**
     * Every registered callback receives the result.
     */
    public void sendResult(int code, String msg) {
        YmnSdk.sendResult(code, msg);
    }

    public void onInit(Context context) {
    }

    /**
     * The game's order id becomes the channel's trade code and the order id of the result; its ext
     * travels to the channel as client_callback.
     */
    public void pay(Map<String, String> params) {
        orderId = params.get("order_id");
        params.put("trade_code", orderId);
        params.put("client_callback", params.get("ext"));
    }

    public String getOrderId() {
        return orderId;
    }

    @YFunction(name = "get_channel_id")
    public String getChannelId() {
        return getPluginId();
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
