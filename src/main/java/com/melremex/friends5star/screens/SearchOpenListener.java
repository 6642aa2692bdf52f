/*
 * Starts a search by focusing the input, showing the cancel button and opening the soft keyboard.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class SearchOpenListener implements View.OnClickListener {
    final AcServices host;

    SearchOpenListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.searchInput.requestFocus();
        host.cancelSearchButton.setVisibility(View.VISIBLE);
        host.showKeyboard();
    }
}
