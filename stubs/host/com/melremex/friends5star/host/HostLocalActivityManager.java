/*
 * Robolectric host stand-in for LocalActivityManager, whose own startActivity fails under
 * Robolectric: each embedded activity is built with Robolectric.buildActivity, gets the group as
 * its parent and is kept by id. As in the platform's single-activity mode, one child is the
 * current one: starting another pauses it, starting a kept id again resumes that one and hands
 * back its window, and the group's pause, resume and stop reach the children.
 */
package com.melremex.friends5star.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(LocalActivityManager.class)
public class HostLocalActivityManager {

	@RealObject
	private LocalActivityManager realManager;

	private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
	private String currentId;
	private boolean currentResumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		if (currentResumed && !id.equals(currentId)) {
			children.get(currentId).pause();
			currentResumed = false;
		}
		ActivityController<? extends Activity> controller = children.get(id);
		if (controller == null) {
			try {
				controller = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			Shadows.shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(realManager, "mParent"));
			children.put(id, controller);
			controller.create().start().postCreate(null).resume();
		} else if (!currentResumed) {
			controller.resume();
		}
		currentId = id;
		currentResumed = true;
		return controller.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id) {
		ActivityController<? extends Activity> controller = children.get(id);
		return controller == null ? null : controller.get();
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return getActivity(currentId);
	}

	@Implementation
	protected Window destroyActivity(String id, boolean finish) {
		ActivityController<? extends Activity> controller = children.remove(id);
		if (controller == null) {
			return null;
		}
		if (id.equals(currentId)) {
			if (currentResumed) {
				controller.pause();
			}
			currentId = null;
			currentResumed = false;
		}
		controller.stop().destroy();
		return controller.get().getWindow();
	}

	@Implementation
	protected void dispatchCreate(Bundle state) {
	}

	@Implementation
	protected void dispatchResume() {
		if (currentId != null && !currentResumed) {
			children.get(currentId).resume();
			currentResumed = true;
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (currentResumed) {
			children.get(currentId).pause();
			currentResumed = false;
		}
	}

	@Implementation
	protected void dispatchStop() {
		for (ActivityController<? extends Activity> controller : children.values()) {
			controller.stop();
		}
	}

	@Implementation
	protected void dispatchDestroy(boolean finishing) {
	}
}
