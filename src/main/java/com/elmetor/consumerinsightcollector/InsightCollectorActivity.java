/*
 * Runs one survey attempt each time it is launched from the survey notification. onCreate records
 * an opened event and checks for an active connection. When online it calls new m().a with this
 * activity and request code 125, then cancels the scheduled alarm; when offline it shows a toast
 * and finishes. onActivityResult gets the outcome for that same request code, records one
 * analytics event per outcome, shows a toast, marks the survey completed in SurveyPreferences for
 * some outcomes, and always finishes the activity.
 */
package com.elmetor.consumerinsightcollector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.elmetor.consumerinsightcollector.survey.SurveyPreferences;
import com.calrelor.surveymonkeyandroidsdk.url.a;
import com.calrelor.surveymonkeyandroidsdk.m;

import elmetor.analytics.api.conveniences.Track;

/**
 * This activity is launched by the survey notification; it immediately launches the survey
 * without any user interaction.
 */
public class InsightCollectorActivity extends Activity {

	private final static String TAG = InsightCollectorActivity.class.getSimpleName();
	private Handler handler = new Handler();

	private int counter = 0;

	/**
	 * RESULT_OK counts as success; any other result is decided by the serialized "smError" extra.
	 * Results with other request codes skip every branch but still reach finish().
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.d(TAG, "onActivityResult");

		// Only success, the response-limit case and user cancellation set this to true, so an exit
		// or an error is not recorded as completed here.
		boolean completed = false;
		// 125 is the request code the survey is started with
		if (requestCode == 125) {
			if (resultCode == Activity.RESULT_OK) {
				Log.i(TAG, "Survey successfully launched and completed.");

				// Track Survey Completed
				Track.initialize(getApplicationContext());
				Track.event(getString(StringIds.eventSurveyCompleted))
					.category(getString(StringIds.eventCategory))
					.action(getString(StringIds.eventSurveyCompleted))
					.value(1)
					.finish();

				Toast.makeText(this,
						getString(StringIds.surveyCompletedMessage),
						Toast.LENGTH_LONG).show();

				completed = true;
			} else if (intent != null) {

				// A non-null intent whose extra is missing or null passes every check below
				// without logging, tracking or a toast, and completed stays false.
				a surveyLauncherErrorResponse = (a) intent.getSerializableExtra("smError");
				if (surveyLauncherErrorResponse != null) {
					// The value of b() on the extra is compared in turn with b() of three named
					// constants; a value that matches none of them falls to the final error
					// branch.
					if (surveyLauncherErrorResponse.b() ==
							com.calrelor.surveymonkeyandroidsdk.b.c.ERROR_CODE_RESPONSE_LIMIT_HIT.b()) {
						// Hitting the response limit is treated like a completion: it shows the
						// completed message and sets completed.
						Log.i(TAG, "Survey successfully launched (ignoring survey ERROR_CODE_RESPONSE_LIMIT_HIT)");

						// Track Survey Completed
						Track.initialize(getApplicationContext());
						Track.event(getString(StringIds.eventResponseLimitHit))
							.category(getString(StringIds.eventCategory))
							.action(getString(StringIds.eventResponseLimitHit))
							.value(1)
							.finish();

						Toast.makeText(this,
								getString(StringIds.surveyCompletedMessage),
								Toast.LENGTH_LONG).show();

						completed = true;
					} else if (surveyLauncherErrorResponse.b() ==
							com.calrelor.surveymonkeyandroidsdk.b.c.ERROR_CODE_USER_CANCELED.b()) {
						Toast.makeText(this,
								getString(StringIds.surveyNotCompletedMessage),
								Toast.LENGTH_LONG).show();
						Log.i(TAG, "User canceled the survey");
						// Cancellation shows the not-completed message but still sets completed,
						// so scheduleSurvey skips the survey afterwards.
						completed = true;

						// Track Survey Completed as Canceled
						Track.initialize(getApplicationContext());
						Track.event(getString(StringIds.eventSurveyCanceled))
							.category(getString(StringIds.eventCategory))
							.action(getString(StringIds.eventSurveyCanceled))
							.value(1)
							.finish();						
					} else if (surveyLauncherErrorResponse.b() ==
							com.calrelor.surveymonkeyandroidsdk.b.c.ERROR_CODE_RESPONDENT_EXITED_SURVEY.b()) {
						Toast.makeText(this,
								getString(StringIds.surveyNotCompletedMessage),
								Toast.LENGTH_LONG).show();
						// Unlike cancellation, an exit leaves completed false.
						Log.i(TAG, "User did not fill in the survey");

						// Track Survey Exited
						Track.initialize(getApplicationContext());
						Track.event(getString(StringIds.eventSurveyExited))
							.category(getString(StringIds.eventCategory))
							.action(getString(StringIds.eventSurveyExited))
							.value(1)
							.finish();
					} else {
						Toast.makeText(this,
								getString(StringIds.surveyNotCompletedMessage),
								Toast.LENGTH_LONG).show();
						Log.e(TAG, "Error launching the survey, response: " + surveyLauncherErrorResponse.a());

						// Track Survey Completed with Errors
						Track.initialize(getApplicationContext());
						Track.event(getString(StringIds.eventSurveyError))
							.category(getString(StringIds.eventCategory))
							.action(getString(StringIds.eventSurveyError))
							.value(1)
							.finish();
					}
				}
			} else {
				// Reached when the result is not RESULT_OK and no intent came back; no toast is
				// shown in this case.
				Log.e(TAG, "Error launching the survey, null response");

				// Track Survey Completed with Errors
				Track.initialize(getApplicationContext());
				Track.event(getString(StringIds.eventSurveyError))
					.category(getString(StringIds.eventCategory))
					.action(getString(StringIds.eventSurveyError))
					.value(1)
					.finish();

			}
		}

		if (completed) {
			// mark the survey as completed
			SurveyPreferences.markSurveyCompleted(getApplicationContext(), true);
		}

		// Runs for every result, including other request codes, so the activity does not stay open
		// after the survey returns.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.mainLayout);
		// Makes the window background transparent, so only the layout's own content is drawn.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// The opened event is recorded on every creation, before the connectivity check, so
		// offline launches are counted too.
		Track.initialize(getApplicationContext());
		Track.event(getString(StringIds.eventSurveyOpened))
			.category(getString(StringIds.eventCategory))
			.action(getString(StringIds.eventSurveyOpened))
			.value(1)
			.finish();

		ConnectivityManager connman = (ConnectivityManager)
				getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = connman.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check has to
		// come first.
		boolean isConnected = info != null && info.isConnected();

		if (isConnected) {
			// The 125 passed here must match the requestCode check in onActivityResult, or every
			// result falls straight through to finish() with nothing tracked.
			new m().a(this,
					125,
					"SURVEY_HASH");

			// cancelAlarm only acts if scheduleSurvey set the static AlarmManager in this process;
			// any exception is swallowed so the launch goes on.
			try {
				// Cancel the alarm, we already received notification and clicked on it.
				SurveyAlarmScheduler.cancelAlarm();
			} catch (Exception e) {
				// ignore
			}
		} else {
			Toast.makeText(this,
					getString(StringIds.noNetworkMessage),
					Toast.LENGTH_LONG).show();
			// Finishing here means onActivityResult never runs for an offline launch, and no
			// completion is recorded.
			finish();
		}
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
