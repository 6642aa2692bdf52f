package com.melremex.friends5star.screens;

/**
 * Reloads the appointments and schedules itself again after ten seconds.
 */
class BookingsPollRunnable
		implements Runnable {

	final AcBookings bookings;

	BookingsPollRunnable(AcBookings instance) {
		this.bookings = instance;
	}

	@Override
	public void run() {
		// Each run schedules the stored refreshTask again, so polling goes on until that task is
		// removed from the handler.
		new AppointmentLoader(this.bookings, this.bookings.parentActivity)
				.load();
		this.bookings.handler.postDelayed(this.bookings.refreshTask, 10000L);
	}
}
