/*
 * Opens the service detail for a tapped header row and sends only the header name, under
 * bundle_name. It starts that screen in the parent tab group under AcServiceDetail, so the cast
 * needs a TabGroupActivity parent.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.friends5star.R;

class ServiceOpenListener implements View.OnClickListener {
    final AcServices host;

    ServiceOpenListener(AcServices host) {
        this.host = host;
    }

    public void onClick(View v) {
        String headerName = ((TextView) v.findViewById(R.id.txv_header_name)).getText().toString();
        Intent intent = new Intent(host, AcServiceDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_name", headerName);
        intent.putExtras(bundle);
        ((TabGroupActivity) host.getParent()).startTab("AcServiceDetail", intent);
    }
}
