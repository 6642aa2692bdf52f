package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Listens for a click on the home button.
 *
 */
class VoucherListHomeClickListener
		implements View.OnClickListener {

	final AcVoucherList list;

	VoucherListHomeClickListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		// Returns to home tab 0 and highlights it.
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.highlightTab(0);
	}
}
