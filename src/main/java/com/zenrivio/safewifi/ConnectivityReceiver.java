/*
 * Turns connectivity broadcasts into zone manager events: Wi-Fi switched off becomes
 * onWifiUnavailable, and otherwise the Wi-Fi network's detailed state picks onWifiConnected or
 * onWifiDisconnected.
 */
package com.zenrivio.safewifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

final class ConnectivityReceiver extends BroadcastReceiver {
	final WiFiMasterService service;

	ConnectivityReceiver(WiFiMasterService wifimasterservice) {
		service = wifimasterservice;
	}

	public final void onReceive(Context context, Intent intent) {
		// startMonitoring sets the helper before it registers this receiver; the check still skips
		// any broadcast that arrives while the helper is null.
		if (service.wifiHelper != null) {
			if (!service.wifiHelper.isWifiEnabled()) {
				service.wifiZoneManager.onWifiUnavailable();
			} else {
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Asks for the Wi-Fi network only, whatever network the broadcast was about.
				NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				if (netInfo != null) {
					// Wifi is the only interesting type to control here
					if (netInfo.getType() != ConnectivityManager.TYPE_WIFI)
						return;
				} else {

					return;
				}

				// Intermediate states such as CONNECTING or DISCONNECTING fall through both tests,
				// so each broadcast yields at most one call.
				if (netInfo.getDetailedState() == DetailedState.CONNECTED) {
					service.wifiZoneManager.onWifiConnected();
				} else if (netInfo.getDetailedState() == DetailedState.DISCONNECTED)
					service.wifiZoneManager.onWifiDisconnected();
			}

		}
	}
}
