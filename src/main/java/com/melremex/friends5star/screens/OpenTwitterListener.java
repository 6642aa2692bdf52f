/*
 * On click, opens the Twitter value from the host's master data with ACTION_VIEW.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenTwitterListener implements View.OnClickListener {
    final AcInfo host;

    OpenTwitterListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        String twitter = host.masterData.getObjInfo().getTwitter();
        if (!twitter.contains("http://") && !twitter.contains("https://")) {
            twitter = "http://" + twitter;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(twitter));
        host.startActivity(intent);
    }
}
