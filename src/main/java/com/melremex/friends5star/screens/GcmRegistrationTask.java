/*
 * Registers the device for cloud messaging on a background thread and saves the registration ID in
 * the application's preferences, together with the app's version code and an expiry time.
 * registerDevice runs through doInBackground and caches both the messaging client and the ID on
 * the shared application object. onRegistered then receives the status text on the UI thread and
 * does nothing with it.
 */
package com.melremex.friends5star.screens;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegistrationTask extends
        AsyncTask<Void, Void, String> {

    final SalonApplication application;

    GcmRegistrationTask(SalonApplication application) {
        this.application = application;
    }

    protected String registerDevice(Void... params) {
        try {
            // The client is created only on the first run and reused after that.
            if (this.application.gcm == null) {
                this.application.gcm = GoogleCloudMessaging
                        .getInstance(this.application
                                .getApplicationContext());
            }
            this.application.registrationId = this.application.gcm
                    .register(this.application.senderId);
            String msg = "Device registered, registration ID="
                    + this.application.registrationId;
            Log.i("GCM", msg);

            // Persist the regID together with the app version.
            int appVersion;
            try {
                PackageInfo packageInfo = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), 0);
                appVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, the new ID stays on the application but nothing is
                // saved, and an empty string is returned.
                return "";
            }
            SharedPreferences.Editor editor = this.application.preferences
                    .edit();
            editor.putInt("appversion", appVersion);
            editor.putString("gcmregid",
                    this.application.registrationId);
            // The stored registration expires after one week.
            editor.putLong("GcmExpiry",
                    System.currentTimeMillis() + 604800000L);
            // commit writes synchronously, which is fine here because this runs on the background
            // thread.
            editor.commit();

            return msg;
        } catch (IOException ex) {
            return "Error :" + ex.getMessage();
        }
    }

    protected void onRegistered(String msg) {
    }

    @Override
    protected String doInBackground(Void... params) {
        return registerDevice(params);
    }

    @Override
    protected void onPostExecute(String msg) {
        onRegistered(msg);
    }

}
