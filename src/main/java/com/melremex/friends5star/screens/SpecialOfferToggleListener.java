/*
 * Opens or closes the app-wide sliding side menu, held statically on AcTabMenu, when the special
 * offer screen's toggle is clicked.
 */
package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Toggles the sliding side menu.
 *
 */
class SpecialOfferToggleListener
		implements View.OnClickListener {

	final AcSpecialOffer offer;

	SpecialOfferToggleListener(AcSpecialOffer offer) {
		this.offer = offer;
	}

	@Override
	public void onClick(View view) {
		AcTabMenu.slidingMenu.toggle();
	}
}
