/*
 * Yes handler for the booking prompt: it parses the master data's booking divert value as a URI
 * and starts a view intent from the item detail screen, reaching that screen through the parent
 * listener's host.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BookingOpenWebsiteListener implements DialogInterface.OnClickListener {
    final BookingClickListener parent;

    BookingOpenWebsiteListener(BookingClickListener base) {
        this.parent = base;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(parent.host.masterData.getBookingdivert()));
        parent.host.startActivity(intent);
    }
}
