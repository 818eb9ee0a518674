/*
 * Dialog button handler that closes the dialog whichever button was pressed.
 */
package com.zenrivio.safewifi;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
