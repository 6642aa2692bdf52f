/*
 * Services screen click handler that toggles the sliding menu stored statically on the tab menu.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class ServicesMenuToggleListener implements View.OnClickListener {
    final AcServices host;

    ServicesMenuToggleListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }
}
