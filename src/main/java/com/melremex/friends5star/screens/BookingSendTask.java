/*
 * Sends a booking request off the main thread and applies the reply to the bookings screen.
 * onPreExecute hides the booking dialog and shows a cancellable progress dialog stored on the
 * sender. doInBackground GETs bookings.bookingUrl and parses the reply into bookings.bookingItem.
 * onPostExecute either records the new request id and locks the request button, or shows the
 * booking dialog again with a failure alert.
 */
package com.melremex.friends5star.screens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

public class BookingSendTask extends AsyncTask {
	final BookingSender sender;

	public BookingSendTask(BookingSender sender) {
		this.sender = sender;
	}

	@Override
	protected void onPreExecute() {
		// The progress dialog is kept on the sender so that showSendResult can test it and dismiss
		// it later.
		sender.progressDialog = new ProgressDialog(sender.context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		sender.progressDialog.setCancelable(true);
		sender.progressDialog.setMessage("Sending");
		// The dialog is hidden rather than dismissed, so the failure branch can show the same
		// dialog again.
		sender.bookings.bookingDialog.hide();
		sender.progressDialog.show();
	}

	protected Message sendBooking(Void... params) {
		Message msg = new Message();

		// If the GET throws, what stays 0. showSendResult then neither records nor alerts; it only
		// dismisses the progress dialog if that is still showing.
		try {
			String retString = HttpHelper
					.executeHttpGet(sender.bookings.bookingUrl);
			AppLog.logError("ret string : " + retString);
			try{
			if (retString != null && retString.length() > 0) {
				sender.bookings.bookingItem = XmlParser.INSTANCE
						.parseBookingItem(retString);
			} else {
				sender.bookings.bookingItem = null;
			}
			}catch(Exception e){
				sender.bookings.bookingItem = null;
				e.printStackTrace();
			}
			// what is 1 even when parsing threw; bookingItem is then null, which sends the result
			// to the failure alert.
			msg.what = 1;

		} catch (Exception e) {
		} catch (Throwable er) {
		}
		return msg;
	}

	protected void showSendResult(Message msg) {
		// The request was sent even when the user cancelled the progress dialog, so a reply is
		// still shown and kept.
		if (sender.progressDialog.isShowing() || msg.what == 1) {
			if (msg.what == 1) {
				// A reply that is not a booking answer parses to an item without a request id.
				if (sender.bookings.bookingItem != null && sender.bookings.bookingItem.getRequestId() != null) {
					// Request ids are stored as BOOKING_ITEM0, BOOKING_ITEM1 and so on, with
					// BOOKING_NUMBER as the count. For example, with two stored appointments a
					// third is added at index 2 and the count becomes 3.
					sender.bookings.appointments
							.add(sender.bookings.bookingItem
									.getRequestId());
					sender.bookings.prefs.putString(
							"BOOKING_ITEM"
									+ (sender.bookings.appointments
											.size() - 1),
							sender.bookings.bookingItem
									.getRequestId());
					sender.bookings.prefs.putInt("BOOKING_NUMBER",
							sender.bookings.appointments.size());
					sender.bookings
							.loadBookingStatus(sender.bookings.bookingItem
									.getRequestId());
					sender.bookings.updateHistoryVisibility();
					AppLog.logError("BOOKING_ITEM"
							+ (sender.bookings.appointments.size() - 1)
							+ " ---- "
							+ sender.bookings.bookingItem.getRequestId());

					sender.bookings.bookingDialog.dismiss();
					// requestButton is static on AcBookings, so it is reached through the class
					// and not through the sender's screen instance.
					AcBookings.requestButton.setText("Placed");
					AcBookings.requestButton.setEnabled(false);
					Toast toast = Toast
							.makeText(
									sender.bookings.getApplicationContext(),
									"Request Sent! Please check back for a response",
									Toast.LENGTH_LONG);
					toast.show();
				} else {
					// Shows again the booking dialog that was hidden in onPreExecute, so the user
					// can retry with the details still set.
					sender.bookings.bookingDialog.show();
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							sender.bookings.parentActivity,
							AlertDialog.THEME_DEVICE_DEFAULT_DARK);
					alt_bld.setMessage("There was a problem, please check you are connected to the internet");
					alt_bld.setCancelable(true);
					alt_bld.setPositiveButton("OK",
							new NoOpDialogListener(
									sender.bookings));
					AlertDialog alert = alt_bld.create();
					// Show the alert
					alert.show();
				}
			}
			// While the activity is finishing, dismissing its dialog is skipped.
			if (!sender.bookings.isFinishing()) {
				sender.progressDialog.dismiss();
			}
		}
	};

	@Override
	protected Object doInBackground(Object[] params) {
		
		return sendBooking((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object msg) {
		showSendResult((Message) msg);
	}
	
}
