/*
 * Checks the launcher screen end to end: the terms dialog, the service start that follows
 * acceptance, and the zone list as the user reads it. rows() and row() flatten each adapter row
 * into "SSID | description | Forget or -", and ForgetZoneTest reuses rows(). Zones are seeded
 * through Phone.storeZones before launch. The list is refreshed later either by WifiZoneManager2's
 * notifyZonesChanged or by a Wi-Fi state broadcast. The last test uses a three-second looper
 * advance and the "whatnextshown" preference to prove a one-time dialog.
 */
package com.zenrivio.safewifi;

import static com.zenrivio.safewifi.Phone.app;
import static com.zenrivio.safewifi.Phone.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	/** The rows as the user sees them: "SSID | description | forget button shown". */
	static List<String> rows(MainActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.zonelist);
		List<String> rows = new ArrayList<String>();
		// Each position gets a null convertView, so every row is freshly inflated and no text is
		// left over from another position.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(row(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	private static String row(View row) {
		return ((TextView) row.findViewById(R.id.ssid)).getText() + " | "
				+ ((TextView) row.findViewById(R.id.description)).getText() + " | "
				+ (row.findViewById(R.id.forget).getVisibility() == View.VISIBLE ? "Forget" : "-");
	}

	@Test
	public void launcherAsksForTermsThenStartsServiceAndListsZonesNewestFirst() {
		long now = System.currentTimeMillis();
		// Worked order: Home has now, Office has now minus 86400000 ms (one day), and Cafe has
		// -now and no cells. Sorting the dates newest first gives Home, Office, Cafe, which is
		// what rows 0 to 2 expect.
		Phone.storeZones("[" + zone("Office", String.valueOf(now - 86400000L), "11") + ","
				+ zone("Cafe", String.valueOf(-now)) + "," + zone("Home", String.valueOf(now), "22") + "]");
		// Home is connected before launch, so its row reads "Connected" on the first draw.
		Phone.connect("Home");

		ActivityController<MainActivity> controller = Phone.launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Until the terms are accepted, no service has been started.
		assertNull(shadowOf(app()).getNextStartedService());

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertTrue(PreferenceHelper.getBooleanProperty(app(), "safewifi_eula_accepted", false));
		assertEquals(WiFiMasterService.class.getName(),
				shadowOf(app()).getNextStartedService().getComponent().getClassName());

		List<String> rows = rows(controller.get());
		System.out.println("Zone list on the launcher screen: " + rows);
		assertEquals(3, rows.size());
		assertEquals("Home | Connected | -", rows.get(0));
		assertTrue(rows.get(1), rows.get(1).startsWith("Office | Last connected: ") && rows.get(1).endsWith("Forget"));
		assertEquals("Cafe | Still learning this place | -", rows.get(2));
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnZone() {
		long now = System.currentTimeMillis();
		Phone.storeZones("[" + zone("Home", String.valueOf(now), "22") + "," + zone("Library", String.valueOf(-now), "33") + "]");
		Phone.connect("Home");
		ListView list = (ListView) Phone.launchAndAccept().get().findViewById(R.id.zonelist);

		View connectedRow = list.getAdapter().getView(0, null, list);
		assertEquals("Home | Connected | -", row(connectedRow));
		// Home's row is passed as convertView for position 1. This checks that neither Home's text
		// nor its hidden forget button carries over into the Library row.
		assertEquals("Library |  | Forget", row(list.getAdapter().getView(1, connectedRow, list)));
	}

	@Test
	public void declineLeavesTermsUnsetAndStartsNothing() {
		ActivityController<MainActivity> controller = Phone.launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.idle();

		assertFalse(PreferenceHelper.getBooleanProperty(app(), "safewifi_eula_accepted", false));
		// Declining the terms finishes the activity as well as leaving the preference false.
		assertTrue(controller.get().isFinishing());
		assertNull(shadowOf(app()).getNextStartedService());
	}

	@Test
	public void listFollowsZoneChangesAndWifiState() {
		ActivityController<MainActivity> controller = Phone.launchAndAccept();
		MainActivity activity = controller.get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nozones).getVisibility());

		Phone.storeZones("[" + zone("Home", "2000", "1") + "]");
		// Writing the preference alone changes nothing on screen; the list reloads only when the
		// manager notifies its listeners.
		WifiZoneManager2.getInstance(app()).notifyZonesChanged();
		Phone.idle();
		assertEquals(1, rows(activity).size());
		assertEquals(View.GONE, activity.findViewById(R.id.nozones).getVisibility());

		Phone.storeZones("[" + zone("Home", "2000", "1") + "," + zone("Office", "1000", "2") + "]");
		// A Wi-Fi state broadcast makes the list reload from the store too, and the count goes
		// from 1 to 2.
		app().sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		Phone.idle();
		assertEquals(2, rows(activity).size());

		// After destroy the activity no longer hears notifyZonesChanged, so its adapter keeps the
		// two rows even though the store is now empty.
		controller.pause().stop().destroy();
		Phone.storeZones("[]");
		WifiZoneManager2.getInstance(app()).notifyZonesChanged();
		Phone.idle();
		assertEquals(2, rows(activity).size());
	}

	@Test
	public void withWifiOffTheWhatNextScreenShowsOnce() {
		Phone.wifiOn(false);
		Phone.launchAndAccept();
		// idleFor advances the main looper's clock by three seconds, which runs tasks posted with
		// a delay up to that. A plain idle() would not run them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		AlertDialog whatNext = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app().getString(R.string.whatnext), shadowOf(whatNext).getMessage().toString());
		assertTrue(PreferenceHelper.getBooleanProperty(app(), "whatnextshown", false));
		whatNext.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertFalse(whatNext.isShowing());

		// Clearing the latest dialog means a null afterwards proves that the second launch showed
		// no dialog at all. This covers the terms dialog, since the terms are already accepted.
		ShadowAlertDialog.reset();
		Phone.launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
