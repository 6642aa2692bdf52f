/*
 * Switches the gallery screen's tab control back to the first tab of the shared tab host and
 * highlights it.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class GalleryTabClickListener implements View.OnClickListener {

    final AcGallery screen;

    GalleryTabClickListener(AcGallery screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }

}
