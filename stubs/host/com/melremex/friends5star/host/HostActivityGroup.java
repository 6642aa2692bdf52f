/*
 * Robolectric host stand-in for ActivityGroup: a group finishes as any embedded activity does
 * (HostActivity), handing itself to its parent's finishFromChild when it has a parent.
 */
package com.melremex.friends5star.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class HostActivityGroup extends HostActivity {
}
