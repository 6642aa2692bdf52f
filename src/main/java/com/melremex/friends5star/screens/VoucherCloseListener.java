/*
 * Finishes the voucher list screen and stops the shared static redeem timer if one exists, so its
 * countdown does not keep running after the close.
 */
package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Closes the voucher screen.
 *
 */
class VoucherCloseListener
		implements View.OnClickListener {

	final AcVoucherList list;

	VoucherCloseListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(View view) {
		this.list.finish();

		// stop timer if running
		if (AcVoucherList.redeemTimer != null) {
			AcVoucherList.redeemTimer.stop();
		}
	}
}
