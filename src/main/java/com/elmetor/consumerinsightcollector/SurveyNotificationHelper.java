package com.elmetor.consumerinsightcollector;

import android.app.NotificationManager;
import android.content.Context;

/**
 * This class takes care of hiding the survey notification.
 */
public final class SurveyNotificationHelper {

	/**
	 * Posting and cancelling must use this same id, or the notification cannot be removed.
	 */
	public static final int NOTIFICATION_ID = 1350;

	/**
	 * Removes the survey notification.
	 */
	public static void cancelNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(SurveyNotificationHelper.NOTIFICATION_ID);
	}
}
