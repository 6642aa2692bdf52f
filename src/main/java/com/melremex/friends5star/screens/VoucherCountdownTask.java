/*
 * Each run is one tick of the redeem timer. Once the shared count is 1 or less, it shows the
 * voucher list and stops the timer; otherwise it decrements the count and shows the seconds left.
 */
package com.melremex.friends5star.screens;

import android.widget.Toast;

/**
 * Counts down the remaining redeem seconds.
 *
 */
class VoucherCountdownTask
		implements Runnable {

	final AcVoucherList list;

	VoucherCountdownTask(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void run() {
		// Starting from 3, the first run shows 2, the next run shows 1, and the third run ends the
		// redemption.
		if (AcVoucherList.countdownSeconds <= 1) {
			list.showVoucherList();
			AcVoucherList.redeemTimer.stop();
		} else {
			AcVoucherList.countdownSeconds--;
			Toast.makeText(list.getApplicationContext(), "Seconds Remaining: "
					+ AcVoucherList.countdownSeconds, Toast.LENGTH_SHORT).show();
		}
	}
}
