/*
 * Builds a list of appointment items from SAX events. startDocument creates the inherited text
 * buffer and an empty list. Each request start tag opens a new item, and the closing status,
 * requestid, date and time tags copy their trimmed text into it. Closing request appends the item
 * to the list and clears the current slot.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.EnAppointmentItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppointmentParser extends TextCollectingHandler {
	
	private EnAppointmentItem currentAppointment;
	private List appointments;
	
	public List getAppointments() {
		return appointments;
	}
	
	@Override
	public void endDocument()  {
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		super.endElement(uri, localName, qName);
		
		if (localName.equalsIgnoreCase("status")){
			// These setters only work between a request start and end tag, because outside that
			// span currentAppointment is null.
			currentAppointment.setStatus(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("requestid")){
			currentAppointment.setRequestId(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("date")){
			currentAppointment.setDate(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("time")){
			currentAppointment.setTime(textBuffer.toString().trim());
		}
		if (localName.equalsIgnoreCase("request")){
			appointments.add(currentAppointment);
			currentAppointment = null;
		}
		// The buffer is emptied after every end tag, so each field receives only the text of its
		// own element.
		textBuffer.setLength(0);
	}
	
	@Override
	public void startDocument()  {
		textBuffer = new StringBuilder();
		appointments = new ArrayList<EnAppointmentItem>();
	}
	
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) {
		if (localName.equalsIgnoreCase("request")){
			currentAppointment = new EnAppointmentItem();
		}
	}
	
	
}
