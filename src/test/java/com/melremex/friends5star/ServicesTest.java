/*
 * Tests the services tab: the header list, search, and opening headers and items. The static
 * helpers rows(), names() and row() are shared with other tests. They build each adapter row with
 * a null convertView and read or match the text of one view, so the results follow the adapter's
 * data and not views already on screen. search() types as a user does: a click on layout_search,
 * the text set, then an ENTER key down.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcItemDetail;
import com.melremex.friends5star.screens.AcServiceDetail;
import com.melremex.friends5star.screens.AcServices;
import com.melremex.friends5star.screens.TabGroupActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServicesTest extends AppTestBase {

	/** The rows a list shows, as its adapter builds them. */
	static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build every row, including rows not on screen.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (View row : rows(list)) {
			names.add(((TextView) row.findViewById(R.id.txv_header_name)).getText().toString());
		}
		return names;
	}

	static View row(ListView list, String name) {
		return row(list, R.id.txv_header_name, name);
	}

	/** The row whose text view textId shows name. */
	static View row(ListView list, int textId, String name) {
		for (View row : rows(list)) {
			if (((TextView) row.findViewById(textId)).getText().toString().equals(name)) {
				return row;
			}
		}
		// An AssertionError names the missing row, so a lookup by text fails the test rather than
		// returning null.
		throw new AssertionError(name + " not listed");
	}

	/** Types text in the search field and presses enter, as a user would. */
	static void search(AcServices screen, String text) {
		screen.findViewById(R.id.layout_search).performClick();
		EditText input = (EditText) screen.findViewById(R.id.txv_search_criteria);
		input.setText(text);
		// Only a key-down event is sent; the test expects that alone to run the search.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void servicesListHeadersSearchesAndOpensHeadersAndItems() throws Exception {
		startTabs();
		AcServices services = (AcServices) showTab(1);
		ListView list = (ListView) services.findViewById(R.id.listView_menu);
		View none = services.findViewById(R.id.layout_search_none_result);
		assertEquals(List.of("Hair", "Colour", "Nails"), names(list));

		// two matching options list their item once
		search(services, "hair");
		assertEquals(List.of("Ladies Cut and Blow Dry"), names(list));
		search(services, "FOIL");
		assertEquals(List.of("Highlights"), names(list));
		search(services, "cut");
		assertEquals(List.of("Ladies Cut and Blow Dry", "Gents Cut"), names(list));
		// When nothing matches, the list is hidden and the no-result layout shown; the clear
		// button then empties the field and brings back the header list.
		search(services, "pedicure");
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, none.getVisibility());

		View clear = services.findViewById(R.id.btn_cancel_search);
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", ((EditText) services.findViewById(R.id.txv_search_criteria)).getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(List.of("Hair", "Colour", "Nails"), names(list));

		// an item found by search opens its detail with its header's name
		search(services, "foil");
		row(list, "Highlights").performClick();
		AcItemDetail detail = (AcItemDetail) currentScreen();
		// A found item opens with its own name in bundle_detail and its header's name in
		// bundle_name.
		assertEquals("Highlights", detail.getIntent().getStringExtra("bundle_detail"));
		assertEquals("Colour", detail.getIntent().getStringExtra("bundle_name"));
		detail.findViewById(R.id.btn_back).performClick();
		// Back must return to the same AcServices instance, not a new one.
		assertTrue(currentScreen() == services);

		// a header opens its items, and an item there opens its detail
		row(list, "Hair").performClick();
		AcServiceDetail header = (AcServiceDetail) currentScreen();
		assertEquals("Hair", ((TextView) header.findViewById(R.id.txv_header)).getText().toString());
		ListView items = (ListView) header.findViewById(R.id.listView_menu);
		assertEquals(List.of("Ladies Cut and Blow Dry", "Gents Cut"), names(items));
		row(items, "Gents Cut").performClick();
		detail = (AcItemDetail) currentScreen();
		assertEquals("Gents Cut", detail.getIntent().getStringExtra("bundle_detail"));
		assertEquals("Hair", detail.getIntent().getStringExtra("bundle_name"));
		assertEquals("Gents Cut", ((TextView) detail.findViewById(R.id.txv_item_name)).getText().toString());
	}

	@Test
	public void aHeaderNameIsMatchedTrimmedAndAnUnknownOneShowsNoItems() throws Exception {
		startTabs();
		AcServices services = (AcServices) showTab(1);
		TabGroupActivity group = (TabGroupActivity) services.getParent();
		// Starts the header screen directly through the tab group. " colour " must match the
		// Colour header despite its spaces and case, an unknown name must give an empty list, and
		// a missing bundle_name must give an empty header text.
		group.startTab("AcServiceDetail", new Intent(services, AcServiceDetail.class).putExtra("bundle_name", " colour "));
		assertEquals(List.of("Highlights"), names((ListView) currentScreen().findViewById(R.id.listView_menu)));
		group.startTab("AcServiceDetail", new Intent(services, AcServiceDetail.class).putExtra("bundle_name", "Waxing"));
		assertEquals(0, ((ListView) currentScreen().findViewById(R.id.listView_menu)).getAdapter().getCount());
		group.startTab("AcServiceDetail", new Intent(services, AcServiceDetail.class).putExtra("other", ""));
		assertEquals("", ((TextView) currentScreen().findViewById(R.id.txv_header)).getText().toString());
	}
}
