/*
 * Hosts the loyalty tab, index 6 in AcTabMenu, starting AcCheckIn through startTab under
 * LOYALTY_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class LoyaltyTabGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("LOYALTY_TAB", new Intent(this, AcCheckIn.class));
	}
}
