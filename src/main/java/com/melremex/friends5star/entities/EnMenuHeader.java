/*
 * A named menu section holding its items; the copy constructor makes a new item list that still
 * refers to the same EnMenuItem objects, so edits to an item show in both.
 */
package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

public class EnMenuHeader {

	private String name = "";
	private List<EnMenuItem> listMenuItem = new ArrayList<EnMenuItem>();

	public EnMenuHeader() {
	}

	public EnMenuHeader(EnMenuHeader header) {
		this.name = header.getName();
		this.listMenuItem = new ArrayList<EnMenuItem>(header.getListMenuItem());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<EnMenuItem> getListMenuItem() {
		return listMenuItem;
	}
}
