/*
 * Holds the check-in screen and the result code for one check-in run; startCheckIn launches a
 * CheckInTask, which writes checkinResult in the background and reads it when it finishes.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

class CheckInStarter {

    /** The Android context. */
    private final Context context;
    /** The app check-in screen. */
    final AcCheckIn checkInScreen;
    /** Check-in result. */
    int checkinResult;
    
    public CheckInStarter(
            AcCheckIn checkInScreen,
            Context context) {
        this.checkInScreen = checkInScreen;
        this.context = context;
    }

    final void startCheckIn() {
        // A new task is made on each call because an AsyncTask can be executed only once.
        CheckInTask checkInTask = new CheckInTask(this);
        checkInTask.execute((Void) null);
    }

}
