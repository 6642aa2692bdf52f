/*
 * A key and its paired value, both strings; clearData resets both to "" so the object can be
 * reused instead of replaced.
 */
package com.melremex.friends5star.entities;

public class EnQRCode {

	private String key = "";
	private String integer = "";

	public EnQRCode() {
	}

	public EnQRCode(String key, String integer) {
		this.key = key;
		this.integer = integer;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getInteger() {
		return integer;
	}

	public void setInteger(String integer) {
		this.integer = integer;
	}

	public void clearData() {
		key = "";
		integer = "";
	}
}
