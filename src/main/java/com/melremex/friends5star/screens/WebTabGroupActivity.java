/*
 * Hosts the web tab; after the base group setup, it starts AcWebTab under the WEB_TAB tag.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class WebTabGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTab("WEB_TAB", new Intent(this, AcWebTab.class));
	}

}
