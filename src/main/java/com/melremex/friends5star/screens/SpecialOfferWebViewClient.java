package com.melremex.friends5star.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that will load any new urls that appear in the WebView.
 *
 */
class SpecialOfferWebViewClient
		extends WebViewClient {

	final AcSpecialOffer offer;

	SpecialOfferWebViewClient(AcSpecialOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		// The loading view is hidden once the page has finished loading.
		this.offer.loadingLayout.setVisibility(View.GONE);
		this.offer.webLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Loads every link inside this WebView; returning true keeps the system from handling it.
		webView.loadUrl(url);
		return true;
	}
}
