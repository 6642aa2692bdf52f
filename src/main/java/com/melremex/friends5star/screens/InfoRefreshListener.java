/*
 * Click handler that asks the info screen to reload its data through reloadData.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class InfoRefreshListener implements View.OnClickListener {
    final AcInfo host;

    InfoRefreshListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.reloadData();
    }
}
