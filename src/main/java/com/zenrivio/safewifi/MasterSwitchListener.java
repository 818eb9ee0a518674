/*
 * Handles the popup's master switch: it sends an analytics event naming the new state, stores the
 * state under "enabled_wifimaster", then restarts the monitoring service.
 */
package com.zenrivio.safewifi;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import elmetor.analytics.api.conveniences.Track;

final class MasterSwitchListener implements OnCheckedChangeListener {
	final PopupDialog dialog;

	MasterSwitchListener(PopupDialog popupDialog) {
		dialog = popupDialog;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked == false) {
			// Both branches send the same event shape and differ only in the action string.
			Track.initialize(dialog.getApplicationContext());
			Track.event(dialog.getString(R.string.master_switch)).category(dialog.getString(R.string.ga_popup))
					.action(dialog.getString(R.string.ga_disabled)).value(1)
					.trigger(dialog.getString(R.string.ga_manual)).finish();
		}

		else {
			Track.initialize(dialog.getApplicationContext());
			Track.event(dialog.getString(R.string.master_switch)).category(dialog.getString(R.string.ga_popup))
					.action(dialog.getString(R.string.ga_enabled)).value(1)
					.trigger(dialog.getString(R.string.ga_manual)).finish();
		}

		// Saved before the restart, so the new service's zone manager reads the updated flag.
		PreferenceHelper.setBooleanProperty(dialog.getApplicationContext(), "enabled_wifimaster", isChecked);
		// The service is restarted even when the switch is off; the zone manager's own flag checks
		// keep it from acting.
		WifiZoneManager.restartWiFiMasterService(dialog.getApplicationContext());
	}
}
