/*
 * Loads the master data once in onCreate and copies the info location into three text views. The
 * back button is wired to CloseMapListener.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnLocation;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;

/**
 * The salon's location from the info: street, city, latitude and longitude.
 */
public class AcMapView extends Activity {

	MasterDataInstance masterData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_map_view);

		PreferencesHelper settings = new PreferencesHelper(this);
		// The stored boolean, false when never set, is passed straight to getMasterData.
		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));

		findViewById(R.id.btn_back).setOnClickListener(new CloseMapListener(this));

		// The position view joins latitude and longitude with a comma and a space, so 51.5 and
		// -0.1 show as "51.5, -0.1".
		EnLocation location = masterData.getObjInfo().getObjLocation();
		((TextView) findViewById(R.id.txv_map_street)).setText(location.getStreet());
		((TextView) findViewById(R.id.txv_map_city)).setText(location.getCity());
		((TextView) findViewById(R.id.txv_map_position)).setText(location.getLatitude()
				+ ", " + location.getLongtitude());
	}
}
