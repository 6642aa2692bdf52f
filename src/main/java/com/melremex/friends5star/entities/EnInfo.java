/*
 * Gathers a venue's contact details: website, two telephones with descriptions, social links,
 * email, a location and extra info entries. Every string starts as "" and the extra-info list
 * starts empty, so readers can trim or test length without a null check; the location starts null
 * and must be checked.
 */
package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

public class EnInfo {

	private String website = "";
	private String telephone = "";
	private String telephone1desc = "";
	private String telephone2 = "";
	private String telephone2desc = "";
	private String facebook = "";
	private String twitter = "";
	private String googlePlus = "";
	private String email = "";
	/**
	 * Null until a parser sets it; AcInfo shows the address row only when it is non-null.
	 */
	private EnLocation objLocation = null;
	/**
	 * Raw list; AcInfo casts each element to EnExtraInfo, so only those belong here.
	 */
	private List listExtraInfo = new ArrayList();

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTelehone1desc(String telephone1desc) {
		this.telephone1desc = telephone1desc;
	}

	public String getTelephone2() {
		return telephone2;
	}

	public void setTelephone2(String telephone2) {
		this.telephone2 = telephone2;
	}

	public void setTelephone2desc(String telephone2desc) {
		this.telephone2desc = telephone2desc;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getGooglePlus() {
		return googlePlus;
	}

	public void setGooglePlus(String googlePlus) {
		this.googlePlus = googlePlus;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public EnLocation getObjLocation() {
		return objLocation;
	}

	public void setObjLocation(EnLocation objLocation) {
		this.objLocation = objLocation;
	}

	public List getListExtraInfo() {
		return listExtraInfo;
	}
}
