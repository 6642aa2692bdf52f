/*
 * Robolectric host stand-in for TabActivity: with no methods of its own, the real TabActivity
 * finds the layout's TabHost and sets it up with the activity's LocalActivityManager.
 */
package com.melremex.friends5star.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class HostTabActivity extends HostActivityGroup {
}
