/*
 * Validates the contact fields on the bookings screen, saves them to preferences and swaps the
 * edit layout for a read-only summary. The master data's requireaddress flag decides whether the
 * address must be filled. Both branches save and show the same four values; they differ only in
 * that check.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class ConfirmBookingDetailsListener implements View.OnClickListener {
	final AcBookings bookings;
	final TextView nameView;
	final TextView emailView;
	final TextView phoneView;
	final TextView addressView;
	final LinearLayout detailsLayout;

	ConfirmBookingDetailsListener(AcBookings bookings,
			TextView nameView, TextView emailView, TextView phoneView,
			TextView addressView, LinearLayout detailsLayout) {
		this.bookings = bookings;
		this.nameView = nameView;
		this.emailView = emailView;
		this.phoneView = phoneView;
		this.addressView = addressView;
		this.detailsLayout = detailsLayout;
	}

	@Override
	public void onClick(View v) {
		// Values are saved untrimmed. Trimming is used only in the emptiness test, so a field
		// holding only spaces fails it.
		String name = bookings.nameEdit.getText().toString();
		String email = bookings.emailEdit.getText().toString();
		String phone = bookings.telephoneEdit.getText().toString();
		String address = bookings.addressEdit.getText().toString();
		// The comparison ignores case, so "ON" also makes the address required; any other value,
		// including an empty one, does not.
		if (bookings.masterData.getRequireaddress().equalsIgnoreCase("on")) {
			if (name.trim().length() > 0 && email.trim().length() > 0
					&& phone.trim().length() > 0
					&& address.trim().length() > 0) {
				bookings.prefs
						.putString(
								"BOOKING_NAME",
								name);
				bookings.prefs
						.putString(
								"BOOKING_EMAIL",
								email);
				bookings.prefs.putString(
						"BOOKING_TEL",
						phone);
				bookings.prefs
						.putString(
								"BOOKING_ADDRESS",
								address);
				// EditBookingDetailsListener reverses this swap of layouts.
				bookings.infoLayout
						.setVisibility(View.GONE);
				nameView.setText(name);
				emailView.setText(email);
				phoneView.setText(phone);
				addressView.setText(address);
				detailsLayout.setVisibility(View.VISIBLE);

			} else {
				Toast.makeText(
						bookings.parentActivity,
						"Please fill the all fields correctly",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// Here the address is not checked, so an empty address is still saved and shown,
			// replacing any earlier BOOKING_ADDRESS.
			if (name.trim().length() > 0 && email.trim().length() > 0
					&& phone.trim().length() > 0) {
				bookings.prefs
						.putString(
								"BOOKING_NAME",
								name);
				bookings.prefs
						.putString(
								"BOOKING_EMAIL",
								email);
				bookings.prefs.putString(
						"BOOKING_TEL",
						phone);
				bookings.prefs
						.putString(
								"BOOKING_ADDRESS",
								address);
				bookings.infoLayout
						.setVisibility(View.GONE);
				nameView.setText(name);
				emailView.setText(email);
				phoneView.setText(phone);
				addressView.setText(address);
				detailsLayout.setVisibility(View.VISIBLE);

			} else {
				// When a field fails the check nothing is saved, and the earlier preference values
				// stay.
				Toast.makeText(
						bookings.parentActivity,
						"Please fill the all fields correctly",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
