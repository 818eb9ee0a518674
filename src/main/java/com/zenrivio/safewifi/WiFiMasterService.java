/*
 * Background service that, while it exists, listens for cell location changes and connectivity
 * broadcasts and routes both to a zone manager. startMonitoring, run from onCreate, builds the
 * zone manager and Wi-Fi controller, subscribes the phone listener and registers the receiver;
 * onDestroy undoes both through stopMonitoring. The listener is built in the constructor, so it
 * exists before any subscription, and onBind returns null, so clients cannot bind.
 */
package com.zenrivio.safewifi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class WiFiMasterService extends Service {

	private TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	WifiController wifiHelper;
	WifiZoneManager wifiZoneManager;
	private ConnectivityReceiver connectivityReceiver;

	public WiFiMasterService() {
		phoneStateListener = new CellStateListener(this);
	}

	private synchronized void startMonitoring() {

		// Built before either subscription because both callbacks dereference it; its constructor
		// also syncs with the current Wi-Fi state.
		wifiZoneManager = new WifiZoneManager(this);
		wifiHelper = new WifiController(getApplicationContext());
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);

		// Register for WiFi connection and connectivity changes
		connectivityReceiver = new ConnectivityReceiver(this);

		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		AppLog.rotateLogs();
		registerReceiver(connectivityReceiver, connectivityFilter);
	}

	/**
	 * The null checks cover a destroy with no completed start; clearing the field makes a second
	 * call skip unregisterReceiver, which throws for a receiver no longer registered.
	 */
	private synchronized void stopMonitoring() {
		if (telephonyManager != null)
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		if (connectivityReceiver != null)
			unregisterReceiver(connectivityReceiver);
		connectivityReceiver = null;
	}

	/**
	 * @see android.app.Service#onBind(Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		startMonitoring();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLog.rotateLogs();
		stopMonitoring();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
