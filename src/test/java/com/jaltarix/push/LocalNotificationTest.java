/*
 * Tests the local notice flow under Robolectric: SdkActivity.callFunction schedules or cancels
 * notices, NotificationService posts them, and the test reads the "funm_push" preferences and the
 * shadow notification manager. Each test starts the app through JsSide. The After step cancels the
 * service's static timer and tears the activity down, so no timer from one test fires during the
 * next.
 */
package com.jaltarix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsSide;
import org.cocos2dx.javascript.SdkActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private final ActivityController<AppActivity> app = JsSide.start();
    private final Application application = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) application.getSystemService(Application.NOTIFICATION_SERVICE));
    private final SharedPreferences pref = application.getSharedPreferences("funm_push", 0);

    @After
    public void stop() {
        if (NotificationService.timer != null) {
            NotificationService.timer.cancel();
            NotificationService.timer = null;
        }
        app.pause().stop().destroy();
    }

    /**
     * Builds a notice as JSON keyed "0" to "5"; the test varies the title in "1", the period in
     * milliseconds in "4" and the tag in "5".
     */
    private static String notice(String tag, String title, String period) {
        return "{\"0\":\"t\",\"1\":\"" + title + "\",\"2\":\"msg\",\"3\":\"0\",\"4\":\"" + period + "\",\"5\":\"" + tag + "\"}";
    }

    /**
     * An empty running-process list makes the service treat the app as not in the foreground, so
     * it posts; the foreground test omits this step.
     */
    private void runServiceInBackground() {
        shadowOf((ActivityManager) application.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
    }

    private void assertStarted() {
        // Reads only the next recorded start, so each call consumes one service start.
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aNoticeStartsTheServiceWhichPostsItInTheBackground() throws Exception {
        SdkActivity.callFunction("notice_show_repeating", notice("a", "title", "60000"));
        assertStarted();
        SdkActivity.callFunction("notice_show_time", notice("b", "once", "0"));
        // Registering tag "a" again adds no slot, so the two distinct tags give a maxCount of 2.
        SdkActivity.callFunction("notice_show_repeating", notice("a", "title", "60000"));
        assertEquals(2, pref.getInt("maxCount", 0));
        runServiceInBackground();
        assertTrue(JsSide.await(() -> notifications.size() == 2));
        String titles = "";
        for (Notification posted : notifications.getAllNotifications()) {
            titles += posted.extras.getString(Notification.EXTRA_TITLE) + ",";
        }
        assertTrue(titles.contains("title,") && titles.contains("once,"));
        // Slots follow registration order: "b", a one-time notice, is slot 1 and is marked ended
        // after posting, while repeating slot 0 is rescheduled about its 60000 ms period ahead.
        assertTrue(pref.getBoolean("noticeEnd_1", false));
        assertTrue(pref.getLong("noticeNextTime_0", 0) > System.currentTimeMillis() + 50000);
        SdkActivity.callFunction("clean_badge");
        assertEquals(0, notifications.size());
    }

    @Test
    public void noNoticeWhileTheAppIsInTheForeground() throws Exception {
        SdkActivity.callFunction("notice_show_repeating", notice("a", "title", "1000"));
        Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // Waits until slot 0 has been rescheduled into the future, showing that the service ran,
        // then expects nothing posted.
        assertTrue(JsSide.await(() -> pref.getLong("noticeNextTime_0", 0) > System.currentTimeMillis()));
        assertEquals(0, notifications.size());
    }

    @Test
    public void cancelledNoticesAreNotPosted() throws Exception {
        SdkActivity.callFunction("notice_show_repeating", notice("a", "title", "1000"));
        SdkActivity.callFunction("notice_show_repeating", notice("b", "other", "1000"));
        // Cancelling by tag "a" marks slot 0 ended.
        SdkActivity.callFunction("notice_show_cancel", "{\"1\":\"a\"}");
        assertTrue(pref.getBoolean("noticeEnd_0", false));
        // A notice without key "3" is still stored as slot 2, and a period beyond int range is
        // kept as a long.
        SdkActivity.callFunction("notice_show_repeating", "{\"0\":\"t\",\"1\":\"m\",\"2\":\"m\",\"4\":\"2592000000\",\"5\":\"c\"}");
        assertEquals(2592000000L, pref.getLong("noticePeriod_2", 0));
        SdkActivity.callFunction("notice_all_cancel", "{}");
        assertTrue(pref.getBoolean("noticeEnd_1", false));
        runServiceInBackground();
        // After cancel-all the service sets allEnd, and nothing is posted even with the app in the
        // background.
        assertTrue(JsSide.await(() -> pref.getBoolean("allEnd", false)));
        assertEquals(0, notifications.size());
    }

    @Test
    public void broadcastsRestartTheService() {
        // Each of these four actions must lead to a service start; idling the main looper delivers
        // the broadcast before the check.
        for (String action : new String[] {NotificationService.class.getName() + ".destroy", "com.Service.destroy",
                Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_USER_PRESENT}) {
            application.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertStarted();
        }
    }
}
