/*
 * Keeps a static application context and, at startup, checks whether a stored push registration id
 * is still usable, starting a background GcmRegistrationTask when it is not. The stored id counts
 * only if it is non-empty, was saved for the current versionCode and has not passed its GcmExpiry
 * time.
 */
package com.melremex.friends5star.screens;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melremex.friends5star.utilities.AppLog;

public class SalonApplication extends Application {

	GoogleCloudMessaging gcm;
	SharedPreferences preferences;
	String registrationId;

	/**
	 * Set in onCreate, so getAppContext returns null before then.
	 */
	private static Context appContext;

	/**
	 * GCM sender id.
	 * */
	String senderId = "YOUR_GCM_SENDER_ID";

	public static Context getAppContext() {
		return appContext;
	}

	private String getStoredRegistrationId(Context context) {
		final SharedPreferences prefs = preferences;
		String registrationId = prefs.getString("gcmregid", "");
		if (registrationId.length() == 0) {
			return "";
		}
		// A missing appversion reads as Integer.MIN_VALUE, which never matches a real positive
		// versionCode, so the app registers again.
		int registeredVersion = prefs.getInt("appversion", Integer.MIN_VALUE);
		int currentVersion = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			currentVersion = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
		if (registeredVersion != currentVersion || isRegistrationExpired()) {
			Log.v("inf", "App version changed or registration expired.");
			return "";
		}

		return registrationId;
	}

	private boolean isRegistrationExpired() {
		final SharedPreferences prefs = preferences;
		// A missing GcmExpiry reads as -1, which the current time always exceeds, so it counts as
		// expired.
		long expirationTime = prefs.getLong("GcmExpiry", -1);

		long now = System.currentTimeMillis();
		boolean expired = now > expirationTime;
		return expired;
	}

	public void registerInBackground() {
		new GcmRegistrationTask(this).execute(null, null, null);
	}

	@Override
	public void onCreate() {
		try {
			super.onCreate();
			AppLog.logError("Salon oncreate");

			// preferences must be assigned before getStoredRegistrationId, which reads from it.
			preferences = getSharedPreferences(
					"DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);

			appContext = getApplicationContext();
			registrationId = getStoredRegistrationId(appContext);
			if (registrationId.length() == 0) {
				registerInBackground();
			}
		} catch (Exception e) {
			AppLog.logError(e.getMessage());
		}
		super.onCreate();
	}

}
