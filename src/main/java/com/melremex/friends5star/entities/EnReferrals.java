/*
 * Groups the referral content: a special-offer text, an SMS text, and separate email and Facebook
 * parts. The two text fields start as "", and the email and Facebook parts start as null, so
 * readers must check those before use.
 */
package com.melremex.friends5star.entities;

public class EnReferrals {

	private String specialoffer = "";
	private String sms = "";
	private EnReferralsEmail email = null;
	private EnReferralsFacebook facebook = null;

	public String getSpecialoffer() {
		return specialoffer;
	}

	public void setSpecialoffer(String specialoffer) {
		this.specialoffer = specialoffer;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	public EnReferralsEmail getEmail() {
		return email;
	}

	public void setEmail(EnReferralsEmail email) {
		this.email = email;
	}

	public EnReferralsFacebook getFacebook() {
		return facebook;
	}

	public void setFacebook(EnReferralsFacebook facebook) {
		this.facebook = facebook;
	}
}
