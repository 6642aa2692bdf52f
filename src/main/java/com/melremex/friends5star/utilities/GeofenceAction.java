/*
 * Names the pending geofence request: adding fences or removing them.
 */
package com.melremex.friends5star.utilities;

public enum GeofenceAction {
	ADD,
	REMOVE
}
