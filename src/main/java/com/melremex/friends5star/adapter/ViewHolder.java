/*
 * Holds a row's child views, found once when the row is inflated, so InfoAdapter.getView can
 * refill a reused row without searching it again.
 */
package com.melremex.friends5star.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

	class ViewHolder{
		//general info
		LinearLayout generalLayout;
		TextView leftText;
		ImageView icon;
		//section title
		LinearLayout sectionLayout;
		TextView sectionText;
		//session
		LinearLayout sessionLayout;
		TextView weekdayText;
		TextView sessionTimeText;
		//extra info
		LinearLayout extraLayout;
		TextView extraTitle;
		TextView extraDescription;
		
		final InfoAdapter adapter;
		
		ViewHolder(InfoAdapter adapter){
			this.adapter = adapter;
	    }
	}
