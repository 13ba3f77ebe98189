package com.renvanex.base;

import android.content.Context;
import android.util.Log;

/**
 * The base SDK: device and app facts for the game.
 */
public class BaseSdk {
    public static final String TAG = "BaseSdk";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static Information getInformation(Context context) {
        return new Information(context);
    }
}
