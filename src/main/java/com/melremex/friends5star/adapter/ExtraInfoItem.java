package com.melremex.friends5star.adapter;

import com.melremex.friends5star.entities.EnExtraInfo;

/**
 * Row of view type 3; InfoAdapter trims the extra info's title and description, so both must be
 * non-null.
 */
public class ExtraInfoItem implements InfoItem {

	private EnExtraInfo extraInfo;
	
	@Override
	public int getViewType() {
		return 3;
	}
	/**
	 * @param extraInfo the extraInfo to set
	 */
	public void setExtraInfo(EnExtraInfo extraInfo) {
		this.extraInfo = extraInfo;
	}
	/**
	 * @return the extraInfo
	 */
	public EnExtraInfo getExtraInfo() {
		return extraInfo;
	}

}
