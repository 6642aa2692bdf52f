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

	public SpecialOfferWebHolder(AcSpecialOffer paramAcSpecialOffer,
			WebView wv) {
		this.offer = paramAcSpecialOffer;
		this.webView = wv;
	}

}
