/*
 * Dialog button handler on the recommend screen that only dismisses the dialog; no referral
 * setting or share value changes.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

class RecommendDismissListener implements DialogInterface.OnClickListener {
    final AcRecommendFriend host;

    RecommendDismissListener(AcRecommendFriend host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
