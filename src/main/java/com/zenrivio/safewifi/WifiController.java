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

/**
 * Thin wrapper over the platform Wi-Fi and connectivity services for the given context.
 */
public final class WifiController {

	public Context context;

	public WifiController(Context context) {

		this.context = context;
	}

	/*
	 * removed double quotes from ssid
	 */
	public static String stripQuotes(String ssid) {

		// Null becomes "" so callers can compare without a null check. Every double quote is
		// removed, so "\"Home\"" gives Home.
		if (ssid == null) {
			return "";
		}
		return ssid.replace("\"", "");
	}

	/**
	 * Get all currently saved networks, so it converts the WifiConfiguration
	 * structure into a WifiNetwork structure
	 */
	public static Vector getKnownNetworks(Context paramContext) {

		// Always returns a Vector, empty when the service or the configured list is unavailable.
		// Entries carry isMoving false and a null lastConnDate.
		Vector localVector = new Vector<WifiNetwork>();
		WifiManager localWifiManager = (WifiManager) paramContext
				.getSystemService(Context.WIFI_SERVICE);

		if (localWifiManager != null) {
			@SuppressWarnings("all")
			List<WifiConfiguration> localList = localWifiManager
					.getConfiguredNetworks();
			if (localList != null) {
				Iterator<WifiConfiguration> localIterator = localList
						.iterator();

				while (localIterator.hasNext()) {
					WifiConfiguration localWifiConfiguration = (WifiConfiguration) localIterator
							.next();
					WifiNetwork localWifiNetwork = new WifiNetwork(
							stripQuotes(localWifiConfiguration.SSID),
							localWifiConfiguration.BSSID, false, null);

					String infoMessage = "Got wifi info - "
							+ localWifiConfiguration.SSID + " bssid- "
							+ localWifiConfiguration.BSSID;
					String infoMessage2 = "Got wifi info - "
							+ localWifiConfiguration.SSID + " bssid- "
							+ localWifiConfiguration.BSSID;
					AppLog.logInfo();

					localVector.add(localWifiNetwork);
				}
			}
		}

		return localVector;

	}

	/**
	 * Check if the lastconndate stored in db is 30+ days
	 */
	public static boolean isRecentlyConnected(Long paramLong,
			Context paramContext) {

		// paramLong is epoch milliseconds, and null counts as recent.
		if ((paramLong == null) || (paramLong.equals(""))) {
			return true;
		}

		// 30 days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2592000000.
		Long interVal = 2592000000L;
		Long currTime = Long.valueOf(System.currentTimeMillis());
		String checkMessage = "inside checkForRecentConnectivity -----  for "
				+ paramLong + " - curr time - " + currTime;

		// The test is strictly greater, so a date exactly 30 days old still counts as recent. Only
		// the stale case sends the auto-forget event.
		if (currTime - paramLong > interVal) {
			AppLog.logInfo();
			Track.initialize(paramContext);
			Track.event(
					paramContext.getString(R.string.ga_wi_fi))
					.category(
							paramContext
									.getString(R.string.ga_wi_fi_activity))
					.action(paramContext
							.getString(R.string.ga_wi_fi_autoforget))
					.value(1)
					.trigger(paramContext
							.getString(R.string.ga_wi_fi_automatic)).finish();
			return false;
		}

		return true;
	}

	/**
	 * EnableWifi()
	 */
	public final boolean enableWifi() {

		// True only when an enable request was issued. False when Wi-Fi is already enabled or on
		// any exception, including a missing service. A state of ENABLING still issues a new
		// request.
		WifiManager localWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		try {
			if (localWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
				localWifiManager.setWifiEnabled(true);
				AppLog.logInfo();
				return true;
			}
		} catch (Exception localException) {
			String exceptionMessage = "Exception in Enabling Wifi: "
					+ localException.toString();
			AppLog.logInfo();
		}
		return false;

	}

	/**
	 * DisableWifi()
	 */
	public final boolean disableWifi() {
		// Mirror of enableWifi: true only when a disable request was issued.
		WifiManager localWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		try {
			if (localWifiManager.getWifiState() != WifiManager.WIFI_STATE_DISABLED) {
				localWifiManager.setWifiEnabled(false);
				AppLog.logInfo();
				return true;
			}
		} catch (Exception localException) {

			String exceptionMessage = "Exception in Disabling Wifi: "
					+ localException.toString();
			AppLog.logInfo();
		}
		return false;
	}

	/*
	 * Checks if the Wifi is enabled . returns true for enabled
	 */
	public final boolean isWifiEnabled() {

		// False when there is no context, no Wi-Fi network info or no Wi-Fi service. Otherwise
		// returns the service's own flag.
		ConnectivityManager localConnectivityManager = null;
		NetworkInfo localNetworkInfo = null;
		WifiManager localWifiManager = null;
		boolean flag = false;
		if (context == null) {
			return false;
		}
		localConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		localNetworkInfo = localConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (localNetworkInfo == null) {
			return false;
		}
		localWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (localWifiManager == null) {
			return false;
		} else {
			flag = localWifiManager.isWifiEnabled();
		}
		return flag;
	}

	/*
	 * Checks if the Wifii is connected . returns true for connected
	 */
	public final boolean isWifiConnected() {

		// A null context or no Wi-Fi network info gives false.
		boolean flag = false;
		ConnectivityManager localConnectivityManager = null;
		NetworkInfo localNetworkInfo = null;

		AppLog.logInfo();
		if (context == null) {
			AppLog.logInfo();
			flag = false;
		} else {
			localConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			localNetworkInfo = localConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (localNetworkInfo != null && localNetworkInfo.isConnected()) {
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
		// Null when Wi-Fi is neither connected nor connecting, or when the service has no
		// connection info.
		String macAddrStr = "";
		String ssidStr = "";
		ConnectivityManager localConnectivityManager = null;
		NetworkInfo networkInfo = null;
		WifiManager localWifiManager = null;
		WifiInfo localWifiInfo = null;
		WifiNetwork localWifiNetwork = null;

		localWifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		localConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = localConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if ((networkInfo == null) || (!networkInfo.isConnectedOrConnecting())) {
			return null;
		}

		AppLog.logInfo();
		localWifiInfo = localWifiManager.getConnectionInfo();

		if (localWifiInfo != null) {
			AppLog.logInfo();
			ssidStr = stripQuotes(localWifiInfo.getSSID()); // SSID
			macAddrStr = localWifiInfo.getBSSID(); // MAC address
			localWifiInfo.getIpAddress(); // IP address
			// Hidden networks are reported under the fixed name "Hidden SSID" instead of their
			// own.
			if (localWifiInfo.getHiddenSSID()) {
				ssidStr = "Hidden SSID";
			}

			// lastConnDate is "" here but null in getKnownNetworks.
			localWifiNetwork = new WifiNetwork(ssidStr, macAddrStr, false,
					"");
			String ssidMessage = "GetCurrentWifiInfo ssid=" + ssidStr;
		} else {
			AppLog.logInfo();
		}
		return localWifiNetwork;

	}
}
