/*
 * Records local notifications in the private preferences file "funm_push" and starts
 * NotificationService, which reads the same keys and shows what is due. A caller checks a name
 * with isSupportFunction and then calls the matching callFunction overload, which dispatches to
 * add, cancel, cancel-all or badge cleanup. Each notification occupies a numbered slot whose keys
 * end in "_" plus the index, and "maxCount" holds the number of slots. init must run first,
 * because every operation uses the static context it stores.
 */
package com.jaltarix.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotification {
    public static final String TAG = "LocalNotification";

	private static LocalNotification _instance = null;
	/**
	 * Application context set by init; it stays null until then, so any call made before init
	 * throws a NullPointerException.
	 */
	private static Context _context;

	public static LocalNotification getInstance() {
		if(_instance == null)
		{
			_instance = new LocalNotification();
		};
        
		return _instance;
	}

    public void init(Activity activity) {
		_context = activity.getApplicationContext();
    }

    /**
     * Linear match against the five names below; each name is handled by only one overload:
     * "clean_badge" by the one-argument callFunction, the rest by the two-argument one.
     */
    public boolean isSupportFunction(String funcName){
        boolean support = false;

        String[] localNotificationFuncNames = {
            "notice_show_repeating",
            "notice_show_time",
            "notice_show_cancel",
            "clean_badge",
            "notice_all_cancel"
        };

        for (int i = 0; i < localNotificationFuncNames.length; i++ ) {
            if (funcName.equals(localNotificationFuncNames[i])) {
                support = true;
                break;
            }
        }

        return support;
    }
    
    public void callFunction(String funcName) {
        if(funcName.equals("clean_badge")){
            cleanBadge();
        }
    }
    
    /**
     * Both show names go through the same add path, so a one-shot notice is simply a slot whose
     * period is 0. Unknown names do nothing.
     */
    public void callFunction(String funcName, String jsonStr) {
        if(funcName.equals("notice_show_repeating")){
            addRepeatingLocalNotification(jsonStr);
        } else if(funcName.equals("notice_show_time")){
            addRepeatingLocalNotification(jsonStr);
        } else if(funcName.equals("notice_show_cancel")){
            cancelLocalNotification(jsonStr);
        } else if(funcName.equals("notice_all_cancel")){
            cancelAllLocalNotification();
        }
    }

    /**
     * Cancels every notification this app has posted; the stored slots are left as they are.
     */
    private void cleanBadge() {
        ((NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /**
     * Keys "0" to "2" (ticker, title, message) are required. "3" and "4" are the delay and period
     * in milliseconds, given as strings, and "5" is the slot tag. If "3" or "4" is absent, it
     * counts as 0. A JSONException stores nothing and prints its stack trace.
     */
    private void addLocalNotificationByJsonString(String jsonStr){
        try {
            JSONObject jsonObject= new JSONObject(jsonStr);

            String tickerText = jsonObject.getString("0");
            String title = jsonObject.getString("1");
            String message = jsonObject.getString("2");
            long delay = jsonObject.optLong("3"); // 延时
            long period = jsonObject.optLong("4"); // 周期
            String tag = jsonObject.optString("5"); // 标签，作为 pushnotification 的ID

            SharedPreferences pref = _context.getSharedPreferences("funm_push", Context.MODE_PRIVATE);
            int maxCount = pref.getInt("maxCount", 0);
            int selfIdx = -1;
            // Scans every slot and keeps the last index whose tag matches, so a reused tag
            // overwrites that slot and revives it even if it had ended. With tags "a" and "b"
            // stored, adding "b" reuses index 1 and maxCount stays 2, while adding "c" takes index
            // 2 and maxCount becomes 3. A missing "5" gives an empty tag, so all untagged notices
            // share one slot.
            for(int i = 0; i<maxCount; i++){
                String selfTag = pref.getString("noticeTag_" + i, "");
                if(tag.equals(selfTag)){
                    selfIdx = i;
                }
            }

            if(selfIdx < 0){
                selfIdx = maxCount;
                maxCount ++;
            }
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("noticeTag_"+selfIdx, tag);
            editor.putInt("maxCount", maxCount);
            // Clearing allEnd is what makes the service scan slots again, since it skips the whole
            // scan while the flag is true.
            editor.putBoolean("allEnd", false);

            // 提示语
            editor.putString("noticeTickerText_"+selfIdx, tickerText);
            // 标题
            editor.putString("noticeTitle_"+selfIdx, title);
            // 描述信息
            editor.putString("noticeMessage_"+selfIdx, message);
            long currentTime = System.currentTimeMillis();
            // The delay counts from now: a delay of 60000 makes the notice due one minute later,
            // and it appears on the first one-second service tick after that.
            editor.putLong("noticeNextTime_"+selfIdx, currentTime + delay);
            editor.putLong("noticePeriod_"+selfIdx, period);
            editor.putBoolean("noticeEnd_"+selfIdx, false);
            // commit writes synchronously, so the slot is stored before the service is started.
            editor.commit(); // 提交
        } catch (JSONException e) {
            e.printStackTrace();
    	}
    }

    private void addRepeatingLocalNotification(String jsonStr) {
        Log.e(TAG, "==============addRepeatingLocalNotification");

        Intent intent = new Intent(_context, NotificationService.class);
        intent.putExtra("userInfo", jsonStr);

        addLocalNotificationByJsonString(jsonStr);
        checkRunSchedule();
    }

    /**
     * Starting a service that is already running only reaches onStartCommand, which keeps the
     * existing timer.
     */
    private void checkRunSchedule() {
        _context.startService(new Intent(_context, NotificationService.class));
    }

    private void addTimeLocalNotification(String jsonStr) {
    }

    private void cancelLocalNotification(String jsonStr){
        try {
            JSONObject jsonObject= new JSONObject(jsonStr);

            // The cancel payload carries the tag under key "1", not under "5" as the add payload
            // does.
            String tag = jsonObject.getString("1");

            SharedPreferences pref = _context.getSharedPreferences("funm_push", Context.MODE_PRIVATE);
            int maxCount = pref.getInt("maxCount", 0);
            // Only the first matching slot is marked ended, and its data and maxCount are kept; an
            // unknown tag changes nothing and does not start the service.
            for(int i = 0; i<maxCount; i++){
                String selfTag = pref.getString("noticeTag_" + i, "");
                if(tag.equals(selfTag)){
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("noticeEnd_"+i, true);
                    editor.commit();

                    checkRunSchedule();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
    	}
    }

    private void cancelAllLocalNotification() {
        Log.v("and_log", "cancelAllLocalNotification");

        SharedPreferences pref = _context.getSharedPreferences("funm_push", Context.MODE_PRIVATE);
        int maxCount = pref.getInt("maxCount", 0);

        SharedPreferences.Editor editor = pref.edit();
        
        Log.v("and_log", "maxCount:" + maxCount);
        // Marks every slot ended; allEnd is left for the service to set on its next scan.
        for(int i = 0; i<maxCount; i++){
            editor.putBoolean("noticeEnd_"+i, true);
        }

        editor.commit();

        checkRunSchedule();
    }
}
