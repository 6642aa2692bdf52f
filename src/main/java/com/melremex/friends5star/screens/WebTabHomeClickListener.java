package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Listens for a click on the home button.
 *
 */
class WebTabHomeClickListener
		implements View.OnClickListener {

	final AcWebTab tab;

	WebTabHomeClickListener(AcWebTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View view) {
		// Returns to home tab 0 and highlights it.
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.highlightTab(0);
	}
}
