/*
 * Writes error and info messages to the Android log, always under the tag appclient.
 */
package com.melremex.friends5star.utilities;

import android.util.Log;

public class AppLog {

	public static void logError(String message) {
		
		Log.e("appclient", message);
	}
	
	public static void logInfo(String message) {
		
		Log.i("appclient", message);
	}
}
