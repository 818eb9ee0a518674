/*
 * Handles the popup's Wi-Fi switch by turning the radio on or off through a new controller and
 * sending a matching analytics event.
 */
package com.zenrivio.safewifi;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import elmetor.analytics.api.conveniences.Track;

final class WifiSwitchListener implements OnCheckedChangeListener {
	final PopupDialog dialog;

	WifiSwitchListener(PopupDialog popupDialog) {
		dialog = popupDialog;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Initialized before either branch, since both send an event.
		Track.initialize(dialog.getApplicationContext());
		WifiController wifiHelper = new WifiController(dialog.getApplicationContext());
		if (isChecked == true) {
			// The event is sent whatever enableWifi returns, so it records the user's request, not
			// the outcome.
			wifiHelper.enableWifi();
			Track.event(dialog.getString(R.string.ga_WiFi_switch)).category(dialog.getString(R.string.ga_popup))
					.action(dialog.getString(R.string.ga_wifi_enabled)).value(1)
					.trigger(dialog.getString(R.string.ga_manual)).finish();
		} else {
			wifiHelper.disableWifi();
			Track.event(dialog.getString(R.string.ga_WiFi_switch)).category(dialog.getString(R.string.ga_popup))
					.action(dialog.getString(R.string.ga_wifi_disabled)).value(1)
					.trigger(dialog.getString(R.string.ga_manual)).finish();
		}
	}
}
