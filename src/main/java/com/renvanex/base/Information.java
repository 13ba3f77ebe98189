/*
 * Answers device and app questions for a stored context, reading from Build constants, display
 * metrics, system services, the package manager and, for the device id, Datafun. Nothing is
 * cached, so repeated calls reflect current state such as the active network. Both app version
 * getters share one package lookup helper, and each yields an empty string when that lookup fails.
 */
package com.renvanex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.renvanex.datafun.Datafun;

/**
 * The device's and the app's facts; each getter reads its own fact when it is called.
 */
public class Information {
    private final Context context;

    /**
     * Package-private constructor; outside this package, instances come from
     * BaseSdk.getInformation.
     */
    Information(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        return Datafun.getDeviceId(context);
    }

    public String getDeviceType() {
        return Build.MODEL;
    }

    public String getDeviceVersionCode() {
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public String getDeviceOS() {
        return "android";
    }

    public String getDeviceMobile() {
        return Build.MANUFACTURER;
    }

    public String getDeviceOsVer() {
        return Build.VERSION.RELEASE;
    }

    public String getDevicePixel() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width comes first, then height, joined by '*', e.g. 1080*1920 for a portrait display.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public String getDeviceNetwork() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network the result is "none"; otherwise it is the type name, such as
        // "WIFI" or "MOBILE".
        return info == null ? "none" : info.getTypeName();
    }

    public String getDeviceCarrier() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    public String getAppVersionName() {
        PackageInfo packageInfo = packageInfo();
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public String getAppVersionCode() {
        PackageInfo packageInfo = packageInfo();
        return packageInfo == null ? "" : Integer.toString(packageInfo.versionCode);
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
