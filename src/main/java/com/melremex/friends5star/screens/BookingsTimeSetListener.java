/*
 * Stores the chosen hour and minute on the bookings screen and shows them on the time button as
 * zero-padded 24-hour text.
 */
package com.melremex.friends5star.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Sets the time when the listener is chosen.
 *
 */
class BookingsTimeSetListener
		implements TimePickerDialog.OnTimeSetListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsTimeSetListener(final AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

		this.bookings.hour = hourOfDay;
		this.bookings.minute = minute;

		String hourText = this.bookings.hour + "";
		String minText = this.bookings.minute + "";

		// Single digits get a leading zero, so 9 and 5 become "09:05", while 14 and 30 stay
		// "14:30".
		if (this.bookings.hour < 10) {
			hourText = "0" + this.bookings.hour;
		}

		if (this.bookings.minute < 10) {
			minText = "0" + this.bookings.minute;
		}

		String timeText = hourText + ":" + minText;
		this.bookings.timeButton.setText(timeText);
	}

}
