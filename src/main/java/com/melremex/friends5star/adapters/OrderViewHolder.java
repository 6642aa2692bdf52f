package com.melremex.friends5star.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches an order row's layout, name and options text views and clear icon, with the adapter that
 * made it, for reuse by getView.
 */
class OrderViewHolder
{
	final OrderAdapter adapter;
	RelativeLayout layout;
	TextView totalNameText;
	TextView optionsText;
	ImageView clearIcon;
	
	OrderViewHolder(OrderAdapter adapter)
	{
		this.adapter = adapter;
	}
}
