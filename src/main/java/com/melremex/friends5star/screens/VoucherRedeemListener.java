/*
 * Dialog button handler that passes its voucher, fixed when the listener was built, to the list
 * screen's startRedemption, so each dialog redeems the voucher it was made for.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

import com.melremex.friends5star.entities.EnVoucher;

/**
 * Starts a redemption for the voucher that was clicked.
 *
 */
class VoucherRedeemListener
		implements DialogInterface.OnClickListener {

	final AcVoucherList list;
	final EnVoucher voucher;

	VoucherRedeemListener(AcVoucherList list, EnVoucher voucher) {
		this.list = list;
		this.voucher = voucher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.list.startRedemption(this.voucher);
	}
}
