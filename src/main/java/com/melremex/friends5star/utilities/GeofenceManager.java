/*
 * A lazily created singleton that turns the stored geofencing_regions config into Play Services
 * geofences and hands them to a GeofenceRegistrar. The registrar is bound to whatever
 * AcHome.getInstance returns at the first getInstance call. Each fence watches both entering and
 * leaving and never expires.
 */
package com.melremex.friends5star.utilities;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.Geofence;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.SalonApplication;

import java.util.ArrayList;
import java.util.List;

public class GeofenceManager {
	
	private GeofenceRegistrar registrar;
	private static GeofenceManager instance;
	private boolean registered;
	
	private GeofenceManager() {
		registrar = new GeofenceRegistrar(AcHome.getInstance());
	}
	
	public static GeofenceManager getInstance() {
		if (instance == null) {
			instance = new GeofenceManager();
		}
		return instance;
	}
	
	private boolean isPlayServicesAvailable() {
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(SalonApplication.getAppContext()) == ConnectionResult.SUCCESS;
	}	
	
	/**
	 * Registers the config's regions once per process, so a second add/remove cycle never starts
	 * while one runs.
	 */
	public void registerRegions() {
		// When Play Services is unavailable nothing is marked, so a later call can still register.
		if (isPlayServicesAvailable() && !registered) {
			
			if (JsonStore.hasKey("geofencing_regions")) {
				// registered is set before parsing, so if a malformed region throws, it still
				// blocks any later attempt in this process.
				registered = true;
				String json = JsonStore.getValue("geofencing_regions");
				Geofence g; 			
				List geofenceList = new ArrayList();
				
				// Regions are separated by '$', each as latitude#longitude#radius#id
				String[] regions = json.split("\\$");
				for (String r : regions) {
					// For example, "51.5#-0.12#100#home" gives latitude 51.5, longitude -0.12, a
					// radius of 100 metres and id home. A region with fewer than four parts throws
					// ArrayIndexOutOfBoundsException.
					String[] arr = r.split("#");
					g = new Geofence.Builder().setRequestId(arr[3])
											  .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)												
											  .setCircularRegion(Double.parseDouble(arr[0]), Double.parseDouble(arr[1]), Float.parseFloat(arr[2]))
											  .setExpirationDuration(Geofence.NEVER_EXPIRE)											  
											  .build();
					geofenceList.add(g);
				}
				
				// The whole list is added in one call, after every region has parsed.
				registrar.addGeofences(geofenceList);
			}
		}
	}
	
}
