/*
 * Tests the appointment history screen end to end against the local test server. Two booking
 * requests are sent directly and one is given a status. Their ids are then stored the way placing
 * a booking stores them. The test opens the history from the bookings tab, checks rows and
 * statuses, refreshes after a status change and leaves with the back key.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;

import com.melremex.friends5star.screens.AcAppointmentHistoy;
import com.melremex.friends5star.screens.AcBookings;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;

public class AppointmentHistoryTest extends AppTestBase {

	/**
	 * Opens and closes the URL only so the server records and acts on the request; the body is
	 * ignored.
	 */
	void get(String pathAndQuery) throws Exception {
		InputStream in = new URL(server.url() + pathAndQuery).openStream();
		in.close();
	}

	/** A request the salon got, as the app sends it. */
	void request(String date) throws Exception {
		get("/apprequest.aspx?requestdata=" + URLEncoder.encode("{\"instanceid\":\"i1\",\"name\":\"Ann Smith\",\"appointmentDate\":\"" + date + "\"}", "UTF-8"));
	}

	/**
	 * Renders row i through the adapter and reads the text of the view with the given id.
	 */
	static String row(ListView list, int i, int id) {
		return ItemDetailTest.text(list.getAdapter().getView(i, null, list), id);
	}

	@Test
	public void historyListsEveryKeptRequestRefreshesAndGoesBack() throws Exception {
		startTabs();
		// The stored ids 1 and 2 below assume the server numbers these two requests in this order.
		request("5/3/2027 14:05");
		request("6/3/2027 10:30");
		get("/setstatus.aspx?requestid=1&status=Confirmed");
		PreferencesHelper prefs = new PreferencesHelper(AcTabMenu.instance);
		// Matches what placing a booking saves: one BOOKING_ITEMi key per id, plus the count.
		prefs.putString("BOOKING_ITEM0", "1");
		prefs.putString("BOOKING_ITEM1", "2");
		prefs.putInt("BOOKING_NUMBER", 2);

		// Tab 3 is the bookings tab; the history button is expected to be visible because bookings
		// are stored.
		AcBookings bookings = (AcBookings) showTab(3);
		View historyButton = bookings.findViewById(R.id.btn_histoty_booking);
		assertEquals(View.VISIBLE, historyButton.getVisibility());
		historyButton.performClick();
		settle();
		AcAppointmentHistoy history = (AcAppointmentHistoy) currentScreen();
		assertEquals(View.VISIBLE, history.findViewById(R.id.layout_list_appoint).getVisibility());
		assertEquals(View.GONE, history.findViewById(R.id.layout_progress).getVisibility());
		ListView list = (ListView) history.findViewById(R.id.list_appointment);
		// Rows follow the stored id order; the second request never got a status, so it reads
		// Pending.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("5/3/2027 14:05", row(list, 0, R.id.txv_appoint_date_time));
		assertEquals("Confirmed", row(list, 0, R.id.txv_appoint_status));
		assertEquals("6/3/2027 10:30", row(list, 1, R.id.txv_appoint_date_time));
		assertEquals("Pending", row(list, 1, R.id.txv_appoint_status));
		// Both ids go to the server in one status call, as an array in the query.
		assertEquals(1, requests("/apprequeststatus.aspx?requestid=[\"1\",\"2\"]").size());

		get("/setstatus.aspx?requestid=2&status=Declined");
		history.findViewById(R.id.btn_appoint_refresh).performClick();
		// The progress view is visible right after the click, before settle lets the status reply
		// arrive.
		assertEquals(View.VISIBLE, history.findViewById(R.id.layout_progress).getVisibility());
		settle();
		assertEquals(View.VISIBLE, history.findViewById(R.id.layout_list_appoint).getVisibility());
		list = (ListView) history.findViewById(R.id.list_appointment);
		assertEquals("Declined", row(list, 1, R.id.txv_appoint_status));
		// The count reaching 2 shows that the refresh sent a new status request instead of reusing
		// the first reply.
		assertEquals(2, requests("/apprequeststatus.aspx?requestid=[\"1\",\"2\"]").size());

		// the side menu offers the history (mnu_hist), so its back button is hidden: the back key returns
		assertEquals(View.GONE, history.findViewById(R.id.btn_back_to_booking).getVisibility());
		// Back must return to the same bookings instance, not a new one.
		history.onBackPressed();
		assertSame(bookings, currentScreen());
	}
}
