/*
 * A named day with its sessions; the copy constructor gives the copy its own session list, but the
 * session objects in it are shared with the original.
 */
package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

public class EnDay {

	private String dayName = "";
	private List listSession = new ArrayList();

	public EnDay() {
	}

	public EnDay(EnDay day) {
		this.dayName = day.getDayName();
		this.listSession = new ArrayList(day.getListSession());
	}

	public String getDayName() {
		return dayName;
	}

	public void setDayName(String dayName) {
		this.dayName = dayName;
	}

	public List getListSession() {
		return listSession;
	}
}
