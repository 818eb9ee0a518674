/*
 * Wraps the Android Wi-Fi and connectivity services to read and toggle the Wi-Fi radio, report
 * connection state, describe the current connection, and list saved networks as WifiNetwork
 * objects. Instance methods reach the services through the stored context, while the static
 * helpers take a context argument. stripQuotes normalises every SSID read here, and
 * isRecentlyConnected judges a stored last-connection time against a 30-day window and records an
 * analytics event when that window has passed.
 */
package com.zenrivio.safewifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import elmetor.analytics.api.conveniences.Track;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class WifiController {

	/**
	 * isWifiEnabled and isWifiConnected return false when this is null; the other instance methods
	 * call getSystemService on it directly.
	 */
	public Context context;

	public WifiController(Context context) {

		this.context = context;
	}

	/*
	 * removed double quotes from ssid
	 */
	public static String stripQuotes(String ssid) {

		// Null gives an empty string, so callers can store or compare the result without a null
		// check.
		if (ssid == null) {
			return "";
		}
		// Android reports UTF-8 SSIDs wrapped in double quotes, so "\"Home\"" becomes Home; quotes
		// inside the name are removed too.
		return ssid.replace("\"", "");
	}

	/**
	 * Get all currently saved networks, so it converts the WifiConfiguration
	 * structure into a WifiNetwork structure
	 */
	public static Vector getKnownNetworks(Context context) {

		// The result is empty rather than null when the service or the saved list is unavailable.
		Vector networks = new Vector<WifiNetwork>();
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager != null) {
			@SuppressWarnings("all")
			List<WifiConfiguration> configuredNetworks = wifiManager
					.getConfiguredNetworks();
			if (configuredNetworks != null) {
				Iterator<WifiConfiguration> iterator = configuredNetworks
						.iterator();

				while (iterator.hasNext()) {
					WifiConfiguration wifiConfiguration = iterator
							.next();
					// Saved networks carry the configuration BSSID, a not-moving flag and a null
					// last-connection date.
					WifiNetwork wifiNetwork = new WifiNetwork(
							stripQuotes(wifiConfiguration.SSID),
							wifiConfiguration.BSSID, false, null);

					AppLog.logInfo();

					networks.add(wifiNetwork);
				}
			}
		}

		return networks;

	}

	/**
	 * Check if the lastconndate stored in db is 30+ days
	 */
	public static boolean isRecentlyConnected(Long lastConnDate,
			Context context) {

		// lastConnDate is epoch milliseconds, and null counts as recent.
		if ((lastConnDate == null) || (lastConnDate.equals(""))) {
			return true;
		}

		// Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2592000000.
		Long interVal = 2592000000L;
		Long currTime = Long.valueOf(System.currentTimeMillis());

		// Strictly greater: a date exactly 30 days old still counts as recent, while one 31 days
		// old (difference 2678400000) returns false.
		if (currTime - lastConnDate > interVal) {
			AppLog.logInfo();
			// The auto-forget event is recorded each time a stale date is found, before false is
			// returned.
			Track.initialize(context);
			Track.event(
					context.getString(R.string.ga_wi_fi))
					.category(
							context
									.getString(R.string.ga_wi_fi_activity))
					.action(context
							.getString(R.string.ga_wi_fi_autoforget))
					.value(1)
					.trigger(context
							.getString(R.string.ga_wi_fi_automatic)).finish();
			return false;
		}

		return true;
	}

	/**
	 * EnableWifi()
	 */
	public final boolean enableWifi() {

		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		try {
			// True means a switch-on was requested; an already enabled radio or a thrown exception
			// gives false.
			if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
				wifiManager.setWifiEnabled(true);
				AppLog.logInfo();
				return true;
			}
		} catch (Exception e) {
			AppLog.logInfo();
		}
		return false;

	}

	/**
	 * DisableWifi()
	 */
	public final boolean disableWifi() {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		try {
			// Any state other than disabled, including enabling or disabling in progress, leads to
			// a switch-off request.
			if (wifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLED) {
				wifiManager.setWifiEnabled(false);
				AppLog.logInfo();
				return true;
			}
		} catch (Exception e) {

			AppLog.logInfo();
		}
		return false;
	}

	/*
	 * Checks if the Wifi is enabled . returns true for enabled
	 */
	public final boolean isWifiEnabled() {

		ConnectivityManager connectivityManager = null;
		NetworkInfo networkInfo = null;
		WifiManager wifiManager = null;
		boolean flag = false;
		if (context == null) {
			return false;
		}
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without Wi-Fi network info the method reports false even before WifiManager is
		// consulted.
		networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (networkInfo == null) {
			return false;
		}
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return false;
		} else {
			// This is the radio state, not whether a network is joined.
			flag = wifiManager.isWifiEnabled();
		}
		return flag;
	}

	/*
	 * Checks if the Wifii is connected . returns true for connected
	 */
	public final boolean isWifiConnected() {

		// A null context or no Wi-Fi network info gives false.
		boolean flag = false;
		ConnectivityManager connectivityManager = null;
		NetworkInfo networkInfo = null;

		AppLog.logInfo();
		if (context == null) {
			AppLog.logInfo();
			flag = false;
		} else {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A connection still being set up counts as not connected here, unlike in
			// getCurrentWifiInfo.
			if (networkInfo != null && networkInfo.isConnected()) {
				flag = true;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Returns wifiNetworkInfo of current connection
	 */
	public final WifiNetwork getCurrentWifiInfo() {
		String macAddrStr = "";
		String ssidStr = "";
		ConnectivityManager connectivityManager = null;
		NetworkInfo networkInfo = null;
		WifiManager wifiManager = null;
		WifiInfo wifiInfo = null;
		WifiNetwork wifiNetwork = null;

		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Connecting also passes this check, so a network can be returned while association is
		// still under way.
		if ((networkInfo == null) || (!networkInfo.isConnectedOrConnecting())) {
			return null;
		}

		AppLog.logInfo();
		wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo != null) {
			AppLog.logInfo();
			ssidStr = stripQuotes(wifiInfo.getSSID()); // SSID
			macAddrStr = wifiInfo.getBSSID(); // MAC address
			// Hidden networks all get the same literal label, so they cannot be told apart by
			// SSID.
			if (wifiInfo.getHiddenSSID()) {
				ssidStr = "Hidden SSID";
			}

			// The last-connection date is an empty string here, whereas getKnownNetworks passes
			// null.
			wifiNetwork = new WifiNetwork(ssidStr, macAddrStr, false,
					"");
		} else {
			AppLog.logInfo();
		}
		// Null when Wi-Fi is neither connected nor connecting, or when no connection info is
		// available.
		return wifiNetwork;

	}
}
