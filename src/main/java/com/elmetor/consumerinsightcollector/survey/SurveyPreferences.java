/*
 * Reads and writes one boolean through PreferenceHelper under the key survey_completed; an unset
 * flag reads as false, so a fresh install counts as not completed.
 */
package com.elmetor.consumerinsightcollector.survey;

import android.content.Context;

import com.zenrivio.safewifi.PreferenceHelper;

/**
 * Whether the user has finished with the survey, kept in the app's default preferences.
 */
public final class SurveyPreferences {

	private static final String SURVEY_COMPLETED = "survey_completed";

	public static boolean isSurveyCompleted(Context context) {
		return PreferenceHelper.getBooleanProperty(context, SURVEY_COMPLETED, false);
	}

	/**
	 * Passing false clears the flag again; SurveyTest does this before each survey run.
	 */
	public static void markSurveyCompleted(Context context, boolean completed) {
		PreferenceHelper.setBooleanProperty(context, SURVEY_COMPLETED, completed);
	}
}
