/*
 * One opening period with its open and close times kept as text; the copy constructor copies both
 * strings into a new session.
 */
package com.melremex.friends5star.entities;

public class EnSession {

	private String open = "";
	private String close = "";

	public EnSession() {
	}

	public EnSession(EnSession session) {
		this.open = session.getOpen();
		this.close = session.getClose();
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}
}
