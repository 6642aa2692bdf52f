package com.melremex.friends5star;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.os.Looper;

import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.server.SalonServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Runs each test against the server stand-in on a free port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected SalonServer server;

	@Before
	public void startServer() throws Exception {
		server = SalonServer.start(0);
		System.setProperty("salon.server", server.url());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("salon.server");
	}

	/** Lets background requests finish and runs what they posted to the main thread. */
	protected void settle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(100);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A later run at a location: its data kept as the app keeps the server's. */
	protected static void keepSalonData(String appId) throws IOException {
		RuntimeEnvironment.getApplication().getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", Context.MODE_PRIVATE).edit()
				.putBoolean("GET_DATA_FROM_XML", true).putString("CHOOSED_LOCATION", appId)
				.putString("DATA_FROM_SHARE_PREFER", new String(Files.readAllBytes(Paths.get("src/main/res/raw/_" + appId + ".xml")), "UTF-8"))
				.commit();
	}

	/** Starts the tab screen as the splash does, and waits for its first requests. */
	protected AcTabMenu startTabs() throws InterruptedException {
		AcTabMenu menu = Robolectric.buildActivity(AcTabMenu.class).setup().get();
		settle();
		return menu;
	}

	/** The screen shown in tab i, after switching to it. */
	protected Activity showTab(int i) throws InterruptedException {
		AcTabMenu.tabHost.setCurrentTab(i);
		settle();
		return currentScreen();
	}

	protected Activity currentScreen() {
		ActivityGroup group = (ActivityGroup) AcTabMenu.instance.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Requests the server got whose path and query start with the given text. */
	protected List<String> requests(String prefix) {
		List<String> found = new ArrayList<String>();
		for (String r : server.requests()) {
			if (r.startsWith(prefix)) {
				found.add(r);
			}
		}
		return found;
	}
}
