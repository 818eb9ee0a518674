/*
 * Thin wrappers that read and write string and boolean values in the app's default shared
 * preferences, fetching the preferences again from the given context on each call.
 */
package com.zenrivio.safewifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

	public static void setStringProperty(Context context, String key, String value) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		Editor editor = sharedPreferences.edit();

		editor.putString(key, value);

		// commit writes synchronously and returns false on failure; here the result only decides
		// whether the log call runs, and the method returns nothing either way.
		if (editor.commit()) {
			AppLog.logInfo();
		}
	}

	/**
	 * Returns defaultValue when the key is absent; a key stored as another type throws
	 * ClassCastException.
	 */
	public static boolean getBooleanProperty(Context context, String key, boolean defaultValue) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getBoolean(key, defaultValue);

	}

	public static String getStringProperty(Context context, String key, String defaultValue) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		return sharedPreferences.getString(key, defaultValue);

	}

	public static void setBooleanProperty(Context context, String key, boolean value) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		Editor editor = sharedPreferences.edit();

		editor.putBoolean(key, value);

		if (editor.commit()) {
			AppLog.logInfo();
		}
	}

}
