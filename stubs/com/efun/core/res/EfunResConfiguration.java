package com.efun.core.res;

import android.content.Context;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): the device's language, such as en_US. */
public class EfunResConfiguration {
    public static String getSDKLanguage(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
