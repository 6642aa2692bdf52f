/*
 * Tests the recommend-a-friend screen on tab 10 and the referral question dialog it raises.
 * Entering a code sends a getreferralcode request with refferedby, while skipping sends one
 * without it; both are expected to store the user's own code under REF_ID and show it. The first
 * test also checks the SMS, email, web share and vouchers buttons. The second checks that a
 * skipped question is not asked again, and the third that a reply which is not a code is not kept.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcRecommendFriend;
import com.melremex.friends5star.screens.AcVoucherList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RecommendFriendTest extends AppTestBase {

	/**
	 * Each call takes the next started activity from the recorder, so calls must follow the clicks
	 * in order.
	 */
	private static Intent started() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The web share dialog's view is expected to be a WebView, whose last loaded URL is returned.
	 */
	private static String sharePage(AcRecommendFriend screen, int button) {
		screen.findViewById(button).performClick();
		return Shadows.shadowOf((WebView) Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getLastLoadedUrl();
	}

	@Test
	public void aCodeEnteredIsSentWithTheCodeFetchAndTheOwnCodeIsShared() throws Exception {
		startTabs();
		// The instance id and code are read first. REF_ID is then removed, so the fetch made by
		// the question must store the code again, as checked further down.
		String instance = CheckInTest.prefs().getString("INSTANCE_ID", "");
		String code = CheckInTest.prefs().getString("REF_ID", "");
		// as on a device whose code did not arrive at the start: the question's fetch keeps it
		CheckInTest.prefs().edit().remove("REF_ID").commit();
		AcRecommendFriend screen = (AcRecommendFriend) showTab(10);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you have a referral code?", Shadows.shadowOf(question).getTitle());
		((EditText) Shadows.shadowOf(question).getView()).setText("100777");
		CheckInTest.press(question, AlertDialog.BUTTON_POSITIVE);
		settle();
		// Exactly one request with the entered code as refferedby must have been made.
		assertEquals(1, requests("/getreferralcode.aspx?appid=1001&instanceid=" + instance + "&refferedby=100777").size());
		assertEquals("Referral code received", ShadowToast.getTextOfLatestToast());
		// ref_entered is "1" after a code is entered and "-1" after the question is skipped; the
		// enter-referral button is hidden only in the first case.
		assertEquals("1", CheckInTest.prefs().getString("ref_entered", ""));
		assertEquals(View.GONE, screen.findViewById(R.id.btn_enter_referral).getVisibility());
		// The stored own code must be all digits, and it is put verbatim into the SMS and email
		// texts below.
		assertTrue(code.matches("\\d+"));
		assertEquals(code, CheckInTest.prefs().getString("REF_ID", ""));
		assertEquals(code, ((TextView) screen.findViewById(R.id.txv_unique_code)).getText().toString());

		screen.findViewById(R.id.send_text).performClick();
		Intent sms = started();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("Try Friends 5 Star Salon and give them my code " + code + " when you book.", sms.getStringExtra("sms_body"));

		screen.findViewById(R.id.send_email).performClick();
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A salon I recommend", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Hi, try Friends 5 Star Salon and give them my code " + code + " when you book.", mail.getStringExtra(Intent.EXTRA_TEXT));

		assertTrue(sharePage(screen, R.id.send_facebook).endsWith("/webshare.aspx?svc=facebook&appid=1001&instanceid=" + instance));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_share_on_twitter).getVisibility());
		assertTrue(sharePage(screen, R.id.send_twitter).endsWith("/webshare.aspx?svc=twitter&appid=1001&instanceid=" + instance));

		screen.findViewById(R.id.btn_get_vouchers).performClick();
		settle();
		AcVoucherList vouchers = (AcVoucherList) currentScreen();
		assertEquals(View.VISIBLE, vouchers.findViewById(R.id.btn_back).getVisibility());
	}

	@Test
	public void skippingTheQuestionFromTheHomeButtonStillFetchesTheCodeAndAsksNoMore() throws Exception {
		startTabs();
		currentScreen().findViewById(R.id.btn_recomend).performClick();
		AcRecommendFriend screen = (AcRecommendFriend) currentScreen();
		CheckInTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		settle();
		assertEquals("-1", CheckInTest.prefs().getString("ref_entered", ""));
		// Two fetches without refferedby are expected by this point.
		assertEquals(2, requests("/getreferralcode.aspx?appid=1001&instanceid=" + CheckInTest.prefs().getString("INSTANCE_ID", "")).size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_enter_referral).getVisibility());

		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(R.id.btn_back_from_recommend).performClick();
		currentScreen().findViewById(R.id.btn_recomend).performClick();
		// The same dialog object coming back as the latest shows that the second visit raised no
		// new alert dialog.
		assertEquals(question, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aReplyThatIsNoCodeIsNotKeptAndTheScreenOpensWithoutARecommendValue() throws Exception {
		startTabs();
		CheckInTest.prefs().edit().remove("REF_ID").commit();
		ItemDetailTest.data().setRecommend(null);
		// a server that answers text where a code is due
		System.setProperty("salon.server", server.url() + "/register.aspx?action=text&");
		AcRecommendFriend screen = (AcRecommendFriend) showTab(10);
		CheckInTest.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		settle();
		assertEquals(1, requests("/register.aspx?action=text&/getreferralcode.aspx").size());
		// The text reply is not stored as REF_ID, and with the recommend value set to null the
		// code field stays empty.
		assertEquals("", CheckInTest.prefs().getString("REF_ID", ""));
		assertEquals("", ((TextView) screen.findViewById(R.id.txv_unique_code)).getText().toString());
	}
}
