/*
 * Opens the item detail screen for a tapped menu item inside the current tab group. It takes the
 * item name from the row, scans every menu header to find the one holding an item of that name,
 * and passes both names as extras. The host must sit inside a TabGroupActivity for the cast to
 * succeed.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnMenuHeader;
import com.melremex.friends5star.entities.EnMenuItem;

import java.util.List;

class MenuItemClickListener implements View.OnClickListener {
    final AcServices host;

    MenuItemClickListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        String itemName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
        String headerName = "";
        for (int i = 0; i < host.masterData.getListMenu().size(); i++) {
            EnMenuHeader header = host.masterData.getListMenu().get(i);
            List<EnMenuItem> items = header.getListMenuItem();
            int itemCount = items.size();
            for (int j = 0; j < itemCount; j++) {
                // Names match ignoring case; break ends only the inner loop, so the scan goes on
                // and a later header with the same item name overwrites headerName, while no match
                // leaves it empty.
                if (items.get(j).getName().equalsIgnoreCase(itemName)) {
                    headerName = header.getName();
                    break;
                }
            }
        }
        Intent intent = new Intent(host, AcItemDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_detail", itemName);
        bundle.putString("bundle_name", headerName);
        intent.putExtras(bundle);
        ((TabGroupActivity) host.getParent()).startTab("AcItemDetail", intent);
    }
}
