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
 * The device's and the app's facts, read when it is created.
 */
public class Information {
    private final String deviceId;
    private final String devicePixel;
    private final String deviceNetwork;
    private final String deviceCarrier;
    private String appVersionName = "";
    private String appVersionCode = "";

    Information(Context context) {
        deviceId = Datafun.getDeviceId(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        devicePixel = metrics.widthPixels + "*" + metrics.heightPixels;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        deviceNetwork = info == null ? "none" : info.getTypeName();
        deviceCarrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkOperatorName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionCode = Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getDeviceId() {
        return deviceId;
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
        return devicePixel;
    }

    public String getDeviceNetwork() {
        return deviceNetwork;
    }

    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }
}
