/*
 * Each switch shows a stored or live state: the master switch reads "enabled_wifimaster" and the
 * Wi-Fi switch asks WifiController. User toggles then go to MasterSwitchListener and
 * WifiSwitchListener.
 */
package com.zenrivio.safewifi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;

/**
 * Opened from the status notification: the master switch, which lets the app manage Wi-Fi, and a
 * switch for the Wi-Fi radio itself.
 */
public class PopupDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popup);

		// Each state is set before its listener, so opening the dialog changes nothing.
		CompoundButton masterSwitch = (CompoundButton) findViewById(R.id.masterswitch);
		// An unset "enabled_wifimaster" reads as true, so the master switch starts on by default.
		masterSwitch.setChecked(PreferenceHelper.getBooleanProperty(this, "enabled_wifimaster", true));
		masterSwitch.setOnCheckedChangeListener(new MasterSwitchListener(this));

		CompoundButton wifiSwitch = (CompoundButton) findViewById(R.id.wifiswitch);
		wifiSwitch.setChecked(new WifiController(this).isWifiEnabled());
		wifiSwitch.setOnCheckedChangeListener(new WifiSwitchListener(this));
	}
}
