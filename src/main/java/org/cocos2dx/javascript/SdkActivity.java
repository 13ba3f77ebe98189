/*
 * Activity that forwards each lifecycle event to YmnSdkManager, reports landscape orientation
 * changes through Java2Cpp, and exposes static methods that callers use without an instance. Those
 * static methods depend on _context and sdkActivity, which onCreate sets, so none may run before
 * the activity is created. callFunction tries LocalNotification's names first and passes every
 * other name to the SDK manager, while the device and app queries hand the stored application
 * context to the manager.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.widget.Toast;

import com.sdk.helper.Java2Cpp;
import com.sdk.helper.YmnSdkManager;
import com.jaltarix.push.LocalNotification;

import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SdkActivity extends Cocos2dxActivity {
	public static final String TAG = "SdkActivity";

	private OrientationEventListener mOrientationListener;
    /**
     * Starts at 270, so an initial right-landscape reading is not reported; the first notification
     * comes when the device turns to 90.
     */
    private int mOrientation = 270;

	private static Context _context;

	/**
	 * Set to the most recently created instance and used as the toast context.
	 */
	static SdkActivity sdkActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_context = getApplicationContext();
		sdkActivity = this;

		// The SDK manager is initialised before LocalNotification, which only stores the
		// application context.
		YmnSdkManager.getInstance().initSdk(this);
		LocalNotification.getInstance().init(this);

		mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
			public void onOrientationChanged(int rotation) {
				int orientation = 0;
				// Maps the sensor angle to the nearest quarter turn: 30 gives 0, 100 gives 90, 200
				// gives 180 and 300 gives 270. An unknown reading of -1 matches no branch and
				// leaves 0, which is then ignored.
				if (((rotation >= 0) && (rotation <= 45)) || (rotation > 315)) {
					// SCREEN_ORIENTS_PORTRAIT
					orientation = 0;
				} else if ((rotation > 45) && (rotation <= 135)) {
					// SCREEN_ORIENTS_LANDSCAPE_LEFT
					orientation = 90;
				} else if ((rotation > 135) && (rotation <= 225)) {
					// SCREEN_ORIENTS_PORTRAIT_UPSIDE_DOWN
					orientation = 180;
				} else if ((rotation > 225) && (rotation <= 315)) {
					// SCREEN_ORIENTS_LANDSCAPE_RIGHT
					orientation = 270;
				}

				// 只在横屏方向改变时通知
				if (orientation != 0 && orientation != 180
						&& orientation != mOrientation) {
					mOrientation = orientation;
					Log.i(TAG, "onOrientationChanged");
					// The angle goes to the native side as a decimal string, such as "90".
					Java2Cpp.onSdkNotify("", "", "appCallback", "ScreenOrientation", Integer.toString(orientation), null, null, null);
				}
			}
		};
		// Without an orientation sensor the listener stays off and no change is ever reported.
		if (mOrientationListener.canDetectOrientation()) {
			mOrientationListener.enable();
		} else {
			mOrientationListener.disable();
		}
	}

	@Override
	protected void onStart() {
		// Each lifecycle override calls the base class first and then the matching SDK manager
		// method.
		super.onStart();

		YmnSdkManager.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();

		YmnSdkManager.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();

		YmnSdkManager.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		YmnSdkManager.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();

		YmnSdkManager.getInstance().onDestroy();
		
		// Stops sensor callbacks once the SDK has been told about the destroy.
		mOrientationListener.disable();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		YmnSdkManager.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		
		YmnSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	// 登录
	public static void login()
	{
    	YmnSdkManager.getInstance().login();
	}

	// 注销
	public static void logout()
	{
		YmnSdkManager.getInstance().logout();
	}

	// 支付
	public static void pay(String jsonStr)
	{
		YmnSdkManager.getInstance().pay(jsonStr);
	}

	// 是否支持
	public static boolean isSupportFunction(String funcName)
	{
		return YmnSdkManager.getInstance().isSupportFunction(funcName);
	}

	public static void callFunction(String functionName, String jsonStr)
	{
		Log.i(TAG, "callFunction: " + functionName + "," + "jsonStr: " + jsonStr);
		// Local notification names take priority over the SDK manager, in both overloads.
		if(LocalNotification.getInstance().isSupportFunction(functionName)){
			LocalNotification.getInstance().callFunction(functionName, jsonStr);
		}else{
			YmnSdkManager.getInstance().callFunction(functionName, jsonStr);
		}
	}
	public static void callFunction(String functionName)
	{
		Log.i(TAG, "callFunction: " + functionName);
		if(LocalNotification.getInstance().isSupportFunction(functionName)){
			LocalNotification.getInstance().callFunction(functionName);
		}else{
			YmnSdkManager.getInstance().callFunction(functionName);
		}
	}

	/**
	 * Accepts the call and does nothing.
	 */
	public static void CallSpeakingFunction(String jsonStr) {
		return;
	}

	public static void setCustomEventForCount(String eventId, String eventLabel, String customsStr) {
		// The stored application context is passed, not the activity.
		YmnSdkManager.getInstance().setCustomEventForCount(_context, eventId, eventLabel, customsStr);
	}

	public static String getDeviceId_2(){
		return YmnSdkManager.getInstance().getDeviceId(_context);
    }

	public static String getDeviceType(){
		return YmnSdkManager.getInstance().getDeviceType(_context);
	}

	public static String getDeviceVersionCode() {
		return YmnSdkManager.getInstance().getDeviceVersionCode(_context);
	}

	public static String getDeviceOS() {
		return YmnSdkManager.getInstance().getDeviceOS(_context);
	}

	public static String getDeviceMobile() {
		return YmnSdkManager.getInstance().getDeviceMobile(_context);
	}

	public static String getDeviceOsVer() {
		return YmnSdkManager.getInstance().getDeviceOsVer(_context);
	}

	public static String getDevicePixel() {
		return YmnSdkManager.getInstance().getDevicePixel(_context);
	}

	public static String getDeviceNetwork() {
		return YmnSdkManager.getInstance().getDeviceNetwork(_context);
	}

	public static String getDeviceCarrier() {
		return YmnSdkManager.getInstance().getDeviceCarrier(_context);
	}

	// 获取包的版本名称versionName
	public static String getAppVersionName() {
		return YmnSdkManager.getInstance().getAppVersionName(_context);
	}

	// 获取包的版本代码versionCode
	public static String getAppVersionCode() {
		return YmnSdkManager.getInstance().getAppVersionCode(_context);
	}

	// IMEI
	public static String getIMEI()
	{
		TelephonyManager TelephonyMgr = (TelephonyManager) _context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = TelephonyMgr.getDeviceId();
		// A null device id becomes an empty string, so callers always get a string back.
		if (imei == null) {
			imei = "";
		}
	    return imei;
	}

	// Android Id
	public static String getAndroidId()
	{
		String android_id = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Same null-to-empty rule as getIMEI.
		if (android_id == null) {
			android_id = "";
		}
		return android_id;
	}

	// 渠道号
	public static String getChannelId()
	{
		String _channel_id;
		// Without SDK support for "get_channel_id", the fixed marker "err_channel_id" is returned
		// instead of a channel.
		if(YmnSdkManager.getInstance().isSupportFunction("get_channel_id")){
			_channel_id = YmnSdkManager.getInstance().callFunctionWithResult("get_channel_id");
	    	Log.i("cocos2dx", "sdk getChannelId() = " + _channel_id);
		}else{

	    	_channel_id = "err_channel_id";
	    	Log.i("cocos2dx", "getChannelId error");
		}
		
	    return _channel_id;
	}

	public static void showAndroidToast(final String message) 
	{
		Log.i("cocos2dx", "showAndroidToast " + message);
		// The posted task shows this call's own message, so two calls in quick succession show
		// both texts. The toast itself is always created on the main looper.
		new Thread(new Runnable() {
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Uses the last created activity as context, so onCreate must have run.
						Toast.makeText(sdkActivity, message, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	} 

	/**
	 * True when any one of the three vendor checks reports a notch; each check returns false when
	 * its vendor API is absent.
	 */
	private static boolean needAdaptNotch(Context c) {
        return isHuaweiNotch(c) || isOppoNotch(c) || isVivoNotch(c);
	}

	/**
	 * Looks up the vendor utility by reflection; a missing class or method, or any failure while
	 * invoking it, is logged and yields false.
	 */
	private static boolean isHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "hasNotchInScreen Exception");
        }
        return ret;
    }

    private static boolean isOppoNotch(Context context) {
        try {
            // Relies on a vendor system feature flag; a device without it returns false.
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isVivoNotch(Context context) {
        boolean ret = false;
        try {
            // Calls the vendor feature query by reflection with the flag value below; any failure
            // prints a trace and yields false.
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    // 获取刘海屏高度
    public static String getStatusBarHeight() {
    	// Returns the system status bar height in pixels as a string, but only on devices that
    	// report a notch; elsewhere, or when the framework has no such dimen and getIdentifier
    	// gives 0, it returns "0".
    	int result = 0;
        if(needAdaptNotch(_context)) {
            int resourceId = _context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = _context.getResources().getDimensionPixelOffset(resourceId);
            }
        }
        Log.i(TAG, "getStatusBarHeight: " + Integer.toString(result));
        return Integer.toString(result);
    }

    //用户中心
	public static void showUserCenter()
	{
		YmnSdkManager.getInstance().showUserCenter();
	}

	//绑定手机
	public static void bindPhone()
	{
		YmnSdkManager.getInstance().bindPhone();
	}

	//查询绑定手机
	public static void checkPhone()
	{
		YmnSdkManager.getInstance().checkPhone();
	}

	//客服中心
	public static void showCustomerService()
	{
		YmnSdkManager.getInstance().showCustomerService();
	}

	public static void getDeviceIdNew()
	{
		// Returns nothing; whatever the manager produces for this call is not passed back here.
		YmnSdkManager.getInstance().getDeviceIdNew();
	}
}
