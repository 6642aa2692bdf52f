/*
 * Item click handler for the option list that only logs the adapter item at the clicked position,
 * using its toString, and changes neither the order nor the selection.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.AdapterView;

import com.melremex.friends5star.utilities.AppLog;

class ItemClickLogger implements AdapterView.OnItemClickListener {
    final AcItemDetail host;

    ItemClickLogger(AcItemDetail item) {
        host = item;
    }

    public void onItemClick(AdapterView parent, View item, int idx, long d) {
        AppLog.logError("yeah :: " + host.optionList.getAdapter().getItem(idx).toString());
    }
}
