package com.zenrivio.safewifi;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.safewifi.util.SafeWiFiHelper;

import elmetor.analytics.api.conveniences.Track;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps the learned WiFi zones, each an SSID with the cell IDs seen with it, in step with radio,
 * connection and cell changes. It also turns WiFi on or off by cell.
 */
public final class WifiZoneManager {

	private Context context;
	private WifiController wifiHelper;
	private WifiZoneManager2 zoneDatabase;
	private WifiNetwork currentZone;
	private boolean pendingConnectionFlag;
	
	public static void startWiFiMasterService(Context context) {
		context.startService(new Intent(context, WiFiMasterService.class));
	}

	/**
	 * Stop, then start, so that onDestroy and onCreate run again and the service rebuilds its zone
	 * manager and listeners.
	 */
	public static void restartWiFiMasterService(Context context) {
		context.stopService(new Intent(context, WiFiMasterService.class));
		context.startService(new Intent(context, WiFiMasterService.class));
	}
    	
	/**
	 * Replays the current WiFi state through the broadcast handlers, so a new manager starts from
	 * the live state. Those handlers may show notifications and write preferences.
	 */
	public WifiZoneManager(Context context) {
		pendingConnectionFlag = false;
		this.context = context;
		wifiHelper = new WifiController(context);
		
		zoneDatabase = WifiZoneManager2.getInstance(context);
		// Load WiFi zones from storage
		zoneDatabase.reloadZones();

		// Sync with the current WiFi state
		if (wifiHelper.isWifiEnabled()) {
			if (wifiHelper.isWifiConnected()) {
				onWifiConnected();
			} else {
				onWifiDisconnected();

			}
		} else
			onWifiUnavailable();

	}

	/**
	 * Stores the connected network with the given date and the current cell, under the zone
	 * database lock. A null date is stored as "", and an empty cell ID is passed on as is.
	 */
	private void updateZone(String lastConnectedDate) {
		synchronized (zoneDatabase) {
			currentZone = wifiHelper.getCurrentWifiInfo();

			if (currentZone != null) {

				AppLog.rotateLogs();

				String lastConnected = "";
				if (lastConnectedDate != null)
					lastConnected = lastConnectedDate;

				// Save current SSID to preferences
				PreferenceHelper.setStringProperty(context, "lastconnectedwifi", currentZone.ssid);
				currentZone.lastConnDate = lastConnected;
				String cellID = CellIdUtil.getCellId(context);

				zoneDatabase.updateZone(currentZone, cellID);
			}
		}
	}

	private void learnNewZone() {
		new WifiNotifier(context).showWifiDisabled(isCurrentCellKnown());
	}

	/**
	 * With WiFi connected, an unseen cell is added to the current zone. Otherwise the switch must
	 * be on (default true) and the EULA flag set (default false). Then a known cell turns WiFi on
	 * and an unknown cell turns it off.
	 */
	public final void onCellChanged() {
		// A new Cell ID was received, so we know the carrier info

		String sCellId = CellIdUtil.getCellId(context);

		AppLog.rotateLogs();
		
		
		if (!sCellId.isEmpty()) {
			// Check if we know the current Cell ID per current WiFi network
			if (wifiHelper.isWifiConnected()) {
				if (!zoneDatabase.hasZone(sCellId)) {
					updateZone("");
				}
			} else {

				// If master is off don't do anything
				if (PreferenceHelper.getBooleanProperty(context, "enabled_wifimaster", true) == true
						&& (PreferenceHelper.getBooleanProperty(context, "safewifi_eula_accepted", false) == true)) {

					// If we are not connected to WiFi, and WiFi is turned
					// off then we should determine whether to top it up...
					if (zoneDatabase.hasZone(sCellId)) {

						String ssid = zoneDatabase.getZoneForCell(sCellId).info.ssid;
						// Auto-connect to WiFi if WiFi is known for this Cell.
						// But only if WiFi is currently off and we are not
						// already connected.
						if (!wifiHelper.isWifiEnabled()) {
							// Attempt to enable WiFi
							if (wifiHelper.enableWifi()) {
								new WifiNotifier(context).showWifiEnabled(ssid);
								// Marks the next onWifiConnected as automatic, so it is tracked
								// once and the flag is then cleared.
								pendingConnectionFlag = true;
							}
						}
					} else {
						// Auto-disable WiFi if: <br>
						// - WiFi is known to be 'on' <br>
						// - the current Cell ID is new <br>
						// - WiFi can actually be disabled successfully
						if (wifiHelper.isWifiEnabled() && wifiHelper.disableWifi()) {
							// If everything went through, then prepare to learn
							// a possible new zone
							learnNewZone();
						}
					}
				}
			}
		}
	}

	public final boolean isCurrentCellKnown() {
		// Retrieve current Cell ID
		String cellId = CellIdUtil.getCellId(context);

		// If the Cell ID is not available right now, we assume it is not known
		if (cellId.isEmpty()) {
			return false;
		}

		return zoneDatabase.hasZone(cellId);
	}

	/**
	 * Stamps the last connected zone with the current time in milliseconds and clears currentZone.
	 * Listeners are notified before the user is told.
	 */
	public final void onWifiDisconnected() {

		AppLog.rotateLogs();

		String lastConnectedWiFi = SafeWiFiHelper.getLastConnectedWifi(context);
		WifiZone zone = zoneDatabase.findZoneBySsid(lastConnectedWiFi);

		if (zone != null) {
			zoneDatabase.updateLastConnected(zone, String.valueOf(System.currentTimeMillis()));
		}

		currentZone = null;

		zoneDatabase.notifyZonesChanged();
		new WifiNotifier(context).showWifiDisconnected(isCurrentCellKnown());

	}

	/**
	 * Updates the current zone, then walks the stored zones. The connected zone gets the current
	 * time; zones with no date get a negative placeholder.
	 */
	public final void onWifiConnected() {
		AppLog.rotateLogs();
		updateZone(String.valueOf(System.currentTimeMillis()));

		WifiZoneStorage zoneStorage = new WifiZoneStorage();
		
		// This local hides the field and is read fresh from the radio.
		WifiNetwork currentZone = wifiHelper.getCurrentWifiInfo();
		Map<String, WifiZone> cachedZoneMap = zoneStorage.loadZones(context);

		Set<String> keys = cachedZoneMap.keySet();

		for (String tmpSsid : keys) {
			boolean localSsidIsValid = tmpSsid != null && !tmpSsid.isEmpty();
			WifiZone zone = null;
			if (localSsidIsValid) {
				zone = cachedZoneMap.get(tmpSsid);
				if (zone != null) {
					if (currentZone != null && currentZone.ssid != null && tmpSsid.equals(currentZone.ssid)) {
						zoneDatabase.updateLastConnected(zone, String.valueOf(System.currentTimeMillis()));
					} else {
						if (zone.info.lastConnDate == null || zone.info.lastConnDate.isEmpty()) {
							// Example: a current time of 1000 is stored as "-1000". That is below
							// every real time, so the zone sorts last, and ZoneListAdapter shows
							// it without a date.
							long timeInPast = -System.currentTimeMillis();
							zoneDatabase.updateLastConnected(zone, String.valueOf(timeInPast));
						}
					}
				}
			}

		}

		zoneDatabase.notifyZonesChanged();
		new WifiNotifier(context).showWifiConnected(true);

		// If master is off don't do anything
		if (PreferenceHelper.getBooleanProperty(context, "enabled_wifimaster", true) == true) {

			if (this.wifiHelper.isWifiEnabled()) {
				// Housekeeping runs only while the radio is on. Zones missing from the known
				// network list are removed.
				Vector vNetworks = WifiController.getKnownNetworks(context);
				AppLog.rotateLogs();

				zoneDatabase.deleteUnwantedZones(vNetworks);
				AppLog.rotateLogs();

			}

			if (pendingConnectionFlag
					&& PreferenceHelper.getBooleanProperty(context, "enabled_wifimaster", true) == true) {

				AppLog.rotateLogs();
				Track.initialize(context);
				Track.event(context.getString(R.string.ga_wi_fi))
						.category(context.getString(R.string.ga_wi_fi_activity))
						.action(context.getString(R.string.ga_wi_fi_auto_connected)).value(1)
						.trigger(context.getString(R.string.ga_wi_fi_automatic)).finish();
				pendingConnectionFlag = false;
			}
		}
	}

	/**
	 * Like onWifiDisconnected, but ends with learnNewZone. That shows the WiFi-off notice and says
	 * whether the current cell is known.
	 */
	public final void onWifiUnavailable() {
		AppLog.rotateLogs();
		String lastConnectedWiFi = SafeWiFiHelper.getLastConnectedWifi(context);
		WifiZone zone = zoneDatabase.findZoneBySsid(lastConnectedWiFi);

		if (zone != null) {
			zoneDatabase.updateLastConnected(zone, String.valueOf(System.currentTimeMillis()));
		}

		currentZone = null;
		zoneDatabase.notifyZonesChanged();
		learnNewZone();
	}
}
