/*
 * Click handler on the recommend screen that switches the shared tab host to tab 0 and highlights
 * it.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class RecommendHomeListener implements View.OnClickListener {
    final AcRecommendFriend host;

    RecommendHomeListener(AcRecommendFriend host) {
        this.host = host;
    }

    public void onClick(View v) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.highlightTab(0);
    }
}
