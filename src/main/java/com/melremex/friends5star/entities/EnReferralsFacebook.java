/*
 * Message, link and picture for a Facebook referral post; all three start as "", and only the
 * message has a getter.
 */
package com.melremex.friends5star.entities;

public class EnReferralsFacebook {

	private String message = "";
	private String link = "";
	private String picture = "";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
