package com.melremex.friends5star.screens;

import android.content.DialogInterface;

/**
 * Listener for the user confirming that they want to check in.
 */
class CheckInConfirmListener implements DialogInterface.OnClickListener {

    final AcCheckIn screen;

    CheckInConfirmListener(AcCheckIn screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface d, int item) {
        new CheckInStarter(screen, AcCheckIn.dialogContext)
                .startCheckIn();
    }

}
