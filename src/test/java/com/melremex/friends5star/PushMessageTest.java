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
	public void aPushMessageIsNotifiedAndItsTapOpensTheSplashWithThePayload() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("title", "Two for one on Tuesdays");
		app.sendBroadcast(push);
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		// the manifest's receiver hands the message to the handler as a wakeful service
		Intent handed = Shadows.shadowOf(app).getNextStartedService();
		assertEquals(GcmMessageHandler.class.getName(), handed.getComponent().getClassName());
		GcmMessageHandler handler = Robolectric.buildIntentService(GcmMessageHandler.class, handed).create().get();
		handler.onStartCommand(handed, 0, 1);

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
		for (int i = 0; i < 100 && shown.isEmpty(); i++) {
			Thread.sleep(50);
			shown = Shadows.shadowOf(manager).getAllNotifications();
		}
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("Two for one on Tuesdays", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Two for one on Tuesdays", notification.tickerText.toString());

		// tapping it opens the splash with the title as payload, kept for the tab screen
		notification.contentIntent.send();
		Intent tap = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(AcSpashScreen.class.getName(), tap.getComponent().getClassName());
		AcTabMenu.pushPayload = null;
		AcSpashScreen splash = Robolectric.buildActivity(AcSpashScreen.class, tap).create().get();
		assertEquals("Two for one on Tuesdays", AcTabMenu.pushPayload);
		// let the splash pass before the test ends
		for (int i = 0; i < 40 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
	}
}
