package com.melremex.friends5star.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for the special offer page; progress changes are ignored.
 *
 */
class SpecialOfferChromeClient
		extends WebChromeClient {

	final AcSpecialOffer offer;

	SpecialOfferChromeClient(AcSpecialOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
	}
}
