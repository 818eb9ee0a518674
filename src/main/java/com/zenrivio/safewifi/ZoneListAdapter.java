/*
 * Backs the zone list: the constructor copies the given zones into a static list sorted newest
 * first, and getView fills each row from that list with "connected", a last-connected date or a
 * not-learned message, plus a forget button. getCount uses the given vector while rows come from
 * the sorted list, which match in length because the list is rebuilt from that vector. getItem
 * returns the position itself.
 */
package com.zenrivio.safewifi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class ZoneListAdapter extends BaseAdapter {
	private Activity activity;

	private Vector zones;
	private WifiController wifiHelper = null;

	private LayoutInflater inflater = null;

	/**
	 * Static, so all adapter instances share it and a new adapter replaces the previous adapter's
	 * contents.
	 */
	private static List zoneList = new ArrayList();

	public ZoneListAdapter(Activity a, Vector zoneVector) {
		activity = a;
		zones = zoneVector;

		// Cleared first because sortZones appends into this same list; otherwise an earlier
		// adapter's zones would remain and shift the positions.
		zoneList.clear();
		zoneList = sortZones();
		wifiHelper = new WifiController(a);
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return zones.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View inflatedView = convertView;
		// A recycled row keeps its old text and visibility, so the branches below set each field
		// they use.
		if (convertView == null)
			inflatedView = inflater.inflate(R.layout.list_row, null);
		try {
			TextView ssid = (TextView) inflatedView.findViewById(R.id.ssid); // title
			TextView description = (TextView) inflatedView.findViewById(R.id.description); // last
																							// connected/message

			ImageView imageViewCellTower = (ImageView) inflatedView.findViewById(R.id.imageViewCellTower);

			ImageView imageView = (ImageView) inflatedView.findViewById(R.id.forget); // forgetButton
			inflatedView.findViewById(R.id.ssidDescription);
			WifiZone listZone = (WifiZone) zoneList.get(position);
			String lastConnDate = listZone.info.lastConnDate;

			if (lastConnDate != null) {
				if (!lastConnDate.isEmpty()) {
					// A negative date marks a placeholder past time and is shown as if never
					// connected, so "-5000" becomes empty.
					if (lastConnDate.startsWith("-")) {
						AppLog.logInfo();
						lastConnDate = "";
					}
				}
			}

			if (listZone != null) {
				ssid.setText(listZone.info.ssid);

				if (listZone.isUsable()) {
					boolean setDateFlag = true;
					// See if this is currently connected zone
					WifiNetwork wifiNetwork = wifiHelper.getCurrentWifiInfo();
					// When the device is on this zone's network, the row says connected and hides
					// forget instead of showing a date.
					if (wifiNetwork != null) {
						String connectingSSID = wifiNetwork.ssid;
						if (!TextUtils.isEmpty(connectingSSID)) {
							if (connectingSSID.equals(listZone.info.ssid)) {
								description.setText(activity.getString(R.string.list_connected));
								imageView.setVisibility(View.GONE);
								setDateFlag = false;
							}
						}
					}

					if (setDateFlag)
						updateLastConnectedText(description, imageView, lastConnDate);

					imageViewCellTower.setVisibility(View.VISIBLE);

					// imageView could be null on swipe in hideNetworkList
					if (imageView != null) {
						imageView.setOnClickListener(new ForgetClickListener(this, ssid));
					}
					
				} else {
					// Unusable zones show the autolearningnotdone text and hide both icons.
					description.setText(activity.getString(R.string.autolearningnotdone));
					imageViewCellTower.setVisibility(View.GONE);
					imageView.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a position past the sorted list, leaves the row as inflated
			// or recycled.
			AppLog.logInfo();
		}
		return inflatedView;
	}

	private List sortZones() {

		Iterator iterator = zones.iterator();

		// Copies every zone in iteration order, then sorts in place; the returned list is the
		// static field itself.
		do {
			if (!iterator.hasNext()) {
				break;
			}

			WifiZone wifiZone = (WifiZone) iterator.next();
			zoneList.add(wifiZone);

		} while (true);

		Collections.sort(zoneList, new ZoneDateComparator(this, "m_lastConnDate"));

		return zoneList;
	}

	/**
	 * A null or empty date leaves the description empty but visible, with the forget button shown,
	 * as in a fresh row. Otherwise the millis are shown as dd-MMM-yyyy in the default locale and
	 * time zone.
	 */
	private void updateLastConnectedText(TextView description, ImageView button, String lastConnDate) {

		// The row may be recycled from another zone, so nothing of that zone's text stays.
		description.setText("");
		button.setVisibility(View.VISIBLE);

		// Null and empty dates both make the description visible, so the row shows empty text
		// rather than staying hidden.
		if (lastConnDate != null) {
			if (lastConnDate.isEmpty()) {
				AppLog.logInfo();
				description.setVisibility(View.VISIBLE);
			}
		} else {
			AppLog.logInfo();
			description.setVisibility(View.VISIBLE);
		}

		if (lastConnDate != null && !lastConnDate.isEmpty()) {
			// A non-numeric value throws NumberFormatException here, which getView catches.
			Date lastConnectedDate = new Date(Long.parseLong(lastConnDate));

			String strDate = new SimpleDateFormat("dd-MMM-yyyy").format(lastConnectedDate);

			description.setText(activity.getString(R.string.list_last_connected) + " " + strDate);
			button.setVisibility(View.VISIBLE);

		}

	}
}
