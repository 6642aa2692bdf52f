/*
 * Checks the geofence path. Regions from the salon config replace those kept in preferences
 * (activefences_size plus one fence_N key per index). The registration's PendingIntent targets
 * GeofenceIntentService. That service reports ENTER transitions and receive errors to the stub
 * server as register.aspx requests. Intents are built the way the location service delivers them
 * and handed in order to a single service instance. Because the service works them off its own
 * thread, the results are polled with awaitRequests instead of being read right away.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationClient;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.utilities.GeofenceIntentService;
import com.melremex.friends5star.utilities.GeofenceManager;
import com.melremex.friends5star.utilities.GeofenceRegistrar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

public class GeofenceTest extends AppTestBase {

	@Test
	public void theConfigRegionsAreRegisteredFromHomeAndAnEnterIsReported() throws Exception {
		// a new process, with a region kept from an earlier config; one start fetches the config
		ReflectionHelpers.setStaticField(GeofenceManager.class, "instance", null);
		// One kept region that the config does not list; after startup it must be gone, replaced
		// by the config's two.
		CheckInTest.prefs().edit().putInt("activefences_size", 1).putString("fence_0", "closedbranch").commit();
		startTabs();
		SharedPreferences prefs = CheckInTest.prefs();
		assertEquals(2, prefs.getInt("activefences_size", 0));
		assertEquals("mainstreet", prefs.getString("fence_0", ""));
		assertEquals("riverside", prefs.getString("fence_1", ""));

		// the location service delivers an ENTER through the PendingIntent the app registered
		Object registrar = ReflectionHelpers.getField(GeofenceManager.getInstance(), "registrar");
		PendingIntent registered = ReflectionHelpers.getField(registrar, "pendingIntent");
		Intent toService = Shadows.shadowOf(registered).getSavedIntent();
		assertEquals(GeofenceIntentService.class.getName(), toService.getComponent().getClassName());
		String appId = toService.getStringExtra("appid");
		String instanceId = toService.getStringExtra("instanceid");
		// The report carries these two extras, so both must be filled in by the time of
		// registration.
		assertFalse(appId.isEmpty() || instanceId.isEmpty());
		deliver(event(toService, Geofence.GEOFENCE_TRANSITION_ENTER, "mainstreet", "riverside"));

		String reported = "/register.aspx?action=geofence&appid=" + appId + "&instanceid=" + instanceId + "&device=android&fenceid=";
		// One request per fence id, in the order the ids were delivered in the event.
		assertEquals(Arrays.asList(reported + "mainstreet", reported + "riverside"), awaitRequests("/register.aspx?action=geofence", 2));
	}

	@Test
	public void aSecondRegistrationIsRefusedWhileTheRemoveOfTheOldFencesRuns() throws Exception {
		startTabs();
		CheckInTest.prefs().edit().putInt("activefences_size", 1).putString("fence_0", "closedbranch").commit();
		// A registrar built by hand over the running home screen. Its first add starts removing
		// the kept fence, and a second add while that runs must throw
		// UnsupportedOperationException rather than start another cycle.
		GeofenceRegistrar registrar = new GeofenceRegistrar(AcHome.getInstance());
		registrar.addGeofences(new ArrayList<Geofence>(List.of(fence("mainstreet"))));
		try {
			registrar.addGeofences(new ArrayList<Geofence>(List.of(fence("riverside"))));
			fail("a second cycle started");
		} catch (UnsupportedOperationException refused) {
		}
		// Idling the main looper lets the first cycle finish, after which only its single fence is
		// stored at index 0.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, CheckInTest.prefs().getInt("activefences_size", 0));
		assertEquals("mainstreet", CheckInTest.prefs().getString("fence_0", ""));
	}

	private static Geofence fence(String id) {
		// A circular ENTER fence that never expires; only the request id matters to these tests.
		return new Geofence.Builder().setRequestId(id).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
				.setCircularRegion(51.5, -0.1, 100f).setExpirationDuration(Geofence.NEVER_EXPIRE).build();
	}

	@Test
	public void onlyAnEnterIsReportedAndABrokenEventIsReportedAsAnError() throws Exception {
		// Built directly with the two extras a registration carries, so this test does not need
		// the app to start.
		Intent registered = new Intent(RuntimeEnvironment.getApplication(), GeofenceIntentService.class)
				.putExtra("appid", "1001").putExtra("instanceid", "I1");
		// Four events: an EXIT, an ENTER with an error code, an ENTER with no ids, and a proper
		// ENTER. Only the last gives a geofence report, only the error one gives an info report,
		// and the id-less one gives neither.
		deliver(event(registered, Geofence.GEOFENCE_TRANSITION_EXIT, "exit"),
				event(registered, Geofence.GEOFENCE_TRANSITION_ENTER, "error").putExtra(LocationClient.EXTRA_ERROR_CODE, 1000),
				event(registered, Geofence.GEOFENCE_TRANSITION_ENTER),
				event(registered, Geofence.GEOFENCE_TRANSITION_ENTER, "enter"));

		assertEquals(Arrays.asList("/register.aspx?action=geofence&appid=1001&instanceid=I1&device=android&fenceid=enter"),
				awaitRequests("/register.aspx?action=geofence", 1));
		assertEquals(Arrays.asList("/register.aspx?action=info&appid=1001&instanceid=I1&device=android&data=ERR_GEOFENCE_INTENT_RECEIVE"),
				awaitRequests("/register.aspx?action=info", 1));
	}

	/** The registered intent as the location service delivers it; no ids leaves the fence list out. */
	private Intent event(Intent registered, int transition, String... ids) {
		// Copying the registered intent keeps its appid and instanceid extras alongside the added
		// transition.
		Intent delivered = new Intent(registered).putExtra(LocationClient.EXTRA_TRANSITION, transition);
		return ids.length == 0 ? delivered : delivered.putExtra(LocationClient.EXTRA_GEOFENCE_IDS, ids);
	}

	/** Hands the intents in order to one GeofenceIntentService, which works them off its own thread. */
	private void deliver(Intent... intents) {
		// The first intent is used only to build and create the service. Each intent is then
		// started with start ids 1 to n.
		GeofenceIntentService service = Robolectric.buildIntentService(GeofenceIntentService.class, intents[0]).create().get();
		for (int i = 0; i < intents.length; i++) {
			service.onStartCommand(intents[i], 0, i + 1);
		}
	}

	/**
	 * Polls every 50 ms, up to 100 times (about five seconds), until count requests have arrived.
	 * The extra 100 ms wait gives any unexpected extra request time to land, so the callers'
	 * exact-list assertions would catch it.
	 */
	private List<String> awaitRequests(String prefix, int count) throws InterruptedException {
		for (int i = 0; i < 100 && requests(prefix).size() < count; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(100);
		return requests(prefix);
	}
}
