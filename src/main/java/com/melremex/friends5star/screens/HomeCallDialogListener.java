/*
 * When the dialog's button is pressed, places a phone call to the number given at construction and
 * then closes the dialog.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class HomeCallDialogListener implements DialogInterface.OnClickListener {

    final AcHome screen;
    final String phoneNumber;

    HomeCallDialogListener(AcHome screen, String phoneNumber) {
        this.screen = screen;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String toCall = "tel:"
                + phoneNumber;
        Uri myUri = Uri.parse(toCall);
        // ACTION_CALL dials at once instead of opening the dialer; it is started from the home
        // screen's parent activity.
        Intent callIntent = new Intent(Intent.ACTION_CALL, myUri);
        screen.parentActivity.startActivity(callIntent);
        dialog.dismiss();
    }

}
