/*
 * Registers the device with the server, sending the push registration id and whether registration
 * was done before, stores the reply through JsonStore, and has the UI thread rebuild the home
 * layout.
 */
package com.melremex.friends5star.screens;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;

class HomeRegistrationRunnable implements Runnable {

    final AcHome screen;

    HomeRegistrationRunnable(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void run() {

        try {
            String strGcmRegId = screen.prefStore.getString(
                    "gcmregid", "");
            String strAppId = screen.prefStore.getString("APP_ID", "");
            String strInstanceId = screen.prefStore.getString(
                    "INSTANCE_ID", "");

            AppLog.logInfo("REGISTRATION instanceid:" + strInstanceId);

            // hasregistered is read before loaded is set below, so the first request with a new id
            // sends false and later ones send true.
            String strUrl = "http://api.salonhub.example/register.aspx?appid=" + strAppId
                    + "&instanceid=" + strInstanceId
                    + "&device=android&devicetoken=" + strGcmRegId
                    + "&hasregistered=" + AcHome.loaded;

            String strRet = HttpHelper.executeHttpGet(strUrl);
            AppLog.logInfo("REGISTERED: " + strRet);
            JsonStore.load(strRet);
            screen.runOnUiThread(new HomeLayoutRunnable(screen));
            // loaded turns true only once a non-empty push id has been sent, so with an empty id
            // later requests keep sending false.
            if (strGcmRegId != null && strGcmRegId.length() > 0)
                AcHome.loaded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
