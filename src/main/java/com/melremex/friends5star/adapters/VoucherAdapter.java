/*
 * Feeds a list view with voucher rows read from the open vouchers of the static voucher manager on
 * AcVoucherList. No list is stored: getCount and getVoucher call GetOpenVouchers on each use, so
 * that static manager must be set before the list is shown, and rows follow whatever it returns at
 * draw time. getView inflates each new row once and caches its code, description and redeem views
 * in a VoucherViewHolder held in the view's tag.
 */
package com.melremex.friends5star.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnVoucher;
import com.melremex.friends5star.screens.AcVoucherList;

public class VoucherAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater=null;

	public VoucherAdapter(Activity activity){
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnVoucher getVoucher(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnVoucher)AcVoucherList.voucherManager.GetOpenVouchers().get(position);
  }

	@Override
	public int getCount() 
	{
		return AcVoucherList.voucherManager.GetOpenVouchers().size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getVoucher(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VoucherViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.voucher_layout, null);
            holder = new VoucherViewHolder(this);
            holder.codeText = (TextView)convertView.findViewById(R.id.txv_voucher_code);
            holder.descText = (TextView)convertView.findViewById(R.id.txv_voucher_desc);
            holder.redeemButton = (Button)convertView.findViewById(R.id.txv_redeem_voucher);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (VoucherViewHolder) convertView.getTag();
        }
        
        EnVoucher voucher=getVoucher(position);
		
		// A null voucher leaves a recycled row's earlier text in place.
		if (voucher!=null)
		{
			// Puts a fixed label before the code; for example, code "AB12" shows as "Validator:
			// AB12".
			holder.codeText.setText("Validator: "+voucher.voucher_code);
			holder.descText.setText(voucher.title);
		}

		return convertView;
	}
	
}
