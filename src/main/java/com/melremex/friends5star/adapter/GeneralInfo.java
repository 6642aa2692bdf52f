package com.melremex.friends5star.adapter;

import android.graphics.drawable.Drawable;

/**
 * Row shown by InfoAdapter as view type 0; its type string picks which click listener the row
 * gets.
 */
public class GeneralInfo implements InfoItem {
	
	private Drawable icon;
	private String type;
	private String text;

	@Override
	public int getViewType() {		
		return 0;
	}

	/**
	 * @param icon the icon to set
	 */
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the icon
	 */
	public Drawable getIcon() {
		return icon;
	}
	

}
