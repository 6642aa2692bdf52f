/*
 * Skip handler that stores -1 under ref_entered in the screen's settings, then starts a referral
 * load the same way a confirmed code does, but without setting shareUrl.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class ReferralSkipListener implements DialogInterface.OnClickListener {
    final AcRecommendFriend host;

    ReferralSkipListener(AcRecommendFriend host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.settings.putString("ref_entered", "-1");
        new ReferralCodeLoader(host, host.parentActivity).load();
    }
}
