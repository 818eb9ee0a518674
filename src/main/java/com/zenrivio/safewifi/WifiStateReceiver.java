/*
 * Passes every broadcast it receives to MainActivity.onWifiStateChanged for its activity, ignoring
 * the intent's contents.
 */
package com.zenrivio.safewifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WifiStateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	WifiStateReceiver(MainActivity activity) {
		this.activity = activity;
	}

	public final void onReceive(Context context, Intent intent) {
		MainActivity.onWifiStateChanged(activity);
	}
}
