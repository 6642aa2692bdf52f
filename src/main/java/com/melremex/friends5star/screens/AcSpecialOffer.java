/*
 * Shows the offers web page for this instance and app in a WebView, with a loading layout and a
 * no-connection message. onCreate builds the URL from the INSTANCE_ID preference and the master
 * data's app id, configures the web view, and loads the page only when the network is available.
 * onResume retries the load only when the no-connection message is showing, and shows that message
 * again while offline. Page events go to SpecialOfferWebViewClient and SpecialOfferChromeClient,
 * and page scripts get SpecialOfferWebHolder under the name "JSInterface".
 */
package com.melremex.friends5star.screens;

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

public class AcSpecialOffer extends Activity implements View.OnClickListener
{
	private WebView webView;

	private String offerUrl = "";

	private MasterDataInstance masterData;
	private PreferencesHelper settings;
	LinearLayout loadingLayout;
	LinearLayout webLayout;
	private TextView connectionMessage;
	private ProgressBar progressBar;


	/**
	 * webView must already be assigned, because it is dereferenced without a check; onCreate looks
	 * it up just before calling this.
	 */
	protected void bindViews()
	{
		loadingLayout = (LinearLayout) this.findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) this.findViewById(R.id.progress_loading_web);
		connectionMessage = (TextView) this.findViewById(R.id.txv_check_connection);
		webLayout = (LinearLayout) this.findViewById(R.id.layout_webview);





		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);
		// Page JavaScript can call SpecialOfferWebHolder through the global name "JSInterface".
		webView.addJavascriptInterface(new SpecialOfferWebHolder(
				AcSpecialOffer.this, webView), "JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true);

		webView.setWebViewClient(new SpecialOfferWebViewClient(this));
		webView.setWebChromeClient(new SpecialOfferChromeClient(this));
	}




	protected void loadOffer()
	{
		
		if (webView != null)
		{

			webView.loadUrl(offerUrl);

		}
	}
	
	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - acspecoffers");
	    super.onBackPressed();
	}

	/**
	 * No call to setOnClickListener(this) appears here; the burger button gets
	 * SpecialOfferToggleListener in onCreate.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btn_burger:

			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_special_offer);

		findViewById(R.id.btn_burger).setOnClickListener(new SpecialOfferToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new SpecialOfferHomeClickListener(this));

		if (JsonStore.containsStatement("tab_offs")) {
			findViewById(R.id.hamishness).setVisibility(View.GONE);
		}
		
		this.settings = new PreferencesHelper(this);

		this.masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));
		// An unset INSTANCE_ID puts the literal "empty" into the query. masterData must not be
		// null here.
		offerUrl = "https://api.loyaltyhub.example/offers.aspx?instanceid="
				+ this.settings.getString("INSTANCE_ID", "empty") + "&appid="
				+ masterData.getAppID();

		

		webView = (WebView) this.findViewById(R.id.webview_special_offers);

		bindViews();
		if (NetworkUtils.isNetworkAvailable(this)) {
			// Both branches show the loading layout and hide the web layout; this method never
			// makes the web layout visible.
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			
			loadOffer();	
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			
			progressBar.setVisibility(View.GONE);
			connectionMessage.setVisibility(View.VISIBLE);

		}
		
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		if (NetworkUtils.isNetworkAvailable(this)) {
			
			// reload only if the page could not be loaded before
			if (connectionMessage.getVisibility() == View.VISIBLE) {
				AppLog.logError("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionMessage.setVisibility(View.GONE);
				webLayout.setVisibility(View.GONE);
				loadOffer();
			}
		} else {
			// Going offline on resume hides the web layout and shows the message, even when a page
			// was loaded before. The next online resume then loads the page again.
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			
			progressBar.setVisibility(View.GONE);
			connectionMessage.setVisibility(View.VISIBLE);
		}
	}
}
