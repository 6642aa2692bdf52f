/*
 * Ensures the home screen's preference store holds a numeric referral code. When REF_ID is already
 * numeric nothing is fetched; otherwise the code is requested with the master data's app id and
 * the stored instance id, and saved only if it is numeric once its newlines are removed.
 */
package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.friends5star.storage.HttpHelper;
import com.melremex.friends5star.utilities.AppLog;

public class ReferralCodeTask extends AsyncTask<Void, Void, Message> {

    final HomeReferralLoader loader;

    public ReferralCodeTask(HomeReferralLoader loader) {
        super();
        this.loader = loader;
    }

    protected Message fetchReferralCode(Void... args) {
        Message message = new Message();
        try {
            String referralCode = loader.screen.prefStore
                    .getString("REF_ID", "");
            // The numeric check is the home screen's isNumeric, applied to the stored value as is.
            if (loader.screen.isNumeric(referralCode)) {
                AppLog.logInfo("Ref code is present and valid");
            } else {
                AppLog.logInfo("Getting referral code..");
                String strUrl = "http://api.salonhub.example/getreferralcode.aspx?appid="
                        + loader.screen.mData.getAppID();

                String strParam = "&instanceid="
                        + loader.screen.prefStore.getString("INSTANCE_ID", "");
                referralCode = HttpHelper
                        .executeHttpGet(strUrl + strParam);
                AppLog.logInfo("Referral code obtained: " + referralCode);

                // Newlines are stripped before both the check and the save, so a reply of 42
                // followed by a newline is stored as 42.
                if (loader.screen.isNumeric(referralCode.replaceAll("\n",""))) {
                    loader.screen.prefStore.removeValue("REF_ID");
                    loader.screen.prefStore.putString("REF_ID",
                            referralCode.replaceAll("\n", ""));
                } else {
                    AppLog.logInfo("Ref code invalid,not saved");
                }
            }
            message.what = 1;
        } catch (Exception e) {
            // Any exception, such as a failed request, sets what to 0 and is logged.
            message.what = 0;
            AppLog.logError("Exception refId");
        }
        return message;
    }

    @Override
    protected Message doInBackground(Void... args) {
        return fetchReferralCode(args);
    }

}
