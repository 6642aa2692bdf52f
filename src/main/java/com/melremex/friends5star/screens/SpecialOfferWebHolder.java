package com.melremex.friends5star.screens;

import android.webkit.WebView;

/**
 * Holds the WebView of the special offer screen.
 *
 */
public class SpecialOfferWebHolder {

	/**
	 * Only stored; nothing in this class reads it.
	 */
	private WebView webView;
	final AcSpecialOffer offer;

	public SpecialOfferWebHolder(AcSpecialOffer offer,
			WebView wv) {
		this.offer = offer;
		this.webView = wv;
	}

}
