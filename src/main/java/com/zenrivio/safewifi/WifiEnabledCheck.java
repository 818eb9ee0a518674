/*
 * Runnable that, unless Wi-Fi is on or the activity is finishing, shows the what-next screen and
 * records under "whatnextshown" that it was shown.
 */
package com.zenrivio.safewifi;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiEnabledCheck implements Runnable {
	final MainActivity activity;

	WifiEnabledCheck(MainActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);

		if (wifiManager.isWifiEnabled() || activity.isFinishing()) {
		} else {
			MainActivity.showWhatNextScreen(activity);
			PreferenceHelper.setBooleanProperty(activity.getApplicationContext(), "whatnextshown", true);
		}
	}
}
