/*
 * Starts a direct phone call to the second telephone number in the info screen's master data,
 * launched from the screen's context.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class InfoCallClickListener implements View.OnClickListener {

    final AcInfo screen;

    InfoCallClickListener(AcInfo screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String toCall = "tel:"
                + screen.masterData.getObjInfo().getTelephone2();
        Uri myUri = Uri.parse(toCall);
        Intent callIntent = new Intent(Intent.ACTION_CALL, myUri);
        screen.context.startActivity(callIntent);
    }

}
