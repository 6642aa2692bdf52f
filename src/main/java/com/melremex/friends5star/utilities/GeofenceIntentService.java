/*
 * Receives geofence transition intents on the IntentService worker thread and reports entries to
 * the server. Intents carrying an error, and any transition other than enter, are ignored. On
 * enter, when the network is available, each triggering fence's request id is sent in a GET
 * together with the app and instance ids carried as intent extras. Any exception is reported
 * through AcHome.startBackgroundTask with an error code.
 */
package com.melremex.friends5star.utilities;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationClient;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.storage.HttpHelper;

public class GeofenceIntentService extends IntentService {

	public GeofenceIntentService() {
		super("GeoFenceIntentService");
	}

	private String transitionName(int transition) {
		String result;

		switch (transition) {
		case Geofence.GEOFENCE_TRANSITION_ENTER:
			result = "ENTER";
			break;
		case Geofence.GEOFENCE_TRANSITION_EXIT:
			result = "EXIT";
			break;
		default:
			result = "UNKOWNN TRANSITION";
			break;
		}
		return result;
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		try {
			if (LocationClient.hasError(intent)) {
			} else {
				int transition = LocationClient.getGeofenceTransition(intent);
				if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {

					String transitionName = transitionName(transition);

					if (NetworkUtils.isNetworkAvailable(this)) {

						GeofencingEvent event = GeofencingEvent
								.fromIntent(intent);
						// A missing extra becomes the text "null" in the URL through string
						// concatenation.
						String appID = intent.getStringExtra("appid");
						String instanceId = intent.getStringExtra("instanceid");

						for (Geofence g : event.getTriggeringGeofences()) {

							String url = "http://api.bookingplatform.example/register.aspx?action=geofence&appid="
									+ appID
									+ "&instanceid="
									+ instanceId
									+ "&device=android&fenceid="
									+ g.getRequestId();
							// The reply is not read; a failed request reaches the catch only if
							// executeHttpGet throws.
							HttpHelper.executeHttpGet(url);
						}
					}
				}
			}
		} catch (Exception e) {
			// Reports the failure with the same appid and instanceid extras, passing 2 and the
			// error code string.
			AcHome.startBackgroundTask(intent.getStringExtra("appid"),
					intent.getStringExtra("instanceid"),
					2,
					"ERR_GEOFENCE_INTENT_RECEIVE");
			e.printStackTrace();
		}
	}
}
