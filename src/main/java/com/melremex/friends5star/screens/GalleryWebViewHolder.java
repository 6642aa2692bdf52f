/*
 * Pairs a gallery screen with its web view, holding only the two references.
 */
package com.melremex.friends5star.screens;

import android.webkit.WebView;

public class GalleryWebViewHolder {

    private WebView webView;
    final AcGallery screen;

    public GalleryWebViewHolder(AcGallery screen, WebView webView) {
        this.screen = screen;
        this.webView = webView;
    }

}
