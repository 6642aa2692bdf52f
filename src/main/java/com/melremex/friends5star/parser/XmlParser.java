/*
 * Parses XML response strings with SAX. Each public method returns early on a null response, or
 * else picks a handler and passes it to parse. parse builds a namespace-aware reader, wraps the
 * string's UTF-8 bytes as input and runs the handler. The method then returns what the handler
 * collected. Parse errors are only logged, so results come from whatever the handler reached.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.EnBookingItem;
import com.melremex.friends5star.utilities.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XmlParser {
	public static final XmlParser INSTANCE = new XmlParser();
	
	private XMLReader createReader() throws ParserConfigurationException, SAXException {
		// Namespace-aware, so each element's name reaches the handlers as localName, which they
		// read; a parser without it may pass an empty localName.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newSAXParser().getXMLReader();
	}
	
	/**
	 * Each checked exception is logged, and control returns to the caller normally.
	 */
	private void parse(String response, TextCollectingHandler handler) {
		try {
			XMLReader reader = createReader();
			InputSource source = toInputSource(response);
			reader.setContentHandler(handler);
			reader.parse(source);
		} catch (ParserConfigurationException e) {
			AppLog.logError( e.getMessage() );
		} catch (SAXException e) {
			AppLog.logError( e.getMessage() );
		}
		catch (UnsupportedEncodingException e) {
			AppLog.logError( e.getMessage() );
		} catch (IOException e) {
			AppLog.logError( e.getMessage() );
		}

	}
	
	private InputSource toInputSource(String response) {
		InputStream stream = null;
		try {
			// Closing a ByteArrayInputStream has no effect, so the finally block leaves the
			// returned source readable.
			stream = new ByteArrayInputStream(response.getBytes("UTF-8"));
			InputSource source = new InputSource(stream);
			return source;
		} catch (UnsupportedEncodingException e) {
			AppLog.logError( e.getMessage() );
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new AssertionError();
		} finally {
			if (stream != null)
				try {
					stream.close();
				} catch (IOException e) {
					AppLog.logError( e.getMessage() );
				}
		}
	}
	
	// some parse requests might come down null. If null, ignore it.
	public void parseQuiet(String response) {
		if (response == null)
			return;
		
		// Nothing is returned here; any output stays with MasterDataParser.
		TextCollectingHandler handler = new MasterDataParser();
		parse(response, handler);
	}
	
	public EnBookingItem parseBookingItem(String response) {
		if (response == null)
			return null;
		
		BookingParser handler = new BookingParser();
		parse(response, handler);
		// After a logged parse failure this returns whatever the handler built so far.
		return handler.getBookingItem();
	}
	
	public List parseList(String response) {
		if (response == null)
			return null;
		
		AppointmentParser handler = new AppointmentParser();
		parse(response, handler);
		// As with booking items, a failed parse still returns the handler's current list.
		return handler.getAppointments();
	}
}
