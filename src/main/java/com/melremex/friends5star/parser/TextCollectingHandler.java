/*
 * Base for SAX handlers that collect element text. characters appends each chunk to textBuffer,
 * which subclasses must create before the first chunk and reset as they need, because one text run
 * may arrive over several calls.
 */
package com.melremex.friends5star.parser;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class TextCollectingHandler extends DefaultHandler {
	protected StringBuilder textBuffer;

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		this.textBuffer.append(ch, start, length);
	}
	
}
