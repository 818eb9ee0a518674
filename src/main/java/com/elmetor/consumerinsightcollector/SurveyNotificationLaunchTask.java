/*
 * Receives the alarm broadcast from SurveyAlarmScheduler and posts the survey notification;
 * tapping it opens InsightCollectorActivity. It returns early when the "enabled_wifimaster"
 * preference is true. Otherwise it posts the notification under
 * SurveyNotificationHelper.NOTIFICATION_ID, so that helper can remove it, and then records a
 * notification-shown event.
 */
package com.elmetor.consumerinsightcollector;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import elmetor.analytics.api.conveniences.Track;

/**
 * Used for initializing the notification
 */
public class SurveyNotificationLaunchTask extends BroadcastReceiver {

    private final static String TAG = SurveyNotificationLaunchTask.class.getSimpleName();

    @Override
	public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Alive! About to trigger survey notification...");
        // only notify when the "enabled_wifimaster" preference is off
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is true, so nothing is posted unless the preference has been stored as
        // false.
        if (prefs.getBoolean("enabled_wifimaster", true)) {
            return;
        }

        // NEW_TASK is required to start an activity from a receiver's non-activity context, and
        // CLEAR_TASK replaces any existing task; FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent for request code 2.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        context,
                        2,
                        new Intent(context, InsightCollectorActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        PendingIntent.FLAG_UPDATE_CURRENT);

        if (pendingIntent == null) {
            return;
        }
        Resources res = context.getResources();
        // Auto-cancel removes the notification once it is tapped.
        Notification notification = new NotificationCompat.Builder(context)
                .setTicker(res.getString(StringIds.notificationTicker))
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle(res.getString(StringIds.notificationTitle))
                .setContentText(res.getString(StringIds.notificationText))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting under the same ID replaces any earlier survey notification instead of adding a
		// second one.
		nm.notify(SurveyNotificationHelper.NOTIFICATION_ID, notification);

        // Track Notification dispatched to user interface
        Track.initialize(context);
        // The event is tracked only after the notification is posted; the early returns above skip
        // it.
        Track.event(context.getString(StringIds.eventNotificationShown))
            .category(context.getString(StringIds.eventCategory))
            .action(context.getString(StringIds.eventNotificationShown)).value(1)
            .finish();
	}
}
