/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (not served at the version the app
 * calls): the services are always there.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
