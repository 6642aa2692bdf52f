/*
 * Runnable that asks a remote API to close one voucher, passing the voucher id and the instance id
 * read from the manager's config in the query string.
 */
package com.melremex.friends5star.utilities;

import com.melremex.friends5star.storage.HttpHelper;

class CloseVoucherTask implements Runnable {

	final VoucherManager manager;
	final String voucherId;

    
	CloseVoucherTask(VoucherManager manager, String voucherId) {
		
		this.manager = manager;
		this.voucherId = voucherId;
	}

    @Override
    public void run() {
    	
    	try	{
    		
		    // Sends a notification to close the voucher using the API
		    String strInstanceId = manager.config.getString("INSTANCE_ID", "");
		    AppLog.logInfo("Close voucher on API: " + strInstanceId);
			HttpHelper.executeHttpGet("http://api.voucher-service.example/closevoucher.aspx?voucherid=" + voucherId + "&instanceid=" + strInstanceId);
    	}	    	
    	catch (Exception e) { e.printStackTrace(); }
    }
}
