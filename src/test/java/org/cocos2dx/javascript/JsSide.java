package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's JavaScript side, played by the tests: starts the app and reads what reaches
 * Java2Cpp.
 */
public class JsSide {
    public static ActivityController<AppActivity> start() {
        ShadowLog.stream = System.out;
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Each line that reached Java2Cpp: "eventName|eventCode|eventMsg". */
    public static List<String> notified() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sdk-Java2Cpp")) {
            String[] parts = item.msg.split("\\|");
            lines.add(parts[2] + "|" + parts[3] + "|" + parts[4]);
        }
        return lines;
    }

    public static String last() {
        List<String> lines = notified();
        return lines.get(lines.size() - 1);
    }

    /** The lines that the tag logged, joined. */
    public static String logged(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
