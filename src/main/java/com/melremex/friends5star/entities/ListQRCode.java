package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in codes from res/xml/qrcodes.xml, kept in one shared list.
 */
public class ListQRCode {

	private static ListQRCode masterList = new ListQRCode();

	private List listQrCodes = new ArrayList();

	public static ListQRCode getMasterList() {
		return masterList;
	}

	public List getListQrCodes() {
		return listQrCodes;
	}
}
