/*
 * Waits splashDelay seconds off the UI thread, then opens the tab menu screen and finishes the
 * splash screen.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;

class SplashDelayThread extends Thread {
    final AcSpashScreen screen;

    SplashDelayThread(AcSpashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            // If the sleep is interrupted or fails, the code still goes on to open the menu.
            sleep(AcSpashScreen.splashDelay * 1000L);
        } catch (Exception e) {
        }
        Intent mainIntent = new Intent(this.screen, AcTabMenu.class);
        this.screen.startActivity(mainIntent);
        this.screen.finish();
    }
}
