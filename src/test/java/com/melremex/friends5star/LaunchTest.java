/*
 * Checks launch from the splash screen onward. The splash is built with a payload extra, and
 * pre-draw is forced so the splash stores the image size in AcTabMenu's static fields. The test
 * then sleeps in real time past the splash delay, expects AcTabMenu to have been started and the
 * splash to be finishing, with the payload copied to AcTabMenu.pushPayload. Finally it builds
 * AcTabMenu from that same intent and expects tab 0 showing AcHome.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.AcSpashScreen;
import com.melremex.friends5star.screens.AcTabMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class LaunchTest extends AppTestBase {

	@Test
	public void splashOpensTheTabMenuWithTheHomeTabAndKeepsThePayload() throws Exception {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), AcSpashScreen.class).putExtra("payload", "Offer today");
		AcSpashScreen splash = Robolectric.buildActivity(AcSpashScreen.class, launch).setup().get();
		// The test fires the pre-draw pass itself, because the image width and height it asserts
		// come from there.
		splash.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
		assertTrue(AcTabMenu.imageWidth > 0);
		assertEquals(splash.findViewById(R.id.imagev).getMeasuredHeight(), AcTabMenu.imageHeight);
		// A real sleep of 3300 ms. The test passes only if the splash starts the next screen
		// within that time.
		Thread.sleep(3300);
		Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
		assertEquals(AcTabMenu.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals("Offer today", AcTabMenu.pushPayload);

		Robolectric.buildActivity(AcTabMenu.class, next).setup();
		settle();
		assertEquals(0, AcTabMenu.tabHost.getCurrentTab());
		assertTrue(currentScreen() instanceof AcHome);
	}
}
