/*
 * Resets the service search: it empties the input, hides the cancel button and keyboard, and
 * builds a new header adapter over the full menu list. The item click listener is attached again
 * so rows stay tappable, the list is shown, and the no-results view is hidden.
 */
package com.melremex.friends5star.screens;

import android.view.View;

import com.melremex.friends5star.adapters.MenuHeaderAdapter;

class SearchClearListener implements View.OnClickListener {
    final AcServices host;

    SearchClearListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.searchInput.setText("");
        host.cancelSearchButton.setVisibility(View.GONE);
        host.hideKeyboard();
        host.menuAdapter = new MenuHeaderAdapter(host, host.masterData.getListMenu());
        host.menuAdapter.setClickListener(host.serviceItemListener);
        host.listView.setAdapter(host.menuAdapter);
        host.listView.setVisibility(View.VISIBLE);
        host.noResultsLayout.setVisibility(View.GONE);
    }
}
