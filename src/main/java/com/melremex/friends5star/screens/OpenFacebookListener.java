/*
 * Opens the address that getFacebook() returns for the host screen's object info. A click adds an
 * http scheme if none is present, then starts a view intent from the host.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenFacebookListener implements View.OnClickListener {
    final AcInfo host;

    OpenFacebookListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        String facebook = host.masterData.getObjInfo().getFacebook();
        if (!facebook.contains("http://") && !facebook.contains("https://")) {
            facebook = "http://" + facebook;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(facebook));
        host.startActivity(intent);
    }
}
