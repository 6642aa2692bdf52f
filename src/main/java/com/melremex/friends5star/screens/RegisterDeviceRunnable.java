/*
 * Registers the device with the app server by building a GET request from the cached location id,
 * the stored instance id and the stored registration token, then logging the server's reply.
 */
package com.melremex.friends5star.screens;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

class RegisterDeviceRunnable implements Runnable {
    final AcInfo host;

    RegisterDeviceRunnable(AcInfo host) {
        this.host = host;
    }

    public void run() {
        try {
            // Missing preferences become empty strings and are sent as empty parameters.
            String regId = host.prefs.getString("gcmregid", "");
            String instanceId = host.prefs.getString("INSTANCE_ID", "");
            AppLog.logInfo("REGISTRATION instanceid:" + instanceId);
            String gcmResult = HttpHelper.executeHttpGet("http://api.appserver.example/register.aspx?appid="
                    + AcInfo.lastCacheKey + "&instanceid=" + instanceId + "&device=android&devicetoken=" + regId);
            AppLog.logInfo("REGISTERED: " + gcmResult);
        } catch (Exception e) {
            // Any failure is printed and dropped, so registration is not retried here.
            e.printStackTrace();
        }
    }
}
