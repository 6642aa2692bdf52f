/*
 * Feeds a list view with menu header rows that each show one trimmed name. The caller's list is
 * kept and read by position through getHeader. setClickListener stores one listener that getView
 * attaches to each row it fills, so rows drawn before the call keep the old listener until they
 * are redrawn. Rows are inflated once, their name view cached in a HeaderViewHolder held in the
 * view's tag, and then only refilled on reuse.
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
import com.melremex.friends5star.entities.EnMenuHeader;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuHeaderAdapter extends BaseAdapter {
	
	private Activity activity;
	List items;
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	
	public MenuHeaderAdapter(Activity activity, List items) {
		
		this.activity = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(items!=null) this.items = items; else this.items = new ArrayList();
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnMenuHeader getHeader(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnMenuHeader)items.get(position);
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
		return getHeader(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_main_menu, null);
            holder = new HeaderViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.txv_header_name);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        
        EnMenuHeader fillObject=null;
        if (items!=null)        	
        	fillObject = getHeader(position);
		
		if (fillObject!=null)
		{
			// Blank names show empty; shown names are trimmed.
			if (fillObject.getName()!=null && fillObject.getName().trim().length() > 0)
			{
				holder.nameText.setText(fillObject.getName().trim());
			}
			else
			{
				// Clears a name left on a recycled row by its earlier item.
				holder.nameText.setText("");
			}
			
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
