/*
 * Toggles the side menu and switches to the tab index stored on the clicked row's item. It then
 * passes 0 to highlightTab for the first tab and -1 for any other tab.
 */
package com.melremex.friends5star.screens;

import android.view.View;

/**
 * Sets the corresponding tab for the selected item.
 *
 */
class TabMenuItemClickListener
		implements View.OnClickListener {

	final AcTabMenu menu;

	TabMenuItemClickListener(AcTabMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View view) {
		// SideMenuAdapter sets this tag to the row's SideMenuItem.
		int indexTabHost = ((SideMenuItem) view.getTag()).tabIndex;
		AcTabMenu.slidingMenu.toggle();
		AcTabMenu.tabHost.setCurrentTab(indexTabHost);
		if (indexTabHost != 0) {
			AcTabMenu.highlightTab(-1);
		} else {
			AcTabMenu.highlightTab(0);
		}
	}
}
