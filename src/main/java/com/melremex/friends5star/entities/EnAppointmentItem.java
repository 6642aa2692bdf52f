/*
 * Holds one appointment's status, request id, date and time as plain strings, set and read through
 * paired accessors; unlike most entities here, the fields start as null, not "".
 */
package com.melremex.friends5star.entities;

public class EnAppointmentItem {

	private String status;
	private String requestId;
	private String date;
	private String time;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
