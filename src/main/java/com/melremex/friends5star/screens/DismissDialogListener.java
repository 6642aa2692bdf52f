/*
 * Neutral button handler for the no-options warning; it only dismisses the dialog and leaves the
 * current order and selections untouched.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BookingClickListener parent;

    DismissDialogListener(BookingClickListener base) {
        this.parent = base;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
