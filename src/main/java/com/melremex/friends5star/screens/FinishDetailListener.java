/*
 * Click handler that finishes the item detail activity, closing that screen.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class FinishDetailListener implements View.OnClickListener {
    final AcItemDetail host;

    FinishDetailListener(AcItemDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finish();
    }
}
