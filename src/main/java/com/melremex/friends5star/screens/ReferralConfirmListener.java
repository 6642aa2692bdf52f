/*
 * Confirm handler for the referral code dialog: a non-empty entry is trimmed into the screen's
 * shareUrl, the enter-referral button is hidden, and a new referral load starts.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class ReferralConfirmListener implements DialogInterface.OnClickListener {
    final AcRecommendFriend host;
    final EditText input;

    ReferralConfirmListener(AcRecommendFriend host, EditText input) {
        this.host = host;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String value = input.getText().toString();
        // Empty input does nothing, which leaves the button visible and starts no load.
        if (value != null && value.length() > 0) {
            host.shareUrl = value.trim();
            host.enterReferralButton.setVisibility(View.GONE);
            new ReferralCodeLoader(host, host.parentActivity).load();
        }
    }
}
