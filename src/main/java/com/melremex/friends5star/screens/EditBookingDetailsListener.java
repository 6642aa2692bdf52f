/*
 * Reverses the confirm step. It hides the summary, refills the name, email and phone edits from
 * the saved preferences, and shows the edit layout again.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class EditBookingDetailsListener implements View.OnClickListener {
	final AcBookings bookings;
	final LinearLayout detailsLayout;
	final TextView addressView;

	EditBookingDetailsListener(AcBookings bookings,
			LinearLayout detailsLayout, TextView addressView) {
		this.bookings = bookings;
		this.detailsLayout = detailsLayout;
		this.addressView = addressView;
	}

	@Override
	public void onClick(View v) {
		detailsLayout.setVisibility(View.GONE);
		bookings.nameEdit
				.setText(bookings.prefs.getString("BOOKING_NAME",
						""));
		bookings.emailEdit
				.setText(bookings.prefs.getString("BOOKING_EMAIL",
						""));
		bookings.telephoneEdit
				.setText(bookings.prefs.getString("BOOKING_TEL",
						""));
		bookings.infoLayout.setVisibility(View.VISIBLE);
		// The address is not refilled from preferences here. Only addressView's visibility follows
		// the requireaddress flag, compared ignoring case.
		if (bookings.masterData.getRequireaddress().equalsIgnoreCase("on")) {
			addressView.setVisibility(View.VISIBLE);
		} else {
			addressView.setVisibility(View.GONE);
		}
	}
}
