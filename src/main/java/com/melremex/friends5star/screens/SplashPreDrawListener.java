/*
 * Copies the logo's measured height and width into static fields on AcTabMenu just before each
 * draw.
 */
package com.melremex.friends5star.screens;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    ImageView logoImageView;
    final AcSpashScreen screen;

    SplashPreDrawListener(AcSpashScreen screen, ImageView logoImageView) {
        this.screen = screen;
        this.logoImageView = logoImageView;
    }

    @Override
    public boolean onPreDraw() {
        int logoH = this.logoImageView.getMeasuredHeight();
        int logoW = this.logoImageView.getMeasuredWidth();
        AcTabMenu.imageHeight = logoH;
        AcTabMenu.imageWidth = logoW;
        // Returning true lets the draw go ahead; the listener stays registered, so the sizes are
        // rewritten on every pre-draw pass.
        return true;
    }
}
