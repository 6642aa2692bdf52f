package com.melremex.friends5star.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches an option row's layout, name and price text views and check icon, with the adapter that
 * made it, for reuse by getView.
 */
class OptionViewHolder
{
	final MenuItemOptionAdapter adapter;
	LinearLayout layout;
	TextView nameText;
	TextView priceText;
	ImageView checkIcon;
	
	OptionViewHolder(MenuItemOptionAdapter adapter)
	{
		this.adapter = adapter;
	}
}
