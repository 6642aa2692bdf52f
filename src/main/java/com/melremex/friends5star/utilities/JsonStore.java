/*
 * Keeps one parsed JSON object in static state shared by all callers; load replaces it, and
 * queries answer false or null until a parse succeeds.
 */
package com.melremex.friends5star.utilities;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
	
	private static JSONObject data;
	private static boolean loaded;
	
	public static void load(String jsonString) {
		
		// Reset first, so a failed parse leaves nothing loaded, not the old object.
		data = null;
		loaded = false;
    	try {
			
			data = new JSONObject(jsonString);
			
			loaded = true;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static boolean containsStatement(String statement) {
		
		boolean ret = false;
		
		if (!loaded) { return ret; }
	    	
		// Checks whether the /statements section, if any, contains the given statement
	    if (data.has("statements")) {
	    	try {
	    		// Plain substring test on the value's text, so part of a longer statement also
	    		// matches.
	    		ret = data.getString("statements").contains(statement);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
	    
	    return ret;
	}
	
	public static boolean hasKey(String key) {
		
		if (!loaded) { return false; }
		else {
			return data.has(key);
		}
	}
	
	public static String getValue(String key) {
		
		String ret = null;
		if (!loaded) { return ret; }
		else
		{
			try {
				ret = data.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return ret;
	}
}
