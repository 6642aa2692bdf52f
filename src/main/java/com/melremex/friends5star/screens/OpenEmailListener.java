/*
 * On click, opens a mail composer with ACTION_SENDTO and a mailto URI built from the info email in
 * the host's master data.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenEmailListener implements View.OnClickListener {
    final AcInfo host;

    OpenEmailListener(AcInfo host) {
        this.host = host;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + host.masterData.getObjInfo().getEmail()));
        host.startActivity(intent);
    }
}
