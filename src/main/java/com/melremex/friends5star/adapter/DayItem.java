package com.melremex.friends5star.adapter;

import com.melremex.friends5star.entities.EnDay;

/**
 * Row of view type 2; its day must be set before the row is drawn.
 */
public class DayItem implements InfoItem {

	private EnDay day;
	
	@Override
	public int getViewType() {
		return 2;
	}
	/**
	 * @param day the day to set
	 */
	public void setDay(EnDay day) {
		this.day = day;
	}
	/**
	 * @return the day
	 */
	public EnDay getDay() {
		return day;
	}

}
