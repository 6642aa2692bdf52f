package com.melremex.friends5star.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a menu header row's layout and name view, with the adapter that made it, for reuse by
 * getView.
 */
class HeaderViewHolder
{
	final MenuHeaderAdapter adapter;
	RelativeLayout layout;
	TextView nameText;
	
	HeaderViewHolder(MenuHeaderAdapter adapter)
	{
		this.adapter = adapter;
	}
}
