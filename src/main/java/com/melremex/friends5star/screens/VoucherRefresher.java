package com.melremex.friends5star.screens;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The refreshing of voucher will be performed in the background. This manager
 * will manage that.
 *
 */
class VoucherRefresher {

	private final Context context;

	final AcVoucherList list;
	private ProgressDialog progressDialog;

	public VoucherRefresher(AcVoucherList list, Context context) {
		this.list = list;
		// The dialog theme comes from the parent TabGroupActivity; the parent must be of that type
		// or the cast fails.
		this.progressDialog = new ProgressDialog(((TabGroupActivity) this.list
				.getParent()), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
		this.context = context;
	}

	/**
	 * Runs the check on a background thread.
	 */
	final void refresh() {
		new RewardCheckTask(this).execute(new Void[] { null });
	}

}
