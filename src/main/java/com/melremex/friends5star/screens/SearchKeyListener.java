/*
 * Runs the service filter when Enter or Search is pressed; only the key-down event is acted on and
 * consumed, so the release and all other keys fall through to default handling.
 */
package com.melremex.friends5star.screens;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final AcServices host;

    SearchKeyListener(AcServices host) {
        this.host = host;
    }

    public boolean onKey(View v, int key, KeyEvent event) {
        if ((key == KeyEvent.KEYCODE_ENTER || key == KeyEvent.KEYCODE_SEARCH)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            host.hideKeyboard();
            host.filterServices(host.searchInput.getText().toString().trim());
            return true;
        } else {
            return false;
        }
    }
}
