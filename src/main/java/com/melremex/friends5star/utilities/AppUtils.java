package com.melremex.friends5star.utilities;

/**
 * Static helpers for the calendar day and the visitor lookup.
 */
public class AppUtils {

	public static int getDayOfYear() {
		int day = java.util.Calendar.getInstance().get(
				java.util.Calendar.DAY_OF_YEAR);
		AppLog.logError("day of year ::: "+day);
		return day;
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
