/*
 * When run, applies the home screen's layout first, then registers regions through its geoHelper.
 */
package com.melremex.friends5star.screens;

class HomeLayoutRunnable implements Runnable {

    final AcHome screen;

    HomeLayoutRunnable(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.applyHomeLayout();
        screen.geoHelper.registerRegions();
    }

}
