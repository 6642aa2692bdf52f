/*
 * Opens or closes the shared sliding menu when the info screen's menu control is tapped.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class InfoToggleListener implements View.OnClickListener {

    final AcInfo screen;

    InfoToggleListener(AcInfo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }

}
