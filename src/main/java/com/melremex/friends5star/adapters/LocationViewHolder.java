package com.melremex.friends5star.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a location row's layout and name view, with the adapter that made it, for reuse by
 * getView.
 */
class LocationViewHolder
{
	final MultiLocationAdapter adapter;
	RelativeLayout layout;
	TextView nameText;
	
	LocationViewHolder(MultiLocationAdapter adapter)
	{
		this.adapter = adapter;
	}
}
