package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Listens for a click on the home button.
 *
 */
class BookingsHomeClickListener
		implements View.OnClickListener {

	/**
	 * The bookings screen that created this listener.
	 */
	final AcBookings bookings;

	BookingsHomeClickListener(AcBookings parentBookings) {
		this.bookings = parentBookings;
	}

	@Override
	public void onClick(View view) {
		// Returns to home tab 0.
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.highlightTab(0);
	}
}
