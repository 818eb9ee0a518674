/*
 * Drives WiFiMasterService through Phone. It seeds saved networks, radio, cell and stored zones,
 * and creates the service. Then it changes cell or connection and reads the outcome straight from
 * the "wifizonedata" preference, the radio flag and the status notification. It covers learning
 * cells for the connected network, turning the radio off in an unknown cell and on in a known one,
 * the gates on terms and master switch, pruning stored zones on connect, and the public helpers in
 * util.
 */
package com.zenrivio.safewifi;

import static com.zenrivio.safewifi.Phone.app;
import static com.zenrivio.safewifi.Phone.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.zenrivio.safewifi.util.SafeWiFiHelper;
import com.zenrivio.safewifi.util.WifiDetails;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class ZoneServiceTest {

	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	/** The stored zone of ssid, as JSON, or null. */
	private static JSONObject storedZone(String ssid) throws Exception {
		// The "[]" default makes a missing preference give null rather than throw.
		JSONArray zones = new JSONArray(PreferenceHelper.getStringProperty(app(), "wifizonedata", "[]"));
		for (int i = 0; i < zones.length(); i++) {
			if (zones.getJSONObject(i).getString("ssid").equals(ssid)) {
				return zones.getJSONObject(i);
			}
		}
		return null;
	}

	private static NotificationManager notifications() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** The status notification's title and text. */
	private static String status() {
		Notification notification = shadowOf(notifications()).getNotification(1309);
		// Null when no status notification has been posted; otherwise "title: text".
		return notification == null ? null
				: notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
						+ notification.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	private static void startService() {
		// create() runs only onCreate, so no onStartCommand takes part.
		Robolectric.buildService(WiFiMasterService.class).create();
	}

	@Test
	public void bootStartsTheService() {
		// The receiver is reached through the broadcast alone, so it must be declared in the
		// manifest.
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		Phone.idle();
		assertEquals(WiFiMasterService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void learnsTheConnectedNetworkAndTheCellsSeenOnIt() throws Exception {
		Phone.saveNetwork("Home");
		Phone.wifiOn(true);
		Phone.cell(1234);
		startService();

		// Connecting after the service exists lets it see the connection while in cell 1234.
		Phone.connect("Home");
		assertEquals("[\"1234\"]", storedZone("Home").getJSONArray("zones").toString());
		Phone.cell(5678);
		Phone.cell(1234);
		// Worked: 1234 is stored on connect and 5678 is added on moving. Returning to 1234 adds no
		// duplicate, and the order of first sighting is kept.
		assertEquals("[\"1234\",\"5678\"]", storedZone("Home").getJSONArray("zones").toString());
	}

	@Test
	public void switchesWifiOffInAnUnknownCellAndOnInAKnownOne() {
		Phone.acceptTerms();
		Phone.storeZones("[" + zone("Home", String.valueOf(System.currentTimeMillis()), "1234") + "]");
		Phone.saveNetwork("Home");
		Phone.wifiOn(true);
		Phone.cell(1234);
		startService();
		// In a cell stored for a saved zone, the service leaves the radio on.
		assertTrue(Phone.wifi().isWifiEnabled());

		// 123 is a part of 1234, not the same cell
		Phone.cell(123);
		assertFalse(Phone.wifi().isWifiEnabled());
		assertEquals("Wi-Fi turned off: No known network here", status());

		Phone.cell(1234);
		assertTrue(Phone.wifi().isWifiEnabled());
		assertEquals("Wi-Fi turned on: Known network nearby - Home", status());
	}

	@Test
	public void switchesNothingWithoutTheTermsOrWithTheMasterSwitchOff() {
		Phone.storeZones("[" + zone("Home", String.valueOf(System.currentTimeMillis()), "1234") + "]");
		Phone.wifiOn(true);
		Phone.cell(1234);
		startService();

		// Without accepted terms, moving to unknown cell 999 leaves the radio on and posts no
		// status.
		Phone.cell(999);
		assertTrue(Phone.wifi().isWifiEnabled());
		assertNull(status());

		Phone.acceptTerms();
		PreferenceHelper.setBooleanProperty(app(), "enabled_wifimaster", false);
		// 998 differs from 999, so the cell listener fires again, this time with the terms
		// accepted and the master switch off.
		Phone.cell(998);
		assertTrue(Phone.wifi().isWifiEnabled());
	}

	@Test
	public void connectingDeletesZonesNoLongerSavedOrStaleAndDatesUndatedOnes() throws Exception {
		long now = System.currentTimeMillis();
		// Worked: Home is a day old and saved, so it is kept and redated to the connection time.
		// Gone is fresh but not saved, so it is deleted. Old is saved but 31 days old, so it is
		// deleted. Undated has an empty date and is given a negative one.
		Phone.storeZones("[" + zone("Home", String.valueOf(now - DAY), "1") + "," + zone("Gone", String.valueOf(now), "2")
				+ "," + zone("Old", String.valueOf(now - 31 * DAY), "3") + "," + zone("Undated", "", "4") + "]");
		Phone.saveNetwork("Home");
		Phone.saveNetwork("Old");
		Phone.saveNetwork("Undated");
		Phone.wifiOn(true);
		Phone.cell(1);
		Phone.connect("Home");
		// The connection is set before the service is created, so this covers what the service
		// does on start with a network already connected.
		startService();

		assertTrue(Long.parseLong(storedZone("Home").getString("lastConnDate")) >= now);
		assertNull(storedZone("Gone"));
		assertNull(storedZone("Old"));
		assertTrue(storedZone("Undated").getString("lastConnDate").startsWith("-"));
	}

	@Test
	public void publicHelpersDescribeTheConnectedNetwork() throws Exception {
		Phone.saveNetwork("Home");
		Phone.wifiOn(true);
		shadowOf(Phone.wifi()).setScanResults(Collections.singletonList(
				ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP]", -50, 2412)));
		Phone.cell(1);
		startService();
		Phone.connect("Home");

		assertEquals("Home", SafeWiFiHelper.getLastConnectedWifi(app()));
		JSONObject home = WifiDetails.getWifiDetails("Home", app());
		assertEquals("Connected", home.getString("CONNECTION_STATUS"));
		assertEquals("Home", home.getString("SSID"));
		assertFalse(home.getString("IPADDRESS").isEmpty());
		assertEquals("[WPA2-PSK-CCMP]", home.getString("SECURITY"));
		JSONObject office = WifiDetails.getWifiDetails("Office", app());
		// Office is neither connected nor scanned, so it is reported as Disconnected with an empty
		// IP.
		assertEquals("Disconnected", office.getString("CONNECTION_STATUS"));
		assertEquals("", office.getString("IPADDRESS"));

		assertFalse(SafeWiFiHelper.isIgnoringBatteryOptimizations(app()));
		// The shadow PowerManager reports false until the package is marked as ignoring
		// optimizations.
		shadowOf((PowerManager) app().getSystemService(Context.POWER_SERVICE))
				.setIgnoringBatteryOptimizations(app().getPackageName(), true);
		assertTrue(SafeWiFiHelper.isIgnoringBatteryOptimizations(app()));

		notifications().notify(1310, new Notification());
		SafeWiFiHelper.cancelNotification(app());
		assertNull(shadowOf(notifications()).getNotification(1310));
	}
}
