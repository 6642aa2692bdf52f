/*
 * Returns the check-in screen's tab control to the first tab of the shared tab host and highlights
 * that tab.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class CheckInTabClickListener implements View.OnClickListener {

    final AcCheckIn screen;

    CheckInTabClickListener(AcCheckIn screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }

}
