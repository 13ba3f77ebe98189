/*
 * Runs a one-second timer that checks the "funm_push" slots written by LocalNotification and posts
 * a status-bar notification for each slot that is due, unless the app is in the foreground. Each
 * start goes through onStartCommand, which creates the static timer only once; every tick records
 * lastRunTime and then calls checkShowNotification. The service asks to be recreated after being
 * killed, and onDestroy broadcasts an action that BootReceiver answers by starting it again.
 */
package com.jaltarix.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

public class NotificationService extends Service
{
    public static final String TAG = "NotificationService";

    /**
     * Static so it outlives a service instance; while it is set, further starts schedule nothing.
     */
    static Timer timer = null;

    @Override
    public IBinder onBind(Intent arg0)
    {
        return null;
    }

    public void onCreate()
    {
        super.onCreate();
    }

    private void checkShowNotification(){
        SharedPreferences pref = getSharedPreferences("funm_push", MODE_PRIVATE);
        // With no slots stored, maxCount is -1, the loop does not run, and allEnd is set to true.
        int maxCount = pref.getInt("maxCount", -1);
        boolean allEnd = pref.getBoolean("allEnd", false);
        long currentTime = System.currentTimeMillis();

        if(!allEnd){
            boolean isAllEnd = true;
            // isAllEnd turns false as soon as any slot read here is not ended, so a slot that ends
            // during this scan still keeps allEnd false until the next tick.
            for(int i = 0; i<maxCount; i++){
                Long nextTime = pref.getLong("noticeNextTime_"+i, 0);
                boolean end = pref.getBoolean("noticeEnd_"+i, false);
                if(!end){
                    isAllEnd = false;
                }

                if(!end && currentTime >= nextTime){
                    Log.v("and_log", "start!!");
                    String tickerText = pref.getString("noticeTickerText_"+i, "");
                    String title = pref.getString("noticeTitle_"+i, "");
                    String message = pref.getString("noticeMessage_"+i, "");
                    Long period = pref.getLong("noticePeriod_"+i, 0);

                    // A repeating slot is rescheduled from the current time rather than from its
                    // old due time: a slot due at 1000 and seen at 1400 with period 5000 next
                    // falls due at 6400.
                    if(period > 0){
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putLong("noticeNextTime_"+i, period + currentTime);
                        editor.commit();
                    }

                    // A period of 0 ends the slot after this one firing.
                    if(period == 0){
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putBoolean("noticeEnd_"+i, true);
                        editor.commit();
                    }
                    
                    // 如果APP在前台就不用显示了
                    if(isForegroundRunning()){
                        // The slot was already rescheduled or ended above, so a notice that falls
                        // due while the app is in front is dropped, not delayed. The return also
                        // skips the remaining slots and the allEnd update until the next tick.
                        return;
                    }

                    // 创建通知管理器
                    NotificationManager mn = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                    // 创建通知栏构造器
                    NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(this);
                    
                    // 跳转到 AppActivity
                    Intent notificationIntent = new Intent(this, AppActivity.class);
                    notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                    // PendingIntent that opens AppActivity.
                    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    // 加载图标 这里用到了getIdentifier函数来获得图标的资源id，它的第二个参数表明去mipmap目录下找寻icon.png文件
                    int icon = this.getApplicationContext().getResources().getIdentifier("icon", "mipmap", getPackageName());
                    localBuilder.setSmallIcon(icon); // 状态栏内图标
                    localBuilder.setTicker(tickerText); // 状态栏上的提示

                    localBuilder.setContentTitle(title); // 下拉通知栏内显示的标题

                    localBuilder.setContentText(message); // 下拉通知栏内主体内容
                    
                    localBuilder.setAutoCancel(true); // 点击之后消失
                    localBuilder.setContentIntent(contentIntent); // 实现跳转
                    localBuilder.setDefaults(Notification.DEFAULT_ALL); // 设置手机的响铃与震动
                    Notification notification = localBuilder.build();

                    // 不同的 noticeSN 不能重复；否则只出来最新的一条
                    mn.notify((int)System.currentTimeMillis(), notification);
                }
            }
            // Only true is written here; LocalNotification sets the flag back to false when a slot
            // is added.
            if(isAllEnd){
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("allEnd", isAllEnd);
                editor.commit();
            }
        }
    }

    /**
     * True only when a running process named like this package has foreground importance; a null
     * process list counts as not in front.
     */
    public boolean isForegroundRunning() {
        ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null){
            for (ActivityManager.RunningAppProcessInfo process : list) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (getPackageName().equals(process.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.e("Test", "==============onStartCommand");
        long delayTime = 0;  //立即启动任务
        long period = 1000; //任务循环的时间间隔为1秒
        if(timer == null){
            
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each tick stamps its time in the same preferences file before scanning.
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences pref = getSharedPreferences("funm_push", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putLong("lastRunTime", currentTime);
                    editor.commit();

                    checkShowNotification();
                }
            }, delayTime, period);
        }

        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // BootReceiver matches this action name and starts the service again.
        Intent intent = new Intent(NotificationService.class.getName() + ".destroy");
        sendBroadcast(intent);
        super.onDestroy();
    }
}
