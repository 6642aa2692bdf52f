/*
 * Wraps one private SharedPreferences file under a fixed name: each write opens its own editor and
 * commits at once, and each read returns the given default when the key is absent.
 */
package com.melremex.friends5star.storage;

import android.app.Activity;
import android.content.SharedPreferences;

public final class PreferencesHelper {
	private SharedPreferences preferences = null;
	public PreferencesHelper(Activity activity) {
		preferences = activity.getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", android.content.Context.MODE_PRIVATE);
	}

	public void removeValue(String key) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * A key stored under another type makes the SharedPreferences getter throw ClassCastException.
	 */
	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public String getString(String keyValue, String defaultValue) {
		return preferences.getString(keyValue, defaultValue);
	}
	
	public boolean getBoolean(String keyValue, boolean defaultValue){
		return preferences.getBoolean(keyValue, defaultValue);
	}

}
