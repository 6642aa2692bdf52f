/*
 * Click handler tied to the item detail screen whose onClick body is empty.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final AcItemDetail host;

    NoOpClickListener(AcItemDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        // intentionally does nothing
    }
}
