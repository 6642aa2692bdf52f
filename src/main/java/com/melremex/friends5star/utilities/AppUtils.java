package com.melremex.friends5star.utilities;

import com.melremex.friends5star.entities.EnQRCode;
import com.melremex.friends5star.entities.ListQRCode;

import java.util.List;

/**
 * Static helpers for the calendar day, the check-in codes and the visitor lookup.
 */
public class AppUtils {

	public static int getToday() {
		int day = java.util.Calendar.getInstance().get(
				java.util.Calendar.DAY_OF_YEAR);
		AppLog.logError("day of year ::: "+day);
		return day;
	}
	
	/**
	 * Returns the integer kept with the code's key in the QR list (1 checks in), or 0 when no key
	 * matches.
	 */
	public static int validateCheckInCode(String code) {
		for (EnQRCode qrCode : (List<EnQRCode>) ListQRCode.getMasterList().getListQrCodes()) {
			if (qrCode.getKey().equals(code))
				return Integer.parseInt(qrCode.getInteger());
		}
		return 0;
	}
	
	public static int getVcsStatus(String name) {
		// The name is lowercased and trimmed, but the list entries are not, so an entry with
		// capitals or spaces never matches.
		name = name.toLowerCase().trim();
		boolean isVisistor = false;
		if (JsonStore.hasKey("vcs")) {
			String[]vcsNames = JsonStore.getValue("vcs").split(",");
			for (String vcsName : vcsNames) {
				if (name.equals(vcsName)) {
					isVisistor = true;
					break;
				}
			}
		}
		// Returns 1 for a listed visitor and 2 otherwise, including when the key is missing.
		if (isVisistor) return 1;
		else return 2;
	}
}
