/*
 * Sends two push broadcasts, each with its own title. Each time, it expects the app's receiver to
 * start GcmMessageHandler, runs that service directly, and polls until a further notification has
 * appeared. It then checks that each notification's title equals its ticker text, and that firing
 * its content intent starts the splash with that title as the payload. Last, a splash created from
 * the final tap intent must copy the payload into AcTabMenu.pushPayload.
 */
package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melremex.friends5star.gcm.GcmMessageHandler;
import com.melremex.friends5star.screens.AcSpashScreen;
import com.melremex.friends5star.screens.AcTabMenu;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class PushMessageTest extends AppTestBase {

	@Test
	public void eachPushMessageIsNotifiedAndItsTapOpensTheSplashWithItsOwnPayload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] titles = {"Two for one on Tuesdays", "Late opening on Fridays"};
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (int n = 0; n < titles.length; n++) {
			// The category is the app's package name, which lets the broadcast reach the app's
			// receiver.
			app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
					.putExtra("title", titles[n]));
			Shadows.shadowOf(Looper.getMainLooper()).idle();

			// the manifest's receiver hands the message to the handler as a wakeful service
			Intent handed = Shadows.shadowOf(app).getNextStartedService();
			assertEquals(GcmMessageHandler.class.getName(), handed.getComponent().getClassName());
			GcmMessageHandler handler = Robolectric.buildIntentService(GcmMessageHandler.class, handed).create().get();
			// onStartCommand is called directly with start id 1, so the message is handled without
			// a running service lifecycle.
			handler.onStartCommand(handed, 0, 1);
			// Waits until the manager holds n+1 notifications, at most 100 waits of 50 ms, which
			// is 5 seconds.
			for (int i = 0; i < 100 && Shadows.shadowOf(manager).size() <= n; i++) {
				Thread.sleep(50);
			}
		}
		List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
		// Two notifications are expected, so the second message must not replace the first.
		assertEquals(2, shown.size());

		// tapping each opens the splash with its own title as payload
		Intent tap = null;
		for (Notification notification : shown) {
			String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
			assertEquals(title, notification.tickerText.toString());
			// Each send records one started activity, which is read at once so each tap is checked
			// against its own notification.
			notification.contentIntent.send();
			tap = Shadows.shadowOf(app).getNextStartedActivity();
			assertEquals(AcSpashScreen.class.getName(), tap.getComponent().getClassName());
			assertEquals(title, tap.getStringExtra("payload"));
		}

		// the splash keeps the payload for the tab screen
		AcTabMenu.pushPayload = null;
		AcSpashScreen splash = Robolectric.buildActivity(AcSpashScreen.class, tap).create().get();
		assertEquals(tap.getStringExtra("payload"), AcTabMenu.pushPayload);
		// let the splash pass before the test ends
		for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
	}
}
