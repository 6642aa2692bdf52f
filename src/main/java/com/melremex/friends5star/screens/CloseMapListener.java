/*
 * Click handler that finishes the map activity it holds, closing that screen.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class CloseMapListener implements View.OnClickListener {
    final AcMapView host;

    CloseMapListener(AcMapView host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finish();
    }
}
