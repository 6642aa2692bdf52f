package com.melremex.friends5star.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that will load any new urls that appear in the WebView.
 *
 */
class WebTabWebViewClient
		extends WebViewClient {

	final AcWebTab tab;

	WebTabWebViewClient(AcWebTab tab) {
		this.tab = tab;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// The page replaces the loading view.
		this.tab.loadingLayout.setVisibility(View.GONE);
		this.tab.webLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Keeps links inside this WebView.
		webView.loadUrl(url);
		return true;
	}
}
