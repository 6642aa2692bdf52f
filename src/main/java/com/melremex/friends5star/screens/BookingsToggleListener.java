package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Toggles the side menu.
 *
 */
class BookingsToggleListener
		implements View.OnClickListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsToggleListener(AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onClick(View view) {
		// Shares the static menu through AcTabMenu.
		AcTabMenu.slidingMenu.toggle();
	}
}
