/*
 * Fetches the appointment list over HTTP on a background thread, parses it into fields of the
 * owner's host, and then, on the UI thread, swaps the progress view for a list bound to a new
 * adapter. fetchAppointments runs through doInBackground and reports success by setting
 * Message.what to 1. showAppointments runs through onPostExecute and acts only when that flag is
 * set and the shared list is non-empty. The parsed list travels through owner.host rather than
 * through the message.
 */
package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.melremex.friends5star.adapters.AppointmentAdapter;
import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.utilities.AppLog;

/**
 * Loads the appointment history in the background and shows it.
 */
public class AppointmentHistoryTask extends
        AsyncTask<Void, Void, Message> {

    final AppointmentHistoryLoader owner;

    public AppointmentHistoryTask(
            AppointmentHistoryLoader owner) {
        this.owner = owner;
    }

    /**
     * Any failure, whether in the request, in parsing or any other throwable, returns a message
     * whose what is still the default 0, so showAppointments leaves the progress view showing.
     */
    protected Message fetchAppointments(Void... noparam) {
        Message message = new Message();
        try {
            String result = HttpHelper
                    .executeHttpGet(this.owner.host.statusUrl);
            AppLog.logError("AcAppointmentHistory Appointment: "
                    + result);

            try {
                // The parsed list is stored on the host before success is flagged, so
                // showAppointments reads it from there.
                this.owner.host.appointments = XmlParser.INSTANCE
                        .parseList(result);
            } catch (Exception parseException) {
                parseException.printStackTrace();
                return message;
            }
            message.what = 1;
            return message;
        } catch (Exception e) {
            return message;
        } catch (Throwable t) {
            return message;
        }
    }

    @Override
    protected Message doInBackground(Void... params) {
        return fetchAppointments(params);
    }

    @Override
    protected void onPostExecute(Message msg) {
        showAppointments(msg);
    }

    @Override
    protected void onPreExecute() {
    }

    protected void showAppointments(Message msg) {
        // A null or empty list is handled like a failure: the progress layout stays and no adapter
        // is made.
        if ((msg.what == 1)
                && (this.owner.host.appointments != null)
                && (this.owner.host.appointments.size() > 0)) {
            this.owner.host.layoutList.setVisibility(View.VISIBLE);
            this.owner.host.layoutProgress.setVisibility(View.GONE);
            this.owner.host.adapter = new AppointmentAdapter(
                    this.owner.host.parentActivity,
                    this.owner.host.appointments);
            this.owner.host.listAppointment
                    .setAdapter(this.owner.host.adapter);
        }
    }
}
