/*
 * Drives the voucher tab (tab 7) through a redemption. Vouchers kept in preferences are listed
 * first, then a reward is issued on the server and fetched from the loyalty tab (tab 6). One
 * voucher is then redeemed, which shows the redeem panel and a per-second countdown toast and
 * closes the voucher on the server. The ListView is laid out again before each row count, because
 * rows only exist after layout.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcVoucherList;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VoucherListTest extends AppTestBase {

	/**
	 * Reads the text of the TextView with this id inside a screen or a list row.
	 */
	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void layOut(ListView list) {
		// ListView creates its row views only during layout, so getChildCount stays 0 until an
		// exact 480x800 measure and layout run.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
	}

	@Test
	public void keptAndNewVouchersAreListedAndARedeemedOneIsClosedWithACountdown() throws Exception {
		startTabs();
		// The server keeps vouchers per instance id, so the check-in URL and the closevoucher
		// check below must use this id.
		String instance = CheckInTest.prefs().getString("INSTANCE_ID", "");
		// One voucher is unredeemed ("0") and one is used ("1"); only the unredeemed one gets a
		// row.
		CheckInTest.prefs().edit().putString("vouchers", "[{\"title\":\"Birthday treat\",\"voucher_code\":\"K7\",\"redeemed\":\"0\"},"
				+ "{\"title\":\"Used one\",\"voucher_code\":\"K1\",\"redeemed\":\"1\"}]").commit();
		AcVoucherList screen = (AcVoucherList) showTab(7);
		assertEquals("No new rewards.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, screen.findViewById(R.id.btn_back).getVisibility());
		ListView list = (ListView) screen.findViewById(R.id.listView_vouchers);
		layOut(list);
		assertEquals(1, list.getChildCount());

		// a card filled in the loyalty tab: its own voucher list fetches the reward first
		InputStream issued = new URL(server.url() + "/checkin.aspx?appid=1001&instanceid=" + instance + "&checkincount=5").openStream();
		// Opening the stream sends the request. With a checkincount of 5 that is a multiple of the
		// salon's checkinsrequired, the server answers 1 and stores voucher R1, the first code it
		// issues.
		issued.close();
		showTab(6).findViewById(R.id.btn_get_vouchers).performClick();
		settle();
		assertEquals("You have a new reward!", ShadowToast.getTextOfLatestToast());

		// The same activity comes back, so the earlier list reference still points at the live
		// view.
		assertEquals(screen, showTab(7));
		layOut(list);
		// Two rows: the kept K7 and the fetched R1.
		assertEquals(2, list.getChildCount());
		assertEquals("Birthday treat", text(list.getChildAt(0), R.id.txv_voucher_desc));
		View row = list.getChildAt(1);
		assertEquals("Validator: R1", text(row, R.id.txv_voucher_code));

		row.findViewById(R.id.txv_redeem_voucher).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Important", Shadows.shadowOf(confirm).getTitle());
		CheckInTest.press(confirm, AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.voucher_redeem_screen).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("Loyalty reward for 5 check-ins", text(screen.getWindow().getDecorView(), R.id.txv_voucher_redeem_desc));
		assertEquals("Validator: R1", text(screen.getWindow().getDecorView(), R.id.txv_voucher_redeem_validator));
		// The countdown toast starts at 119 as soon as the panel opens.
		assertEquals("Seconds Remaining: 119", ShadowToast.getTextOfLatestToast());
		settle();
		// settle lets the background closevoucher call reach the server, and exactly one is
		// expected.
		assertEquals(1, requests("/closevoucher.aspx?voucherid=R1&instanceid=" + instance).size());

		// Advancing the main looper's clock by one second runs the next countdown tick.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Seconds Remaining: 118", ShadowToast.getTextOfLatestToast());
		// 120 more seconds passes the end of the countdown, which hides the panel and shows the
		// list again without R1.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.voucher_redeem_screen).getVisibility());
		layOut(list);
		assertEquals(1, list.getChildCount());
		assertEquals("Birthday treat", text(list.getChildAt(0), R.id.txv_voucher_desc));
	}
}
