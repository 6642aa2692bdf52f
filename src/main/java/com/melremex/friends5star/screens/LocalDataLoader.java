/*
 * Fills the home screen's saved master XML in one of two ways: loadMasterData starts a
 * MasterDataTask that downloads it, and loadBundledMasterData reads a raw resource packaged for
 * the selected location. Both paths parse the text with XmlParser and store it under
 * DATA_FROM_SHARE_PREFER only when the parse passes their checks.
 */
package com.melremex.friends5star.screens;

import android.content.Context;

import com.melremex.friends5star.entities.NetMasterDataInstance;
import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalDataLoader {

    /** The Android context. */
    private final Context context;
    /** The app home screen. */
    final AcHome screen;

    public LocalDataLoader(
            AcHome screen,
            Context context) {
        this.screen = screen;
        this.context = context;
    }

    final void loadMasterData() {
        MasterDataTask masterDataTask = new MasterDataTask(this);
        masterDataTask.execute((Void) null);
    }

    public void loadBundledMasterData() {
        // Uses the screen's current selectedLocation, so that field must be set before this call.
        loadBundledMasterData(context, screen.selectedLocation, screen.prefStore);
    }

    /**
     * Parses the location's bundled data (res/raw/_appid) and keeps it as the saved XML.
     */
    static void loadBundledMasterData(Context context, String location, PreferencesHelper prefStore) {
        InputStream inputStream;
        try {
            // The resource name is the location with its hyphens removed and an underscore in
            // front, so ab-cd becomes _abcd.
            int resourceId = AcHome.getRawResourceId("_"
                    + location.replace("-", ""), context);
            inputStream = context.getResources().openRawResource(
                    resourceId);

            BufferedReader in = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder buf = new StringBuilder();
            String line = null;
            // readLine drops line terminators and none are added back, so the parser gets the XML
            // as a single line.
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
            in.close();
            String strRet = buf.toString();

            if (strRet != null && strRet.length() > 0) {
                XmlParser.INSTANCE.parseQuiet(strRet);
                // Bundled data needs only a non-empty app id here; a non-empty day list is not
                // required, unlike the downloaded data.
                if (NetMasterDataInstance.getMasterDataInstance() != null
                        && NetMasterDataInstance.getMasterDataInstance()
                        .getAppID() != null
                        && NetMasterDataInstance.getMasterDataInstance()
                        .getAppID().length() > 0) {
                    prefStore.removeValue("DATA_FROM_SHARE_PREFER");
                    prefStore.putString("DATA_FROM_SHARE_PREFER",
                            strRet);
                }
            }

        } catch (Exception e) {
            // A missing resource or a read error is only printed, and nothing is saved.
            e.printStackTrace();
        }
    }

}
