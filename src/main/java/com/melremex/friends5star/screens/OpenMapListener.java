/*
 * Starts the map screen through the parent tab group's startTab under the id AcMapView; the info
 * screen must be hosted in a TabGroupActivity or the cast fails.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.view.View;

class OpenMapListener implements View.OnClickListener {
    final AcInfo host;

    OpenMapListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        Intent intent = new Intent(host, AcMapView.class);
        ((TabGroupActivity) host.getParent()).startTab("AcMapView", intent);
    }
}
