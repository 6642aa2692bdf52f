/*
 * Tells the shared tab menu adapter that its data changed, so the menu list redraws.
 */
package com.melremex.friends5star.screens;

class HomeNotifyDataRunnable implements Runnable {

    final AcHome screen;

    HomeNotifyDataRunnable(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        AcTabMenu.menuAdapter.notifyDataSetChanged();
    }

}
