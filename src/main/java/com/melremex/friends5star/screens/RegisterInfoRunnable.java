/*
 * Sends an info event to the server's registration endpoint with the app id, instance id and data
 * string fixed at construction.
 */
package com.melremex.friends5star.screens;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

final class RegisterInfoRunnable implements Runnable {

    final String instanceId;
    final String appId;
    final String data;

    RegisterInfoRunnable(String instanceId, String appId, String data) {
        this.instanceId = instanceId;
        this.appId = appId;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            AppLog.logInfo("REGISTER INFO instanceid:" + instanceId);

            String strUrl = "http://api.salonhub.example/register.aspx?action=info&appid="
                    + appId + "&instanceid=" + instanceId
                    + "&device=android&data=" + data;
            HttpHelper.executeHttpGet(strUrl);

        } catch (Exception e) {
            // Failures are only printed, and the reply is ignored.
            e.printStackTrace();
        }
    }

}
