package com.melremex.friends5star.screens;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click listener for when a user chooses to clear their booking list.
 *
 */
class BookingsClearClickListener
		implements View.OnClickListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsClearClickListener(AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder clearOrderDialog = new AlertDialog.Builder(
				this.bookings.parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		clearOrderDialog.setTitle("Clear Order");
		clearOrderDialog.setMessage("Would you like to clear your booking list?");
		clearOrderDialog.setPositiveButton("Yes",
				new BookingsClearConfirmListener(this));
		clearOrderDialog.setNegativeButton("No",
				new BookingsClearCancelListener(this));
		clearOrderDialog.show();

	}
}
