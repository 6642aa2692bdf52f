/*
 * Handles a tap on a location row. It reads the row's displayed name and maps it to an id through
 * the info screen, then stores that id in preferences under CHOOSED_LOCATION_FROM_INFO. Next it
 * closes the picker dialog and reloads raw data for the id. Finally it records the id as the
 * static cache key that other code reads, and applies the location on the screen.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.utilities.AppLog;

class LocationSelectListener implements View.OnClickListener {
    final AcInfo host;

    LocationSelectListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        String selectedLoc = ((TextView) v.findViewById(R.id.txv_location)).getText().toString();
        String appId = host.getLocationId(selectedLoc);
        AppLog.logError("AcInfo location: " + selectedLoc + " - mapId: " + appId);
        host.prefs.putString("CHOOSED_LOCATION_FROM_INFO", appId);
        host.locationDialog.cancel();
        host.loadRawData(appId);
        AcInfo.lastCacheKey = appId;
        host.applyLocation();
        // As the info tab's first screen, finishing would close the tab screen, so home is shown.
        if (host.getParent() instanceof InfoTabGroupActivity) {
            AcTabMenu.tabHost.setCurrentTab(0);
            AcTabMenu.highlightTab(0);
        } else {
            host.finish();
        }
    }
}
