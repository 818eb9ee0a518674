/*
 * Keeps a single ongoing, minimum-priority notification under id 1309 that describes the Wi-Fi
 * state and opens PopupDialog when tapped. Each public show method picks its title and text when
 * the "enabled_wifimaster" preference is on; when it is off, a "not managed" message is shown
 * instead, and the disabled and connected cases also schedule a survey. showNotification posts
 * only if notifications are enabled and the EULA is accepted, and it skips a message identical to
 * the last one. The last title and description are static, so this duplicate check spans all
 * instances until clearNotification resets them.
 */
package com.zenrivio.safewifi;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elmetor.consumerinsightcollector.SurveyAlarmScheduler;
import com.elmetor.consumerinsightcollector.SurveyNotificationHelper;

public final class WifiNotifier {

	private Context context;
	/**
	 * Empty means no notification is recorded as showing.
	 */
	private static String lastTitle = "";
	private static String lastDescription = "";

	public WifiNotifier(Context context) {

		this.context = context;

	}

	private void showNotification(String title, String description) {
		 // Notifications default to on, while the EULA flag defaults to false, so nothing is
		 // posted until acceptance is stored.
		 if(PreferenceHelper.getBooleanProperty(
   				 context,
			"enable_wifimaster_notifications",
			true)){
		// don't show notification if eula is not accepted
		if (!PreferenceHelper.getBooleanProperty(context, "safewifi_eula_accepted", false))
			return;
		
		AppLog.logDebug();

		AppLog.logDebug();

		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// skip if the same notification is already shown
		if (notifyMgr == null
				|| (title.equalsIgnoreCase(lastTitle) && description
						.equalsIgnoreCase(lastDescription)))
			return;

		// These are recorded before posting, so a message that then fails to post is still treated
		// as shown until clearNotification runs.
		lastTitle = title;
		lastDescription = description;
		// Cancelling and re-posting under the same id keeps at most one such notification.
		notifyMgr.cancel(1309);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(title);
		builder.setSmallIcon(R.drawable.notification);
		builder.setContentText(description);
		// Ongoing means the user cannot swipe it away; clearNotification cancels it.
		builder.setOngoing(true);
		builder.setPriority(NotificationCompat.PRIORITY_MIN);
		Intent i = new Intent(context, PopupDialog.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1, so the tap
		// action is rebuilt each time.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1, i,
				PendingIntent.FLAG_CANCEL_CURRENT);

		if (contentIntent != null) {
			builder.setContentIntent(contentIntent);
		} else {
			return;
		}
		try {
			notifyMgr.notify(1309, builder.build());
		} catch (Exception e) {
			AppLog.logDebug();
		}
		 }
	}

	/**
	 * Takes the same preference and duplicate checks as every other message.
	 */
	private void showUnmanagedNotification() {

		AppLog.logDebug();

		showNotification(
				context.getResources().getString(R.string.wifinotmanaged),
				context.getResources().getString(R.string.wifinotmanageddesc));
	}

	public final void clearNotification() {

		AppLog.logDebug();
		NotificationManager notifyMgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notifyMgr != null) {
			notifyMgr.cancel(1309);
			AppLog.logDebug();
		}
		// Reset last known values as no notification is active anymore.
		lastTitle = "";
		lastDescription = "";
	}

	public final void showWifiEnabled(String ssid) {
		if (PreferenceHelper.getBooleanProperty(
				context,
				"enabled_wifimaster",
				true)) {

			// Any pending survey notification is cancelled before the Wi-Fi state message is
			// shown.
			SurveyNotificationHelper.cancelNotification(context);
			showNotification(
					context.getResources().getString(R.string.wifienabled),
					context.getResources().getString(R.string.wifienabledtext)
							+ " - " + ssid);
		} else {
			showUnmanagedNotification();
		}
	}

	public final void showWifiDisabled(boolean isWifiConnected) {
		if (PreferenceHelper.getBooleanProperty(
				context,
				"enabled_wifimaster",
				true)) {

			SurveyNotificationHelper.cancelNotification(context);
			// True selects the connected text and false the disabled text, both under the
			// "disabled" title.
			int id = isWifiConnected ? R.string.wificonnectedtext
					: R.string.wifidisabledtext;
			showNotification(
					context.getResources().getString(R.string.wifidisabled),
					context.getResources().getString(id));
		} else {
			showUnmanagedNotification();
			// Schedule an alarm to show user's survey dialog.
			new SurveyAlarmScheduler(context).scheduleSurvey();
		}
	}

	public final void showWifiConnected(boolean isWifiEnabled) {
		if (PreferenceHelper.getBooleanProperty(
				context,
				"enabled_wifimaster",
				true)) {
			SurveyNotificationHelper.cancelNotification(context);
			showNotification(
					context.getResources().getString(R.string.wificonnected),
					context.getResources()
							.getString(R.string.wificonnectedtext));
		} else {
			showUnmanagedNotification();
			// Schedule an alarm to show user's survey dialog.
			new SurveyAlarmScheduler(context).scheduleSurvey();
		}
	}

	public final void showWifiDisconnected(boolean isWifiEnabled) {
		if (PreferenceHelper.getBooleanProperty(
				context,
				"enabled_wifimaster",
				true)) {

			SurveyNotificationHelper.cancelNotification(context);
			// The body text depends on whether the radio is still enabled.
			int id = isWifiEnabled ? R.string.wificonnectedtext
					: R.string.wifidisabledtext;
			showNotification(context.getResources().getString(
					R.string.wifidiscconnected), context.getResources()
					.getString(id));
		} else {
			showUnmanagedNotification();
		}
	}
}
