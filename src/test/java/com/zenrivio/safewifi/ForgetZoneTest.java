/*
 * Checks the forget flow on the main screen, with state shared through Phone's statics. setUp
 * clears leftover state, stores Home (lastConnDate 2000) and Office (1000), and launches with the
 * terms accepted, so the newest-first list puts Office in row 1. tapForget clicks that row's
 * forget button, checks that the started intent names ForgetConfirmationDialog for Office, and
 * builds that activity from the intent. Each test then presses one dialog button and idles the
 * main looper, so the store and the list have settled before they are checked.
 */
package com.zenrivio.safewifi;

import static com.zenrivio.safewifi.Phone.app;
import static com.zenrivio.safewifi.Phone.zone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ForgetZoneTest {

	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.storeZones("[" + zone("Home", "2000", "1") + "," + zone("Office", "1000", "2") + "]");
		main = Phone.launchAndAccept().get();
	}

	/** Taps the forget button of the row at position and opens the confirmation it starts. */
	private ForgetConfirmationDialog tapForget(int position) {
		ListView list = (ListView) main.findViewById(R.id.zonelist);
		// A null convertView makes the adapter inflate a fresh row, and the click goes to that
		// row's own forget view.
		list.getAdapter().getView(position, null, list).findViewById(R.id.forget).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ForgetConfirmationDialog.class.getName(), started.getComponent().getClassName());
		assertEquals("Office", started.getStringExtra("ssid"));
		// setup() takes the activity through create, start and resume, so its AlertDialog is
		// showing and is ShadowAlertDialog's latest when the test looks it up.
		return Robolectric.buildActivity(ForgetConfirmationDialog.class, started).setup().get();
	}

	@Test
	public void forgetDeletesTheZoneAndTheListFollows() {
		ForgetConfirmationDialog dialog = tapForget(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Phone.idle();

		assertEquals(1, WifiZoneManager2.getAllZones(app()).size());
		assertEquals(1, MainScreenTest.rows(main).size());
		assertTrue(MainScreenTest.rows(main).get(0).startsWith("Home | Last connected: "));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void cancelKeepsTheZone() {
		ForgetConfirmationDialog dialog = tapForget(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Phone.idle();

		assertEquals(2, WifiZoneManager2.getAllZones(app()).size());
		assertEquals(2, MainScreenTest.rows(main).size());
		assertTrue(dialog.isFinishing());
	}
}
