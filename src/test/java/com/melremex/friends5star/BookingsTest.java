/*
 * Tests the bookings tab against the local test server. It covers the order list and total, the
 * contact-details and request dialog, sending a request, status polling, clearing the list, and
 * the failures when a date, details or a valid reply are missing. bookings() resets the static
 * poll flag and replaces the shared master data's orders before the tab is shown, so each test
 * starts with a known list. What the app sent is read back from the server's request log and
 * decoded as JSON.
 */
package com.melremex.friends5star;

import static com.melremex.friends5star.ItemDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.entities.EnOrder;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.screens.AcBookings;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BookingsTest extends AppTestBase {

	/**
	 * Adds the option's name and price to both option lists; an order priced 0 with a 75.00 option
	 * counts as 75 in the total.
	 */
	static EnOrder order(String name, float price, String option, String optionPrice) {
		EnOrder order = new EnOrder();
		order.setName(name);
		order.setPrice(price);
		if (option != null) {
			EnMenuItemOption o = new EnMenuItemOption();
			o.setName(option);
			o.setPrice(optionPrice);
			order.getOptionName().add(option);
			order.getListOption().add(o);
		}
		return order;
	}

	/** The bookings tab with the given orders, no poll left running from an earlier screen. */
	AcBookings bookings(EnOrder... orders) throws Exception {
		startTabs();
		// Reset by reflection because the field is static and not reachable from the test.
		ReflectionHelpers.setStaticField(AcBookings.class, "taskRunning", false);
		// Edits the shared master data in place, so the tab sees these orders when it is shown.
		MasterDataInstance data = ItemDetailTest.data();
		data.getListOrder().clear();
		data.getListOrder().addAll(List.of(orders));
		return (AcBookings) showTab(3);
	}

	/**
	 * Runs only what is already queued on the main looper, without moving its clock forward.
	 */
	static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the most recent dialog, which is taken to be the one this click opened.
	 */
	static Dialog requestDialog(AcBookings bookings) {
		bookings.findViewById(R.id.btn_request_booking).performClick();
		return ShadowDialog.getLatestDialog();
	}

	static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	/**
	 * Reads the message of the most recently shown alert dialog.
	 */
	static String message() {
		return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Picks a date and a time in the request dialog's pickers. */
	static void pickDateAndTime(Dialog dialog, int year, int month, int day, int hour, int minute) {
		// DatePickerDialog months are zero-based, so a month argument of 2 appears as 3 on screen.
		dialog.findViewById(R.id.btn_appointment_date).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picker's callback update the form before the next picker opens.
		idle();
		dialog.findViewById(R.id.btn_appointment_time).performClick();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Tells the server to change a request's status, as the salon would.
	 */
	void setStatus(String id, String status) throws Exception {
		InputStream in = new URL(server.url() + "/setstatus.aspx?requestid=" + id + "&status=" + status).openStream();
		in.close();
	}

	@Test
	public void bookingsListTotalsRequestsAndFollowsTheStatus() throws Exception {
		// Highlights costs 0 but its option costs 75.00, so with Gents Cut at 20 the total is
		// 95.00.
		AcBookings bookings = bookings(order("Highlights", 0f, "Full head", "75.00"), order("Gents Cut", 20f, null, null));
		// Turns on collection, which makes the collect box in the request dialog visible.
		ItemDetailTest.data().setDeliveryorcollection("on");
		View screen = bookings.getWindow().getDecorView();
		ListView orders = (ListView) bookings.findViewById(R.id.listView_total_order);
		assertEquals(2, orders.getAdapter().getCount());
		assertEquals("(Full head)", text(orders.getAdapter().getView(0, null, orders), R.id.txv_option_name));
		assertEquals("$95.00", text(screen, R.id.txv_total));
		// Clearing row 0 leaves only Gents Cut and drops the total to 20.00.
		orders.getAdapter().getView(0, null, orders).findViewById(R.id.img_clear_order).performClick();
		assertEquals(1, orders.getAdapter().getCount());
		assertEquals("$20.00", text(screen, R.id.txv_total));

		// contact details saved, then edited
		Dialog dialog = requestDialog(bookings);
		View form = dialog.getWindow().getDecorView();
		// The address field stays hidden because requireaddress is not turned on here.
		assertEquals(View.GONE, dialog.findViewById(R.id.edt_address).getVisibility());
		type(dialog, R.id.edt_name, "Ann Smith");
		type(dialog, R.id.edt_email, "ann@mail.example");
		type(dialog, R.id.edt_telephone, "07700900123");
		// Saving switches the dialog from the entry form to a summary of the details.
		dialog.findViewById(R.id.btn_save_info).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_display_apointment).getVisibility());
		assertEquals("Ann Smith", text(form, R.id.txv_name));
		// Edit reopens the form with the saved values filled in.
		dialog.findViewById(R.id.btn_edit_info).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_enter_infomation).getVisibility());
		assertEquals("07700900123", ((EditText) dialog.findViewById(R.id.edt_telephone)).getText().toString());
		type(dialog, R.id.edt_telephone, "07700900999");
		dialog.findViewById(R.id.btn_save_info).performClick();
		assertEquals("07700900999", text(form, R.id.txv_telephone));
		// The edited number replaces the stored BOOKING_TEL value.
		assertEquals("07700900999", new PreferencesHelper(bookings).getString("BOOKING_TEL", ""));

		pickDateAndTime(dialog, 2027, 2, 5, 14, 5);
		assertEquals("5-3-2027", text(form, R.id.btn_appointment_date));
		assertEquals("14:05", text(form, R.id.btn_appointment_time));
		ViewGroup people = (ViewGroup) dialog.findViewById(R.id.btn_appointment_people_number);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.people_layout).getVisibility());
		// Two taps on the third child bring the people count to 2, as the numberofpeople sent
		// below confirms.
		people.getChildAt(2).performClick();
		people.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.checkBox_Collect).getVisibility());
		((CheckBox) dialog.findViewById(R.id.checkBox_Collect)).setChecked(true);

		dialog.findViewById(R.id.btn_request_booking).performClick();
		settle();
		assertTrue(((String) ReflectionHelpers.getField(bookings, "bookingUrl")).startsWith("https://"));
		String query = requests("/apprequest.aspx?requestdata=").get(0);
		// Takes the text after the first '=' and turns '+' back into spaces before parsing it as
		// JSON.
		JSONObject sent = new JSONObject(query.substring(query.indexOf('=') + 1).replace('+', ' '));
		assertEquals("Ann Smith", sent.getString("name"));
		// The date sent is day/month/year with a space before the time, unlike the dash form on
		// the date button.
		assertEquals("5/3/2027 14:05", sent.getString("appointmentDate"));
		assertEquals("2", sent.getString("numberofpeople"));
		assertEquals("on", sent.getString("collect"));
		assertEquals("Gents Cut", sent.getJSONArray("order").getJSONObject(0).getString("name"));
		assertEquals("Request Sent! Please check back for a response", ShadowToast.getTextOfLatestToast());
		PreferencesHelper prefs = new PreferencesHelper(bookings);
		// The server's id for the first request is kept as BOOKING_ITEM0, with a count of 1 in
		// BOOKING_NUMBER.
		assertEquals("1", prefs.getString("BOOKING_ITEM0", ""));
		assertEquals(1, prefs.getInt("BOOKING_NUMBER", 0));
		assertEquals("Placed", AcBookings.requestButton.getText().toString());
		assertEquals("5/3/2027 14:05", text(screen, R.id.txv_appoint_date_time));
		assertEquals(" - Pending", text(screen, R.id.txv_appoint_status));

		// polled every 10 s while pending; a change is told once
		int polls = requests("/apprequeststatus.aspx?requestid=[\"1\"]").size();
		// Moves the main-looper clock forward 10 seconds so the next poll fires; settle then lets
		// its reply arrive.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		settle();
		assertTrue(requests("/apprequeststatus.aspx?requestid=[\"1\"]").size() > polls);
		setStatus("1", "Confirmed");
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		settle();
		assertEquals(" - Confirmed", text(screen, R.id.txv_appoint_status));
		AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
		// The change is announced in an alert whose message ends with the new status.
		assertTrue(message().endsWith("Status was changed to:\n\nConfirmed"));
		// Leaving the tab and coming back polls again but raises no second alert, since the latest
		// alert is still the one already shown.
		showTab(0);
		polls = requests("/apprequeststatus.aspx").size();
		// The tab keeps the same screen instance when shown again.
		assertSame(bookings, showTab(3));
		assertTrue(requests("/apprequeststatus.aspx").size() > polls);
		assertSame(told, ShadowAlertDialog.getLatestAlertDialog());

		// clear all, after a confirm
		bookings.findViewById(R.id.btn_clear_order).performClick();
		// Clearing asks first, and the list empties only after the positive button.
		assertEquals("Would you like to clear your booking list?", message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ItemDetailTest.data().getListOrder().isEmpty());
		assertEquals(View.VISIBLE, bookings.findViewById(R.id.layout_none_order).getVisibility());
		assertEquals(View.GONE, bookings.findViewById(R.id.layout_have_order).getVisibility());
		// With no orders left, the request button goes back to its first label.
		assertEquals("Send Request", AcBookings.requestButton.getText().toString());
	}

	@Test
	public void contactDetailsNeedTheAddressWhereRequired() throws Exception {
		AcBookings bookings = bookings(order("Gents Cut", 20f, null, null));
		ItemDetailTest.data().setRequireaddress("on");
		Dialog dialog = requestDialog(bookings);
		// With requireaddress on, the address field appears and must hold more than spaces.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.edt_address).getVisibility());
		type(dialog, R.id.edt_name, "Ann Smith");
		type(dialog, R.id.edt_email, "ann@mail.example");
		type(dialog, R.id.edt_telephone, "07700900123");
		type(dialog, R.id.edt_address, "  ");
		// An address of only spaces fails the check: a toast shows, there is no summary, and not
		// even the name is stored.
		dialog.findViewById(R.id.btn_save_info).performClick();
		assertEquals("Please fill the all fields correctly", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, dialog.findViewById(R.id.layout_display_apointment).getVisibility());
		assertEquals("", new PreferencesHelper(bookings).getString("BOOKING_NAME", ""));

		type(dialog, R.id.edt_address, "1 High Street");
		dialog.findViewById(R.id.btn_save_info).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_display_apointment).getVisibility());
		// A valid address is stored under BOOKING_ADDRESS.
		assertEquals("1 High Street", new PreferencesHelper(bookings).getString("BOOKING_ADDRESS", ""));
	}

	@Test
	public void aRequestNeedsDateAndTimeAndAnAnswer() throws Exception {
		AcBookings bookings = bookings(order("Gents Cut", 20f, null, null));
		ItemDetailTest.data().setDeliveryorcollection("on");
		Dialog dialog = requestDialog(bookings);
		// Sending without a date and time shows an alert and sends nothing to the server.
		dialog.findViewById(R.id.btn_request_booking).performClick();
		assertEquals("Please set appointment date and time.", message());
		assertTrue(requests("/apprequest.aspx").isEmpty());

		// without saved contact details the server answers nothing
		pickDateAndTime(dialog, 2027, 2, 5, 9, 30);
		dialog.findViewById(R.id.btn_request_booking).performClick();
		settle();
		assertEquals(1, requests("/apprequest.aspx").size());
		String query = requests("/apprequest.aspx?requestdata=").get(0);
		// The collect box was left unchecked, so collect is sent as "off".
		assertEquals("off", new JSONObject(query.substring(query.indexOf('=') + 1).replace('+', ' ')).getString("collect"));
		assertEquals("There was a problem, please check you are connected to the internet", message());
		// After a failure the dialog stays open so the request can be sent again.
		assertTrue(dialog.isShowing());

		// a reply that is not a booking answer is no request either
		System.setProperty("salon.server", server.url() + "/register.aspx?action=text&");
		// salon.server now ends in a path and query, so the app appends its request path to it, as
		// the recorded path shows.
		dialog.findViewById(R.id.btn_request_booking).performClick();
		settle();
		assertEquals(1, requests("/register.aspx?action=text&/apprequest.aspx").size());
		assertEquals("There was a problem, please check you are connected to the internet", message());
		// A failed request stores no booking and leaves the button without the Placed label.
		assertEquals(0, new PreferencesHelper(bookings).getInt("BOOKING_NUMBER", 0));
		assertFalse(AcBookings.requestButton.getText().toString().equals("Placed"));
	}
}
