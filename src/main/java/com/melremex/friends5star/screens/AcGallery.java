/*
 * Shows a remote photo gallery in a WebView, building its URL from the stored instance id and the
 * app id in master data. onCreate builds the URL, binds the views and sets up the WebView with
 * JavaScript, DOM storage and a JavaScript bridge. It then either loads the page behind a loading
 * layout or, when offline, shows a connection message in place of the spinner. onResume treats
 * that message's visibility as a sign that the page never loaded and retries once the network is
 * back.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NetworkUtils;

public class AcGallery extends Activity
{

	private WebView webView;
	private ProgressBar loadingProgress;
	private TextView connectionMessage;
	LinearLayout webLayout, loadingLayout;
	/**
	 * Empty until onCreate builds it; loadGallery must not run before then.
	 */
	private String galleryUrl = "";

	/**
	 * Needs webView already assigned, so it must run after the findViewById for webview_gallery;
	 * the bridge object is exposed to page scripts under the name JSInterface.
	 */
	protected void setupWebView()
	{
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionMessage = (TextView) findViewById(R.id.txv_check_connection);
		webLayout = (LinearLayout) findViewById(R.id.layout_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);
		webView.addJavascriptInterface(new GalleryWebViewHolder(this, webView), "JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new GalleryWebViewClient(this));
		webView.setWebChromeClient(new GalleryWebChromeClient(this));
	}

	protected void loadGallery()
	{
		// Skips the load when the WebView was not found in the layout.
		if (webView != null)
		{
			webView.loadUrl(galleryUrl);
		}
	}

	@Override
	public void onBackPressed()
	{
		AppLog.logInfo("Back - acgallery");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_galley);

		findViewById(R.id.btn_burger).setOnClickListener(new GalleryToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new GalleryTabClickListener(this));

		// hide the burger if the gallery tab flag is set
		if (JsonStore.containsStatement("tab_gal"))
		{
			findViewById(R.id.hamishness).setVisibility(RelativeLayout.GONE);
		}

		// build the gallery url from the instance id and app id
		final PreferencesHelper preferencesHelper = new PreferencesHelper(this);
		// With no stored instance id, the URL is still built, using the literal "empty".
		final String instanceId = preferencesHelper.getString("INSTANCE_ID", "empty");

		galleryUrl = "https://api.photos-service.example/gallery.aspx?instanceid=" + instanceId
				+ "&appid="
				+ MasterDataProvider.getMasterData(
						preferencesHelper.getBoolean("GET_DATA_FROM_XML", false)).getAppID();

		webView = (WebView) findViewById(R.id.webview_gallery);

		// Runs after webView is assigned and before the branches below, which use the layouts it
		// binds.
		setupWebView();

		// check if we have network connection
		if (NetworkUtils.isNetworkAvailable(this))
		{
			// Both branches keep the web layout hidden behind the loading layout; offline, the
			// spinner is swapped for the connection message.
			loadingLayout.setVisibility(RelativeLayout.VISIBLE);
			webLayout.setVisibility(RelativeLayout.GONE);
			// load the gallery url in the web view
			loadGallery();
		}
		else
		{
			loadingLayout.setVisibility(RelativeLayout.VISIBLE);
			webLayout.setVisibility(RelativeLayout.GONE);
			loadingProgress.setVisibility(ProgressBar.GONE);
			connectionMessage.setVisibility(TextView.VISIBLE);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// check if we have network connection
		if (NetworkUtils.isNetworkAvailable(this))
		{
			// check if no connection message is visible
			if (connectionMessage.getVisibility() == View.VISIBLE)
			{

				AppLog.logError("VISIBLE");
				loadingLayout.setVisibility(RelativeLayout.VISIBLE);
				loadingProgress.setVisibility(ProgressBar.VISIBLE);
				connectionMessage.setVisibility(TextView.GONE);
				webLayout.setVisibility(RelativeLayout.GONE);
				// reload the gallery url in the web view
				loadGallery();
			}
		}
		else
		{
			// Still offline: restores the message state whether or not the page loaded earlier.
			loadingLayout.setVisibility(RelativeLayout.VISIBLE);
			webLayout.setVisibility(RelativeLayout.GONE);
			loadingProgress.setVisibility(ProgressBar.GONE);
			connectionMessage.setVisibility(TextView.VISIBLE);
		}
	}

}
