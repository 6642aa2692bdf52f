/*
 * Lists the user's open vouchers and runs a two-minute redemption screen. onCreate builds the
 * views, a VoucherManager over shared preferences and the list adapter, and every resume refreshes
 * the data through VoucherRefresher. A redeem button click finds the voucher on its row and asks
 * for confirmation in a dialog. startRedemption marks that voucher closed, swaps the list for the
 * redeem screen and starts a countdown that onPause stops; showVoucherList swaps the list back.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.VoucherAdapter;
import com.melremex.friends5star.entities.EnVoucher;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.RepeatTimer;
import com.melremex.friends5star.utilities.VoucherManager;

@SuppressWarnings({"rawtypes","unchecked"})
public class AcVoucherList extends Activity {

	VoucherAdapter voucherAdapter;
	private ListView vouchersList;
	MasterDataInstance masterData;
	Activity parentActivity;
	
	private TextView redeemDescText;
	private TextView redeemValidatorText;
	
	private LinearLayout redeemScreen;
	
	// Static, so one countdown is shared across instances; each redemption replaces it and onPause
	// stops it.
	static RepeatTimer redeemTimer;
	static int countdownSeconds;
	
	public static VoucherManager voucherManager;
	protected static PreferencesHelper preferences;
	
	private ImageView backButton;
	
	View.OnClickListener backClickListener = new VoucherCloseListener(this);
	


	public static AcVoucherList instance;

	public void showVoucherList() {
		vouchersList.setVisibility(View.VISIBLE);
		redeemScreen.setVisibility(View.GONE);
	}

	// 120 ticks at 1000 ms give the two minutes promised in the confirmation dialog. The voucher
	// is closed before the screen switches, so it counts as used even if the countdown is cut
	// short.
	protected void startRedemption(EnVoucher voucher){	
		countdownSeconds = 120;
		
        
        redeemDescText.setText(voucher.title);
        redeemValidatorText.setText("Validator: "+voucher.voucher_code);
        
        //mark the voucher as used
        voucherManager.CloseVoucher(voucher, getBaseContext());
        vouchersList.setVisibility(View.GONE);
        redeemScreen.setVisibility(View.VISIBLE);
        
        //launch the countdown timer.
        redeemTimer = new RepeatTimer(new VoucherCountdownTask(this), 1000, countdownSeconds);
        redeemTimer.start();
	}
	
	public void btnRedeemClick(View view)
	{
		
	
	    // The button's parent is the list row, and the row's position indexes GetOpenVouchers, so
	    // that list must keep the same order as the adapter's rows.
	    int position = vouchersList.getPositionForView((View) view.getParent());
		final EnVoucher voucher = (EnVoucher) voucherManager.GetOpenVouchers().get(position);
		
		// The dialog is built on the parent activity because this screen runs inside a tab group.
		AlertDialog.Builder adb = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		adb.setTitle("Important");
		adb.setMessage("When you redeem this reward you will have 2 minutes to show the reward to the business.\n\nAre you sure you want to redeem now?");
		
		adb.setPositiveButton("YES", new VoucherRedeemListener(this, voucher));

		adb.setNegativeButton("NO", new DialogCancelListener(this));
		
		
		adb.show();
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_voucher_list);
		
		findViewById(R.id.btn_burger).setOnClickListener(new VoucherListToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new VoucherListHomeClickListener(this));
		
		// getParent gives the hosting activity, which the preferences and the redeem dialog both
		// use.
		parentActivity = this.getParent();
		
        backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(backClickListener);
        
        // With the "showback" extra, the back arrow shows and the hamishness view is hidden;
        // without it, only the back arrow is hidden.
        if(getIntent().getBooleanExtra("showback", false))
        {
        	backButton.setVisibility(View.VISIBLE);
        	findViewById(R.id.hamishness).setVisibility(View.GONE);
        } else {
        	backButton.setVisibility(View.GONE);
        }
		
		//Initalize preferences
        preferences = new PreferencesHelper(parentActivity);
        
        //get data from local file or server
   		masterData = MasterDataProvider.INSTANCE.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));
		
		vouchersList=(ListView) findViewById(R.id.listView_vouchers);
		redeemDescText = (TextView)findViewById(R.id.txv_voucher_redeem_desc);
		redeemValidatorText = (TextView)findViewById(R.id.txv_voucher_redeem_validator);
		redeemScreen = (LinearLayout)findViewById(R.id.voucher_redeem_screen);
		
		
		voucherManager = new VoucherManager(preferences);
		
		voucherAdapter = new VoucherAdapter(AcVoucherList.this);
		
		vouchersList.setAdapter(voucherAdapter);
		
		//hide redeem screen
		redeemScreen.setVisibility(View.GONE);
		
	
		
	}

	@Override
	protected void onDestroy()
	{
		// The static reference is cleared only if it still points here, so a newer screen's
		// reference survives the teardown of an older one.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	@Override 
	protected void onPause()
	{
		if(redeemTimer != null)
		{
			redeemTimer.stop();
		}
		super.onPause();
	}
	
	@Override 
	protected void onResume()
	{
		super.onResume();	
		// Voucher data is refreshed on every resume, not only on the first.
		VoucherRefresher vr = new VoucherRefresher(this, parentActivity);
		vr.refresh();
	
			
	}
	


}
