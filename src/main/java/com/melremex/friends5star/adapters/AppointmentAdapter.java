/*
 * Feeds a list view with appointment rows, each showing a date-time line and a status line. The
 * constructor keeps the caller's list and the activity's layout inflater, and getCount, getItem
 * and getView all read that one list by position through getAppointment. getView inflates a row
 * only when no recycled view is passed in, caches its text views in an AppointmentViewHolder
 * stored as the view's tag, and on later reuse only refills the text, so the row layout and the
 * holder fields must stay in step.
 */
package com.melremex.friends5star.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnAppointmentItem;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * Raw list whose elements are cast to EnAppointmentItem when read, so an element of another
	 * type fails with ClassCastException at that point.
	 */
	List items;
	private LayoutInflater inflater=null;
	private OnClickListener clickListener;
	
	public AppointmentAdapter(Activity activity, List items) {
		
		this.activity = activity;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if(items!=null) this.items = items; else this.items = new ArrayList();
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
  public EnAppointmentItem getAppointment(int position)
  {
  	// A position outside 0 to size minus one throws IndexOutOfBoundsException from the list.
  	return (EnAppointmentItem)items.get(position);
  }

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return getAppointment(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Every position reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppointmentViewHolder holder;
        if (convertView == null) 
        {
            convertView = inflater.inflate(R.layout.item_appointment, null);
            holder = new AppointmentViewHolder(this);
            holder.layout = (LinearLayout) convertView;
            holder.dateTimeText = (TextView) convertView.findViewById(R.id.txv_appoint_date_time);
            holder.statusText = (TextView) convertView.findViewById(R.id.txv_appoint_status);
            convertView.setTag(holder);
        } 
        else
        {
            holder = (AppointmentViewHolder) convertView.getTag();
        }
        
        EnAppointmentItem fillObject=null;
        if (items!=null)        	
        	fillObject = getAppointment(position);
		
		if (fillObject!=null)
		{
			// Both date and time must be non-null; otherwise the TextView shows empty.
			if (fillObject.getDate()!=null && fillObject.getTime()!=null)
			{
				holder.dateTimeText.setText(fillObject.getDate()+" "+fillObject.getTime());
			}
			else
			{
				holder.dateTimeText.setText("");
			}
			// A recycled row may still show an earlier item's status, so the empty branch clears
			// it.
			if (fillObject.getStatus()!=null)
			{
				holder.statusText.setText(fillObject.getStatus());
			}
			else
			{
				holder.statusText.setText("");
			}
			
			// Attaches the adapter's stored listener to the whole row layout each time the row is
			// filled.
			holder.layout.setOnClickListener(clickListener);
		}
		else
		{
			// The row is still returned, but unfilled, so a recycled view keeps whatever text it
			// showed last.
			AppLog.logError("ADAPTER NULLLLLL");
		}
        	
    	return convertView;
	}
	
}
