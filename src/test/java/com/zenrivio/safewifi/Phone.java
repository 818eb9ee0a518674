/*
 * Moves platform state through Robolectric shadows and then broadcasts or idles, so the app has
 * already reacted when a helper returns. Tests call reset() first, seed zones with storeZones and
 * zone(), and launch MainActivity through launch or launchAndAccept. They then move the phone with
 * wifiOn, connect, disconnect and cell. connect and disconnect share setWifiState, which swaps the
 * Wi-Fi NetworkInfo, sends CONNECTIVITY_ACTION and runs the main looper.
 */
package com.zenrivio.safewifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Drives the phone as the platform would (Wi-Fi radio, connection, saved networks, cell) and
 * clears the app's process-wide state, which Robolectric keeps from one test to the next.
 */
public final class Phone {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void reset() throws Exception {
		// Nulling the static field through reflection leaves no manager from an earlier test for
		// this one to pick up.
		Field instance = WifiZoneManager2.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Field listeners = WifiZoneManager2.class.getDeclaredField("listeners");
		listeners.setAccessible(true);
		((List<?>) listeners.get(null)).clear();
		// Removes any status notification an earlier test left behind.
		new WifiNotifier(app()).clearNotification();
	}

	/** Opens the launcher activity that the manifest names and accepts the terms. */
	public static ActivityController<MainActivity> launchAndAccept() {
		ActivityController<MainActivity> controller = launch();
		// Expects the terms dialog to be the latest one. If the terms were already accepted in
		// this test, the latest dialog is an older one or null, and this click goes astray or
		// throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return controller;
	}

	public static ActivityController<MainActivity> launch() {
		// The launch intent is resolved from the manifest, so the activity starts as the
		// home-screen icon would start it.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	public static void acceptTerms() {
		// Leaves the terms preference set and takes the activity down to destroy, so it no longer
		// listens for zone changes.
		launchAndAccept().pause().stop().destroy();
	}

	public static void idle() {
		// Runs only tasks already due on the main looper; delayed ones need idleFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static WifiManager wifi() {
		return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
	}

	public static void wifiOn(boolean on) {
		wifi().setWifiEnabled(on);
		if (!on) {
			// disconnect() also sends the connectivity broadcast and idles, so the app sees the
			// connection drop along with the radio.
			disconnect();
		}
	}

	public static void saveNetwork(String ssid) {
		WifiConfiguration config = new WifiConfiguration();
		// Saved configurations hold a text SSID in double quotes, so "Home" is stored as
		// "\"Home\"".
		config.SSID = "\"" + ssid + "\"";
		wifi().addNetwork(config);
	}

	public static void connect(String ssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		// The same BSSID that zone() writes as each stored zone's mac.
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(wifi()).setConnectionInfo(info);
		setWifiState(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
	}

	public static void disconnect() {
		setWifiState(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
	}

	private static void setWifiState(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	/** Moves the phone into a cell; the registered cell listeners hear of it at once. */
	public static void cell(int cid) {
		GsmCellLocation location = new GsmCellLocation();
		// The LAC is always 1, so only the cid tells one cell from another.
		location.setLacAndCid(1, cid);
		TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCellLocation(location);
	}

	/** Stores zones as the app keeps them: a JSON array in the preference "wifizonedata". */
	public static void storeZones(String json) {
		PreferenceHelper.setStringProperty(app(), "wifizonedata", json);
	}

	public static String zone(String ssid, String lastConnDate, String... cells) {
		// Worked example: zone("Home", "2000", "1") gives
		// {"ssid":"Home","mac":"00:11:22:33:44:55","isMoving":false,"lastConnDate":"2000","zones":["1"]}.
		// Cells "1" and "2" give ["1","2"], and no cells give []. Values go in unescaped.
		return "{\"ssid\":\"" + ssid + "\",\"mac\":\"00:11:22:33:44:55\",\"isMoving\":false,\"lastConnDate\":\""
				+ lastConnDate + "\",\"zones\":[" + (cells.length == 0 ? "" : "\"" + String.join("\",\"", cells) + "\"") + "]}";
	}
}
