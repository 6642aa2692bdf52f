/*
 * Toggles the sliding menu held statically by AcTabMenu whenever the view is clicked.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class ToggleMenuListener implements View.OnClickListener {
	final AcCheckIn activity;

	ToggleMenuListener(AcCheckIn activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
