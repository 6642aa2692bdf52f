package com.melremex.friends5star.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a menu item row's layout and name view, with the adapter that made it, for reuse by
 * getView.
 */
class MenuItemViewHolder
{
	final MenuItemAdapter adapter;
	RelativeLayout layout;
	TextView nameText;
	
	MenuItemViewHolder(MenuItemAdapter adapter)
	{
		this.adapter = adapter;
	}
}
