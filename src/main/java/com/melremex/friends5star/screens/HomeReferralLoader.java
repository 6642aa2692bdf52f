/*
 * Starts a background ReferralCodeTask for the home screen, which fetches and stores a referral
 * code when no numeric one is saved yet.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

public class HomeReferralLoader {

    /** The Android context. */
    private final Context context;
    /** The app home screen. */
    final AcHome screen;

    public HomeReferralLoader(
            AcHome screen,
            Context context) {
        this.screen = screen;
        this.context = context;
    }

    public void loadReferralCode() {
        ReferralCodeTask referralCodeTask = new ReferralCodeTask(this);
        referralCodeTask.execute((Void) null);
    }
}
