/*
 * Sends the check-in request off the UI thread and reacts to the server's integer reply on it: a
 * successful parse sets what to 1, and onPostExecute then opens the voucher list, shows a submit
 * error or shows a validation error.
 */
package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

public class CheckInTask extends AsyncTask<Void, Void, Message> {

	final CheckInStarter poster;

	public CheckInTask(CheckInStarter poster) {
		super();
		this.poster = poster;

	}

	/** {@inheritDoc} */
	@Override
	protected void onPreExecute() {

	}

	protected Message checkIn(Void... args) {
		Message message = new Message();
		try {

			String url = "http://api.salonhub.example/checkin.aspx"
					+ "?appid="
					+ AcCheckIn.prefs.getString("APP_ID", "")
					+ "&instanceid="
					+ AcCheckIn.prefs.getString("INSTANCE_ID", "")
					+ "&checkincount=" + AcCheckIn.checkInCount;

			// The first attempt saves its URL under checkinurl, and later attempts reuse that
			// saved URL, with its old checkincount, until a result of 1 clears it.
			if (AcCheckIn.prefs.getString("checkinurl", "").equalsIgnoreCase("")) {
				AcCheckIn.prefs.putString("checkinurl", url);
			} else {
				url = AcCheckIn.prefs.getString("checkinurl", "");
			}

			String strRet = HttpHelper.executeHttpGet(url);

			AppLog.logError("strRet post Voucer ::: " + strRet);
			// Newlines are stripped first, so a reply of 1 followed by a newline parses as 1; a
			// non-numeric reply throws and leaves what at 0.
			poster.checkinResult = Integer.parseInt(strRet.replace("\n", ""));
			message.what = 1;

		} catch (Exception e) {
			AppLog.logError("Exception post voucher AcCheckIn");
		}
		return message;
	}

	protected void handleResult(Message message) {
		if (message.what == 1) {
			// Result codes other than 1 and -1 cause no visible reaction.
			if (1 == poster.checkinResult) {
				poster.checkInScreen.openVoucherList();
				AcCheckIn.prefs.removeValue("checkinurl");
			} else if (-1 == poster.checkinResult) {
				AcCheckIn.showSubmitError();
			}
		} else {
			// Reached when the request or the parse failed.
			AcCheckIn.showValidationError();
		}

	}

	@Override
	protected Message doInBackground(Void... args) {
		return checkIn(args);
	}

	@Override
	protected void onPostExecute(Message result) {
		handleResult(result);
	}
}
