/*
 * Info screen click handler that switches the shared tab host to tab 0 and highlights that tab.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class HomeTabListener implements View.OnClickListener {
    final AcInfo host;

    HomeTabListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }
}
