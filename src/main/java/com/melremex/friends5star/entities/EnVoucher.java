package com.melremex.friends5star.entities;

/**
 * Filled by Gson from the vouchers JSON, so the field names follow its keys.
 */
public class EnVoucher {

	public String title;
	public String voucher_code;
	public String redeemed;
}
