package com.melremex.friends5star.screens;

import android.view.View;
import android.widget.LinearLayout;

public class SideMenuItem {

    public int iconRes;
    public boolean hidden;
    public LinearLayout rowLayout;
    public int tabIndex;
    public String title;
    final AcTabMenu menu;

    public SideMenuItem(AcTabMenu menu, String itemTitle, int icon, int index) {
        this.menu = menu;
        // A new item starts hidden until setRowVisibility is called.
        this.hidden = true;
        this.title = itemTitle;
        this.iconRes = icon;
        this.tabIndex = index;
    }

    /**
     * The hidden flag follows the visibility value even when no row layout is attached yet; only GONE
     * counts as hidden.
     */
    public void setRowVisibility(int visibility) {
        if (this.rowLayout != null) {
            this.rowLayout.setVisibility(visibility);
        }
        if (visibility == View.GONE) {
            this.hidden = true;
        } else {
            this.hidden = false;
        }
    }

}
