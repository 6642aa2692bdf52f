/*
 * An activity that lists the stored booking requests. On creation it reads the booking count and
 * ids from preferences and builds a JSON array of the ids. It URL-encodes that array into
 * statusUrl and starts AppointmentHistoryLoader with this activity. The refresh button hides the
 * list, shows the progress layout and starts another load. The back button just finishes the
 * activity.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.AppointmentAdapter;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.JsonStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AcAppointmentHistoy extends Activity implements View.OnClickListener {

	PreferencesHelper prefs;
	ListView listAppointment;
	LinearLayout layoutList;
	LinearLayout layoutProgress;
	Activity parentActivity;

	/**
	 * Starts as null and is handed to the adapter unchanged in onCreate.
	 */
	List appointments = null;
	AppointmentAdapter adapter;

	/**
	 * Filled in onCreate before the first AppointmentHistoryLoader runs. It stays "" if encoding
	 * fails.
	 */
	String statusUrl = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back_to_booking:
			finish();
			break;
		case R.id.btn_appoint_refresh:
			layoutList.setVisibility(View.GONE);
			layoutProgress.setVisibility(View.VISIBLE);
			
			// A refresh passes the parent activity as the second argument, while onCreate passes
			// this activity itself.
			new AppointmentHistoryLoader(this,parentActivity).load();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_appointment_history);
		
		findViewById(R.id.btn_burger).setOnClickListener(new AppointmentHistoryToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new AppointmentHistoryTabClickListener(this));

		
		
		prefs = new PreferencesHelper(this);
		parentActivity = getParent();
		
		// When the "mnu_hist" statement is present, the hamishness view is shown and the
		// back-to-booking button is hidden.
		if(JsonStore.containsStatement("mnu_hist")){
			findViewById(R.id.hamishness).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_back_to_booking).setVisibility(View.GONE);
		}
		

		
		findViewById(R.id.btn_back_to_booking).setOnClickListener(this);
		findViewById(R.id.btn_appoint_refresh).setOnClickListener(this);

		listAppointment = (ListView) findViewById(R.id.list_appointment);

		layoutList = (LinearLayout) findViewById(R.id.layout_list_appoint);
		layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);

		// The progress layout is shown and the list hidden until a load finishes.
		layoutList.setVisibility(View.GONE);
		layoutProgress.setVisibility(View.VISIBLE);

		adapter = new AppointmentAdapter(this, appointments);
		listAppointment.setAdapter(adapter);

		String jsonItemList = "[]";
		StringBuilder sbuf = new StringBuilder();

		// With a count of 0 the list stays "[]". With a count of 2 and ids a and b it becomes
		// ["a","b"]. An id missing from preferences is written as "".
		int itemCount = prefs.getInt("BOOKING_NUMBER", 0);

		if (itemCount > 0) {
			for (int i = 0; i < itemCount; i++) {
				String itemId = prefs.getString("BOOKING_ITEM" + i, "");
				if (i == 0) {
					sbuf.append("[").append("\"").append(itemId).append("\"");
				}else{
					sbuf.append(",").append("\"").append(itemId).append("\"");
				}
			}
			jsonItemList = sbuf.append("]").toString();
		}

		try {
			// URLEncoder escapes the brackets and quotes, so ["a"] becomes %5B%22a%22%5D. UTF-8
			// support is required on every Java platform, so the catch below should not be
			// reached.
			statusUrl = "http://api.booking.example/apprequeststatus.aspx?requestid="
					+ URLEncoder.encode(jsonItemList,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new AppointmentHistoryLoader(this, this).load();

	}

}
