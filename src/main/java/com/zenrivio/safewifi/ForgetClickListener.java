/*
 * Opens the forget-confirmation screen for a list row, passing the row's title text as the "ssid"
 * extra.
 */
package com.zenrivio.safewifi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

	final class ForgetClickListener implements View.OnClickListener {
		final ZoneListAdapter adapter;
		final TextView textView;

		ForgetClickListener(ZoneListAdapter zoneListAdapter, TextView textview) {
			adapter = zoneListAdapter;
			textView = textview;
		}

		public final void onClick(View view) {
			Intent intent = new Intent();
			// The text is read at click time, so a recycled row passes its current title.
			intent.putExtra("ssid", textView.getText().toString());
			intent.setClass(view.getContext(), ForgetConfirmationDialog.class);
			view.getContext().startActivity(intent);
		}
	}
