/*
 * Keeps the voucher list in memory and mirrors it to the vouchers preference as a Gson JSON array.
 * The constructor loads the saved list. RefreshVouchers merges in server vouchers whose code is
 * new. CloseVoucher marks a voucher redeemed, saves, then reports its code on a background thread
 * when the network is up. GetOpenVouchers builds a new list of the vouchers whose redeemed flag is
 * "0".
 */
package com.melremex.friends5star.utilities;

import android.content.Context;

import com.google.gson.Gson;
import com.melremex.friends5star.entities.EnVoucher;
import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class VoucherManager {
	
	private List Vouchers;
	PreferencesHelper config;
			
	
	public VoucherManager(PreferencesHelper config) {
		this.config = config;
		loadVouchersFromPref();
	}
	private void closeVoucherApi(String token, Context context)	{
		if (NetworkUtils.isNetworkAvailable(context))
		{
			new Thread(new CloseVoucherTask(this, token)).start();	
		}			
	}

	/**
	 * Codes match ignoring case, so "ABC" and "abc" count as one voucher when merging.
	 */
	private Boolean hasCode(String code)
	{
		Boolean result = false;		
		for (EnVoucher vouch : (List<EnVoucher>)Vouchers) {
			if (vouch.voucher_code.equalsIgnoreCase(code)) {
				result = true;
				break;
			}
		}		
		return result;
	}
	private void loadVouchersFromPref() {
		// The list is reset first, so loading again replaces the entries instead of appending to
		// them.
		Vouchers = new ArrayList();
		String savedVouchers = config.getString("vouchers", "");
		AppLog.logInfo("Loaded from pref " + savedVouchers);
		if (!savedVouchers.isEmpty()) {
			EnVoucher[] vouchers = new Gson().fromJson(savedVouchers, EnVoucher[].class);
	        for (EnVoucher vouch: vouchers) {
	        	Vouchers.add(vouch);
	        }			
		}        		
	}
	
	public void CloseVoucher(EnVoucher voucher, Context context) {
		// The local mark and save happen before the network check, so a voucher closed offline
		// stays redeemed locally but is not reported.
		voucher.redeemed = "1";
		SaveVouchers();		
		closeVoucherApi(voucher.voucher_code, context);
	}
	
	public List GetOpenVouchers() {
		List result = new ArrayList();
		for (EnVoucher voucher : (List<EnVoucher>)Vouchers) {
			if (voucher.redeemed.equalsIgnoreCase("0")) result.add(voucher);
		}		
		return result;
	}	

	public int RefreshVouchers() {
		// Returns 1 when at least one new code was added, and 2 when the request finished with
		// nothing new or a null reply. Returns -1 when the GET or parsing threw.
		int result = -1;
		try {
			String json = HttpHelper.executeHttpGet("https://api.bookingplatform.example/getvouchers.aspx?apiversion=2&instanceid="+ config.getString("INSTANCE_ID", ""));
			Boolean updated = false;
			if (json != null) {						
				EnVoucher[] vouchers = new Gson().fromJson(json, EnVoucher[].class);
		        for (EnVoucher voucher : vouchers) {
		        	// Known codes keep their stored entry, so a server change to one, such as its
		        	// redeemed flag, is not applied.
		        	if (!hasCode(voucher.voucher_code)) {
		        		Vouchers.add(voucher);
		        		updated = true;
		        	}
		        }		        
		        SaveVouchers();
			}
			if (updated) result = 1;
			else result = 2;
			
		} catch (Exception ex) {
			AppLog.logError("Exception getVoucher " + ex);			
		}
		return result;
	}
	
	public void SaveVouchers() {
		// Every save rewrites the whole list under the single vouchers key.
		String jsonStr = new Gson().toJson(Vouchers.toArray());
		config.putString("vouchers", jsonStr);
		AppLog.logInfo("Saved to pref " + jsonStr);
	}
}
