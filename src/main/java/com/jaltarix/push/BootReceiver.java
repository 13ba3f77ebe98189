/*
 * Restarts NotificationService on boot, on screen unlock, and when a broadcast reports that the
 * service was destroyed. Each matched action calls startUploadService, which only issues
 * startService.
 */
package com.jaltarix.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Log.e("Test", "==============onReceive" + intent.getAction());

        // Boot and user-present actions also match the later checks, so they start the service
        // twice; the second start finds the static timer already set and schedules nothing new.
        if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            startUploadService(context);
        } else if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            startUploadService(context);
        } else if (intent.getAction().equals("com.Service.destroy")) {
            startUploadService(context);
        }

        if (intent.getAction().equals(NotificationService.class.getName() + ".destroy")) {
            startUploadService(context);
        }

        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            startUploadService(context);
        }

        if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())){
            startUploadService(context);
        }
    }

    public void startUploadService(Context context) {
        context.startService(new Intent(context, NotificationService.class));
    }
}
