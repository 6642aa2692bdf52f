package com.melremex.friends5star.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Sets the date when the listener is chosen.
 *
 */
class BookingsDateSetListener
		implements DatePickerDialog.OnDateSetListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsDateSetListener(AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {

		// The month comes from the picker as 0–11, so it is shown plus one.
		this.bookings.year = year;
		this.bookings.month = month;
		this.bookings.day = day;

		// For example 5 March 2024 gives "5-3-2024", with no zero padding.
		String dateText = this.bookings.day + "-" + (this.bookings.month + 1)
				+ "-" + this.bookings.year;

		this.bookings.dateButton.setText(dateText);
	}
}
