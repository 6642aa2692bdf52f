/*
 * Toggles the static sliding side menu on AcTabMenu when the web tab's menu button is clicked.
 */
package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Toggles the sliding side menu.
 *
 */
class WebTabToggleListener
		implements View.OnClickListener {

	final AcWebTab tab;

	WebTabToggleListener(AcWebTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View view) {
		AcTabMenu.slidingMenu.toggle();
	}
}
