/*
 * Asks the shared voucher manager to refresh in the background, showing a toast before and after.
 * checkRewards runs through doInBackground and passes the manager's return code on in
 * Message.what. showRewardResult runs through onPostExecute; it redraws the list adapter and picks
 * a toast from that code. The owning refresher supplies the voucher list screen, which provides
 * the context and the adapter.
 */
package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

public class RewardCheckTask extends
        AsyncTask<Void, Void, Message> {

    final VoucherRefresher owner;

    public RewardCheckTask(VoucherRefresher owner) {
        this.owner = owner;
    }

    protected Message checkRewards(Void... params) {
        Message message = new Message();
        // This is a blocking call; its return code is read later by showRewardResult.
        message.what = AcVoucherList.voucherManager.RefreshVouchers();

        return message;
    }

    @Override
    protected Message doInBackground(Void... params) {
        return checkRewards(params);
    }

    @Override
    protected void onPostExecute(Message message) {
        showRewardResult(message);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background step starts.
        Toast.makeText(this.owner.list.getApplicationContext(),
                "Checking for new rewards..", Toast.LENGTH_SHORT).show();

    }

    /**
     * The list is redrawn for every result, since another voucher screen may have filled the
     * shared manager; 1 means new rewards, 2 means nothing new; any other value is treated as an
     * error.
     */
    protected void showRewardResult(Message message) {
        this.owner.list.voucherAdapter.notifyDataSetChanged();
        if (message.what == 1) {
            Toast.makeText(this.owner.list.getApplicationContext(),
                    "You have a new reward!", Toast.LENGTH_LONG).show();
        } else if (message.what == 2) {
            Toast.makeText(this.owner.list.getApplicationContext(),
                    "No new rewards.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    this.owner.list.getApplicationContext(),
                    "Error checking for rewards - do you have internet access?",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
