/*
 * Click handler on the recommend screen that toggles the sliding menu held statically by the tab
 * menu.
 */
package com.melremex.friends5star.screens;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final AcRecommendFriend host;

    MenuToggleListener(AcRecommendFriend host) {
        this.host = host;
    }

    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }
}
