package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class CheckInNoOpDialogListener implements DialogInterface.OnClickListener {

    final AcCheckIn screen;

    CheckInNoOpDialogListener(AcCheckIn screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // We don't want anything to happen on click.
    }

}
