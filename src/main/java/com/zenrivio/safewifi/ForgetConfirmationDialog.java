/*
 * An activity with no layout of its own, used only to host the confirmation AlertDialog.
 */
package com.zenrivio.safewifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks whether to forget the zone of the network named by the extra "ssid". Forget deletes it;
 * Cancel, or closing the dialog in any other way, changes nothing. The activity ends with the
 * dialog.
 */
public class ForgetConfirmationDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra gives a null title and passes null to deleteZone.
		final String ssid = getIntent().getStringExtra("ssid");

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(ssid).setMessage(R.string.forget_question)
				.setPositiveButton(R.string.forget, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Context context = getApplicationContext();
						// deleteZone runs before the dialog's dismissal calls finish.
						WifiZoneManager2.getInstance(context).deleteZone(context, ssid);
					}
				}).setNegativeButton(android.R.string.cancel, new DismissClickListener()).create();
		// Every way the dialog closes, by a button or by back, passes through onDismiss, so the
		// activity never stays open without its dialog.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
	}
}
