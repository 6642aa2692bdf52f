/*
 * Applies a location picked in the reload dialog: it maps the tapped row's name to its id, saves
 * the id as the chosen location and app id, loads bundled data and config, refreshes from the
 * server when possible, then closes the dialog.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.NetworkUtils;

class HomeLocationClickListener implements View.OnClickListener {

    final AcHome screen;

    HomeLocationClickListener(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        final TextView textview = (TextView) v
                .findViewById(R.id.txv_location);
        screen.selectedLocation = textview.getText().toString();
        // From here on selectedLocation holds the id, not the displayed name.
        screen.selectedLocation = screen.findMappIdByName(screen.selectedLocation);

        AppLog.logError("location: " + textview.getText() + " - mapId: "
                + screen.selectedLocation);
        screen.prefStore.putString("CHOOSED_LOCATION",
                screen.selectedLocation);
        screen.prefStore.putString("APP_ID", screen.selectedLocation);

        // Bundled data is parsed synchronously first, so saved data exists even when the server
        // fetch below is skipped.
        new LocalDataLoader(screen, screen.parentActivity)
                .loadBundledMasterData();
        screen.fetchAppConfig();

        AcInfo.lastCacheKey = screen.selectedLocation;

        // The server fetch runs only with a connection and a non-empty id.
        if (NetworkUtils.isNetworkAvailable(screen.parentActivity)
                && screen.selectedLocation.length() > 0) {
            LocalDataLoader loader = new LocalDataLoader(screen,
                    screen.parentActivity);
            loader.loadMasterData();
        }
        screen.reloadLocationDialog.cancel();
    }
}
