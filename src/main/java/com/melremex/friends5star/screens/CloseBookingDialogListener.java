/*
 * Dismisses the bookings screen's booking dialog whenever the view it is attached to is tapped.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class CloseBookingDialogListener implements View.OnClickListener {
	final AcBookings bookings;

	CloseBookingDialogListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		bookings.bookingDialog.dismiss();
	}
}
