/*
 * Hosts several child activities inside one tab through the local activity manager, keeping a
 * stack of their keys so that finishing a child brings back the one below it. startTab launches a
 * child and pushes its key. finishFromChild pops the top key and restarts the previous child, or
 * finishes the whole group when at most one key remains. onActivityResult sends contact picks to
 * the recommend-friend screen and scan results to the check-in screen. onResume and onStop share a
 * static foreground flag that makes the home screen reload after the app comes back.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.Toast;

import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;

/**
 * Group of TabActivities
 *
 */
public class TabGroupActivity
		extends ActivityGroup {

	/**
	 * Keys are kept in launch order, so the last one is the child currently on screen.
	 */
	private ArrayList tabStack;

	static PreferencesHelper appSession;

	private static Boolean isForeground = false;

	public void startTab(String key, Intent intent) {
		// The four main tab keys keep fixed ids; any other key gets the current milliseconds
		// appended, so "DETAIL" becomes "DETAIL" plus a number and each launch has its own id.
		if (!"HOME_TAB".equalsIgnoreCase(key)
				&& (!"SERVICE_TAB".equalsIgnoreCase(key))
				&& (!"SPECIALTY_OFFER_TAB".equalsIgnoreCase(key))
				&& (!"BOOKING_TAB".equalsIgnoreCase(key))) {
			key = key + System.currentTimeMillis();
		}
		Window window = getLocalActivityManager().startActivity(key,
				intent);
		// If no window is returned, the key is not pushed and the content stays as it was.
		if (window != null) {
			this.tabStack.add(key);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager activityManager = getLocalActivityManager();
		int i = this.tabStack.size() - 1;
		// With zero or one key there is nothing to go back to, so the whole group closes.
		if (i < 1) {
			finish();
		} else {
			activityManager.destroyActivity(
					(String) this.tabStack.get(i), true);
			this.tabStack.remove(i);
			String previousKey = (String) this.tabStack.get(i - 1);
			Activity previousActivity = activityManager
					.getActivity(previousKey);

			// The previous child is started again with its own intent, and its window becomes the
			// content.
			Window window = activityManager.startActivity(previousKey,
					previousActivity.getIntent());
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 1 is a contact pick: the picked contact's ID is used to query its first phone
		// row for a name and a number.
		case 1:
			if (resultCode == Activity.RESULT_OK) {

				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);
				ContentResolver cr = getContentResolver();
				if (c.moveToFirst()) {

					String id = c
							.getString(c
									.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

					Cursor cursor = cr
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = ?", new String[] { id }, null);
					String name = "";
					String number = "";
					// A contact with no phone rows leaves both strings empty.
					if (cursor.moveToFirst()) {
						name = cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						number = cursor.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					}
					cursor.close();
					AppLog.logError(name + " : " + number);
					if (AcRecommendFriend.referralCodeInput != null) {
						AcRecommendFriend.referralCodeInput.setText(name);
					}

					// The number is stored only when a referral code is already non-null.
					if (AcRecommendFriend.referralCode != null) {
						AcRecommendFriend.referralCode = number;
					}

				}
			}
			break;
		// Request 2 carries a scanned code in the SCAN_RESULT extra; it is shown briefly and then
		// passed to the check-in screen.
		case 2:
			if (resultCode == RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");
				Toast.makeText(this, contents, Toast.LENGTH_SHORT).show();
				AcCheckIn.instance.checkInWithQrCode(contents);
			}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.tabStack == null) {
			this.tabStack = new ArrayList();
		}
		appSession = new PreferencesHelper(this);

	}

	@Override
	public void onPause() {
		AppLog.logInfo("PAUSED");
		super.onPause();
	}

	@Override
	public void onResume() {
		AppLog.logInfo("RESSSSUUUME: isForeground?" + isForeground);
		// Only the first resume after a stop marks the home screen as not loaded, so it reloads;
		// later resumes while still in the foreground skip this.
		if (!isForeground) {
			isForeground = true;
			AcHome.loaded = false;
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		AppLog.logInfo("STOOP");
		// Cleared on stop so that the next resume counts as a return to the app.
		isForeground = false;
		super.onStop();
	}
}
