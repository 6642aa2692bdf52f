package com.melremex.friends5star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melremex.friends5star.screens.AcTabMenu;
import com.melremex.friends5star.storage.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;

public class WebPagesTest extends AppTestBase {

	@Test
	public void offersGalleryAndWebTabsLoadTheirPagesWithInstanceAndAppIdOnceOnline() throws Exception {
		String instanceId = new PreferencesHelper(startTabs()).getString("INSTANCE_ID", "");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager connectivity = Shadows.shadowOf(manager);
		NetworkInfo network = manager.getActiveNetworkInfo();

		// offline: offers (tab 2), gallery (tab 4) and the main web tab (tab 5) show the connection message
		connectivity.setActiveNetworkInfo(null);
		int[] tabs = {2, 4, 5};
		for (int tab : tabs) {
			Activity screen = open(tab);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.txv_check_connection).getVisibility());
			assertEquals(View.GONE, screen.findViewById(R.id.progress_loading_web).getVisibility());
			assertNull(Shadows.shadowOf(webView(screen)).getLastLoadedUrl());
		}

		// back online, returning to each tab loads its page
		connectivity.setActiveNetworkInfo(network);
		open(0);
		String[] urls = {
				"https://api.loyaltyhub.example/offers.aspx?instanceid=" + instanceId + "&appid=1001",
				"https://api.photos-service.example/gallery.aspx?instanceid=" + instanceId + "&appid=1001",
				"https://api.webtab-host.example/webtab.aspx?appid=1001&instanceid=" + instanceId};
		for (int i = 0; i < tabs.length; i++) {
			Activity screen = open(tabs[i]);
			assertEquals(View.GONE, screen.findViewById(R.id.txv_check_connection).getVisibility());
			WebView page = webView(screen);
			assertEquals(urls[i], Shadows.shadowOf(page).getLastLoadedUrl());
			// the page shows once it has finished
			Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, urls[i]);
			assertEquals(View.GONE, screen.findViewById(R.id.layout_loading).getVisibility());
			assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_webview).getVisibility());
		}

		// the extra web tabs (11, 12) carry the tab ids of the config's "webtabs" (Price List#11$Latest News#12)
		for (int tab = 11; tab <= 12; tab++) {
			assertEquals("https://api.webtab-host.example/webtab.aspx?appid=1001&tabid=" + tab + "&instanceid=" + instanceId,
					Shadows.shadowOf(webView(open(tab))).getLastLoadedUrl());
		}
	}

	@Test
	public void theGalleryCarriesTheKeptSalonsAppIdOnALaterStart() throws Exception {
		keepSalonData("1002");
		String instanceId = new PreferencesHelper(startTabs()).getString("INSTANCE_ID", "");
		assertEquals("https://api.photos-service.example/gallery.aspx?instanceid=" + instanceId + "&appid=1002",
				Shadows.shadowOf(webView(open(4))).getLastLoadedUrl());
	}

	/** Switches tabs; these screens fetch nothing from the server, so idling the main thread is enough. */
	private Activity open(int tab) {
		AcTabMenu.tabHost.setCurrentTab(tab);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return currentScreen();
	}

	/** The screen's web view: in its layout, or (web tab) added to layout_webview. */
	private WebView webView(Activity screen) {
		ViewGroup layout = (ViewGroup) screen.findViewById(R.id.layout_webview);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WebView) {
				return (WebView) layout.getChildAt(i);
			}
		}
		return null;
	}
}
