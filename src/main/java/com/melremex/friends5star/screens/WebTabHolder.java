package com.melremex.friends5star.screens;

import android.webkit.WebView;

/**
 * Holds the WebView of the web tab.
 *
 */
public class WebTabHolder {

	/**
	 * Stored only; it is not read here.
	 */
	private WebView webView;
	final AcWebTab tab;

	public WebTabHolder(AcWebTab tab, WebView wv) {
		this.tab = tab;
		this.webView = wv;
	}

}
