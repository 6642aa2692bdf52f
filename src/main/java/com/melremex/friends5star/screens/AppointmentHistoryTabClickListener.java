/*
 * Handles a tap on the appointment history screen's tab control by switching the shared tab host
 * back to the first tab and highlighting it.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class AppointmentHistoryTabClickListener implements View.OnClickListener {

    final AcAppointmentHistoy screen;

    AppointmentHistoryTabClickListener(AcAppointmentHistoy screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }

}
