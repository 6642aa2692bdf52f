/*
 * Closes the check-in dialog when its button is pressed, with no other effect on the check-in
 * screen.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class CheckInDismissListener implements DialogInterface.OnClickListener {

    final AcCheckIn screen;

    CheckInDismissListener(AcCheckIn screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
