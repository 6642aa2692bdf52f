/*
 * Holds the appointment history screen and a context; load creates an AppointmentHistoryTask given
 * this loader and runs it with one null Void argument.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

class AppointmentHistoryLoader {
    final AcAppointmentHistoy host;
    private final Context context;

    public AppointmentHistoryLoader(AcAppointmentHistoy host, Context context) {
        this.host = host;
        this.context = context;
    }

    final void load() {
        new AppointmentHistoryTask(this).execute(new Void[]{null});
    }
}
