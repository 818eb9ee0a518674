/*
 * Shows the terms dialog until "safewifi_eula_accepted" is true. After that, start() launches the
 * Wi-Fi service, subscribes to zone changes from WifiZoneManager2, registers a receiver for Wi-Fi
 * state broadcasts and fills the list. Both kinds of change rebuild the list through showZones,
 * and onDestroy undoes the subscriptions.
 */
package com.zenrivio.safewifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

/**
 * The launcher screen: asks once for the terms, then starts the zone service and lists the learned
 * zones, newest first, refreshing them when the zones or the Wi-Fi state change.
 */
public class MainActivity extends Activity implements WifiZoneListener {

	/**
	 * Held by the activity so onDestroy can drop the pending delayed check.
	 */
	private final Handler handler = new Handler();
	/**
	 * Stays null until start runs, which tells onDestroy whether there is a receiver to
	 * unregister.
	 */
	private WifiStateReceiver wifiStateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Nothing starts before the terms are accepted.
		if (PreferenceHelper.getBooleanProperty(this, "safewifi_eula_accepted", false)) {
			start();
		} else {
			// setCancelable(false) forces a choice: decline finishes the activity, and accept
			// stores the flag and then starts.
			new AlertDialog.Builder(this).setMessage(R.string.eula).setCancelable(false)
					.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							PreferenceHelper.setBooleanProperty(getApplicationContext(), "safewifi_eula_accepted", true);
							start();
						}
					}).setNegativeButton(R.string.decline, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					}).show();
		}
	}

	private void start() {
		WifiZoneManager.startWiFiMasterService(getApplicationContext());
		WifiZoneManager2.addListener(this);
		wifiStateReceiver = new WifiStateReceiver(this);
		registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
		showZones();

		if (!PreferenceHelper.getBooleanProperty(this, "whatnextshown", false)) {
			// Until "whatnextshown" is true, every start posts a WifiEnabledCheck to run 3000 ms
			// later.
			handler.postDelayed(new WifiEnabledCheck(this), 3000);
		}
	}

	private void showZones() {
		ListView zoneList = (ListView) findViewById(R.id.zonelist);
		zoneList.setEmptyView(findViewById(R.id.nozones));
		// Each refresh builds a new adapter over a fresh list from WifiZoneManager2.getAllZones.
		zoneList.setAdapter(new ZoneListAdapter(this, WifiZoneManager2.getAllZones(this)));
	}

	/**
	 * Zones change on the service's thread, so the list is rebuilt on the UI thread.
	 */
	public void onZonesChanged() {
		runOnUiThread(new Runnable() {
			public void run() {
				showZones();
			}
		});
	}

	/**
	 * Unlike onZonesChanged, this rebuilds the list on the calling thread, so it must be called on
	 * the UI thread.
	 */
	static void onWifiStateChanged(MainActivity activity) {
		activity.showZones();
	}

	static void showWhatNextScreen(MainActivity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.whatnext)
				.setPositiveButton(android.R.string.ok, new DismissClickListener()).show();
	}

	@Override
	protected void onDestroy() {
		// Pending callbacks are removed so the delayed check cannot run against a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		WifiZoneManager2.removeListener(this);
		// If the terms were never accepted, start never ran and no receiver was registered;
		// unregistering anyway would throw IllegalArgumentException.
		if (wifiStateReceiver != null) {
			unregisterReceiver(wifiStateReceiver);
		}
		super.onDestroy();
	}
}
