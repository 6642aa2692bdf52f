/*
 * Drives the check-in tab through the tab group under Robolectric and checks the card's ticks, the
 * result dialogs, the stored counters and the requests the stub server received. Codes come in two
 * ways: typed into the Enter Code dialog, or returned as a scanner activity result to the parent
 * tab group. The fifth accepted check-in clears the card, sends the count for validation and opens
 * the voucher list. If validation fails, the request is kept under checkinurl and offered again
 * when the screen is next shown. The tests share QR_CHECKIN_COUNT, LAST_CHECK_IN and checkinurl
 * with the app through the one preferences file.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcCheckIn;
import com.melremex.friends5star.screens.AcVoucherList;
import com.melremex.friends5star.utilities.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CheckInTest extends AppTestBase {

	/**
	 * Opens the same preferences file the app writes, so a test can both read results and preset
	 * keys before acting. GeofenceTest reuses it.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);
	}

	/**
	 * Joins the newest alert dialog's title and message as "title: message", the form every dialog
	 * assertion in these tests compares against.
	 */
	static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return Shadows.shadowOf(dialog).getTitle() + ": " + Shadows.shadowOf(dialog).getMessage();
	}

	/**
	 * The title check makes the test stop here if the button opened some other dialog, rather than
	 * later with a confusing failure.
	 */
	private static void typeCode(Activity screen, String code) {
		screen.findViewById(R.id.btn_check_code).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enter Code", Shadows.shadowOf(dialog).getTitle());
		((EditText) Shadows.shadowOf(dialog).getView()).setText(code);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Idling the main looper after the click runs the work the click posted, such as dismissing
	 * the dialog or showing the next one, before the caller asserts.
	 */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks up the slots img_checkIn1 to img_checkIn20 by name. With lit false it counts the
	 * visible slots, which is the card size. With lit true it counts only the visible slots drawn
	 * from check_in_active. For example, a five-slot card after one check-in gives 5 and 1.
	 */
	private static int ticks(Activity screen, boolean lit) {
		int n = 0;
		for (int i = 1; i <= 20; i++) {
			// A slot that is missing from the layout yields a null view here, and the visibility
			// call below then throws.
			ImageView tick = (ImageView) screen.findViewById(screen.getResources().getIdentifier("img_checkIn" + i, "id", screen.getPackageName()));
			if (tick.getVisibility() == View.VISIBLE && (!lit || Shadows.shadowOf(tick.getDrawable()).getCreatedFromResId() == R.drawable.check_in_active)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void typedAndScannedCodesFillTheCardThatTheServerTurnsIntoAVoucher() throws Exception {
		startTabs();
		AcCheckIn screen = (AcCheckIn) showTab(6);
		assertEquals("Collect 5 check-ins for a free treatment", ((TextView) screen.findViewById(R.id.txv_title)).getText().toString());
		// A fresh card shows five slots with none lit.
		assertEquals(5, ticks(screen, false));
		assertEquals(0, ticks(screen, true));
		screen.findViewById(R.id.btn_terms).performClick();
		assertEquals("Terms Apply: One check-in per visit. The reward voucher is valid for 30 days.", dialogText());

		typeCode(screen, "F5S-CHECKIN-1");
		assertEquals("Check In: You just checked in!", dialogText());
		assertEquals(1, ticks(screen, true));
		// LAST_CHECK_IN stores the day number from AppUtils.getToday(); the one-a-day rule in the
		// next test is judged against it.
		assertEquals(AppUtils.getToday(), prefs().getInt("LAST_CHECK_IN", 0));
		settle();
		// The path carries the INSTANCE_ID the app generated and stored, so it is read back from
		// preferences rather than written as a fixed value.
		assertEquals(1, requests("/register.aspx?action=checkin&appid=1001&instanceid=" + prefs().getString("INSTANCE_ID", "")).size());

		// the scanner is the app's own activity, started from the tab group
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes an activity start that does not resolve fail, so the scanner
		// intent has to match a declared activity.
		screen.findViewById(R.id.btn_scan).performClick();
		ShadowActivity group = Shadows.shadowOf(screen.getParent());
		// The screen runs inside the tab group, so the started-for-result record sits on the
		// parent activity, and the result has to be delivered back through it.
		ShadowActivity.IntentForResult scan = group.getNextStartedActivityForResult();
		assertEquals("com.journeyapps.barcodescanner.CaptureActivity",
				screen.getPackageManager().resolveActivity(scan.intent, 0).activityInfo.name);
		assertEquals(2, scan.requestCode);
		group.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "F5S-CHECKIN-2"));
		assertEquals("Check In: You just checked in!", dialogText());
		// One typed code and one scanned code give a count of 2.
		assertEquals(2, prefs().getInt("QR_CHECKIN_COUNT", 0));
		assertEquals(2, ticks(screen, true));

		// Codes 1 and 2 are accepted again on the same day because the default location has no
		// one-a-day rule, so these three codes make five and complete the card.
		typeCode(screen, "F5S-CHECKIN-3");
		typeCode(screen, "F5S-CHECKIN-1");
		typeCode(screen, "F5S-CHECKIN-2");
		assertTrue(ShadowToast.showedToast("Thank you! We are validating your reward.."));
		// Completing the card unlights every slot before validation has finished.
		assertEquals(0, ticks(screen, true));
		settle();
		assertEquals(1, requests("/checkin.aspx?appid=1001&instanceid=" + prefs().getString("INSTANCE_ID", "") + "&checkincount=5").size());
		// A successful validation leaves no kept checkinurl, so nothing is offered again on
		// return.
		assertFalse(prefs().contains("checkinurl"));
		assertTrue(currentScreen() instanceof AcVoucherList);
		settle();
		assertTrue(requests("/getvouchers.aspx").size() > 0);
		assertEquals("You have a new reward!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyListedCodesCountAndASalonWithTheDailyRuleTakesOneADay() throws Exception {
		startTabs();
		// The location chooser opens on the first start. getView with a null convertView builds a
		// fresh row for index 1, and clicking it picks that location.
		ListView locations = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_location);
		View riverside = locations.getAdapter().getView(1, null, locations);
		assertEquals("Riverside", ((TextView) riverside.findViewById(R.id.txv_location)).getText().toString());
		riverside.performClick();
		settle();
		AcCheckIn screen = (AcCheckIn) showTab(6);

		// A code that is not on the location's list is refused, and the count stays at 0.
		typeCode(screen, "F5S-CHECKIN-9");
		assertEquals("Check In: This code is not valid!", dialogText());
		assertEquals(0, prefs().getInt("QR_CHECKIN_COUNT", 0));
		typeCode(screen, "F5S-CHECKIN-1");
		assertEquals("Check In: You just checked in!", dialogText());
		typeCode(screen, "F5S-CHECKIN-2");
		assertEquals("Check In: Already checked in today, check in is only permitted once per day.", dialogText());
		assertEquals(1, prefs().getInt("QR_CHECKIN_COUNT", 0));

		// Moving the stored day back by one lets the same code count again, which shows the rule
		// compares days, not codes.
		prefs().edit().putInt("LAST_CHECK_IN", AppUtils.getToday() - 1).commit();
		typeCode(screen, "F5S-CHECKIN-2");
		assertEquals("Check In: You just checked in!", dialogText());
		assertEquals(2, prefs().getInt("QR_CHECKIN_COUNT", 0));
	}

	@Test
	public void aCardNotValidatedIsOfferedAgainOnReturnAndTheServersRefusalIsTold() throws Exception {
		startTabs();
		// Presetting 4 means one more code completes the card.
		prefs().edit().putInt("QR_CHECKIN_COUNT", 4).commit();
		AcCheckIn screen = (AcCheckIn) showTab(6);
		assertEquals(4, ticks(screen, true));
		// Pointing salon.server at port 1 on the loopback address makes the validation request
		// fail to connect, which exercises the failure path.
		System.setProperty("salon.server", "http://127.0.0.1:1");
		typeCode(screen, "F5S-CHECKIN-1");
		settle();
		assertEquals("Could not validate: Your check-ins could not be validated - please check you have an internet connection"
				+ " - we will try to validate your checkin again when you next return to this page.", dialogText());
		String instance = prefs().getString("INSTANCE_ID", "");
		// The failed request is kept in full, ending in checkincount=5, so a retry can resend
		// exactly what failed.
		assertTrue(prefs().getString("checkinurl", "").endsWith("/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=5"));

		System.setProperty("salon.server", server.url());
		// Leaving the tab and coming back makes the screen find the kept checkinurl and ask before
		// retrying.
		showTab(0);
		showTab(6);
		assertEquals("Unclaimed check in found.: We will now attempt to validate. An internet connection is needed.", dialogText());
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		settle();
		assertEquals(1, requests("/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=5").size());
		assertFalse(prefs().contains("checkinurl"));
		AcVoucherList vouchers = (AcVoucherList) currentScreen();

		// a kept card the salon refuses (not a whole card by its count)
		prefs().edit().putString("checkinurl", server.url() + "/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=4").commit();
		// The voucher list's back button returns to the same check-in screen, which finds the
		// newly kept URL and prompts again.
		vouchers.findViewById(R.id.btn_back).performClick();
		assertEquals(screen, currentScreen());
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		settle();
		assertEquals(1, requests("/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=4").size());
		// Here the server's reply to count 4 is a refusal, which gets its own message, distinct
		// from the no-connection one.
		assertEquals("An error occurred: Your check-ins were sent, but could not be validated. Please contact us.", dialogText());

		// the next full card is validated with its own count, not the kept one
		prefs().edit().putInt("QR_CHECKIN_COUNT", 9).commit();
		// Count 9 plus this code gives 10, and the request carries 10 rather than the kept 4.
		typeCode(screen, "F5S-CHECKIN-1");
		settle();
		assertEquals(1, requests("/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=10").size());
	}
}
