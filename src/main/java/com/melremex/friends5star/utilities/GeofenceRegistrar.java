package com.melremex.friends5star.utilities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationClient.OnAddGeofencesResultListener;
import com.google.android.gms.location.LocationClient.OnRemoveGeofencesResultListener;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles actions to asynchronous requests to LocationClient
 */
public class GeofenceRegistrar implements ConnectionCallbacks, OnConnectionFailedListener, OnAddGeofencesResultListener, OnRemoveGeofencesResultListener {
	/**
	 * Used both as the LocationClient context and as the host for the connection-failure
	 * resolution screen.
	 */
	private final Activity activity;
	
	/**
	 * Guards against starting a second add or remove while a connection cycle is still open.
	 */
	private boolean inProgress;

	private PendingIntent pendingIntent;	
	private ArrayList fencesToAdd; // List of Geofence to start monitoring
	private List fencesToRemove; // List of GeofenceId to stop monitoring
	/**
	 * Request ids of monitored fences, mirrored to preferences as "activefences_size" plus
	 * "fence_0".."fence_n-1".
	 */
	private ArrayList activeFenceIds;
	private LocationClient locationClient;	// The LocationClient used to add/remove the geofences
	private GeofenceAction pendingAction;
	
	/**
	 * Prepares to call an action on the LocationClient. 
	 * 
	 * @param activity 	Context to use
	 */
    public GeofenceRegistrar(Activity activity) {
    	
    	this.activity = activity;
    	
    	pendingIntent = null;
    	fencesToRemove = null;
    	locationClient = null;
    	
    	pendingAction = null;
        inProgress = false;
    }
    
    /**
     * Returns the locationClient to use, instantiating it if needed
     */
    private GooglePlayServicesClient getClient() {
        if (locationClient == null) {
            // This object receives both the connection callbacks and the connection-failure
            // callback.
            locationClient = new LocationClient(this.activity, this, this);
        }
     	return locationClient;
    }
    
    /**
     * Adds a newly created set of fences to the current list.
     */
    private void addActiveFences(ArrayList fences) {
    	
    	// Reloads from preferences first, so ids saved by another instance are merged instead of
    	// overwritten.
    	loadActiveFences();
    	for(Geofence tmpfence : (ArrayList<Geofence>)fences) {
    		
    		boolean tmpadd = true;
        	for (int i = 0; i < activeFenceIds.size(); i++) {
        		// A fence is compared by request id only; a repeated id in the input is stored
        		// once.
        		if (tmpfence.getRequestId().equals(activeFenceIds.get(i))) {
        			tmpadd = false;
        		}
        	}
        	
        	// Only adds the fence if it isn't already present
        	if (tmpadd) {
        		activeFenceIds.add(tmpfence.getRequestId());
        	}
    	}    	
    	saveActiveFences();
    }
    
    @SuppressWarnings("unchecked")
	private void saveActiveFences() {
    	
    	PreferencesHelper prefs = new PreferencesHelper(AcHome.getInstance());
    	// The size key decides how many "fence_i" entries are read back, so stale entries past it
    	// are ignored.
    	prefs.putInt("activefences_size", activeFenceIds.size());
    	
    	for (int i = 0; i < activeFenceIds.size(); i++) {
    		
    		prefs.removeValue("fence_" + i);
    		prefs.putString("fence_" + i, (String)activeFenceIds.get(i));
    	}    	
    }
    
    @SuppressWarnings("unchecked")
	private void loadActiveFences() {
    	if (activeFenceIds == null) {
    		activeFenceIds = new ArrayList<String>();
    	}
    	
    	PreferencesHelper prefs = new PreferencesHelper(AcHome.getInstance());
    	activeFenceIds.clear();
    	// With nothing saved the size defaults to 0 and the list ends up empty.
    	int size = prefs.getInt("activefences_size", 0);
    	for (int i = 0; i < size; i++) {
    		// A missing entry is added as null rather than skipped.
    		activeFenceIds.add(prefs.getString("fence_" + i, null));
    	}
    }
    
    /**
     * Returns the current PendingIntent to the caller.
     * If null, creates a new PendingIntent
     * 
     * @return  The PendingIntent used to request geofence monitoring.
     */
    private PendingIntent createPendingIntent() {
        // Only onConnected stores the result here, so later adds reuse the first PendingIntent and
        // its extras.
        if (pendingIntent != null) {
            return pendingIntent;
        } else {
        	
        	// Passes the app configuration to the service as intent extras
        	PreferencesHelper prefs = new PreferencesHelper(AcHome.getInstance());
            Intent intent = new Intent(this.activity, GeofenceIntentService.class);
            intent.putExtra("appid", prefs.getString("APP_ID", ""));
            
            intent.putExtra("instanceid", prefs.getString("INSTANCE_ID", ""));
        	
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
            // the current app and instance ids.
            return PendingIntent.getService(this.activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
    
    /**
     * Removes a fence from the current list.
     */
    @SuppressWarnings("unchecked")
	private void removeActiveFences(List fences) {
    	
    	loadActiveFences();
    	
    	// Works on a copy so removals do not disturb the list while it is iterated.
    	ArrayList tmpfences = (ArrayList)activeFenceIds.clone();
    	for(String tmpfence : (List<String>)fences) {
    		
    		Iterator<String> iterator = tmpfences.iterator();        	
    		while (iterator.hasNext()) { 
    			String fence = iterator.next();
    			// Null-aware match, since entries loaded from preferences can be null.
    			if (fence == null ? tmpfence == null : fence.equals(tmpfence)) {
    				iterator.remove(); 
    			}
    		}
    	}  
    	activeFenceIds = tmpfences;
    	
    	saveActiveFences();
    }

    /**
     * Request monitoring of the list of geofences provided by the caller,
     * replacing the currently active geofences.
     * 
     * @param geofences List of Geofence to start monitoring
     */
    public void addGeofences(List geofences) {
    	
    	loadActiveFences();
    	 	
    	// Existing fences are removed first, so the new list replaces them instead of adding to
    	// them.
    	if (activeFenceIds.size() > 0) {

        	// Removes first the current fences list
        	this.startRemoveGeofences(activeFenceIds);
        	// Kept, once the remove has started, so the add can resume from
        	// onRemoveGeofencesByRequestIdsResult after the old fences are removed.
        	this.fencesToAdd = (ArrayList)geofences;
    	}
    	else {
    		
    		// Since no fences exist, immediately proceed to monitor the list of geofences
    		this.startAddGeofences(geofences);
    	}
    }
    
    public void startAddGeofences(List geofences) {
    	
        // The fence list is stored after this check, so a rejected call leaves fencesToAdd as it is.
        if (this.inProgress) {
        	throw new UnsupportedOperationException();
        }
    	this.fencesToAdd = (ArrayList)geofences;
    	
        // Start the process by connecting to LocationClient
        this.inProgress = true;
        this.pendingAction = GeofenceAction.ADD;
        this.getClient().connect();
    }
    /**
     * Request stop monitoring for the list of geofences provided by the caller. 
     * Passes the list of geofence Ids to the LocationClient.
     * 
     * @param geofenceIds List of geofences to remove from monitoring.
     */
    public void startRemoveGeofences(List geofenceIds) {
        // An empty or null id list is rejected because there would be nothing to remove.
        if ((geofenceIds == null) || (geofenceIds.size() == 0)) {
            throw new IllegalArgumentException();
        }
        if (this.inProgress) {
        	throw new UnsupportedOperationException();
        }
        
        // Start the process by connecting to LocationClient
        this.fencesToRemove = geofenceIds;
        this.inProgress = true;
        this.pendingAction = GeofenceAction.REMOVE;
        this.getClient().connect();
    }

    /**
     * Implementation of OnAddGeofencesResultListener. 
     * Invoked by Location Services when the 
     * addGeofences call is completed.
     */
    @Override
    public void onAddGeofencesResult(int statusCode, String[] fenceRequestIds) {
    	// This is the last step so we reset pending actions
        this.inProgress = false;
        // Disconnecting resets the cycle; onDisconnected also clears the client so the next
        // request builds a new one.
        this.getClient().disconnect();
    }

    /**
     * Implementation of OnRemoveGeofencesResultListener.
     * Invoked by Location Services when the 
     * removeGeofences call is completed.
     */
    @Override
    public void onRemoveGeofencesByPendingIntentResult(int statusCode, PendingIntent intent) {
        // Not used; geofences are removed by request id
    }

    /**
     * Implementation of OnRemoveGeofencesResultListener 
     * Invoked by Location Services when the 
     * removeGeofences call is completed.
     */
    @Override
    public void onRemoveGeofencesByRequestIdsResult(int statusCode, String[] fenceIds) {
    	// This method is called after completing a remove geofence call that received a list of geofence request ids
    	// As such, change the state and initiate an add request
    		
        // Reset the state and disconnect
        this.inProgress = false;
        // Disconnect before startAddGeofences, which reconnects for the ADD step.
        this.getClient().disconnect();
        
        // Then add the list of geofences to the client
        this.startAddGeofences(this.fencesToAdd);
    }

    /**
     * Implementation of ConnectionCallbacks. 
     * After connecting to LocationClient, retrieves a PendingIntent to send requests for geofence monitoring.
     * Sends the request to LocationClient.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // pendingAction is set before every connect, so it says which step this connection serves.
        switch (this.pendingAction) {
        case ADD:
			// Creates the PendingIntent to send to LocationClient
		    this.pendingIntent = createPendingIntent();
		 		
			// Adds the new fences to activeFenceIds
			this.addActiveFences(this.fencesToAdd);
		 		
			// Start monitoring
			this.locationClient.addGeofences(this.fencesToAdd, this.pendingIntent, this);
            break;
        case REMOVE:
    		// Removes the fences from activeFenceIds
			this.removeActiveFences(this.fencesToRemove);
			
        	this.locationClient.removeGeofences(this.fencesToRemove, this);
     		break;

    	default:
    			break;
        }
    }

    /**
     * Implementation of ConnectionCallbacks.
     */
    @Override
    public void onDisconnected() {
        this.inProgress = false;
        this.locationClient = null;
    }

    /**
     * Implementation of OnConnectionFailedListener.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Clears the busy flag so a later request is not rejected after a failed connection.
        this.inProgress = false;
		if (connectionResult.hasResolution()) {
		    try {
		        // 9000 is the request code the activity gets back in onActivityResult after the
		        // resolution screen.
		        connectionResult.startResolutionForResult(this.activity, 9000);
		    } catch (IntentSender.SendIntentException e) {
		        e.printStackTrace();
		    }
		}
    }
}
