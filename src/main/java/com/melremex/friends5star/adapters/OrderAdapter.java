/*
 * Feeds a list view with order rows taken from the shared master data instead of a list passed in.
 * The constructor reads the GET_DATA_FROM_XML preference, defaulting to false, and passes it to
 * MasterDataProvider to get the master data, then keeps that data's order list. getCount and
 * getView read that list by position. Each row shows the order name and its option names in
 * parentheses, and the stored click listener goes on the row's clear icon.
 */
package com.melremex.friends5star.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.entities.EnOrder;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.util.List;

public class OrderAdapter extends BaseAdapter{
	private Activity activity;
	PreferencesHelper preferences;
	MasterDataInstance masterData;
	private List orders;
	private float totalAmount = 0;
	/**
	 * Field initializers run before the constructor body, so the currency is read from the
	 * MasterDataInstance singleton when each adapter is created.
	 */
	private String currency = MasterDataInstance.getMasterDataInstance().getCurrency();
	
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	
	public OrderAdapter(Activity activity) {
		preferences = new PreferencesHelper(activity);
		masterData = MasterDataProvider.INSTANCE.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));
		
		orders = masterData.getListOrder();
	
		this.activity = activity;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnOrder getOrder(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnOrder)orders.get(position);
  }
  
  public void setClickListener(OnClickListener listener)
  {
  	this.clickListener = listener;
  }

	@Override
	public int getCount() 
	{
		return orders.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_order, null);
            holder = new OrderViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.totalNameText = (TextView) convertView.findViewById(R.id.txv_total_order_name);
            holder.optionsText = (TextView) convertView.findViewById(R.id.txv_option_name);
            holder.clearIcon = (ImageView) convertView.findViewById(R.id.img_clear_order);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (OrderViewHolder) convertView.getTag();
        }
        
        EnOrder order=getOrder(position);
		
		// A null order leaves a recycled row's earlier text in place.
		if (order!=null)
		{
			holder.totalNameText.setText(order.getName());
			// Builds "(a, b, c)": the first name opens the parenthesis, later names add ", name",
			// and the last name closes it. For example, ["Cheese", "Bacon"] gives "(Cheese,
			// Bacon)", one option gives "(Cheese)", and no options leave the text empty.
			String options = "";
			for(int i=0; i<order.getOptionName().size(); i++){
				if(i == 0){
					options = "("+ order.getOptionName().get(i);
				}else{
					options = options +", "+ order.getOptionName().get(i);
				}
				
				if((order.getOptionName().size()-1) == i ){
					options = options + ")";
				}	
			}
			holder.optionsText.setText(options);

			// The listener goes on the clear icon rather than the row layout, so only taps on that
			// icon reach it.
			holder.clearIcon.setOnClickListener(clickListener);
		}
		 return convertView;
	}
	
}
