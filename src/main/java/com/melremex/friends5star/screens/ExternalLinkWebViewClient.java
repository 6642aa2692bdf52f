/*
 * Keeps navigation inside the same WebView: each requested URL is loaded into the view and true is
 * returned, so no other app is asked to handle it.
 */
package com.melremex.friends5star.screens;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ExternalLinkWebViewClient extends WebViewClient {
    final AcRecommendFriend host;

    ExternalLinkWebViewClient(AcRecommendFriend host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
