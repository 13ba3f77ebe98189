/*
 * Answers static queries about the active network and free storage, reading system services
 * through AppActivity.sgsActivity, which must already be set.
 */
package org.cocos2dx.javascript;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NetWorkUtil extends Cocos2dxActivity {
	/**
	 * 判断网络是否可用
	 */
    public static boolean isNetWorkAvailable() {
		boolean ret = false;
    	ConnectivityManager mConnectivity = (ConnectivityManager)AppActivity.sgsActivity.getSystemService(AppActivity.sgsActivity.CONNECTIVITY_SERVICE);
    	 NetworkInfo info = mConnectivity.getActiveNetworkInfo();
    	 // With no active network the result is false.
    	 if (info != null) {
    		 ret = info.isAvailable();
		}
    	 return ret;
    }
    
    /** 
     * 获取网络类型 如果没有网络返回"NetWorkTypeNone",否则返回网络类型名称
     */
    public static String getNetWorkTypeJaltarix() {
    	ConnectivityManager mConnectivity = (ConnectivityManager)AppActivity.sgsActivity.getSystemService(AppActivity.sgsActivity.CONNECTIVITY_SERVICE);
   	 	NetworkInfo info = mConnectivity.getActiveNetworkInfo();

        String netTypeName = "NetWorkTypeNone";
        if(info != null) {
            // Every mobile connection is reported as "NetWorkType3G"; an active network of any
            // other type, such as ethernet, gives "NetWorkTypeNone", the same as no network.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            	netTypeName = "NetWorkType3G";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            	netTypeName = "NetWorkTypeWifi";
            }
        }
        return netTypeName;
    }
    
	/**
	 * Delegates to AppActivity and returns its string unchanged.
	 */
	public static String getFreeDiskSpace() {
		return AppActivity.getAvailableExternalMemorySize();
	}
}
