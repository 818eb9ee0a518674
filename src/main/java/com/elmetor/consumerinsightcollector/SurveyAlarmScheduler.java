/*
 * Schedules one one-shot alarm that broadcasts to SurveyNotificationLaunchTask. It does so only
 * for users whose default locale language is "en" and who have not completed the survey. The
 * PendingIntent and AlarmManager are kept in static fields, so the static cancelAlarm called from
 * InsightCollectorActivity can cancel what scheduleSurvey set within the same process.
 */
package com.elmetor.consumerinsightcollector;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.elmetor.consumerinsightcollector.survey.SurveyPreferences;

import java.util.Locale;

/**
 * Uses AlarmManager to schedule the survey notification.
 */
public class SurveyAlarmScheduler {

    private final static String TAG = SurveyAlarmScheduler.class.getSimpleName();

	private Context context;
	private static PendingIntent pendingIntent;
	private static AlarmManager alarmManager;

	public SurveyAlarmScheduler(Context c) {
		context = c;
	}

	public static void cancelAlarm() {
		if (alarmManager != null)
			alarmManager.cancel(pendingIntent);
	}

    public final void scheduleSurvey() {
		String country = Locale.getDefault().getLanguage();
		// Both conditions must hold; the else branch covers a completed survey and any language
		// other than "en" alike.
		boolean shouldShowSurvey = !SurveyPreferences.isSurveyCompleted(context) && country.equals("en");

		if (shouldShowSurvey) {

            Log.d(TAG, "User is candidate for insight collection...");
			Intent intent = new Intent(context, SurveyNotificationLaunchTask.class);
			pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			// start in one minute from now
            long firstTrigger = SystemClock.elapsedRealtime() + 1000 * 60;

			// For example, with elapsedRealtime at 5,000,000 ms the alarm fires at 5,060,000 ms;
			// ELAPSED_REALTIME does not wake a sleeping device.
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, firstTrigger, pendingIntent);

        } else {

            Log.d(TAG, "User already received survey, skipping insight collection");

		}
	}
}
