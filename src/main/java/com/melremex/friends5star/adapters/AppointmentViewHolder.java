package com.melremex.friends5star.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches one appointment row's layout and two text views, with the adapter that made it, for reuse
 * by getView.
 */
class AppointmentViewHolder
{
	final AppointmentAdapter adapter;
	LinearLayout layout;
	TextView dateTimeText;
	TextView statusText;
	
	AppointmentViewHolder(AppointmentAdapter adapter)
	{
		this.adapter = adapter;
	}
}
