package com.elmetor.consumerinsightcollector.survey;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the user has finished with the survey, kept in the app's default preferences.
 */
public final class SurveyPreferences {

	private static final String SURVEY_COMPLETED = "survey_completed";

	public static boolean isSurveyCompleted(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SURVEY_COMPLETED, false);
	}

	public static void markSurveyCompleted(Context context, boolean completed) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(SURVEY_COMPLETED, completed)
				.commit();
	}
}
