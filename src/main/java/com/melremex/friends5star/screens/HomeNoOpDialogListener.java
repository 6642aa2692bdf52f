package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class HomeNoOpDialogListener implements DialogInterface.OnClickListener {

    final AcHome screen;

    HomeNoOpDialogListener(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // We don't want anything to happen on click.
    }

}
