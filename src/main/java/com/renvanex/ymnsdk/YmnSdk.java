/*
 * Routes the game's channel calls to one plugin and the plugin's results to a list of callbacks,
 * both held in static fields for the whole process. initialize must run first: it reads the plugin
 * class name from the application's meta-data, instantiates it by reflection and hands it the
 * activity and application context. On any failure it logs and returns with no plugin set. Named
 * functions are found by their YFunction annotation and invoked reflectively; the other calls
 * forward directly.
 */
package com.renvanex.ymnsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renvanex.ymnsdk.feature.YmnCallback;
import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The game's entry to the channel: loads the plugin that the manifest's meta-data
 * "ymn_channel_plugin" names and hands it every call; its results reach the registered callbacks.
 */
public class YmnSdk {
    public static final String PLUGIN_META_DATA = "ymn_channel_plugin";

    private static final List<YmnCallback> callbacks = new ArrayList<YmnCallback>();
    private static YmnChannelInterface plugin;

    public static void registCallback(YmnCallback callback) {
        callbacks.add(callback);
    }

    public static void removeCallback(YmnCallback callback) {
        callbacks.remove(callback);
    }

    public static void sendResult(int code, String msg) {
        // Iterates over a copy, so a callback can register or remove callbacks while results are
        // being delivered without a concurrent modification failure.
        for (YmnCallback callback : new ArrayList<YmnCallback>(callbacks)) {
            callback.onCallBack(code, msg);
        }
    }

    public static void initialize(Activity activity) {
        try {
            String name = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(PLUGIN_META_DATA);
            // The plugin needs a public no-argument constructor; a missing meta-data key gives a
            // null name, which throws and lands in the catch.
            plugin = (YmnChannelInterface) Class.forName(name).newInstance();
        } catch (Exception e) {
            Logger.d("initialize: no channel plugin: " + e);
            return;
        }
        plugin.setActivity(activity);
        plugin.onInit(activity.getApplicationContext());
    }

    /**
     * These forwarders assume initialize found a plugin; with none, plugin is null and each call
     * throws.
     */
    public static void login() {
        plugin.login();
    }

    public static void logout() {
        plugin.logout();
    }

    public static void pay(Map<String, String> params) {
        plugin.pay(params);
    }

    private static Method findFunction(String name) {
        if (plugin != null) {
            // getMethods lists public methods, including inherited ones, so the base class's
            // get_channel_id is found for every plugin; the first match by name wins.
            for (Method method : plugin.getClass().getMethods()) {
                YFunction function = method.getAnnotation(YFunction.class);
                if (function != null && function.name().equals(name)) {
                    return method;
                }
            }
        }
        return null;
    }

    public static boolean isSupportFunction(String name) {
        return findFunction(name) != null;
    }

    /**
     * Arguments are positional; one map goes whole to a method that takes a map, otherwise its
     * values are the positions. Missing positions are null, extra ones are dropped.
     */
    public static Object callFunction(String name, Object... args) {
        Method method = findFunction(name);
        if (method == null) {
            Logger.d("callFunction: unsupported " + name);
            return null;
        }
        Class<?>[] types = method.getParameterTypes();
        // E.g. callFunction("f", map) on a method taking (String, String) passes the map's values
        // in iteration order, while a method taking one Map gets the map itself.
        if (args.length == 1 && args[0] instanceof Map
                && !(types.length == 1 && Map.class.isAssignableFrom(types[0]))) {
            args = ((Map<?, ?>) args[0]).values().toArray();
        }
        try {
            // copyOf pads with nulls or truncates to the parameter count; a null padded into a
            // primitive parameter makes invoke throw, which is logged and returns null.
            return method.invoke(plugin, Arrays.copyOf(args, types.length));
        } catch (Exception e) {
            Logger.d("callFunction " + name + " failed: " + (e.getCause() != null ? e.getCause() : e));
            return null;
        }
    }

    public static String callFunctionWithResult(String name) {
        return (String) callFunction(name);
    }

    public static void onStart() {
        plugin.onStart();
    }

    public static void onResume() {
        plugin.onResume();
    }

    public static void onPause() {
        plugin.onPause();
    }

    public static void onStop() {
        plugin.onStop();
    }

    public static void onDestroy() {
        plugin.onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        plugin.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        plugin.onActivityResult(requestCode, resultCode, data);
    }
}
