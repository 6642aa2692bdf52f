/*
 * Services screen click handler that switches the static tab host to tab 0 and highlights that
 * tab.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class ServicesHomeListener implements View.OnClickListener {
    final AcServices host;

    ServicesHomeListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }
}
