package com.melremex.friends5star.adapter;

/**
 * Each implementation returns a fixed code that InfoAdapter switches on to pick and cast the row.
 */
public interface InfoItem {
	public int getViewType(); // the view type this Item represents
}
