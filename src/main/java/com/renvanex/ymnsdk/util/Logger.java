/*
 * Sends debug messages under one shared tag for the SDK's classes.
 */
package com.renvanex.ymnsdk.util;

import android.util.Log;

public class Logger {
    public static final String TAG = "YmnSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
