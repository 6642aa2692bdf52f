/*
 * Dialog button handler for the booking prompt's No choice: it does not book, but switches the
 * shared tab host to tab 1 and highlights that tab.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class BookingCancelListener implements DialogInterface.OnClickListener {
    final BookingClickListener parent;

    BookingCancelListener(BookingClickListener base) {
        this.parent = base;
    }

    public void onClick(DialogInterface dialog, int which) {
        AcTabMenu.tabHost.setCurrentTab(1);
        AcTabMenu.highlightTab(1);
    }
}
