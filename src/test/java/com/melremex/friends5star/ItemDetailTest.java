/*
 * Tests the item detail screen, reached from the services tab by a header row and then an item
 * row. They check the fields and image it shows, how its option rows toggle, and what the book
 * button does with the shared order list that data() reads. start() empties that list first, so
 * the tests can count orders from zero and read the new one at index 0. The option(), checked()
 * and text() helpers find rows by the text they show through ServicesTest.row, so a name that is
 * not listed fails with an AssertionError.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.entities.EnMenuItem;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.entities.EnOrder;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.screens.AcBookings;
import com.melremex.friends5star.screens.AcItemDetail;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ItemDetailTest extends AppTestBase {

	/** The salon data the screens read now. */
	static MasterDataInstance data() {
		// Takes AcTabMenu.instance as the context for the preference read, so these tests call it
		// only after startTabs(). The GET_DATA_FROM_XML flag counts as false when unset, and the
		// provider is asked again on each call.
		return MasterDataProvider.getMasterData(new PreferencesHelper(AcTabMenu.instance).getBoolean("GET_DATA_FROM_XML", false));
	}

	/** Starts the tabs with an empty order list. */
	MasterDataInstance start() throws Exception {
		startTabs();
		// Clearing after the tabs start means the size and index-0 assertions below see only
		// orders that the test itself booked.
		data().getListOrder().clear();
		return data();
	}

	/**
	 * Clicks the header row on tab 1's list, then the item row on the screen that opens. settle()
	 * runs before the cast so the screen returned is the detail screen; if another screen is
	 * current, the cast throws a ClassCastException.
	 */
	AcItemDetail openItem(String header, String item) throws Exception {
		ListView list = (ListView) showTab(1).findViewById(R.id.listView_menu);
		ServicesTest.row(list, header).performClick();
		ServicesTest.row((ListView) currentScreen().findViewById(R.id.listView_menu), item).performClick();
		settle();
		return (AcItemDetail) currentScreen();
	}

	/**
	 * Each call builds a fresh row from the option adapter. A click therefore lands on a new view
	 * each time, and checked() reads img_check from rows built from the adapter's state rather
	 * than from a view kept from an earlier click.
	 */
	static View option(AcItemDetail detail, String name) {
		return ServicesTest.row((ListView) detail.findViewById(R.id.listView_option), R.id.txv_option_name, name);
	}

	static boolean checked(AcItemDetail detail, String name) {
		return option(detail, name).findViewById(R.id.img_check).getVisibility() == View.VISIBLE;
	}

	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void itemDetailShowsTheItemTogglesOptionsAndBooksIntoTheOrder() throws Exception {
		MasterDataInstance data = start();
		// Writes the decoded bytes to a temporary file. Its file: URI becomes the item's image,
		// and the assertions below expect the screen to load it as a bitmap 1 pixel wide.
		File png = File.createTempFile("item", ".png");
		Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="));
		// The first item of the first header is taken to be the one opened below as "Ladies Cut
		// and Blow Dry" under "Hair".
		EnMenuItem cut = data.getListMenu().get(0).getListMenuItem().get(0);
		cut.setImage(png.toURI().toString());

		AcItemDetail detail = openItem("Hair", "Ladies Cut and Blow Dry");
		View screen = detail.getWindow().getDecorView();
		assertEquals("Hair", text(screen, R.id.txv_header));
		assertEquals("Ladies Cut and Blow Dry", text(screen, R.id.txv_item_name));
		assertEquals("Wash, cut and blow dry.", text(screen, R.id.txv_item_description));
		// Prices are shown as "$ " followed by two decimals.
		assertEquals("$ 35.00", text(screen, R.id.txv_item_price));
		ImageView image = (ImageView) detail.findViewById(R.id.img_item);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(1, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals("$ 15.00", text(option(detail, "Long hair"), R.id.txv_option_price));

		// a priced item takes several options, each toggled on and off
		option(detail, "Short hair").performClick();
		option(detail, "Long hair").performClick();
		assertTrue(checked(detail, "Short hair") && checked(detail, "Long hair"));
		option(detail, "Short hair").performClick();
		assertTrue(!checked(detail, "Short hair") && checked(detail, "Long hair"));

		detail.findViewById(R.id.btn_book).performClick();
		// Booking is expected to show the "Added" toast, clear the ticks, switch to tab 3, and
		// leave one order whose option list holds only the checked option.
		settle();
		assertEquals("Added", ShadowToast.getTextOfLatestToast());
		assertTrue(!checked(detail, "Long hair"));
		assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
		AcBookings bookings = (AcBookings) currentScreen();
		ListView orders = (ListView) bookings.findViewById(R.id.listView_total_order);
		assertEquals(1, orders.getAdapter().getCount());
		// Passing null as convertView makes the adapter build the order row from the order data.
		View row = orders.getAdapter().getView(0, null, orders);
		assertEquals("Ladies Cut and Blow Dry", text(row, R.id.txv_total_order_name));
		// The booked option names are shown in parentheses under the item name.
		assertEquals("(Long hair)", text(row, R.id.txv_option_name));
		assertEquals(List.of("Long hair"), ((EnOrder) data.getListOrder().get(0)).getOptionName());

		// a row shown again for an option without a price shows none
		ListView options = (ListView) detail.findViewById(R.id.listView_option);
		// Row 1 is built first, and then it is handed back as convertView for row 0 after row 0's
		// price is blanked. The expected empty text shows that a reused view drops the price left
		// from the other row.
		View recycled = options.getAdapter().getView(1, null, options);
		((EnMenuItemOption) options.getAdapter().getItem(0)).setPrice("");
		assertEquals("", text(options.getAdapter().getView(0, recycled, options), R.id.txv_option_price));
	}

	@Test
	public void anItemWithoutPriceTakesExactlyOneOption() throws Exception {
		MasterDataInstance data = start();
		AcItemDetail detail = openItem("Colour", "Highlights");
		// This item has no price of its own, so its price view is GONE.
		assertEquals(View.GONE, detail.findViewById(R.id.txv_item_price).getVisibility());

		// Without an item price the options act as a single choice. Clicking Full head moves the
		// tick off Half head, and clicking the ticked Full head again leaves nothing ticked.
		option(detail, "Half head").performClick();
		option(detail, "Full head").performClick();
		assertTrue(!checked(detail, "Half head") && checked(detail, "Full head"));
		option(detail, "Full head").performClick();
		assertTrue(!checked(detail, "Half head") && !checked(detail, "Full head"));

		// Booking with no option ticked shows the alert below and adds no order.
		detail.findViewById(R.id.btn_book).performClick();
		assertEquals("Please select at least one option.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(data.getListOrder().isEmpty());

		option(detail, "Full head").performClick();
		option(detail, "Half head").performClick();
		detail.findViewById(R.id.btn_book).performClick();
		EnOrder order = (EnOrder) data.getListOrder().get(0);
		assertEquals(List.of("Half head"), order.getOptionName());
		// With only Half head chosen, the order's price paid is expected to be 55, compared with a
		// tolerance of 0.001.
		assertEquals(55f, order.getPricePaid(), 0.001f);
	}

	@Test
	public void bookDivertsToTheWebsiteOrAddsACustomerRequest() throws Exception {
		// After the tabs start, the latest dialog is expected to be the location chooser.
		start();
		// the salon chosen on the home screen diverts bookings to its website
		Dialog chooser = ShadowDialog.getLatestDialog();
		ServicesTest.row((ListView) chooser.findViewById(R.id.listview_location), R.id.txv_location, "Riverside").performClick();
		settle();
		MasterDataInstance data = data();
		// Picking the Riverside row switches the data to app id 1002, and that location's bookings
		// divert to a web page.
		assertEquals("1002", data.getAppID());
		View book = openItem("Hair", "Gents Cut").findViewById(R.id.btn_book);
		book.performClick();
		AlertDialog divert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Visit website to book?", Shadows.shadowOf(divert).getMessage().toString());
		// The main looper is idled after the positive button so that the view intent it starts is
		// recorded before it is read.
		divert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://riverside.friends5star-salon.example/book", web.getDataString());
		// A divert adds no order.
		assertTrue(data.getListOrder().isEmpty());

		// without the divert, its booking tab takes no item orders (allowitembooking off)
		data.setBookingdivert("off");
		book.performClick();
		settle();
		assertEquals(1, data.getListOrder().size());
		assertEquals("Customer Request", ((EnOrder) data.getListOrder().get(0)).getName());
		assertTrue(currentScreen() instanceof AcBookings);
	}
}
