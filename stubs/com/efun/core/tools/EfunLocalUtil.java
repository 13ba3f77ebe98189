package com.efun.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the efun SDK (the publisher's outside code, which can't be had here): the app's version name. */
public class EfunLocalUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
