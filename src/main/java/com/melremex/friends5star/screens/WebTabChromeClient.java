package com.melremex.friends5star.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient for the web tab; progress changes are ignored.
 *
 */
class WebTabChromeClient
		extends WebChromeClient {

	final AcWebTab tab;

	WebTabChromeClient(AcWebTab tab) {
		this.tab = tab;
	}

	@Override
	public void onProgressChanged(WebView webView, int progress) {
	}
}
