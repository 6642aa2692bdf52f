/*
 * Loads bundled XML resources into the app's shared data. parseXmlResource walks an Android
 * XmlResourceParser event by event and forwards document start, start tags, end tags and text to a
 * ParseCallback. loadAppInfo runs the app resource through a MasterDataHandler only while the
 * shared master data has no app name, then logs a few of its values. loadQrCodes runs the QR code
 * resource through a QrCodeParser only while the master QR list is missing or empty.
 */
package com.melremex.friends5star.parser;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.ListQRCode;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.utilities.AppLog;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AppDataLoader {
	
	/**
	 * Calls next() once before the loop so the loop starts on the parser's first event. Each event
	 * is then dispatched until END_DOCUMENT. MasterDataHandler depends on onDocumentStart arriving
	 * before any end tag, because that call sets its target object.
	 */
	static void parseXmlResource(Activity anActivity, int resourceId, ParseCallback callback) {
		XmlResourceParser parser = anActivity.getResources().getXml(resourceId);
		try {
			parser.next();
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch(eventType) {
				case XmlPullParser.START_DOCUMENT:
					callback.onDocumentStart();
					break;
				case XmlPullParser.START_TAG:
					callback.onStartTag(parser.getName() );
					break;
				case XmlPullParser.END_TAG:
					callback.onEndTag(parser.getName() );
					break;
				case XmlPullParser.TEXT:
					callback.onText(parser.getText() );
					break;
				default:
					break;
				}
				// Advancing at the bottom means the event read before the loop is dispatched too.
				// An event type not listed above, such as a comment, is skipped.
				eventType = parser.next();
			}
		}
		catch (XmlPullParserException e) {}
		catch (IOException e) { }
		// Both exception types are caught above, so a read or parse error ends the walk early but
		// still reaches this close.
		parser.close();
	}
	
    public void loadAppInfo(Activity anActivity)
    {
    	// each activity can call this and load app info.
    	// it will be smart enough not to override info if it already exists
    	MasterDataHandler handler = new MasterDataHandler();
    	// A null or empty app name counts as not yet loaded. Any non-empty name skips the parse,
    	// so a second call never refreshes the other fields.
    	if (MasterDataInstance.getMasterDataInstance().getAppName() == null || MasterDataInstance.getMasterDataInstance().getAppName().length() == 0)
    		parseXmlResource(anActivity, R.xml.salonapp, handler);
    	
        MasterDataInstance obj = MasterDataInstance.getMasterDataInstance();

        AppLog.logError(obj.getAppName());
        AppLog.logError(obj.getCurrency());
        AppLog.logError(obj.getAppDate());
        AppLog.logError("size = " + obj.getListDays().size());
    }
    
    public void loadQrCodes(Activity anActivity) {
		QrCodeParser handler = new QrCodeParser();
		// A list that already holds at least one code is kept as it is, and the resource is not
		// read again.
		if (ListQRCode.getMasterList() == null || ListQRCode.getMasterList().getListQrCodes().size() < 1)
			parseXmlResource(anActivity, R.xml.qrcodes, handler);
    }
}
