/*
 * Downloads the selected location's master XML in the background, parses it, and keeps the text as
 * the saved XML when the parse looks complete; back on the UI thread it tells the home screen to
 * run loadMasterData with true. The screen and its preference store are reached through the
 * HomeDataLoader that started the task.
 */
package com.melremex.friends5star.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.friends5star.entities.NetMasterDataInstance;
import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.storage.HttpHelper;

public class HomeMasterDataTask extends AsyncTask<Void, Void, Message> {

    final HomeDataLoader loader;

    public HomeMasterDataTask(HomeDataLoader loader) {
        super();
        this.loader = loader;
    }

    /** {@inheritDoc} */
    @Override
    protected void onPreExecute() {

    }

    protected Message fetchMasterData(Void... args) {
        Message message = new Message();
        try {
            String strUrl = "https://api.salonhub.example/appxml.aspx" + "?appid="
                    + loader.screen.selectedLocation;

            String strRet = HttpHelper.executeHttpGet(strUrl);

            // An empty or null reply skips parsing but still ends with what = 1, so loadMasterData
            // still runs.
            if (strRet != null && strRet.length() > 0) {
                try {

                    XmlParser.INSTANCE.parseQuiet(strRet);
                    // The reply is kept only if the parsed instance has a non-empty app id and at
                    // least one day; XML with an id but no days leaves the earlier saved XML in
                    // place.
                    if (NetMasterDataInstance.getMasterDataInstance() != null
                            && NetMasterDataInstance.getMasterDataInstance()
                            .getAppID() != null
                            && NetMasterDataInstance.getMasterDataInstance()
                            .getAppID().length() > 0
                            && NetMasterDataInstance.getMasterDataInstance()
                            .getListDays() != null
                            && NetMasterDataInstance.getMasterDataInstance()
                            .getListDays().size() > 0) {

                        loader.screen.prefStore.removeValue("DATA_FROM_SHARE_PREFER");
                        loader.screen.prefStore
                                .putString("DATA_FROM_SHARE_PREFER", strRet);
                    }

                } catch (Exception e) {
                    // Parse failures are caught here, so they still end with what = 1.
                    e.printStackTrace();
                }

            }

            message.what = 1;
        } catch (Exception e) {
            // what becomes 0 only when the request itself throws; the Throwable branch also
            // catches errors that are not exceptions.
            message.what = 0;
        } catch (Throwable t) {
            message.what = 0;
        }
        return message;
    }

    protected void handleResult(Message message) {
        // With what = 0 the screen is not told to load anything.
        if (message.what == 1) {
            loader.screen.loadMasterData(true);
        }
    }

    @Override
    protected Message doInBackground(Void... args) {
        return fetchMasterData(args);
    }

    @Override
    protected void onPostExecute(Message result) {
        handleResult(result);
    }
}
