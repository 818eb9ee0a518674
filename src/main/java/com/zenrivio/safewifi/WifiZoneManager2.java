package com.zenrivio.safewifi;

import android.content.Context;

import elmetor.analytics.api.conveniences.Track;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONObject;

import com.zenrivio.safewifi.util.SafeWiFiHelper;

/**
 * Process-wide singleton that caches zones by SSID on top of WifiZoneStorage. Listeners are static
 * and shared.
 */
public final class WifiZoneManager2 {

	private static WifiZoneManager2 instance = null;
	private static ArrayList listeners = new ArrayList();

	private Context context;
	private WifiController WfController;

	private Map zones;
	private WifiZoneStorage storage;
	/**
	 * A zone becomes moving once it holds more than 60 cells, that is, on the 61st.
	 */
	private final int maxCellsPerZone = 60;

	/**
	 * Private constructor
	 */

	private WifiZoneManager2(Context context) {
		this.context = context;
		this.storage = new WifiZoneStorage();
		this.zones = new HashMap();
		this.WfController = new WifiController(context);

	}

	/**
	 * Finds and returns a zone associated with the given wifi network
	 */
	private WifiZone getZone(WifiNetwork network) {
		// Looks up by SSID only and does not compare the MAC.
		synchronized (this.zones) {
			AppLog.logInfo();
			WifiZone zone = (WifiZone) this.zones.get(network.ssid);

			AppLog.logInfo();

			return zone;
		}
	}

	/**
	 * getInstance()
	 * 
	 * To get the singleton instance of WiFiZoneManager2
	 */
	public static WifiZoneManager2 getInstance(Context context) {
		// The first context passed is kept and later ones are ignored. The zone map stays empty
		// until reloadZones runs.
		if (instance == null) {
			instance = new WifiZoneManager2(context);
		}

		return instance;

	}

	/**
	 * Remove the zone from storage and cache and notify listeners
	 */
	private void removeZone(WifiZone zone) {
		// Null is a no-op. Otherwise removes the zone from the map and the stored array, then
		// notifies.
		synchronized (this.zones) {
			if (zone != null) {
				AppLog.logInfo();
				this.zones.remove(zone.info.ssid);
				storage.saveZone(context, zone, true);
				notifyListeners();
			}
		}
	}

	/*
	 * listener interface for interested classes on Wifi zones update
	 */
	public static void addListener(WifiZoneListener listener) {
		// A listener already registered is not added twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * listener interface for interested classes on Wifi zones update *
	 */
	public static void removeListener(WifiZoneListener listener) {

		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}

	}

	/**
	 * notifyListeners() : If related zone is modified , these listeners are
	 * notified
	 */

	private static void notifyListeners() {
		// Listeners run on the caller's thread in registration order. They must not add or remove
		// listeners from onZonesChanged, or the iterator throws ConcurrentModificationException.
		Iterator<WifiZoneListener> wifiZoneListeners = listeners.iterator();

		while (wifiZoneListeners.hasNext()) {

			WifiZoneListener listener = wifiZoneListeners.next();
			listener.onZonesChanged();
		}

	}

	/**
	 * load the zones from the current storage
	 */
	public final void reloadZones() {
		// Replaces the map object and, through loadZones, refreshes storage.zonesCache.
		this.zones = this.storage.loadZones(context);
	}

	/**
	 * Delete the current WiFiZone, if one exist for the SSID
	 */
	public final void deleteZone(Context ctx, String ssid) {
		// Looks the zone up in a fresh read of storage, not in the cached map. The map and the
		// stored array are then updated by SSID.
		final WifiZone zone = findZoneBySsid(ssid);

		if (zone != null) {
			AppLog.logDebug();

			removeZone(zone);
		}

	}

	/**
	 * Update the wifi zone for the given SSID with the given cell id
	 */
	public final void updateZone(WifiNetwork info, String cellId) {

		// Unknown SSID: creates a new zone with this one cell, appends it to storage, notifies
		// listeners and sends a new-zone event if "enabled_wifimaster" is on. Known and not
		// moving: adds the cell if absent, saves, then notifies. Known and moving: nothing happens
		// and no one is notified.
		synchronized (this.zones) {
			WifiZone wifiZone = this.getZone(info);

			if (wifiZone == null) {
				// no such wifi zone. A whole new zone can be added
				AppLog.logInfo();
				synchronized (this.zones) {
					if (this.zones.get(info.ssid) == null) {
						AppLog.logInfo();
						wifiZone = new WifiZone(info, cellId);
						this.zones.put(info.ssid, wifiZone);
						// append the new zone to the stored zones
						JSONObject zoneJson = wifiZone.toJson(context);
						if (zoneJson != null) {
							// Appended here because saveZone only rewrites entries already stored.
							// storage.zonesCache is set only by loadZones, so reloadZones must
							// have run before this.
							storage.zonesCache.put(zoneJson);
							PreferenceHelper.setStringProperty(context,
									"wifizonedata", storage.zonesCache.toString());
						}
						notifyListeners();
					}
				}
				if (PreferenceHelper.getBooleanProperty(
						context, "enabled_wifimaster",
						true)) {
					// Send metric for the new zone added
					Track.initialize(context);
					Track.event(context.getString(R.string.ga_wi_fi))
							.category(
									context.getString(R.string.ga_wi_fi_activity))
							.action(context
									.getString(R.string.ga_wi_fi_new_zone))
							.value(1)
							.trigger(context.getString(R.string.ga_wi_fi_automatic))
							.finish();

				}
			} else {
				AppLog.logInfo();

				boolean ismoving = (wifiZone.info != null && wifiZone.info.isMoving);
				// checks if the wifi zone already exist in the list
				if (ismoving == false) {

					// Check if it has the current cell id

					if (cellId == null || cellId.isEmpty()) {
						notifyListeners();
						return;

					}

					AppLog.logInfo();

					if (wifiZone.containsCell(cellId, context) == false) {
						wifiZone.cells.add(cellId);
						AppLog.logInfo();

						// The 61st cell is still kept and saved along with the moving flag. Later
						// calls for this SSID then do nothing.
						if (wifiZone.cells.size() > maxCellsPerZone) {
							// mark the wifi zone as moving if greater than
							// maxCellsPerZone
							wifiZone.info.isMoving = true;
						}

						// update it in the storage
						storage.saveZone(context, wifiZone,
								false);
					}

					notifyListeners();

				} else {

					// Already a moving wifi
					return;
				}

			}
		}
	}

	/**
	 * Update the wifi zone for the last disconnected date
	 */
	protected final void updateLastConnected(WifiZone wifiZone, String lastConnDate) {

		// Persists the new date. Listeners are not notified.
		AppLog.logInfo();
		wifiZone.info.lastConnDate = lastConnDate;

		AppLog.logInfo();

		// update it in the storage
		storage.saveZone(context, wifiZone, false);
	}

	/**
	 * Delete zones that are no longer configured on the device or that were
	 * last connected more than 30 days ago and are not the current connection
	 */

	public final void deleteUnwantedZones(Vector wifiList) {

		// Reloads from storage first. A zone survives only if some wifiList entry has its SSID and
		// the zone has no date, equals SafeWiFiHelper.getLastConnectedWifi, or was connected
		// within 30 days. Zones with no configured match are deleted, and listeners are not
		// notified.
		boolean isCurrZoneUsed;

		reloadZones();

		// get all the zones again
		ArrayList newWifiZones = new ArrayList(this.zones.values());
		Iterator<WifiZone> newIterator = newWifiZones.iterator();

		while (newIterator.hasNext()) {

			isCurrZoneUsed = false;
			WifiZone zoneInfo = newIterator.next();
			@SuppressWarnings("unchecked")
			Enumeration<WifiNetwork> e = wifiList.elements();

			while (e.hasMoreElements()) {

				WifiNetwork nwInfo = e.nextElement();

				AppLog.logInfo();

				// When several entries share the SSID, the last one compared decides.
				if (zoneInfo.info.ssid.equals(nwInfo.ssid)) {
					/*
					 * 1)Check if the lastconn date is blank or -ve , 2)Check if
					 * lastconn date is within 30 days. 3)and check if it is the
					 * current conn
					 */
					String currWifi = SafeWiFiHelper
							.getLastConnectedWifi(this.context);
					String lastConnDate = zoneInfo.info.lastConnDate;

					// lastConnDate must be decimal epoch milliseconds, optionally with a leading
					// '-' that is dropped here. Other text makes Long.parseLong throw
					// NumberFormatException.
					if (lastConnDate != null && !lastConnDate.isEmpty()
							&& lastConnDate.startsWith("-")) {

						lastConnDate = lastConnDate.substring(1); // remove
						// -ve
						// sign
						AppLog.logInfo();

					}

					// old connection that is not the current one
					if (lastConnDate != null
							&& !lastConnDate.isEmpty()
							&& !zoneInfo.info.ssid.equals(currWifi)
							&& !WifiController.isRecentlyConnected(
									Long.parseLong(lastConnDate), context)) {

						isCurrZoneUsed = false;
					} else {
						isCurrZoneUsed = true;
					}

				}

			}// Inner while end
			if (!isCurrZoneUsed) {

				zones.remove(zoneInfo.info.ssid);
				AppLog.logInfo();
				// DB data related to this wifi also needs to be deleted
				storage.saveZone(this.context, zoneInfo, true);
			}

		} // Outer while end

	}

	public final boolean hasZone(String cellId) {
		return getZoneForCell(cellId) != null;
	}

	/**
	 * Get the wifi zone for the current cell id
	 */
	public final WifiZone getZoneForCell(String cellId) {
		// A null or empty cellId or an empty map gives null. When several zones hold the cell, the
		// first in HashMap order is returned, and that order is unspecified.
		if (cellId == null || cellId.isEmpty()) {
			return null;
		} else if ((this.zones == null) || (this.zones.size() == 0)) {
			return null;
		}

		synchronized (this.zones) {
			AppLog.logInfo();

			Set entrySet = this.zones.entrySet();
			for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {

				WifiZone zoneInfo = (WifiZone) ((Map.Entry) iterator.next())
						.getValue();
				AppLog.logInfo();

				if (zoneInfo != null && zoneInfo.containsCell(cellId, context)) {
					AppLog.logInfo();
					return zoneInfo;
				}

			}
			AppLog.logInfo();
			return null;
		}
	}

	/**
	 * notifyListener when zone is modified by third party. Third party will be
	 * only Wifi master
	 */
	public final void notifyZonesChanged() {
		notifyListeners();

	}

	/**
	 * Find a Wifi Zone with a given SSID and return it, or null
	 */
	public final WifiZone findZoneBySsid(String ssid) {

		// Reads storage afresh on every call through its own WifiZoneStorage, so this manager's
		// zonesCache is not refreshed.
		return (WifiZone) new WifiZoneStorage().loadZones(context)
				.get(ssid);
	}

	/**
	 * getAllZones returns all the available zones managed by LA and wifi master
	 */
	public static Vector getAllZones(Context context) {

		// Reads storage afresh and returns an empty Vector when nothing is stored.
		Vector<WifiZone> vec = new Vector<WifiZone>();
		WifiZoneStorage storage = new WifiZoneStorage();
		Map storedZones = storage.loadZones(context);

		if (!storedZones.isEmpty()) {

			vec = new Vector(storedZones.values());
		}
		return vec;
	}

}
