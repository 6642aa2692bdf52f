/*
 * Feeds a list view with location rows that each show one name. The caller's list is kept and read
 * by position through getLocation, and getCount reports its size. getView inflates item_location
 * once per new row and caches the name view in a LocationViewHolder held in the view's tag. It
 * then refills the name and attaches the listener stored by setClickListener on every use, so a
 * recycled row never keeps an earlier location's name.
 */
package com.melremex.friends5star.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnMultiLocation;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MultiLocationAdapter extends BaseAdapter {
	
	private Activity activity;
	List items;
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	
	public MultiLocationAdapter(Activity activity, List items) {
		
		this.activity = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(items!=null) this.items = items; else this.items = new ArrayList();
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnMultiLocation getLocation(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnMultiLocation)items.get(position);
  }
  
  public void setClickListener(OnClickListener listener)
  {
  	// The same listener object is attached to the layout of each row filled after this call.
  	this.clickListener = listener;
  }

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getLocation(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocationViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_location, null);
            holder = new LocationViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.txv_location);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (LocationViewHolder) convertView.getTag();
        }
        
        EnMultiLocation fillObject=null;
        if (items!=null)        	
        	fillObject = getLocation(position);
		
		if (fillObject!=null)
		{
			// Null or blank names show empty; shown names are trimmed, e.g. "
			// Main  " shows as "Main".
			if (fillObject.getName()!=null && fillObject.getName().trim().length() > 0)
			{
				holder.nameText.setText(fillObject.getName().trim());
			}
			else
			{
				holder.nameText.setText("");
			}
			
			// Attaches the shared listener to the whole row layout each time the row is filled.
			holder.layout.setOnClickListener(clickListener);
		}
		else
		{
			// The row is returned unfilled, keeping whatever a recycled view showed last.
			AppLog.logError("ADAPTER NULLLLLL");
		}
        	
    	return convertView;
	}
	
}
