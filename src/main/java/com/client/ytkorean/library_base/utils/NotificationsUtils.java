package com.client.ytkorean.library_base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * The course reminders in the system's notification shade.
 */
public class NotificationsUtils {
    private static final String CHANNEL_ID = "course_remind";
    private static final String CHANNEL_NAME = "上课提醒";
    private static NotificationsUtils instance;
    private int nextId = 1;

    public static synchronized NotificationsUtils getInstance() {
        if (instance == null) instance = new NotificationsUtils();
        return instance;
    }

    /** Whether the user lets the app post notifications. */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Posts a reminder with the title and text; tapping it opens the app. */
    public void showNotify(String title, String content) {
        Context context = BaseApplication.getContext();
        if (context == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(nextId++, builder.build());
    }
}
