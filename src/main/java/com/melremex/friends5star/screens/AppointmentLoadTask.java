package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

/**
 * Fetches the status list off the UI thread and updates the booking screen with its first item.
 */
public class AppointmentLoadTask extends AsyncTask {
	final AppointmentLoader loader;

	public AppointmentLoadTask(AppointmentLoader loader) {
		this.loader = loader;
	}

	@Override
	protected void onPreExecute() {
	};

	protected Message fetchAppointment(Void... params) {
		Message msg = new Message();

		try {
			String xml = HttpHelper
					.executeHttpGet(loader.bookings.statusUrl);
			// The raw response is logged at error level.
			AppLog.logError("AcBookings Appointment: "+xml);
			if (xml != null && xml.length()>0){
				try {
					if (xml != null && xml.length() > 0) {
						// statusItems is set only on a non-empty, parsable reply. Otherwise it
						// keeps its earlier value, which is not shown when parsing threw.
						loader.bookings.statusItems =XmlParser.INSTANCE.parseList(xml);
					}

				} catch (Exception e) {
					e.printStackTrace();
					return msg;
				}
			}
			
			// what is 1 whenever the GET did not throw and parsing did not throw, so showAppointment
			// still needs its own check for an empty list.
			msg.what = 1;
		} catch (Exception e) {
		} catch (Throwable er) {
		}
		return msg;
	}

	protected void showAppointment(Message msg) {
		// Only the first status item is shown and acted on.
		if (msg.what == 1 && loader.bookings.statusItems != null
				&& loader.bookings.statusItems.size() > 0) {

			loader.bookings.dateTimeText.setText(loader.bookings.statusItems
					.get(0).getDate()
					+ " "
					+ loader.bookings.statusItems.get(0).getTime());
			loader.bookings.statusText.setText(" - "
					+ loader.bookings.statusItems.get(0).getStatus());

			if (loader.bookings.statusItems.get(0).getStatus().toLowerCase()
					.contains("pending")) {
				AppLog.logError("isStartHandler "
						+ String.valueOf(AcBookings.taskRunning));
				// A pending status starts the polling task once, with the static taskRunning flag
				// keeping it from starting twice.
				if (!AcBookings.taskRunning) {
					loader.bookings.startRepeatingTask();
					AppLog.logError("startHandler"
							+ loader.bookings.statusItems.get(0).getStatus());
				}

			} else {
				// Any status other than pending stops polling and shows the change message once
				// per request id. The boolean pref keyed by the request id records that it was
				// shown.
				loader.bookings.stopRepeatingTask();
				AppLog.logError("stopHandler"
						+ loader.bookings.statusItems.get(0).getStatus());
				//Check all status but the status != pend show message
				if (false == loader.bookings.prefs.getBoolean(
						loader.bookings.statusItems.get(0).getRequestId(), false)) {
					loader.bookings.prefs.putBoolean(
							loader.bookings.statusItems.get(0).getRequestId(),
							true);
					loader.bookings.showMessage("Request:\n\n ("
							+ loader.bookings.dateTimeText.getText().toString()
							+ ")\n\nStatus was changed to:\n\n"
							+ loader.bookings.statusItems.get(0).getStatus());
				}
			}

		}
	};

	@Override
	protected Object doInBackground(Object[] params) {
		
		return fetchAppointment((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object msg) {
		showAppointment((Message) msg);
	}
	
}
