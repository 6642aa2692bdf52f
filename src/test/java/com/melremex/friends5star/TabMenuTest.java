/*
 * Tests the footer tabs, the side menu and the JsonStore config that decides the side menu's rows.
 * Before each test, JsonStore is loaded with an empty answer so the tests do not rely on config
 * from an earlier test. rows() builds every adapter row and keeps only those that have a row_title
 * view; titles() reads those titles in order. background() expects a ColorDrawable background and
 * throws a ClassCastException otherwise.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.AcServices;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.screens.AcWebTab;
import com.melremex.friends5star.utilities.JsonStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class TabMenuTest extends AppTestBase {

	@Before
	public void noConfigYet() {
		JsonStore.load("");
	}

	private static int background(Activity a, int id) {
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	/** The side menu rows the list's adapter gives, all of them, with their titles. */
	private static List<View> rows() {
		// Idles the main looper first, so pending work on the menu is done before its rows are
		// built.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ViewGroup list = (ViewGroup) AcTabMenu.slidingMenu.getMenu().findViewById(R.id.listView_menu);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < AcTabMenu.menuAdapter.getCount(); i++) {
			View row = AcTabMenu.menuAdapter.getView(i, null, list);
			// Rows without a row_title view are left out of the rows and titles compared.
			if (row.findViewById(R.id.row_title) != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static List<String> titles(List<View> rows) {
		List<String> titles = new ArrayList<String>();
		for (View row : rows) {
			titles.add(((TextView) row.findViewById(R.id.row_title)).getText().toString());
		}
		return titles;
	}

	@Test
	public void footerTabsSwitchAndHighlightAndTheSideMenuOpensATab() throws Exception {
		AcTabMenu menu = startTabs();
		assertEquals(View.VISIBLE, AcTabMenu.tabBar.getVisibility());

		menu.findViewById(R.id.layout_services).performClick();
		settle();
		assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
		assertTrue(currentScreen() instanceof AcServices);
		// The selected footer tab's label background is white, and the others are transparent.
		assertEquals(Color.WHITE, background(menu, R.id.txv_footer_service));
		menu.findViewById(R.id.btn_home_icon).performClick();
		assertEquals(0, AcTabMenu.tabHost.getCurrentTab());
		assertEquals(Color.WHITE, background(menu, R.id.txv_footer_home));
		assertEquals(Color.TRANSPARENT, background(menu, R.id.txv_footer_service));

		AcHome home = (AcHome) currentScreen();
		View side = AcTabMenu.slidingMenu.getMenu();
		home.findViewById(R.id.btn_burger).performClick();
		assertEquals(View.VISIBLE, side.getVisibility());
		// The menu key toggles the side menu: the first press hides it, the second shows it again.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, side.getVisibility());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, side.getVisibility());

		// Salon 1001's config: mnu_vou, mnu_hist and two "webtabs" rows; its tab_ rows are in the footer.
		List<View> rows = rows();
		assertEquals(Arrays.asList("Home", "Vouchers", "History", "Price List", "Latest News"), titles(rows));
		// Index 3 is "Price List". It is expected to close the side menu, show tab 11 with
		// AcWebTab, hide the footer bar, and leave no footer label highlighted.
		rows.get(3).performClick();
		settle();
		assertEquals(View.GONE, side.getVisibility());
		assertEquals(11, AcTabMenu.tabHost.getCurrentTab());
		assertTrue(currentScreen() instanceof AcWebTab);
		assertEquals(View.GONE, AcTabMenu.tabBar.getVisibility());
		assertEquals(Color.TRANSPARENT, background(menu, R.id.txv_footer_home));
	}

	@Test
	public void rowsFollowTheStatementsOfTheChosenSalonsConfig() throws Exception {
		// A first run: the default location's config arrives, then the second location is picked;
		// its config has mnu_ rows, one web tab and no home_buttons.
		startTabs();
		currentScreen().findViewById(R.id.btn_burger).performClick();
		assertEquals(Arrays.asList("Home", "Vouchers", "History", "Price List", "Latest News"), titles(rows()));
		ListView locations = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_location);
		// Row 1 of the location chooser picks the second salon. A register request for app id 1002
		// is then expected, and the side menu rows must follow that salon's config.
		locations.getAdapter().getView(1, null, locations).performClick();
		settle();
		assertTrue(requests("/register.aspx?appid=1002").size() > 0);
		assertEquals(Arrays.asList("Home", "Offers", "Gallery", "Web", "Vouchers", "Info", "History", "Share", "Offers Board"), titles(rows()));
	}

	@Test
	public void statementsMatchOnlyInAValidConfig() throws Exception {
		// "statements" holds a comma-separated list that containsStatement matches item by item;
		// getValue returns a key's raw string.
		JsonStore.load("{\"statements\": \"tabbar,mnu_vou\", \"webtabs\": \"Price List#11\"}");
		assertTrue(JsonStore.containsStatement("mnu_vou"));
		assertFalse(JsonStore.containsStatement("mnu_inf"));
		assertEquals("Price List#11", JsonStore.getValue("webtabs"));
		JsonStore.load("{\"webtabs\": \"Price List#11\"}");
		// A config without a "statements" key matches no statement.
		assertFalse(JsonStore.containsStatement("tabbar"));
		// An answer that is no JSON leaves no config behind.
		JsonStore.load("<html>error</html>");
		assertFalse(JsonStore.containsStatement("mnu_vou"));
		assertFalse(JsonStore.hasKey("webtabs"));
		assertNull(JsonStore.getValue("webtabs"));
	}
}
