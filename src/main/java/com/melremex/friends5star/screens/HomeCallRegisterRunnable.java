/*
 * Reports a call action to the server's registration endpoint, using the app and instance ids from
 * the home screen's preference store.
 */
package com.melremex.friends5star.screens;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

class HomeCallRegisterRunnable implements Runnable {

    final AcHome screen;

    HomeCallRegisterRunnable(AcHome screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            String strAppId = screen.prefStore.getString("APP_ID", "");
            String strInstanceId = screen.prefStore.getString(
                    "INSTANCE_ID", "");

            AppLog.logInfo("REGISTER CALL instanceid:" + strInstanceId);

            String strUrl = "http://api.salonhub.example/register.aspx?action=call&appid="
                    + strAppId + "&instanceid=" + strInstanceId
                    + "&device=android";
            // The reply is discarded, and any exception is only printed, so a failed report has no
            // further effect.
            HttpHelper.executeHttpGet(strUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
