/*
 * Builds side menu rows from SideMenuItem entries. A hidden item gets a blank layout. A visible
 * item gets an icon and title row, tagged with the item itself and wired to the listener given
 * through setRowClickListener.
 */
package com.melremex.friends5star.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;

/**
 * Adapter for side menu items.
 *
 */
public class SideMenuAdapter extends ArrayAdapter {

	/**
	 * Must be set before rows are built, because each row keeps the listener that was current when
	 * it was inflated.
	 */
	private View.OnClickListener rowClickListener;
	final AcTabMenu menu;

	public SideMenuAdapter(AcTabMenu menu, Context context) {
		super(context, 0);
		this.menu = menu;
	}

	public void setRowClickListener(
			View.OnClickListener listener) {
		this.rowClickListener = listener;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		View v = null;
		// convertView is never reused, so every call inflates a fresh row.
		if (((SideMenuItem) getItem(i)).hidden) {
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.blank_layout, parent, false);
		} else {
			v = LayoutInflater.from(getContext()).inflate(R.layout.sidemenurow,
					parent, false);
			ImageView img = (ImageView) v.findViewById(R.id.row_icon);
			img.setImageResource(((SideMenuItem) getItem(i)).iconRes);
			TextView txt = (TextView) v.findViewById(R.id.row_title);
			txt.setText(((SideMenuItem) getItem(i)).title);
			LinearLayout sideMenuLayout = (LinearLayout) v;
			if (((SideMenuItem) getItem(i)).hidden) {
				sideMenuLayout.setVisibility(View.GONE);
			} else {
				sideMenuLayout.setVisibility(View.VISIBLE);
			}
			sideMenuLayout.setOnClickListener(this.rowClickListener);
			// TabMenuItemClickListener reads this tag to find the tab index.
			v.setTag(getItem(i));
		}
		return v;
	}

}
