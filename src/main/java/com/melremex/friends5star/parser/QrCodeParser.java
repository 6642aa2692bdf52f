/*
 * Collects key and integer pairs from parse events. Each key end tag stores its text in a scratch
 * item. Each integer end tag completes the pair, appends a new EnQRCode built from it, and clears
 * the scratch item.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.EnQRCode;
import com.melremex.friends5star.entities.ListQRCode;

public class QrCodeParser extends BaseParseHandler {
	/* QrCode container */
	public ListQRCode qrCodes;
	
	private EnQRCode currentQrCode;
	
	@Override
	public void onDocumentStart() {
		// Codes are appended to the list that ListQRCode.getMasterList returns, and nothing here
		// empties it first.
		this.qrCodes = ListQRCode.getMasterList();
		this.currentQrCode = new EnQRCode();
	}

	@Override
	public void onStartTag(String elementName) {
		if (elementName.equalsIgnoreCase("key")) {
			tagCount++;
		}

		if (elementName.equalsIgnoreCase("integer")) {
			tagCount++;
		}
	}

	@Override
	public void onEndTag(String elementName) {
		// Assign the data to the object
		if (elementName.equalsIgnoreCase("key"))
			this.currentQrCode.setKey(this.text);

		// A pair is saved only when integer closes, so a key with no integer after it is never
		// added.
		if (elementName.equalsIgnoreCase("integer")) {
			this.currentQrCode.setInteger(this.text);
			this.qrCodes.getListQrCodes().add(
					new EnQRCode(this.currentQrCode.getKey(), this.currentQrCode
							.getInteger()));
			this.currentQrCode.clearData();
		}
		// Reset the text
		this.text = "";
	}
}
