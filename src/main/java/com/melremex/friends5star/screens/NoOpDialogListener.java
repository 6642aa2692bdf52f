/*
 * Dialog button listener whose onClick does nothing; the AlertDialog still closes through the
 * button's default dismissal.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final AcBookings bookings;

	NoOpDialogListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	public void onClick(DialogInterface dialog, int id) {
	}
}
