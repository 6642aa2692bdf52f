/*
 * Opens the address that getGooglePlus() returns when the bound view is clicked. A bare address
 * first gets an http prefix, and then the host starts a view intent with it.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenGooglePlusListener implements View.OnClickListener {
    final AcInfo host;

    OpenGooglePlusListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        String website = host.masterData.getObjInfo().getGooglePlus();
        if (!website.contains("http://") && !website.contains("https://")) {
            website = "http://" + website;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(website));
        // Android throws ActivityNotFoundException if no installed app can handle the view intent.
        host.startActivity(intent);
    }
}
