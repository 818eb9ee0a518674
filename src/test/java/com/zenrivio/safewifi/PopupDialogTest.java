/*
 * Follows the status notification into PopupDialog. After accepting the terms and turning Wi-Fi
 * on, it posts the connected notification and takes the intent saved in its PendingIntent. It then
 * builds PopupDialog from that intent, just as a tap would open it. It checks that both switches
 * start checked and have drawables for their state. It then checks the master switch's effect on
 * the preference and the service, and the Wi-Fi switch's effect on the radio.
 */
package com.zenrivio.safewifi;

import static com.zenrivio.safewifi.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	@Test
	public void notificationOpensPopupWhoseSwitchesDriveTheServiceAndTheRadio() {
		Phone.acceptTerms();
		Phone.wifiOn(true);
		ShadowApplication shadowApp = shadowOf(app());
		// Drops the service start caused by acceptTerms, so the later getNextStartedService sees
		// only the one the switch causes.
		shadowApp.clearStartedServices();
		new WifiNotifier(app()).showWifiConnected(true);

		NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// getSavedIntent gives back the intent the PendingIntent was made from.
		Intent tap = shadowOf(shadowOf(nm).getNotification(1309).contentIntent).getSavedIntent();
		PopupDialog popup = Robolectric.buildActivity(PopupDialog.class, tap).setup().get();

		CompoundButton master = (CompoundButton) popup.findViewById(R.id.masterswitch);
		CompoundButton wifi = (CompoundButton) popup.findViewById(R.id.wifiswitch);
		assertTrue(master.isChecked());
		assertTrue(wifi.isChecked());
		// Opening the popup alone stops no service.
		assertNull(shadowApp.getNextStoppedService());
		for (CompoundButton view : new CompoundButton[] {master, wifi}) {
			// The dialog's theme must give each switch something that draws its on/off state.
			assertNotNull(((Switch) view).getThumbDrawable());
			assertNotNull(((Switch) view).getTrackDrawable());
		}

		master.setChecked(false);
		// Turning the master switch off stores false, and the service is then stopped and started
		// again, in that order of checks.
		assertFalse(PreferenceHelper.getBooleanProperty(app(), "enabled_wifimaster", true));
		assertEquals(WiFiMasterService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(WiFiMasterService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		wifi.setChecked(false);
		assertFalse(Phone.wifi().isWifiEnabled());
		wifi.setChecked(true);
		assertTrue(Phone.wifi().isWifiEnabled());
	}
}
