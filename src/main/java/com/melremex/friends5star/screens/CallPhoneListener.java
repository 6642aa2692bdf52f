/*
 * Prefixes the stored telephone number with tel: and starts an ACTION_CALL intent, which places
 * the call directly and needs the call-phone permission.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneListener implements View.OnClickListener {
    final AcInfo host;

    CallPhoneListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        String tel = "tel:" + host.masterData.getObjInfo().getTelephone();
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(tel));
        host.context.startActivity(callIntent);
    }
}
