package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Shows the bookings dialog with id 998 when clicked.
 *
 */
class BookingsShowDialogListener
		implements View.OnClickListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsShowDialogListener(AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onClick(View view) {
		// The dialog with id 998 is created by AcBookings.
		this.bookings.showDialog(998);
	}
}
