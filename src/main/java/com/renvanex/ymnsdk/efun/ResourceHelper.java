package com.renvanex.ymnsdk.efun;

import android.content.Context;

import com.renvanex.ymnsdk.util.Logger;

/**
 * Checks that the app's generated R class, whose resources the plugin uses, can be found.
 */
public class ResourceHelper {
    public static void initResourceR(Context context) {
        try {
            Class.forName(context.getPackageName() + ".R");
        } catch (ClassNotFoundException e) {
            Logger.d("initResourceR: " + e);
        }
    }
}
