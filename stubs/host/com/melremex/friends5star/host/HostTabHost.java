/*
 * Robolectric host stand-in for TabHost: with no methods of its own, the real TabHost runs and
 * starts each tab's content through the LocalActivityManager.
 */
package com.melremex.friends5star.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class HostTabHost extends ShadowViewGroup {
}
