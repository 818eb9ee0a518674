/*
 * Follows the survey flow of consumerinsightcollector end to end under Robolectric. It starts with
 * a Wi-Fi connection notice while Wi-Fi is unmanaged, then passes through the scheduled alarm and
 * its notification to InsightCollectorActivity and the stored completion flag. Each test runs
 * after Phone.reset() with the default locale set to US, and the locale is restored afterwards
 * because scheduling depends on language. Connectivity is faked through the ConnectivityManager
 * shadow, and toasts are read from ShadowToast.
 */
package com.elmetor.consumerinsightcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calrelor.surveymonkeyandroidsdk.b.c;
import com.calrelor.surveymonkeyandroidsdk.url.a;
import com.elmetor.consumerinsightcollector.survey.SurveyPreferences;
import com.zenrivio.safewifi.Phone;
import com.zenrivio.safewifi.PreferenceHelper;
import com.zenrivio.safewifi.WifiNotifier;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

	/**
	 * Captured when the test instance is built, before setUp changes it, so tearDown can restore
	 * the JVM-wide default for other tests.
	 */
	private final Locale locale = Locale.getDefault();
	private Context app;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		app = Phone.app();
		Locale.setDefault(Locale.US);
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	private PendingIntent scheduledAlarm() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Returns the PendingIntent of the next scheduled alarm, or null when none is scheduled.
		return shadowOf(alarms).peekNextScheduledAlarm() == null ? null
				: shadowOf(alarms).peekNextScheduledAlarm().operation;
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void online(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online installs a connected Wi-Fi NetworkInfo; offline installs none, so no active
		// network is reported.
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void unmanagedWifiSchedulesTheSurveyWhoseAlarmPostsTheNotificationThatOpensIt() throws Exception {
		// Turning the master switch off makes Wi-Fi unmanaged, which this test needs before a
		// survey is scheduled.
		PreferenceHelper.setBooleanProperty(app, "enabled_wifimaster", false);
		new WifiNotifier(app).showWifiConnected(true);

		PendingIntent alarm = scheduledAlarm();
		// The alarm is sent directly rather than waited for, and Phone.idle() runs before the
		// notification is read.
		alarm.send();
		Phone.idle();

		Notification notification = shadowOf(notifications()).getNotification(SurveyNotificationHelper.NOTIFICATION_ID);
		// The English title is predictable because setUp set the locale to US.
		assertEquals("A quick survey", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(InsightCollectorActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void surveyIsScheduledOnlyForEnglishUsersWhoHaveNotCompletedIt() {
		// Three cases: US English schedules an alarm, German schedules none, and UK English with
		// the survey already completed schedules none. cancelAlarm runs between cases so a
		// leftover alarm cannot hide the next result.
		new SurveyAlarmScheduler(app).scheduleSurvey();
		assertTrue(scheduledAlarm() != null);
		SurveyAlarmScheduler.cancelAlarm();

		Locale.setDefault(Locale.GERMANY);
		new SurveyAlarmScheduler(app).scheduleSurvey();
		assertNull(scheduledAlarm());

		Locale.setDefault(Locale.UK);
		SurveyPreferences.markSurveyCompleted(app, true);
		new SurveyAlarmScheduler(app).scheduleSurvey();
		assertNull(scheduledAlarm());
	}

	@Test
	public void notificationIsPostedOnlyWhileWifiIsNotManaged() {
		// The master switch is never turned off in this test, so Wi-Fi counts as managed and no
		// notification may be posted.
		new SurveyNotificationLaunchTask().onReceive(app, new Intent());
		assertNull(shadowOf(notifications()).getNotification(SurveyNotificationHelper.NOTIFICATION_ID));
	}

	@Test
	public void offlineTheActivitySaysSoAndCloses() {
		online(false);
		// setup() runs create, start and resume, so the activity's offline handling has already
		// happened.
		InsightCollectorActivity activity = Robolectric.buildActivity(InsightCollectorActivity.class).setup().get();

		assertEquals(app.getString(StringIds.noNetworkMessage), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		assertFalse(SurveyPreferences.isSurveyCompleted(app));
	}

	/** Launches the survey online, hands back one result, and tells whether it was stored as completed. */
	private boolean completedAfter(int resultCode, Intent result) {
		// The flag is reset first so each call reports only its own outcome.
		SurveyPreferences.markSurveyCompleted(app, false);
		ActivityController<InsightCollectorActivity> controller = Robolectric.buildActivity(InsightCollectorActivity.class).setup();
		ShadowActivity shadow = shadowOf(controller.get());
		ShadowActivity.IntentForResult survey = shadow.getNextStartedActivityForResult();
		// The survey must be started for result with request code 125 and the URL built for
		// SURVEY_HASH.
		assertEquals(125, survey.requestCode);
		assertEquals("https://www.calrelor.com/r/SURVEY_HASH", survey.intent.getDataString());

		// The result is handed back to the activity, after which the activity must be finishing.
		shadow.receiveResult(survey.intent, resultCode, result);
		assertTrue(controller.get().isFinishing());
		return SurveyPreferences.isSurveyCompleted(app);
	}

	private static Intent error(c code) {
		// Puts an a under "smError", built from the constant's name and its b() value.
		return new Intent().putExtra("smError", new a(code.name(), code.b()));
	}

	@Test
	public void onlineTheSurveyStartsAndEachOutcomeIsStored() {
		online(true);
		// Expected outcomes: OK, response limit hit and user cancel count as completed. Respondent
		// exit, an unknown error with 99, and a cancel with no data do not. The unknown error also
		// shows the not-completed toast.
		assertTrue(completedAfter(Activity.RESULT_OK, null));
		assertTrue(completedAfter(Activity.RESULT_CANCELED, error(c.ERROR_CODE_RESPONSE_LIMIT_HIT)));
		assertTrue(completedAfter(Activity.RESULT_CANCELED, error(c.ERROR_CODE_USER_CANCELED)));
		assertFalse(completedAfter(Activity.RESULT_CANCELED, error(c.ERROR_CODE_RESPONDENT_EXITED_SURVEY)));
		assertFalse(completedAfter(Activity.RESULT_CANCELED, new Intent().putExtra("smError", new a("server error", 99))));
		assertEquals(app.getString(StringIds.surveyNotCompletedMessage), ShadowToast.getTextOfLatestToast());
		assertFalse(completedAfter(Activity.RESULT_CANCELED, null));
	}
}
