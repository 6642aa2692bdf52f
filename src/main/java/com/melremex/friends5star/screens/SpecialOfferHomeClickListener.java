package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Listens for a click on the home button.
 *
 */
class SpecialOfferHomeClickListener
		implements View.OnClickListener {
	final AcSpecialOffer offer;

	SpecialOfferHomeClickListener(AcSpecialOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View view) {
		// Tab 0 is the home tab; the highlight is set to match it.
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.highlightTab(0);
	}
}
