/*
 * Shows a web page for one of the app's web tabs inside a WebView created at runtime. onCreate
 * builds the address from the master data app id, an optional tab id and the stored instance id.
 * It then calls setupWebView to create the view and find the loading and error views, and loads
 * the page when online or shows the connection message when offline. onResume retries the load
 * once the device is back online after a failed attempt.
 */
package com.melremex.friends5star.screens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NetworkUtils;

@SuppressWarnings("deprecation")
public class AcWebTab extends Activity implements View.OnClickListener {

	private WebView webView;

	private ProgressBar progressBar;

	LinearLayout loadingLayout, webLayout;

	private TextView connectionErrorText;
	private String url = "";

	private MasterDataInstance masterData;
	private PreferencesHelper preferences;

	/**
	 * The WebView is created with the parent activity as its context and copies the container's
	 * layout params before it is added. JavaScript, geolocation and DOM storage are enabled, and
	 * page script can reach WebTabHolder as JSInterface.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	protected void setupWebView() {


		LinearLayout layout = (LinearLayout)findViewById(R.id.layout_webview);
		
		webView = new WebView(getParent());
		webView.setLayoutParams(layout.getLayoutParams());
		layout.addView(webView);
				
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionErrorText = (TextView) findViewById(R.id.txv_check_connection);
		webLayout = (LinearLayout) findViewById(R.id.layout_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);
		webView.addJavascriptInterface(new WebTabHolder(this, webView), "JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new WebTabWebViewClient(this));
		webView.setWebChromeClient(new WebTabChromeClient(this));

	}

	/**
	 * Does nothing until setupWebView has created the view.
	 */
	protected void loadPage(){
		if(webView != null)
		webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - acspecoffers");
		super.onBackPressed();
	}

	/**
	 * No view ids are handled here, so every click falls through.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_webtab);

		findViewById(R.id.btn_burger).setOnClickListener(new WebTabToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new WebTabHomeClickListener(this));

		preferences = new PreferencesHelper(this);
		masterData = MasterDataProvider.INSTANCE.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

		// A webtabid from one of AcTabMenu's extra web tabs (1 to 4) adds a tabid parameter read
		// from the matching preference; for example, id 2 reads "webtab2_id". Without the extra
		// (-1), the layout is adjusted by JsonStore statements instead.
		String tabString = "";
		
		if(this.getParent().getIntent().getIntExtra("webtabid", -1) != -1)
		{
			tabString = "&tabid="+preferences.getString("webtab"+this.getParent().getIntent().getIntExtra("webtabid", -1)+"_id", "");
		} else {
			if(JsonStore.containsStatement("tab_web")){
				findViewById(R.id.hamishness).setVisibility(View.GONE);
			}
			
			if(JsonStore.containsStatement("a_webtab_bottom_pad")){
				findViewById(R.id.layout_bottom_padding).setVisibility(View.VISIBLE);
			}
		}
		
		// Parameters are appended in the order appid, optional tabid, then instanceid.
		url = "https://api.webtab-host.example/webtab.aspx?appid=" + masterData.getAppID() + tabString + "&instanceid="+ preferences.getString("INSTANCE_ID", "");
		

		// Must run before the visibility calls below, because it assigns loadingLayout, webLayout,
		// progressBar and connectionErrorText.
		setupWebView();

		// The loading layout shows while the page loads; when offline, the spinner is hidden and
		// the connection message takes its place.
		if(NetworkUtils.isOnline(this)){
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			loadPage();
		}else {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionErrorText.setVisibility(View.VISIBLE);
		}
	}


	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		
		super.onPause();
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A visible connection message means an earlier attempt happened offline, so only then is
		// the page reloaded; a page that already loaded is left alone.
		if(NetworkUtils.isOnline(this)){
			if(connectionErrorText.getVisibility() == View.VISIBLE){
				AppLog.logError("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionErrorText.setVisibility(View.GONE);
				webLayout.setVisibility(View.GONE);
				loadPage();
			}
		}else {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionErrorText.setVisibility(View.VISIBLE);
		}
	}

}
