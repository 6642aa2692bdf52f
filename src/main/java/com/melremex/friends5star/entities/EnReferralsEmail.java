/*
 * Subject and body for a referral email, both starting as "" so they can be used without a null
 * check.
 */
package com.melremex.friends5star.entities;

public class EnReferralsEmail {

	private String subject = "";
	private String message = "";

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
