package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A menu item put on the booking list, with the names and objects of its checked options.
 */
public class EnOrder {

	private String name = "";
	private float price = 0f;
	private List<String> optionName = new ArrayList<String>();
	private List<EnMenuItemOption> listOption = new ArrayList<EnMenuItemOption>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * The item's price plus the prices of its options; a blank option price adds nothing.
	 */
	public float getPricePaid() {
		float total = price;
		for (EnMenuItemOption option : listOption) {
			if (option.getPrice().trim().length() > 0)
				total += Float.parseFloat(option.getPrice().trim());
		}
		return total;
	}

	public List<String> getOptionName() {
		return optionName;
	}

	public List<EnMenuItemOption> getListOption() {
		return listOption;
	}

	public void clearOption(String name) {
		optionName.remove(name);
	}

	public void removeOptionOnList(EnMenuItemOption option) {
		listOption.remove(option);
	}

	/**
	 * Fills this order with a copy of the given one, so later changes to that order do not reach
	 * the list this one is added to.
	 */
	public EnOrder newEnOrder(EnOrder order) {
		name = order.getName();
		price = order.getPrice();
		optionName = new ArrayList<String>(order.getOptionName());
		listOption = new ArrayList<EnMenuItemOption>(order.getListOption());
		return this;
	}

	/**
	 * Orders are matched by name.
	 */
	public boolean isOnOrderList(EnOrder order) {
		return name.equals(order.getName());
	}

	public JSONObject getJsonObject() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("name", name);
		obj.put("price", getPricePaid());
		obj.put("options", new JSONArray(optionName));
		return obj;
	}
}
