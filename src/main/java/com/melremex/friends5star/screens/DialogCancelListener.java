/*
 * Closes a voucher list dialog by cancelling it, which, unlike a plain dismiss, also triggers any
 * cancel listener set on that dialog.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;

/**
 * Cancels the confirmation dialog when chosen.
 *
 */
class DialogCancelListener
		implements DialogInterface.OnClickListener {

	final AcVoucherList list;

	DialogCancelListener(AcVoucherList list) {
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
