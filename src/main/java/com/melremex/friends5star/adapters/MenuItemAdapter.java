/*
 * Feeds a list view with menu item rows that each show one trimmed name. It inflates the same
 * item_main_menu layout and reads the same txv_header_name view as the header adapter, but caches
 * them in a MenuItemViewHolder. The caller's list is kept and read by position through
 * getMenuItem. The listener stored by setClickListener is attached to each row as getView fills
 * it, so it reaches rows only as they are drawn.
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
import com.melremex.friends5star.entities.EnMenuItem;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter {
	
	private Activity activity;
	List items;
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	
	public MenuItemAdapter(Activity activity, List items) {
		
		this.activity = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(items!=null) this.items = items; else this.items = new ArrayList();
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnMenuItem getMenuItem(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnMenuItem)items.get(position);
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
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItemViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_main_menu, null);
            holder = new MenuItemViewHolder(this);
            holder.layout = (RelativeLayout) convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.txv_header_name);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (MenuItemViewHolder) convertView.getTag();
        }
        
        EnMenuItem fillObject=null;
        if (items!=null)        	
        	fillObject = getMenuItem(position);
		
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
