package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Toggles the sliding side menu.
 *
 */
class VoucherListToggleListener
		implements View.OnClickListener {

	/**
	 * The voucher list screen that created this listener.
	 */
	final AcVoucherList list;

	VoucherListToggleListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		// Uses the static sliding menu of AcTabMenu.
		AcTabMenu.slidingMenu.toggle();
	}
}
