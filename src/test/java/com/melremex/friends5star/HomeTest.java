/*
 * Starts the tab menu over the stub server and checks home's first-run set-up, its switch to newer
 * server data, its buttons and its two-step exit. Background AsyncTasks can be held in a list and
 * released later, which lets a test assert on the bundled state before the server data replaces
 * it. Two further tests cover picking a location from the first-run chooser and refusing server
 * data that is not newer than the kept copy. Results are read from the app's preferences, the
 * requests the stub server logged, the latest dialogs and toasts, and the started intents.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.screens.AcCheckIn;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.AcInfo;
import com.melremex.friends5star.screens.AcRecommendFriend;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.utilities.JsonStore;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

	@Before
	public void noConfigYet() {
		JsonStore.load("");
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);
	}

	private static String text(int id) {
		// Tab button labels belong to the tab menu activity, not to the home screen, so they are
		// looked up there.
		return ((TextView) AcTabMenu.instance.findViewById(id)).getText().toString();
	}

	@Test
	public void homeLoadsTheSalonTakesNewerServerDataCallsAndOpensItsScreens() throws Exception {
		// The data and referral tasks wait until the bundled first-run state has been seen.
		final List<Runnable> tasks = new ArrayList<Runnable>();
		// Each AsyncTask command is queued instead of run, so the assertions that follow see only
		// the bundled version 1.0 state.
		ShadowPausedAsyncTask.overrideExecutor(command -> tasks.add(command));
		startTabs();
		AcHome home = (AcHome) currentScreen();
		assertEquals("1001", prefs().getString("APP_ID", ""));
		assertEquals("1.0", prefs().getString("CURRENT_APP_VERSION", ""));
		// Still false while the bundled data is in use; it turns true once server data has been
		// taken.
		assertFalse(prefs().getBoolean("GET_DATA_FROM_XML", false));
		String instanceId = prefs().getString("INSTANCE_ID", "");
		assertEquals(36, instanceId.length());
		// The config's statements are applied: tab bar, home buttons, labels from the data.
		assertTrue(requests("/register.aspx?appid=1001&instanceid=" + instanceId + "&device=android").size() > 0);
		assertEquals(View.VISIBLE, AcTabMenu.tabBar.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout_call).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.layout_scanner).getVisibility());
		assertEquals("Book", text(R.id.txv_booking_tabbutton));
		assertEquals("Treatments", text(R.id.txv_services_tabbutton));

		// reset restores the normal executor so tasks started later run as usual. The queued tasks
		// are then run on plain threads.
		ShadowPausedAsyncTask.reset();
		for (Runnable task : tasks) {
			new Thread(task).start();
		}
		settle();
		// After the tasks run, the server data's version 1.1 has replaced the bundled 1.0 and is
		// marked as in use.
		assertEquals("1.1", prefs().getString("CURRENT_APP_VERSION", ""));
		assertTrue(prefs().getBoolean("GET_DATA_FROM_XML", false));
		assertEquals(1, requests("/appxml.aspx?appid=1001").size());
		assertEquals(1, requests("/getreferralcode.aspx?appid=1001&instanceid=" + instanceId).size());
		assertEquals("100001", prefs().getString("REF_ID", ""));
		// Fetching the referral code stores REF_ID but leaves the instance id as generated on
		// first run.
		assertEquals(instanceId, prefs().getString("INSTANCE_ID", ""));

		home.findViewById(R.id.btn_call).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call Friends 5 Star Salon Main Street?", Shadows.shadowOf(confirm).getTitle().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dial intent is started by the confirm button's handler, so the looper has to run
		// before the started activity can be read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:01632960001", dial.getDataString());
		settle();
		// A confirmed call is also reported to the server.
		assertEquals(1, requests("/register.aspx?action=call&appid=1001&instanceid=" + instanceId).size());

		// Each home button opens its screen inside the home tab, and finishing that screen makes
		// home current again.
		home.findViewById(R.id.btn_info).performClick();
		assertTrue(currentScreen() instanceof AcInfo);
		currentScreen().finish();
		assertTrue(currentScreen() == home);
		home.findViewById(R.id.btn_recomend).performClick();
		assertTrue(currentScreen() instanceof AcRecommendFriend);
		currentScreen().finish();
		home.findViewById(R.id.btn_scanner).performClick();
		assertTrue(currentScreen() instanceof AcCheckIn);
		currentScreen().finish();
		settle();

		// The first back press only shows a toast and keeps the menu; a second press finishes the
		// tab menu activity.
		home.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(AcTabMenu.instance.isFinishing());
		home.onBackPressed();
		assertTrue(AcTabMenu.instance.isFinishing());
	}

	/**
	 * Dismisses the confirm dialog after reading it, so the next dialog lookup in the test is not
	 * confused by this one.
	 */
	private String callTitle() {
		currentScreen().findViewById(R.id.btn_call).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.dismiss();
		return Shadows.shadowOf(confirm).getTitle().toString();
	}

	@Test
	public void aPickedLocationIsKeptAndItsDataLoaded() throws Exception {
		startTabs();
		// No location chosen yet and the salon has two: the chooser shows.
		Dialog chooser = ShadowDialog.getLatestDialog();
		// With no location chosen yet and two on offer, the chooser shows by itself on start.
		assertTrue(chooser.isShowing());
		ListView list = (ListView) chooser.findViewById(R.id.listview_location);
		// The looper has to run before the list lays out its rows, or getChildCount would not yet
		// count them.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		View riverside = list.getChildAt(1);
		assertEquals("Riverside", ((TextView) riverside.findViewById(R.id.txv_location)).getText().toString());

		riverside.performClick();
		settle();
		assertFalse(chooser.isShowing());
		// The picked location's id replaces APP_ID, so the data fetch and registration that follow
		// both use 1002.
		assertEquals("1002", prefs().getString("CHOOSED_LOCATION", ""));
		assertEquals("1002", prefs().getString("APP_ID", ""));
		assertEquals(1, requests("/appxml.aspx?appid=1002").size());
		assertTrue(requests("/register.aspx?appid=1002").size() > 0);
		assertEquals("Call Friends 5 Star Salon Riverside?", callTitle());
	}

	@Test
	public void serverDataIsTakenOnlyWhenItsVersionIsNewer() throws Exception {
		// Kept data of version 1.2; the server's 1001 is 1.1.
		String kept = new String(Files.readAllBytes(Paths.get("stubs/server/data/1001.xml")), "UTF-8")
				.replace("<appversion>1.1<", "<appversion>1.2<").replace("Salon Main Street<", "Salon Kept<");
		// Kept data at version 1.2 under a changed salon name. The server's 1001 is still fetched,
		// but at 1.1 it is older and is not taken.
		prefs().edit().putBoolean("GET_DATA_FROM_XML", true).putString("DATA_FROM_SHARE_PREFER", kept).commit();
		startTabs();
		assertEquals(1, requests("/appxml.aspx?appid=1001").size());
		assertEquals("1.2", prefs().getString("CURRENT_APP_VERSION", ""));
		// The kept salon name in the call title shows the kept data stayed in use.
		assertEquals("Call Friends 5 Star Salon Kept?", callTitle());
	}
}
