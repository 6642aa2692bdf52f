/*
 * Reports a check-in event to the server's registration endpoint with a GET request that carries
 * the stored app and instance ids, and ignores the reply.
 */
package com.melremex.friends5star.screens;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

final class CheckInRegisterRunnable implements Runnable {

    @Override
    public void run() {
        try {
            // Missing preferences fall back to empty strings, which are sent as empty query
            // values.
            String strAppId = AcCheckIn.prefs.getString("APP_ID", "");
            String strInstanceId = AcCheckIn.prefs.getString(
                    "INSTANCE_ID", "");

            AppLog.logInfo("REGISTER CHECKIN instanceid:" + strInstanceId);

            String strUrl = "http://api.salonhub.example/register.aspx?action=checkin&appid="
                    + strAppId + "&instanceid=" + strInstanceId
                    + "&device=android";
            HttpHelper.executeHttpGet(strUrl);

        } catch (Exception e) {
            // Any failure, such as a network error, is only printed and goes no further.
            e.printStackTrace();
        }
    }

}
