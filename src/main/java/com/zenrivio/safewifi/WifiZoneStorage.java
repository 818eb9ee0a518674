package com.zenrivio.safewifi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All zones live as one JSON array string in the preference "wifizonedata". zonesCache holds the
 * array last loaded or written and is null until loadZones runs.
 */
public final class WifiZoneStorage {

	public String zonesKey;
	JSONArray zonesCache;

	public WifiZoneStorage() {
		this.zonesKey = "zones";
		this.zonesCache = null;
	}

	/**
	 * 
	 * @return the JSON array decoded from the named preference or null.
	 */
	private static JSONArray readJsonArray(Context ctx, String key) {

		// Null for a missing, empty or unparseable preference.
		JSONArray jsonData = null;
		String str = PreferenceHelper.getStringProperty(ctx, key, "");
		if (str.length() != 0) {
			try {
				jsonData = new JSONArray(str);
			} catch (JSONException e) {

				jsonData = null;
				AppLog.logInfo();
			}
		}

		return jsonData;

	}

	/**
	 * Reads the zones array, decodes it and organizes the result in a WifiZone
	 * map with SSID as key
	 * 
	 * @return the zone map organized by SSID
	 */

	public final Map loadZones(Context context) {

		// Refreshes zonesCache as a side effect, and an unreadable array becomes empty so later
		// appends work. Entries that fail to decode stay in zonesCache but are left out of the
		// map.
		Map hashTable = new HashMap();

		this.zonesCache = readJsonArray(context,
				"wifizonedata");
		
		
		if (this.zonesCache == null) {
			this.zonesCache = new JSONArray();

		} else {
			for (int i = 0; i < this.zonesCache.length(); ++i) {
				JSONObject tempobj = null;
				try {
					tempobj = this.zonesCache.getJSONObject(i);
				} catch (JSONException e) {
					tempobj = null;
					AppLog.logInfo();
				}

				if (tempobj != null) {

					WifiZone zone = WifiZone.fromJson(tempobj, context);
					if (zone != null) {
						// Keyed by SSID, so a later entry with the same SSID replaces an earlier
						// one.
						hashTable.put(zone.info.ssid, zone);
					}
				}
			}
		}

		return hashTable;

	}

	/**
	 * Finds the zone associated with the given SSID and saves the updated zone
	 * data into the preferences.
	 * 
	 * @param zone
	 *            the zone to save
	 * @param delete
	 *            if true, remove the zone data in the preference
	 */
	public final void saveZone(Context context, WifiZone zone,
			boolean delete) {

		// Only rewrites entries already in the array, matched by SSID, so a zone not present is
		// not added. With delete, every matching entry is dropped. The whole array is then written
		// back.
		final JSONObject updatedZone = new JSONObject();
		JSONArray newArr = null;
		try {
			updatedZone.put("ssid", zone.info.ssid);
			updatedZone.put("mac", zone.info.mac);
			updatedZone.put("isMoving", zone.info.isMoving);
			updatedZone.put("lastConnDate", zone.info.lastConnDate);
			final JSONArray cells = new JSONArray();
			for (int i = 0; i < zone.cells.size(); ++i) {
				cells.put(zone.cells.get(i));
			}
			updatedZone.put(zonesKey, cells);
			if (this.zonesCache == null) {
				loadZones(context);
			}
			newArr = new JSONArray();
			int len = this.zonesCache.length();
			for (int i = 0; i < len; ++i) {

				JSONObject obj = (JSONObject) this.zonesCache.get(i);
				if (obj.getString("ssid").equals(zone.info.ssid)) {
					if (!delete) {
						newArr.put(updatedZone);
					}
				} else {
					newArr.put(obj);
				}
			}
			this.zonesCache = newArr;

			PreferenceHelper.setStringProperty(context,
					"wifizonedata", this.zonesCache.toString());

		} catch (JSONException e) {

			AppLog.logInfo();
		}

	}
}
