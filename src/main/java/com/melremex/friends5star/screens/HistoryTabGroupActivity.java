/*
 * Hosts the history tab, index 9 in AcTabMenu, starting AcAppointmentHistoy through startTab under
 * HISTORY_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class HistoryTabGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("HISTORY_TAB", new Intent(this, AcAppointmentHistoy.class));
	}
}
