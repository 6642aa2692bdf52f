/*
 * Holds the bookings screen and context for one send. It starts a BookingSendTask, which creates
 * progressDialog on this object and later dismisses it.
 */
package com.melremex.friends5star.screens;

import android.app.ProgressDialog;
import android.content.Context;

class BookingSender {
	final AcBookings bookings;
	final Context context;

	public BookingSender(AcBookings bookings, Context context) {
		this.bookings = bookings;
		this.context = context;
	}
	ProgressDialog progressDialog = null;
	final void send() {
		new BookingSendTask(this).execute(new Void[] { null });
	}
	
}
