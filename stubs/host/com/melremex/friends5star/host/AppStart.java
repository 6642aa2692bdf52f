/*
 * The start, in the app's host: starts the server stand-in, points the app at it (salon.server),
 * starts the manifest's launcher activity under Robolectric, lets the splash pass, then prints
 * what the tab menu and the home screen show and stops the server.
 * Run from the project folder: mvn -q -B test -Dtest=AppStart
 */
package com.melremex.friends5star.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.screens.AcHome;
import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.screens.SideMenuItem;
import com.melremex.friends5star.server.SalonServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		SalonServer server = SalonServer.start(0);
		System.setProperty("salon.server", server.url());
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			System.out.println("launcher: " + launch.getComponent().getClassName());
			Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
			Intent next = null;
			for (int i = 0; i < 100 && next == null; i++) {
				Thread.sleep(100);
				next = Shadows.shadowOf(app).getNextStartedActivity();
			}
			System.out.println("after the splash: " + next.getComponent().getClassName());
			Robolectric.buildActivity(AcTabMenu.class, next).setup();
			for (int i = 0; i < 30; i++) {
				Thread.sleep(100);
				Shadows.shadowOf(Looper.getMainLooper()).idle();
			}

			System.out.println("salon: " + MasterDataProvider.getMasterData(
					app.getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", 0).getBoolean("GET_DATA_FROM_XML", false)).getAppName());
			StringBuilder tabs = new StringBuilder();
			ViewGroup bar = AcTabMenu.tabBar;
			for (int i = 0; bar.getVisibility() == View.VISIBLE && i < bar.getChildCount(); i++) {
				if (bar.getChildAt(i).getVisibility() == View.VISIBLE) {
					tabs.append(" [").append(label((ViewGroup) bar.getChildAt(i))).append(']');
				}
			}
			System.out.println("footer tabs:" + tabs);
			StringBuilder rows = new StringBuilder();
			for (int i = 0; i < AcTabMenu.menuAdapter.getCount(); i++) {
				SideMenuItem item = (SideMenuItem) AcTabMenu.menuAdapter.getItem(i);
				if (!item.hidden) {
					rows.append(" [").append(item.title).append(']');
				}
			}
			System.out.println("side menu rows:" + rows);
			AcHome home = AcHome.getInstance();
			int[] buttons = {R.id.layout_burger, R.id.layout_location, R.id.layout_call2, R.id.layout_call,
					R.id.layout_info, R.id.layout_recommend, R.id.layout_scanner};
			StringBuilder shown = new StringBuilder();
			for (int id : buttons) {
				if (home.findViewById(id).getVisibility() == View.VISIBLE) {
					shown.append(" [").append(home.getResources().getResourceEntryName(id).substring(7)).append(']');
				}
			}
			System.out.println("home buttons:" + shown);
		} finally {
			server.stop();
			System.clearProperty("salon.server");
		}
	}

	private static String label(ViewGroup tab) {
		for (int i = 0; i < tab.getChildCount(); i++) {
			if (tab.getChildAt(i) instanceof TextView && ((TextView) tab.getChildAt(i)).getText().length() > 0) {
				return ((TextView) tab.getChildAt(i)).getText().toString();
			}
		}
		return "";
	}
}
