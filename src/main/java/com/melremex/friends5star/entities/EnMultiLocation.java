/*
 * One location of a multi-location venue: its display name, its coordinates as text and the app id
 * it maps to. AcInfo matches the name ignoring case and returns the mappid.
 */
package com.melremex.friends5star.entities;

public class EnMultiLocation {

	private String name = "";
	private String mLat = "";
	private String mLong = "";
	private String mappid = "";

	public EnMultiLocation() {
	}

	public EnMultiLocation(EnMultiLocation location) {
		this.name = location.getName();
		this.mLat = location.mLat;
		this.mLong = location.mLong;
		this.mappid = location.getMappid();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setmLat(String mLat) {
		this.mLat = mLat;
	}

	public void setmLong(String mLong) {
		this.mLong = mLong;
	}

	public String getMappid() {
		return mappid;
	}

	public void setMappid(String mappid) {
		this.mappid = mappid;
	}
}
