/*
 * Opens or closes the app's shared sliding menu whenever the bound view on the appointment history
 * screen is tapped.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class AppointmentHistoryToggleListener implements View.OnClickListener {

    final AcAppointmentHistoy screen;

    AppointmentHistoryToggleListener(AcAppointmentHistoy screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }

}
