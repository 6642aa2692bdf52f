/*
 * Tests push registration as stored in shared preferences. The id sits under gcmregid, the app
 * version under appversion, and an expiry time under GcmExpiry. idOtherThan() polls until the
 * stored id differs from a given one, and the tests use it to wait for registrations that finish
 * after onCreate returns. A stored id is expected to survive a repeat onCreate, and to be replaced
 * once its expiry has passed or the stored version differs.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.melremex.friends5star.screens.SalonApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushRegistrationTest extends AppTestBase {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE);
	}

	/** Waits until the stored registration id differs from the one given. */
	private String idOtherThan(String old) throws InterruptedException {
		// Polls at most 50 × 50 ms, which is 2.5 seconds. If the id never changes, it returns
		// whatever is stored, which may still equal old.
		for (int i = 0; i < 50 && prefs().getString("gcmregid", "").equals(old); i++) {
			Thread.sleep(50);
		}
		return prefs().getString("gcmregid", "");
	}

	@Test
	public void appStartRegistersForPushAndStoresTheIdWithVersionAndExpiry() throws Exception {
		// The app's own onCreate ran before the test, with nothing stored.
		long now = System.currentTimeMillis();
		String id = idOtherThan("");
		assertTrue(id.length() > 0);
		assertEquals(1, prefs().getInt("appversion", -1));
		// 7 × 24 × 3600 × 1000 = 604,800,000 ms.
		long week = 7L * 24 * 3600 * 1000;
		long expiry = prefs().getLong("GcmExpiry", -1);
		// Registration ran before now was read, so the lower bound allows up to one minute of
		// slack. The upper bound checks that the expiry is no later than a week from the time of
		// the check.
		assertTrue(expiry > now + week - 60000 && expiry <= System.currentTimeMillis() + week);
	}

	@Test
	public void aKeptIdIsReusedUntilItExpiresOrTheAppVersionChanges() throws Exception {
		SalonApplication app = (SalonApplication) RuntimeEnvironment.getApplication();
		String first = idOtherThan("");

		app.onCreate();
		// Gives a second registration 300 ms to happen if it were going to; the id must stay the
		// same.
		Thread.sleep(300);
		assertEquals(first, prefs().getString("gcmregid", ""));

		// A time 1 ms in the past marks the stored id as expired. commit() writes it synchronously
		// before onCreate reads it.
		prefs().edit().putLong("GcmExpiry", System.currentTimeMillis() - 1).commit();
		app.onCreate();
		String second = idOtherThan(first);
		assertNotEquals(first, second);
		assertTrue(prefs().getLong("GcmExpiry", -1) > System.currentTimeMillis());

		// Version 0 differs from the stored 1, so onCreate is expected to register again and to
		// write version 1 back.
		prefs().edit().putInt("appversion", 0).commit();
		app.onCreate();
		assertNotEquals(second, idOtherThan(second));
		assertEquals(1, prefs().getInt("appversion", -1));
	}
}
