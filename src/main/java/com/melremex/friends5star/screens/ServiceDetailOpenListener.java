/*
 * Opens the item detail for a tapped row on a service detail screen. It passes the row's name as
 * bundle_detail and the screen's headerName as bundle_name, then starts the screen through the
 * parent tab group under AcItemDetail. The host must be inside a TabGroupActivity for the cast to
 * succeed.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.friends5star.R;

class ServiceDetailOpenListener implements View.OnClickListener {
    final AcServiceDetail host;

    ServiceDetailOpenListener(AcServiceDetail host) {
        this.host = host;
    }

    public void onClick(View v) {
        String itemName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
        Intent intent = new Intent(host, AcItemDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_detail", itemName);
        bundle.putString("bundle_name", host.headerName);
        intent.putExtras(bundle);
        ((TabGroupActivity) host.getParent()).startTab("AcItemDetail", intent);
    }
}
