/*
 * The event stream that AppDataLoader.parseXmlResource reads from an XML resource, with one call
 * per parser event.
 */
package com.melremex.friends5star.parser;

public interface ParseCallback {
	void onDocumentStart();
	void onText(String text);
	void onStartTag(String tag);
	void onEndTag(String tag);
}
