/*
 * Supplies the gallery web view with a chrome client whose progress callback does nothing, so
 * progress updates are ignored.
 */
package com.melremex.friends5star.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GalleryWebChromeClient extends WebChromeClient {

    final AcGallery screen;

    GalleryWebChromeClient(AcGallery screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

}
