/*
 * Starts a background HomeMasterDataTask for the home screen; on success that task calls the
 * screen's loadMasterData with true.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

class HomeDataLoader {

    /** The Android context. */
    private final Context context;
    /** The app home screen. */
    final AcHome screen;
    
    public HomeDataLoader(
            AcHome screen,
            Context context) {
        this.screen = screen;
        this.context = context;
    }

    final void loadData() {
        HomeMasterDataTask masterDataTask = new HomeMasterDataTask(this);
        masterDataTask.execute((Void) null);
    }

}
