/*
 * Runs when Yes is chosen in the clear-order dialog. It empties the shared order list, swaps the
 * order layout for the no-order text, hides the clear button, re-enables the request button and
 * then closes the dialog.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;
import android.view.View;

/**
 * Listens for a confirmation of clearing the booking list.
 *
 */
class BookingsClearConfirmListener
		implements DialogInterface.OnClickListener {

	final BookingsClearClickListener clearListener;

	BookingsClearConfirmListener(BookingsClearClickListener clearListener) {
		this.clearListener = clearListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		this.clearListener.bookings.masterData.getListOrder().clear();
		this.clearListener.bookings.layoutHaveOrder.setVisibility(View.GONE);
		this.clearListener.bookings.textNoOrder.setVisibility(View.VISIBLE);
		this.clearListener.bookings.clearOrderButton.setVisibility(View.GONE);
		AcBookings.enableRequestButton();

		dialog.dismiss();
	}

}
