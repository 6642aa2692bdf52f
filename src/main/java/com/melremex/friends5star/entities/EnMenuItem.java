/*
 * One menu entry with id, name, description, price text, image and thumbnail references, and its
 * options. All strings start as "" and the option list starts empty. The price stays text;
 * AcItemDetail parses it and treats a blank or unparsable price as zero.
 */
package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

public class EnMenuItem {

	private String id = "";
	private String name = "";
	private String description = "";
	private String price = "";
	private String image = "";
	private String thumbImage = "";
	private List<EnMenuItemOption> listItemOption = new ArrayList<EnMenuItemOption>();

	public EnMenuItem() {
	}

	public EnMenuItem(EnMenuItem item) {
		this.id = item.id;
		this.name = item.getName();
		this.description = item.getDescription();
		this.price = item.getPrice();
		this.image = item.getImage();
		this.thumbImage = item.thumbImage;
		// A new list, but the same option objects: checking an option on the copy also checks it
		// on the original.
		this.listItemOption = new ArrayList<EnMenuItemOption>(item.getListItemOption());
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public List<EnMenuItemOption> getListItemOption() {
		return listItemOption;
	}
}
