/*
 * Keeps gallery navigation inside the web view and swaps the loading placeholder for the web
 * content once a page has finished loading.
 */
package com.melremex.friends5star.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GalleryWebViewClient extends WebViewClient {

    final AcGallery screen;

    GalleryWebViewClient(AcGallery screen) {
        this.screen = screen;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs after every finished page, including links followed inside the view.
        screen.loadingLayout.setVisibility(View.GONE);
        screen.webLayout.setVisibility(View.VISIBLE);
    }

    // Force links to be opened inside WebView and not in Default Browser
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
