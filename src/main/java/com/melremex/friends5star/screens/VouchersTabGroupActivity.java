/*
 * Hosts the vouchers tab; after the base group setup, it starts the voucher list under
 * VOUCHERS_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class VouchersTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTab("VOUCHERS_TAB", new Intent(this, AcVoucherList.class));
	}

}
