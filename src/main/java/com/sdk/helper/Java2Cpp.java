/*
 * Forwards SDK events to native code. onSdkNotify posts a runnable on the stored Handler, and that
 * runnable logs the eight fields joined by "|" and calls the native method, catching any exception
 * it throws.
 */
package com.sdk.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Java2Cpp {
	private static final String TAG = "Sdk-Java2Cpp";
	private static Handler s_handler = null;
	
	public static void init(Handler handler) {
		s_handler = handler;
	}
	
	public static void onSdkNotify(final String moduleName,final String version,final String eventName,final String eventCode,final String eventMsg,
			final String data1,final String data2, final String data3) {
		// If init was never called, events fall back to the main thread's looper, so the native
		// call runs on the handler's thread, not on the caller's.
		if (s_handler == null) {
			s_handler = new Handler(Looper.getMainLooper());
		}

		s_handler.post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "onSdkNotify:" + moduleName + "|" + version + "|" + eventName + "|" + eventCode + "|" + eventMsg +"|"+
						data1 + "|" + data2 + "|" + data3);
				try {
					onSdkNotifyNative(moduleName,version,eventName,eventCode,eventMsg,data1,data2,data3);
				} catch (Exception e) {
					Log.e(TAG, "onSdkNotify_native error");
					e.printStackTrace();
				}
			}
		});
	}

	native public static void onSdkNotifyNative(String moduleName,String version,String eventName,String eventCode,String eventMsg,
												String data1,String data2,String data3);

}
