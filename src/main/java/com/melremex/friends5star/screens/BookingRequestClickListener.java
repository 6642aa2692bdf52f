/*
 * Handles the booking request button on the bookings screen. If the date or time button still
 * shows its placeholder text containing "Appointment", it shows a prompt. Otherwise it builds the
 * booking URL and, when the network is available, sends it through BookingSender. When offline it
 * shows a connection alert instead.
 */
package com.melremex.friends5star.screens;

import android.app.AlertDialog;
import android.view.View;

import com.melremex.friends5star.utilities.NetworkUtils;

import org.json.JSONException;

class BookingRequestClickListener implements View.OnClickListener {
	final AcBookings bookings;

	BookingRequestClickListener(AcBookings bookings) {
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		try {
			// check the times and date have been set
			if ((bookings.dateButton.getText().toString().contains("Appointment"))
					|| (bookings.timeButton.getText().toString()
							.contains("Appointment"))) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						bookings.parentActivity);
				builder.setTitle("Request Booking");
				builder.setMessage("Please set appointment date and time.");
				builder.setNeutralButton("OK",
						new BookingRequestDismissListener(
								this));
				builder.show();

			} else {

				// This must run before send, because BookingSendTask reads bookings.bookingUrl. A
				// JSONException thrown here skips both the send and the offline alert, and only
				// prints the trace.
				bookings.buildBookingUrl();

				if (NetworkUtils.isNetworkAvailable(bookings.parentActivity))
					new BookingSender(bookings,
							bookings.parentActivity).send();
				else {
					// The offline alert's OK button does nothing beyond the dialog's own
					// dismissal.
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							bookings.parentActivity,
							AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					alt_bld.setMessage("There was a problem, please check you are connected to the internet");
					alt_bld.setCancelable(true);
					alt_bld.setPositiveButton("OK",
							new NoOpDialogListener(bookings));
					AlertDialog alert = alt_bld.create();
					// Show the alert
					alert.show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
