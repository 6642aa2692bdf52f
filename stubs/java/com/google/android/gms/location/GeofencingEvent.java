/*
 * Stand-in for Google Play services' GeofencingEvent (not served at the version the app calls):
 * the triggering fences are the request ids in the delivering intent's string array extra
 * "gms.geofence_ids" (LocationClient.EXTRA_GEOFENCE_IDS).
 */
package com.google.android.gms.location;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {

	private final Intent intent;

	private GeofencingEvent(Intent intent) {
		this.intent = intent;
	}

	public static GeofencingEvent fromIntent(Intent intent) {
		return new GeofencingEvent(intent);
	}

	public List<Geofence> getTriggeringGeofences() {
		String[] ids = intent.getStringArrayExtra(LocationClient.EXTRA_GEOFENCE_IDS);
		if (ids == null) {
			return null;
		}
		List<Geofence> fences = new ArrayList<Geofence>();
		for (String id : ids) {
			fences.add(new Geofence.Builder().setRequestId(id).build());
		}
		return fences;
	}
}
