/*
 * Holds a postal address and coordinates, all as strings starting as ""; the coordinates are kept
 * as text, so callers must parse them before use.
 */
package com.melremex.friends5star.entities;

public class EnLocation {

	private String street = "";
	private String city = "";
	private String state = "";
	private String zipCode = "";
	/**
	 * Text, not a number: an unset coordinate is "" and would fail a numeric parse.
	 */
	private String latitude = "";
	private String longtitude = "";

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}
}
