package com.melremex.friends5star.screens;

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
		// 8 is View.GONE and 0 is View.VISIBLE: the page replaces the loading view.
		this.tab.loadingLayout.setVisibility(8);
		this.tab.webLayout.setVisibility(0);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Keeps links inside this WebView.
		webView.loadUrl(url);
		return true;
	}
}
