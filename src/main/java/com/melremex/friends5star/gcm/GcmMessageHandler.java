/*
 * An IntentService that turns each incoming push message into a status-bar notification, working
 * on the service's worker thread. onHandleIntent stores the message's "title" extra in the shared
 * title field, then showNotification builds a notification from it whose tap opens AcSpashScreen
 * with the title as "payload". The intent is then passed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.melremex.friends5star.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melremex.friends5star.R;
import com.melremex.friends5star.screens.AcSpashScreen;

public class GcmMessageHandler extends IntentService {

	/**
	 * Set in onHandleIntent and read by showNotification, so it must be assigned before
	 * showNotification runs.
	 */
	String title;
	private Handler handler;

	public GcmMessageHandler() {
		super("GcmMessageHandler");
	}

	public void showNotification() {
		Notification n = new Notification(R.drawable.ic_launcher, title,
				System.currentTimeMillis());

		Intent notifyIntent = new Intent(this, AcSpashScreen.class);
		notifyIntent.putExtra("payload", title);
		// The millisecond clock cut to an int serves as both request code and notification id.
		// Messages that arrive at different times therefore get separate notifications and
		// PendingIntents instead of replacing one another.
		int id = (int) System.currentTimeMillis();
		PendingIntent pendingIntent = PendingIntent.getActivity(this, id,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		n.setLatestEventInfo(getApplicationContext(), title,"View more in the app", pendingIntent);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, n);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);

		title = extras.getString("title");

		showNotification();

		Log.i("GCM", "Received : (" + messageType + ")  "
				+ extras.getString("title"));

		// Called last, after the notification has been posted.
		GcmBroadcastReceiver.completeWakefulIntent(intent);

	}

}
