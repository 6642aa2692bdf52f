/*
 * Stand-in for Google Play services' LocationClient (not served at the version the app calls).
 * connect() answers ConnectionCallbacks.onConnected, and addGeofences / removeGeofences answer
 * their listeners with success (status 0), each posted to the main looper as the device's service
 * answers. The device's service delivers a geofence event by sending the registered PendingIntent
 * with these extras, which the static readers below take back:
 *   "gms.error_code"          int, present only on an error intent (hasError);
 *   "gms.geofence_transition" int, Geofence.GEOFENCE_TRANSITION_ENTER or _EXIT (getGeofenceTransition);
 *   "gms.geofence_ids"        String[], the triggering fences' request ids (GeofencingEvent).
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.List;

public class LocationClient implements GooglePlayServicesClient {

	public static final String EXTRA_ERROR_CODE = "gms.error_code";
	public static final String EXTRA_TRANSITION = "gms.geofence_transition";
	public static final String EXTRA_GEOFENCE_IDS = "gms.geofence_ids";

	private final ConnectionCallbacks callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
	}

	@Override
	public void connect() {
		handler.post(new Runnable() {
			public void run() {
				callbacks.onConnected(null);
			}
		});
	}

	@Override
	public void disconnect() {
	}

	public void addGeofences(List<Geofence> geofences, PendingIntent intent, final OnAddGeofencesResultListener listener) {
		final String[] ids = new String[geofences.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = geofences.get(i).getRequestId();
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onAddGeofencesResult(0, ids);
			}
		});
	}

	public void removeGeofences(List<String> geofenceRequestIds, final OnRemoveGeofencesResultListener listener) {
		final String[] ids = geofenceRequestIds.toArray(new String[0]);
		handler.post(new Runnable() {
			public void run() {
				listener.onRemoveGeofencesByRequestIdsResult(0, ids);
			}
		});
	}

	public static boolean hasError(Intent intent) {
		return intent.hasExtra(EXTRA_ERROR_CODE);
	}

	public static int getGeofenceTransition(Intent intent) {
		return intent.getIntExtra(EXTRA_TRANSITION, -1);
	}

	public interface OnAddGeofencesResultListener {
		void onAddGeofencesResult(int statusCode, String[] geofenceRequestIds);
	}

	public interface OnRemoveGeofencesResultListener {
		void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] geofenceRequestIds);

		void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent pendingIntent);
	}
}
