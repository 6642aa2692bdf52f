/*
 * Hosts the services tab; after the base group setup, it starts AcServices under the SERVICE_TAB
 * tag.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class ServiceGroupActivity extends TabGroupActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTab("SERVICE_TAB", new Intent(this, AcServices.class));
	}

}
