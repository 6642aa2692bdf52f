/*
 * Feeds a list view with option rows that show a trimmed name, a prefixed price, and a check mark
 * that follows each option's checked flag. The setters store a click listener and a price prefix
 * that getView reads for each row it fills, so later changes reach rows only as they are redrawn.
 * Rows are inflated once and their views cached in an OptionViewHolder held in the view's tag.
 * Each field is reset on reuse, so no earlier option's text or check mark stays behind.
 */
package com.melremex.friends5star.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuItemOptionAdapter extends BaseAdapter {
	
	private Activity activity;
	List items;
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	/**
	 * Text placed before each shown price, joined to it by one space.
	 */
	private String pricePrefix;
	private boolean showChecks;
	
	public MenuItemOptionAdapter(Activity activity, List items) {
		
		this.activity = activity;
		setShowChecks(true);
		if(items!=null) this.items = items; else this.items = new ArrayList();
		// The inflater comes from the activity, so the adapter needs a live activity for as long
		// as it makes rows.
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnMenuItemOption getOption(int position)
  {
  	// Casts the raw element; an out-of-range position throws IndexOutOfBoundsException and a wrong
  	// type throws ClassCastException.
  	return (EnMenuItemOption)items.get(position);
  }
  
  public void setClickListener(OnClickListener listener)
  {
  	this.clickListener = listener;
  }
  
  public void setPricePrefix(String prefix)
  {
  	this.pricePrefix = prefix;
  }
  
  public void setShowChecks(boolean show)
  {
  	this.showChecks = show;
  }

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getOption(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_option, null);
            holder = new OptionViewHolder(this);
            holder.layout = (LinearLayout) convertView;
            holder.nameText = (TextView) convertView.findViewById(R.id.txv_option_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.txv_option_price);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.img_check);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (OptionViewHolder) convertView.getTag();
        }
        
        EnMenuItemOption fillObject=null;
        if (items!=null)        	
        	fillObject = getOption(position);
		
		if (fillObject!=null)
		{
			// Null or blank names show empty, and shown names are trimmed.
			if (fillObject.getName()!=null && fillObject.getName().trim().length() > 0)
			{
				holder.nameText.setText(fillObject.getName().trim());
			}
			else
			{
				holder.nameText.setText("");
			}
			// A null or blank price shows no price.
			if(fillObject.getPrice()!=null && fillObject.getPrice().trim().length() > 0)
			{
				// For example, prefix "$" and price " 4.5 " show as "$ 4.5".
				holder.priceText.setText(pricePrefix+" "+fillObject.getPrice().trim());
			}
			else
			{
				holder.priceText.setText("");
			}
			// INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
			// between checked and unchecked options.
			if (fillObject.isChecked())
			{
				holder.checkIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.checkIcon.setVisibility(View.INVISIBLE);
			}
			
			// Attaches the shared listener to the row's layout each time the row is filled.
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
