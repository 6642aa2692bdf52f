/*
 * Opens or closes the shared sliding menu when the gallery screen's menu control is tapped.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class GalleryToggleListener implements View.OnClickListener {

    final AcGallery screen;

    GalleryToggleListener(AcGallery screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }

}
