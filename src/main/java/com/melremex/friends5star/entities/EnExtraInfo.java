/*
 * A title and description pair, both starting as "", so the getters never return null unless a
 * setter passes null; the copy constructor copies both strings.
 */
package com.melremex.friends5star.entities;

public class EnExtraInfo {

	private String title = "";
	private String description = "";

	public EnExtraInfo() {
	}

	public EnExtraInfo(EnExtraInfo extraInfo) {
		this.title = extraInfo.getTitle();
		this.description = extraInfo.getDescription();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
