/*
 * Fills a single booking item from a SAX stream: startDocument creates it with a fresh buffer, and
 * each closing status, message or requestid tag stores its trimmed text, so a repeated tag keeps
 * the last value.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.EnBookingItem;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BookingParser extends TextCollectingHandler {

	private EnBookingItem bookingItem;

	public EnBookingItem getBookingItem() {
		return bookingItem;
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equalsIgnoreCase("status")) {
			bookingItem.setStatus(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("message")) {
			bookingItem.setMessage(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("requestid")) {
			bookingItem.setRequestId(textBuffer.toString().trim());
		}
		// Emptying the buffer after each end tag stops text from a previous element running into
		// the next field.
		textBuffer.setLength(0);
	}

	@Override
	public void startDocument() {
		textBuffer = new StringBuilder();
		bookingItem = new EnBookingItem();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("status")){
		}
	}
}
