/*
 * Carries the status, message and request id of a booking reply as strings; the fields have no
 * initial value, so the getters return null until they are set.
 */
package com.melremex.friends5star.entities;

public class EnBookingItem {

	private String status;
	private String message;
	private String requestId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
