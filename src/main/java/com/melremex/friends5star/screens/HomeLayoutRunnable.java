package com.melremex.friends5star.screens;

import com.melremex.friends5star.utilities.GeofenceManager;

class HomeLayoutRunnable implements Runnable {

    final AcHome screen;

    HomeLayoutRunnable(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.applyHomeLayout();
        GeofenceManager.getInstance().registerRegions();
    }

}
