/*
 * Hosts the info tab, index 8 in AcTabMenu, starting AcInfo through startTab under INFO_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class InfoTabGroupActivity extends TabGroupActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		startTab("INFO_TAB", new Intent(this, AcInfo.class));
	}
}
