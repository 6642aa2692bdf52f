package com.melremex.friends5star.screens;

import android.content.DialogInterface;

/**
 * Listen for cancelling the clearing of the booking list.
 *
 */
class BookingsClearCancelListener
		implements DialogInterface.OnClickListener {

	final BookingsClearClickListener clearListener;

	BookingsClearCancelListener(BookingsClearClickListener clickListener) {
		this.clearListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Keeps the list as it is.
		dialog.dismiss();
	}

}
