/*
 * Click handler that finishes the info activity it was built with, closing that screen.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class CloseInfoListener implements View.OnClickListener {
    final AcInfo host;

    CloseInfoListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finish();
    }
}
