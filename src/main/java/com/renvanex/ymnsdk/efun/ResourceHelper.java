package com.renvanex.ymnsdk.efun;

import android.content.Context;

import com.renvanex.ymnsdk.util.Logger;

/**
 * Resolves the app's generated R class, whose resources the plugin uses.
 */
public class ResourceHelper {
    static Class<?> appR;

    public static void initResourceR(Context context) {
        try {
            appR = Class.forName(context.getPackageName() + ".R");
        } catch (ClassNotFoundException e) {
            Logger.d("initResourceR: " + e);
        }
    }
}
