package com.melremex.friends5star.adapter;

/**
 * Row of view type 1, shown as a plain section heading.
 */
public class SectionItem implements InfoItem {

	private String sectionTitle;
	
	@Override
	public int getViewType() {		
		return 1;
	}
	/**
	 * @param sectionTitle the sectionTitle to set
	 */
	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}
	/**
	 * @return the sectionTitle
	 */
	public String getSectionTitle() {
		return sectionTitle;
	}
	


}
