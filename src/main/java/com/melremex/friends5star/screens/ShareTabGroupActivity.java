/*
 * Hosts the share tab; after the base group setup, it starts the friend recommendation screen
 * under SHARE_TAB.
 */
package com.melremex.friends5star.screens;

import android.content.Intent;
import android.os.Bundle;

public class ShareTabGroupActivity extends TabGroupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTab("SHARE_TAB", new Intent(this, AcRecommendFriend.class));
    }

}
