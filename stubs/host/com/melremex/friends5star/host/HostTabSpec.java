/*
 * Robolectric host stand-in for TabHost.TabSpec: with no methods of its own, the real TabSpec
 * keeps its indicator and content.
 */
package com.melremex.friends5star.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class HostTabSpec {
}
