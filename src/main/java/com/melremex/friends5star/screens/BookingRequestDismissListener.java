/*
 * Used as the OK button of the prompt asking for an appointment date and time; it closes whichever
 * dialog the tapped button belongs to.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

final class BookingRequestDismissListener implements
		DialogInterface.OnClickListener {
	final BookingRequestClickListener parentListener;

	BookingRequestDismissListener(BookingRequestClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
