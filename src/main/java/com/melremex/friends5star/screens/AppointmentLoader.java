/*
 * Starts one AppointmentLoadTask for each call to load; the task reads and updates the bookings
 * screen through the bookings field.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

class AppointmentLoader {
	final AcBookings bookings;
	private final Context context;

	public AppointmentLoader(AcBookings bookings, Context context) {
		this.bookings = bookings;
		this.context = context;
	}

	final void load() {
		new AppointmentLoadTask(this).execute(new Void[] { null });
	}
	
}
