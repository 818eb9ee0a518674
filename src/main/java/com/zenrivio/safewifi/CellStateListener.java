/*
 * Forwards each cell location change from the telephony service to the service's zone manager,
 * catching any Exception so the callback does not throw.
 */
package com.zenrivio.safewifi;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

final class CellStateListener extends PhoneStateListener {
	final WiFiMasterService service;

	CellStateListener(WiFiMasterService wifimasterservice) {
		service = wifimasterservice;
	}

	public final void onCellLocationChanged(CellLocation location) {
		try {
			AppLog.rotateLogs();
			service.wifiZoneManager.onCellChanged();
		} catch (Exception e) {
			AppLog.rotateLogs();
		}
	}
}
