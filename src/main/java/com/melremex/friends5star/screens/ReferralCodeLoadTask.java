/*
 * Fetches a referral code over HTTP in the background, then toasts and refreshes the recommend
 * screen on the main thread. The GET URL carries the app id, the stored instance id and, when set,
 * the host's share URL. The Message's what field carries success as 1 to handleResult; an
 * exception leaves it at 0, so nothing is shown.
 */
package com.melremex.friends5star.screens;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

public class ReferralCodeLoadTask extends AsyncTask<Void, Void, Message> {
    final ReferralCodeLoader loader;

    public ReferralCodeLoadTask(ReferralCodeLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Message doInBackground(Void... nothing) {
        return request(nothing);
    }

    protected Message request(Void... params) {
        Message msg = new Message();
        String refId;
        try {
            String url = "http://api.appserver.example/getreferralcode.aspx?appid=" + loader.host.masterData.getAppID();
            url = url + "&instanceid=" + loader.host.settings.getString("INSTANCE_ID", "");
            // A non-empty share URL marks the referral as entered and is URL-encoded into the
            // query.
            if (!"".equals(loader.host.shareUrl)) {
                loader.host.settings.putString("ref_entered", "1");
                url = url + "&refferedby=" + Uri.encode(loader.host.shareUrl);
            }
            refId = HttpHelper.executeHttpGet(url).replace("\n", "");
            String storedRef = loader.host.settings.getString("REF_ID", "");
            // Newlines are stripped first, so a reply of "1234" plus a line break still matches;
            // "12a" does not. A code already stored is kept.
            if (storedRef.equalsIgnoreCase("") && refId.matches("\\d+")) {
                loader.host.settings.removeValue("REF_ID");
                loader.host.settings.putString("REF_ID", refId);
            }
            // Success is flagged even when nothing was stored, so the toast also shows for an
            // existing or non-numeric code.
            msg.what = 1;
        } catch (Exception e) {
            AppLog.logError("Exception refId");
        }

        return msg;
    }

    @Override
    protected void onPostExecute(Message msg) {
        handleResult(msg);
    }

    protected void handleResult(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(loader.host.getApplicationContext(), "Referral code received",
                    Toast.LENGTH_SHORT).show();
            // Goes through the static instance of the recommend screen.
            AcRecommendFriend.instance.refreshReferralCode();
        }
    }
}
