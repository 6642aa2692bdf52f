package com.melremex.friends5star.adapters;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches a voucher row's code and description views and redeem button, with the adapter that made
 * it.
 */
class VoucherViewHolder
{
	final VoucherAdapter adapter;
	TextView descText;
	TextView codeText;
	Button redeemButton;
	
	VoucherViewHolder(VoucherAdapter adapter)
	{
		this.adapter = adapter;
	}
}
