/*
 * Gives the survey's analytics event names, user messages and notification texts as string
 * resource ids from com.zenrivio.safewifi.R, so the survey code reads them through one class. Each
 * field copies its R.string id when the class initializes.
 */
package com.elmetor.consumerinsightcollector;

import com.zenrivio.safewifi.R;

/**
 * Constant values for string resources.
 */
public final class StringIds {
	public static final int eventCategory = R.string.survey_event_category;
	public static final int eventNotificationShown = R.string.survey_event_notification_shown;
	public static final int eventSurveyOpened = R.string.survey_event_opened;
	public static final int eventSurveyCompleted = R.string.survey_event_completed;
	public static final int eventResponseLimitHit = R.string.survey_event_response_limit_hit;
	public static final int eventSurveyCanceled = R.string.survey_event_canceled;
	public static final int eventSurveyExited = R.string.survey_event_exited;
	public static final int eventSurveyError = R.string.survey_event_error;
	public static final int surveyCompletedMessage = R.string.survey_completed;
	public static final int surveyNotCompletedMessage = R.string.survey_not_completed;
	/**
	 * SurveyTest expects noNetworkMessage as the toast when the survey opens offline, and
	 * surveyNotCompletedMessage as the toast after an unknown survey error.
	 */
	public static final int noNetworkMessage = R.string.survey_no_network;
	public static final int notificationTicker = R.string.survey_notification_ticker;
	public static final int notificationTitle = R.string.survey_notification_title;
	public static final int notificationText = R.string.survey_notification_text;
}
