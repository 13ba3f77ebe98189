/*
 * Wraps the platform's secure settings lookup; Information uses it for the device id.
 */
package com.renvanex.datafun;

import android.content.Context;
import android.provider.Settings;

public class Datafun {
    /**
     * The device's id: its Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
