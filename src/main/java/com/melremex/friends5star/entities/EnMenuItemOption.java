/*
 * One selectable option of a menu item, with a name, price text and a checked flag; EnOrder adds a
 * non-blank option price to the item's price.
 */
package com.melremex.friends5star.entities;

public class EnMenuItemOption {

	private String id = "";
	private String name = "";
	private String price = "";
	private String time = "";
	/**
	 * Lives on the shared option object, so a check stays set until something clears it.
	 */
	private boolean checked = false;

	public EnMenuItemOption() {
	}

	public EnMenuItemOption(EnMenuItemOption option) {
		this.id = option.id;
		this.name = option.getName();
		this.price = option.getPrice();
		this.time = option.time;
		this.checked = option.isChecked();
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
