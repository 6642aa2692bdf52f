/*
 * Click handler that finishes the service detail activity it was built with, closing that screen.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class CloseServiceListener implements View.OnClickListener {
    final AcServiceDetail host;

    CloseServiceListener(AcServiceDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finish();
    }
}
