/*
 * Checks the info screen: its rows built from the salon data, what each row starts, the map opened
 * from the address, and the location chooser that hands a new location to home. The info screen
 * appears both as its own tab and as a screen opened from the home tab, and the two instances are
 * checked apart. Helpers turn the list adapter's rows into strings, find the row showing a text,
 * click it and read the intent it started. One test feeds edited raw data while offline to check
 * that rows and buttons follow the data's switches.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.AcInfo;
import com.melremex.friends5star.screens.AcMapView;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.JsonStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class InfoTest extends AppTestBase {

	@Test
	public void infoShowsTheSalonOpensBrowserDiallerAndMapAndHandsAChosenLocationToHome() throws Exception {
		startTabs();
		// The cast makes the test fail if tab 8 is not the info screen.
		AcInfo infoTab = (AcInfo) showTab(8);
		assertEquals("12 Main Street, London", rows(infoTab).get(0));

		// the home info button opens the info in the home tab
		showTab(0).findViewById(R.id.btn_info).performClick();
		// The home button opens another info instance inside the home tab, separate from the tab's
		// own instance.
		AcInfo info = (AcInfo) currentScreen();
		List<String> rows = rows(info);
		// Rows come in data order: address, two phones, website, three social pages, email, then
		// the hours heading and its first day.
		assertEquals(Arrays.asList("12 Main Street, London", "01632960001", "07700900001",
				"https://mainstreet.friends5star-salon.example", "https://facebook.example/friends5starsalon",
				"https://twitter.example/friends5starsalon", "https://plus.example/friends5starsalon",
				"hello@friends5star-salon.example", "Opening Hours", "Monday 09:00-13:00, 14:00-18:00"), rows.subList(0, 10));
		assertTrue(rows.contains("Saturday 09:00-16:00"));
		assertTrue(rows.contains("Parking: Free parking behind the salon."));

		// Web and social rows open with ACTION_VIEW. The email row becomes a mailto address sent
		// with ACTION_SENDTO, and the phone rows become tel addresses with ACTION_CALL.
		assertEquals("https://mainstreet.friends5star-salon.example", started(info, "https://mainstreet.friends5star-salon.example", Intent.ACTION_VIEW));
		assertEquals("https://facebook.example/friends5starsalon", started(info, "https://facebook.example/friends5starsalon", Intent.ACTION_VIEW));
		assertEquals("https://twitter.example/friends5starsalon", started(info, "https://twitter.example/friends5starsalon", Intent.ACTION_VIEW));
		assertEquals("mailto:hello@friends5star-salon.example", started(info, "hello@friends5star-salon.example", Intent.ACTION_SENDTO));
		assertEquals("tel:01632960001", started(info, "01632960001", Intent.ACTION_CALL));
		assertEquals("tel:07700900001", started(info, "07700900001", Intent.ACTION_CALL));

		// the address opens the map in the tab; its back button returns to the info
		row(info, "12 Main Street, London").performClick();
		AcMapView map = (AcMapView) currentScreen();
		// The address text is split into street and city, and the map also shows the position.
		assertEquals("12 Main Street", text(map, R.id.txv_map_street));
		assertEquals("London", text(map, R.id.txv_map_city));
		assertEquals("51.5074, -0.1278", text(map, R.id.txv_map_position));
		map.findViewById(R.id.btn_back).performClick();
		// Back from the map returns to the very same info instance, not a new one.
		assertSame(info, currentScreen());

		// another location chosen here is registered, closes the info and is taken by home
		Dialog chooser = choose(info, "Riverside");
		assertFalse(chooser.isShowing());
		assertTrue(currentScreen() instanceof AcHome);
		PreferencesHelper prefs = new PreferencesHelper(currentScreen());
		assertEquals("1002", prefs.getString("CHOOSED_LOCATION", ""));
		// The key used to pass the choice from info to home is empty again once home has taken the
		// location.
		assertEquals("", prefs.getString("CHOOSED_LOCATION_FROM_INFO", ""));
		assertFalse(requests("/register.aspx?appid=1002&instanceid=" + prefs.getString("INSTANCE_ID", "")).isEmpty());
		assertFalse(requests("/appxml.aspx?appid=1002").isEmpty());

		// the info tab still shows the first salon until refreshed
		assertSame(infoTab, showTab(8));
		// The tab's own instance keeps its old rows after the change; only its refresh button
		// rebuilds them from the new location's data.
		assertEquals("12 Main Street, London", rows(infoTab).get(0));
		infoTab.findViewById(R.id.btn_refresh).performClick();
		assertEquals(Arrays.asList("3 River Walk, Richmond", "01632960002"), rows(infoTab).subList(0, 2));
	}

	@Test
	public void aLocationChosenOnTheInfoTabIsTakenByHomeAndTheTabScreenStays() throws Exception {
		// a later run at the second location, whose config lists the info tab in the side menu
		keepSalonData("1002");
		AcTabMenu menu = startTabs();
		AcInfo info = (AcInfo) showTab(8);
		// The back button is hidden when info is the tab's root screen.
		assertEquals(View.GONE, info.findViewById(R.id.btn_back).getVisibility());
		choose(info, "Main Street");
		// Choosing from the tab keeps the menu open and switches the tab host to tab 0, where home
		// takes the new location.
		assertFalse(menu.isFinishing());
		assertEquals(0, AcTabMenu.tabHost.getCurrentTab());
		assertTrue(currentScreen() instanceof AcHome);
		PreferencesHelper prefs = new PreferencesHelper(menu);
		assertEquals("1001", prefs.getString("APP_ID", ""));
		assertEquals("1001", prefs.getString("CHOOSED_LOCATION", ""));
		assertFalse(requests("/appxml.aspx?appid=1001").isEmpty());
		// Home has applied the 1001 config, which includes home_buttons.
		assertTrue(JsonStore.containsStatement("home_buttons"));
	}

	@Test
	public void rowsFollowTheSalonDataAndAWebsiteWithoutSchemeOpensOverHttp() throws Exception {
		// kept data of a single-location salon without address, hours or second phone, opened offline
		Application app = RuntimeEnvironment.getApplication();
		InputStream in = app.getResources().openRawResource(R.raw._1001);
		// The raw data read whole (the \A delimiter) is edited: address and hours switched off,
		// second phone emptied, website given no scheme, and the Riverside block removed so only
		// one location is left.
		String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next()
				.replace("<showaddress>on", "<showaddress>off").replace("<showhours>on", "<showhours>off")
				.replace("<telephone2>07700900001", "<telephone2>")
				.replace("<website>https://mainstreet", "<website>mainstreet")
				.replaceAll("(?s)<multilocation>\\s*<name>Riverside.*?</multilocation>", "");
		// With no active network, the kept data is what the screens show.
		Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A throwaway activity gives a PreferencesHelper so the data can be stored before the tabs
		// start.
		PreferencesHelper kept = new PreferencesHelper(Robolectric.buildActivity(Activity.class).get());
		kept.putBoolean("GET_DATA_FROM_XML", true);
		kept.putString("DATA_FROM_SHARE_PREFER", xml);
		startTabs();
		AcInfo info = (AcInfo) showTab(8);
		List<String> rows = rows(info);
		// With the address switched off, the first phone becomes the first row.
		assertEquals("01632960001", rows.get(0));
		assertFalse(rows.contains("07700900001") || rows.contains("Opening Hours"));
		// With a single location there is nothing to choose, so the location button is hidden.
		assertEquals(View.GONE, info.findViewById(R.id.btn_location).getVisibility());
		assertEquals("http://mainstreet.friends5star-salon.example", started(info, "mainstreet.friends5star-salon.example", Intent.ACTION_VIEW));
	}

	/** Picks the named location in the info screen's chooser and waits for what it starts. */
	private Dialog choose(AcInfo info, String name) throws InterruptedException {
		info.findViewById(R.id.btn_location).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		ListView locations = (ListView) chooser.findViewById(R.id.listview_location);
		// Each row is built fresh from the adapter and clicked only if its name matches; a name
		// with no match clicks nothing.
		for (int i = 0; i < locations.getAdapter().getCount(); i++) {
			View location = locations.getAdapter().getView(i, null, locations);
			if (((TextView) location.findViewById(R.id.txv_location)).getText().toString().equals(name)) {
				location.performClick();
			}
		}
		settle();
		return chooser;
	}

	/** What each row shows, in order: a general row's text, a heading, "day times" or "title: description". */
	private List<String> rows(AcInfo info) {
		ListView list = (ListView) info.findViewById(R.id.listView_info);
		Adapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// The row kind is decided by which of three layouts is visible, checked in this order.
			// A row with none of them visible is read as an extra title and description.
			if (row.findViewById(R.id.layout_general_info).getVisibility() == View.VISIBLE) {
				rows.add(text(row, R.id.txv_info_left));
			} else if (row.findViewById(R.id.layout_section).getVisibility() == View.VISIBLE) {
				rows.add(text(row, R.id.txv_section));
			} else if (row.findViewById(R.id.layout_session).getVisibility() == View.VISIBLE) {
				rows.add(text(row, R.id.txv_weekday) + " " + text(row, R.id.txv_session_time));
			} else {
				rows.add(text(row, R.id.txv_extra_title) + ": " + text(row, R.id.txv_extra_description));
			}
		}
		return rows;
	}

	/** The clickable part of the general row showing the text. */
	private View row(AcInfo info, String shown) {
		ListView list = (ListView) info.findViewById(R.id.listView_info);
		// Only a row whose left text equals the text is matched; no match throws an AssertionError
		// that names the text.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (shown.equals(text(row, R.id.txv_info_left))) {
				return row.findViewById(R.id.layout_general_info);
			}
		}
		throw new AssertionError("no row " + shown);
	}

	/** Clicks the row and gives the address the started intent asks for, after checking its action. */
	private String started(AcInfo info, String shown, String action) {
		row(info, shown).performClick();
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		return intent.getDataString();
	}

	private static String text(Object in, int id) {
		// Takes either an activity or a view; any other object fails the cast.
		View view = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
