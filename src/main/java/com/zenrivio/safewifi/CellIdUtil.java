/*
 * Reads the cell ID of the current location through the telephony service and returns it as a
 * decimal string, or an empty string when no ID can be read.
 */
package com.zenrivio.safewifi;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

public final class CellIdUtil {

	// returns the current Cell ID for the preferred network
	public static String getCellId(Context context) {
		String cellID = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The cast assumes a GSM location, and any other kind throws ClassCastException, which
			// is caught below.
			final GsmCellLocation location = (GsmCellLocation) tm.getCellLocation();
			if (null != location) {
				int cellid = location.getCid();
				cellID = "";
				// Zero and negative IDs leave the result empty, while 1234 becomes "1234".
				if (cellid > 0) {
					cellID = cellID + cellid;
				}
				AppLog.logInfo();
			} else {
				cellID = "";
			}

		} catch (RuntimeException ex) {
			Log.e("Acme Hotspot Guard", "RuntimeException thrown getCID");
			AppLog.logInfo();
		} catch (Exception ex) {
			Log.e("Acme Hotspot Guard", "RuntimeException thrown getCID");
			AppLog.logInfo();
		}
		return cellID;
	}
}
