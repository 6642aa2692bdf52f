/*
 * Opens the bookings activity's managed dialog with id 999 through showDialog.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class ShowDatePickerListener implements View.OnClickListener {
	final AcBookings bookings;

	ShowDatePickerListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		bookings.showDialog(999);
	}
}
