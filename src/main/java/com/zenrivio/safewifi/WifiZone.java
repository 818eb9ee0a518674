/*
 * Pairs a Wi-Fi network with the cell ids seen while it was in use, and converts this to and from
 * a JSON object with keys ssid, mac, isMoving, lastConnDate and zones. isUsable and containsCell
 * decide matching: a zone flagged as moving, or one with no cells, matches no cell.
 */
package com.zenrivio.safewifi;

import android.content.Context;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WifiZone {

	public WifiNetwork info;
	public Vector cells;
	public final String zonesKey = "zones";

	/**
	 * fromJson uses this and fills both fields afterwards.
	 */
	public WifiZone() {
		this.info = null;
		this.cells = null;

	}

	/**
	 * The first cell is stored as given, even if null or empty.
	 */
	public WifiZone(WifiNetwork info, String cell) {
		this.info = info;
		this.cells = new Vector();
		this.cells.add(cell);

	}

	/**
	 * Construct WifiZone object from JSON
	 */
	public static WifiZone fromJson(JSONObject jsonobj, Context context) {
		// A missing or mistyped ssid, mac, isMoving or zones key raises JSONException, which also
		// gives null.
		if (jsonobj == null)
			return null;

		String ssid;
		String mac;
		boolean isMoving;
		String lastConnDate = "";
		JSONArray zones;

		try {

			ssid = jsonobj.getString("ssid");
			mac = jsonobj.getString("mac");
			isMoving = jsonobj.getBoolean("isMoving");

			// The date is optional; when absent it stays an empty string.
			if (jsonobj.has("lastConnDate")) {
				lastConnDate = jsonobj.getString("lastConnDate");
				if (lastConnDate == null) {
					AppLog.logInfo();
				}
			} else {
				AppLog.logInfo();
			}
			zones = jsonobj.getJSONArray("zones");

			WifiNetwork info = new WifiNetwork(ssid, mac, isMoving,
					lastConnDate);
			WifiZone wiFiZone = new WifiZone();
			wiFiZone.info = info;
			wiFiZone.cells = new Vector();

			for (int mcounter = 0; mcounter < zones.length(); mcounter++) {
				wiFiZone.cells.add(zones.getString(mcounter));
				AppLog.logInfo();

			}

			AppLog.logInfo();
			return wiFiZone;

		}

		catch (JSONException e) {

			AppLog.logInfo();
			return null;
		}

	}

	/**
	 * @return the JSONObject equivalent of this zone
	 */
	public final JSONObject toJson(Context context) {

		// A zone without a cell list serialises to null rather than an object.
		if (this.cells == null) {
			return null;
		}

		final JSONObject obj = new JSONObject();
		try {
			obj.put("ssid", this.info.ssid);
			obj.put("mac", this.info.mac);
			obj.put("isMoving", this.info.isMoving);
			// A null date removes the key in org.json, so fromJson later reads it back as an empty
			// string.
			obj.put("lastConnDate", this.info.lastConnDate);

			final JSONArray cells = new JSONArray();
			for (int i = 0; i < this.cells.size(); ++i) {
				cells.put(this.cells.get(i));
			}
			obj.put("zones", cells);
		} catch (JSONException e) {

			AppLog.logInfo();
		}
		return obj;

	}

	/**
	 * @return true if the zone represents a valid location
	 */
	public final boolean isUsable() {
		// Moving zones are never usable, whatever cells they hold.
		return (this.info.isMoving == false && this.cells != null && !this.cells
				.isEmpty());
	}

	/**
	 * Determines if the wifi zone matches with the cell id
	 */

	public final boolean containsCell(String cellId, Context context) {
		AppLog.logInfo();

		if (!this.isUsable())
			return false;

		AppLog.logInfo();
		// Matching is exact string equality against the stored cell ids.
		if (this.cells.contains(cellId)) {
			return true;
		}
		return false;
	}

}
