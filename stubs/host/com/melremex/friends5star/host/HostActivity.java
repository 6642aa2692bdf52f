/*
 * Robolectric host stand-in for Activity: an embedded activity's finish() hands it to its group's
 * finishFromChild, as the platform does; any other activity finishes as Robolectric's own shadow
 * has it.
 */
package com.melremex.friends5star.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class HostActivity extends ShadowActivity {

	@Implementation
	@Override
	protected void finish() {
		Activity parent = getParent();
		if (parent != null) {
			parent.finishFromChild(realActivity);
		} else {
			super.finish();
		}
	}
}
