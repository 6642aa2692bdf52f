/*
 * Hosts the home tab, index 0 in AcTabMenu, starting AcHome through startTab under HOME_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class HomeGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("HOME_TAB",new Intent(this, AcHome.class));
	}
}
