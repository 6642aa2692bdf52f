/*
 * Builds the app's root tabbed screen: a TabHost of fifteen tabs, each hosting a group activity, a
 * right-side sliding menu listing the same fifteen titles, and a footer bar whose seven buttons
 * select the first seven tabs. onCreate wires all of this and fills the static fields, so other
 * screens can reach the tab host, menu and footer through the class. highlightTab works only after
 * onCreate has filled footerTextViews and tabBar. onCreate also keeps any push payload from the
 * launching intent and stores a persistent instance id in preferences, which AcWebTab appends to
 * its page address.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.melremex.friends5star.R;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;

import java.util.UUID;

@SuppressWarnings("deprecation")
public class AcTabMenu extends TabActivity implements View.OnClickListener {

	/**
	 * Set to the running activity in onCreate; nothing in this class clears it, so it keeps
	 * pointing at the last created instance.
	 */
	public static AcTabMenu instance;
	public static SlidingMenu slidingMenu;
	private ListView menuList;
	public static SideMenuAdapter menuAdapter;

	public static Context context;
	public static Activity activity;

	public static int imageWidth;

	public static int imageHeight;
	/**
	 * Static copy of the launching intent's "payload" extra, which other screens can read through
	 * the class.
	 */
	public static String pushPayload;

	/**
	 * Seven footer labels in tab order 0 to 6 (home, services, offers, bookings, gallery, web,
	 * loyalty); the entries stay null until onCreate fills them, and highlightTab walks all seven.
	 */
	private static TextView[] footerTextViews = new TextView[7];

	public static TabHost tabHost;

	/**
	 * A title's position here matches the order tabs are added in onCreate and the icon chosen in
	 * addMenuItems, e.g. index 7 is "Vouchers", the gift icon and VouchersTabGroupActivity.
	 */
	public static String[] tabTitles = {"Home","Services","Offers","Requests","Gallery","Web","Loyalty","Vouchers","Info","History","Share","Web2","Web3","Web4","Web5"};

	public static LinearLayout homeLayout, servicesTab, offersTab, requestTab, galleryTab, webTab,loyaltyTab;
	public static LinearLayout tabBar;

	public static TextView webTabLabel, offersTabLabel, requestTabLabel, menuLabel;

	/**
	 * Position -1 hides the footer bar; any other value shows it only when JsonStore holds the
	 * "tabbar" statement, and otherwise leaves its visibility unchanged. Every footer label is
	 * then cleared to transparent and only the one at position is painted white, so
	 * highlightTab(3) whitens the bookings label, while -1 or an index of 7 or more leaves none
	 * highlighted.
	 */
	public static void highlightTab(int position){

		if(position == -1){
			tabBar.setVisibility(View.GONE);
		}else{
			if(JsonStore.containsStatement("tabbar"))
				tabBar.setVisibility(View.VISIBLE);
		}

		for (int i=0; i < footerTextViews.length; i++){

			footerTextViews[i].setBackgroundColor(Color.TRANSPARENT);
			if(i == position)
				footerTextViews[i].setBackgroundColor(Color.WHITE);

		}
	}

	/**
	 * Created when the instance is initialised, with this activity, and handed to the menu adapter
	 * in onCreate as the row click handler.
	 */
	View.OnClickListener menuClickListener = new TabMenuItemClickListener(this);

	/**
	 * Adds one SideMenuItem per title with its icon and its index; menuAdapter must already exist,
	 * which onCreate ensures by creating it just before the call.
	 */
	public void addMenuItems(){
		for (int i=0;i<tabTitles.length;i++){
			int resource = -1;
			switch (i){
			case 0:
				resource = R.drawable.home_icon;
				break;
			case 1:
				resource = R.drawable.scissors_icon;
				break;
			case 2:
				resource = R.drawable.special_offers_icon;
				break;
			case 3:
				resource = R.drawable.bookings_icon;
				break;
			case 4:
				resource = R.drawable.gallery_icon;
				break;
			case 5:
				resource = R.drawable.webtab_icon;
				break;
			case 6:
				resource = R.drawable.qr_tab_icon;
				break;
			case 7:
				resource = R.drawable.gift;
				break;
			case 8:
				resource = R.drawable.info_button;
				break;
			case 9:
				resource = R.drawable.past;
				break;
			case 10:
				resource = R.drawable.share;
				break;
			case 11:
				resource = R.drawable.webtab_icon2;
				break;
			case 12:
				resource = R.drawable.webtab_icon3;
				break;
			case 13:
				resource = R.drawable.webtab_icon4;
				break;
			case 14:
				resource = R.drawable.webtab_icon5;
				break;
			// Only reached if tabTitles grows past fifteen entries; such rows reuse the first web
			// tab icon.
			default:
				resource = R.drawable.webtab_icon;
				break;	
			}
			menuAdapter.add(new SideMenuItem(this, tabTitles[i],resource, i));
		}
	}

	/**
	 * Returns a random UUID as 32 uppercase hex characters, which is the 36-character 8-4-4-4-12
	 * form with its four dashes removed, and logs the value.
	 */
	public String createUuid(){
		// Generate UUID
		UUID uuid = UUID.randomUUID();
		// Convert UUID to String and remove dashes
		String uuidStr = uuid.toString().replaceAll("[-]","");
		// print to console
		AppLog.logInfo("Random UUID String = " + uuidStr.toUpperCase());
		return uuidStr.toUpperCase();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before any findViewById call below.
		setContentView(R.layout.ac_tab_menu);
		instance = this;
		context = this;
		activity = this;
		

		// A non-null "payload" extra is logged and kept in pushPayload; a launch without extras or
		// without that key leaves the previous value in place.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			String payload = extras.getString("payload");
			if(payload != null){
				Log.w("detectPushNotificationMessage", "notificationData ="+payload);
				pushPayload = payload;
			}
		}

		// The menu opens from the right, and touches anywhere over the content can drag it open.
		// SLIDING_CONTENT moves only the content area, and setMenu must run before getMenu is used
		// below.
		slidingMenu = new SlidingMenu(this);

		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadowright);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.sidemenu);


		// The list lives inside the inflated sidemenu layout, so it is looked up on the menu view
		// rather than on the activity.
		menuList = (ListView) slidingMenu.getMenu().findViewById(R.id.listView_menu);


		/* Add menu rows then set the adapter. */
		menuAdapter = new SideMenuAdapter(this, this);
		addMenuItems();
		// Menu rows route their clicks to menuClickListener; the adapter is filled before it is
		// attached to the list.
		menuAdapter.setRowClickListener(menuClickListener);
		menuList.setAdapter(menuAdapter);

		// The array index is the tab index that highlightTab and onClick use, so reordering these
		// lines changes which label lights up for each tab.
		footerTextViews[0] = (TextView) findViewById(R.id.txv_footer_home);
		footerTextViews[1] = (TextView) findViewById(R.id.txv_footer_service);
		footerTextViews[2] = (TextView) findViewById(R.id.txv_footer_special_offer);
		footerTextViews[3] = (TextView) findViewById(R.id.txv_footer_booking);
		footerTextViews[4] = (TextView) findViewById(R.id.txv_footer_gallery);
		footerTextViews[5] = (TextView) findViewById(R.id.txv_footer_webtab);
		footerTextViews[6] = (TextView) findViewById(R.id.txv_footer_loyalty);

		// Each footer entry's container layout and its icon button both send clicks to onClick,
		// which handles the two alike.
		findViewById(R.id.layout_home).setOnClickListener(this);
		findViewById(R.id.layout_services).setOnClickListener(this);
		findViewById(R.id.layout_special_offer).setOnClickListener(this);
		findViewById(R.id.layout_webtab).setOnClickListener(this);
		findViewById(R.id.layout_loyalty).setOnClickListener(this);

		// The bookings and gallery layouts get listeners here too; these references and the other
		// tab layouts and labels are kept in static fields for other screens.
		requestTab = (LinearLayout) findViewById(R.id.layout_bookings);
		tabBar = (LinearLayout) findViewById(R.id.layout_bar);
		requestTab.setOnClickListener(this);
		galleryTab = (LinearLayout) findViewById(R.id.layout_gallery);
		galleryTab.setOnClickListener(this);
		homeLayout = (LinearLayout) findViewById(R.id.layout_home);
		servicesTab = (LinearLayout) findViewById(R.id.layout_services);
		offersTab = (LinearLayout) findViewById(R.id.layout_special_offer);
		webTab = (LinearLayout) findViewById(R.id.layout_webtab);
		loyaltyTab = (LinearLayout) findViewById(R.id.layout_loyalty);
		webTabLabel = (TextView) findViewById(R.id.txv_webtab_tabbutton);
		menuLabel = (TextView) findViewById(R.id.txv_services_tabbutton);
		offersTabLabel = (TextView) findViewById(R.id.txv_offers_tabbutton);
		requestTabLabel = (TextView) findViewById(R.id.txv_booking_tabbutton);

		findViewById(R.id.btn_home_icon).setOnClickListener(this);
		findViewById(R.id.btn_services_icon).setOnClickListener(this);
		findViewById(R.id.btn_special_icon).setOnClickListener(this);
		findViewById(R.id.btn_booking_icon).setOnClickListener(this);
		findViewById(R.id.btn_gallery_icon).setOnClickListener(this);
		findViewById(R.id.btn_webtab_icon).setOnClickListener(this);
		findViewById(R.id.btn_loyalty_icon).setOnClickListener(this);

		
		// Each tab runs a group activity from its intent. The order of the addTab calls fixes the
		// indexes that setCurrentTab uses, and it matches tabTitles and footerTextViews.
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		Resources res = getResources(); // Resource object to get Drawables

		Intent hgIntent = new Intent().setClass(this, HomeGroupActivity.class);	
		TabHost.TabSpec hgSpec = tabHost.newTabSpec("Home").setIndicator("Home", res.getDrawable(R.drawable.ic_launcher)).setContent(hgIntent);
		tabHost.addTab(hgSpec);

		Intent pIntent = new Intent().setClass(this, ServiceGroupActivity.class);	
		TabHost.TabSpec pSpec = tabHost.newTabSpec("ServiceGroupActivity").setIndicator("ServiceGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(pIntent);
		tabHost.addTab(pSpec);

		Intent wIntent = new Intent().setClass(this, SpecialOfferGroupActivity.class);	
		TabHost.TabSpec wSpec = tabHost.newTabSpec("SpecialOfferGroupActivity").setIndicator("SpecialOfferGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(wIntent);
		tabHost.addTab(wSpec);

		Intent gIntent = new Intent().setClass(this, BookingsGroupActivity.class);	
		TabHost.TabSpec gSpec = tabHost.newTabSpec("BookingsGroupActivity").setIndicator("BookingsGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(gIntent);
		tabHost.addTab(gSpec);

		Intent pfIntent = new Intent().setClass(this, GalleryGroupActivity.class);	
		TabHost.TabSpec pfSpec = tabHost.newTabSpec("GalleryGroupActivity").setIndicator("GalleryGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(pfIntent);
		tabHost.addTab(pfSpec);
		

		Intent wtIntent = new Intent().setClass(this, WebTabGroupActivity.class);	
		TabHost.TabSpec wtSpec = tabHost.newTabSpec("WebTabGroupActivity").setIndicator("WebTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(wtIntent);
		tabHost.addTab(wtSpec);

		Intent cIntent = new Intent().setClass(this, LoyaltyTabGroupActivity.class);	
		TabHost.TabSpec cSpec = tabHost.newTabSpec("LoyaltyTabGroupActivity").setIndicator("LoyaltyTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(cIntent);
		tabHost.addTab(cSpec);

		Intent vIntent = new Intent().setClass(this, VouchersTabGroupActivity.class);	
		TabHost.TabSpec vSpec = tabHost.newTabSpec("VouchersTabGroupActivity").setIndicator("VouchersTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(vIntent);
		tabHost.addTab(vSpec);
		
		Intent iIntent = new Intent().setClass(this, InfoTabGroupActivity.class);	
		TabHost.TabSpec iSpec = tabHost.newTabSpec("InfoTabGroupActivity").setIndicator("InfoTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(iIntent);
		tabHost.addTab(iSpec);
		
		Intent chIntent = new Intent().setClass(this, HistoryTabGroupActivity.class);	
		TabHost.TabSpec chSpec = tabHost.newTabSpec("HistoryTabGroupActivity").setIndicator("HistoryTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(chIntent);
		tabHost.addTab(chSpec);
		
		
		Intent shIntent = new Intent().setClass(this, ShareTabGroupActivity.class);	
		TabHost.TabSpec shSpec = tabHost.newTabSpec("ShareTabGroupActivity").setIndicator("ShareTabGroupActivity", res.getDrawable(R.drawable.ic_launcher)).setContent(shIntent);
		tabHost.addTab(shSpec);	
		
		// The four extra web tabs reuse WebTabGroupActivity and differ only by the "webtabid"
		// extra, 1 to 4. AcWebTab reads this value from its parent activity's intent; the first
		// web tab carries no extra, so that read falls back to -1.
		Intent wtIntent2 = new Intent().setClass(this, WebTabGroupActivity.class);	
		wtIntent2.putExtra("webtabid", 1);
		TabHost.TabSpec wtSpec2 = tabHost.newTabSpec("WebTabGroupActivity2").setIndicator("WebTabGroupActivity2", res.getDrawable(R.drawable.ic_launcher)).setContent(wtIntent2);
		tabHost.addTab(wtSpec2);
		
		Intent wtIntent3 = new Intent().setClass(this, WebTabGroupActivity.class);	
		wtIntent3.putExtra("webtabid", 2);
		TabHost.TabSpec wtSpec3 = tabHost.newTabSpec("WebTabGroupActivity3").setIndicator("WebTabGroupActivity3", res.getDrawable(R.drawable.ic_launcher)).setContent(wtIntent3);
		tabHost.addTab(wtSpec3);
		
		Intent wtIntent4 = new Intent().setClass(this, WebTabGroupActivity.class);	
		wtIntent4.putExtra("webtabid", 3);
		TabHost.TabSpec wtSpec4 = tabHost.newTabSpec("WebTabGroupActivity4").setIndicator("WebTabGroupActivity4", res.getDrawable(R.drawable.ic_launcher)).setContent(wtIntent4);
		tabHost.addTab(wtSpec4);
		
		Intent wtIntent5 = new Intent().setClass(this, WebTabGroupActivity.class);	
		wtIntent5.putExtra("webtabid", 4);
		TabHost.TabSpec wtSpec5 = tabHost.newTabSpec("WebTabGroupActivity5").setIndicator("WebTabGroupActivity5", res.getDrawable(R.drawable.ic_launcher)).setContent(wtIntent5);
		tabHost.addTab(wtSpec5);

		// AcWebTab sends the INSTANCE_ID preference as its instanceid parameter.
		PreferencesHelper preferences = new PreferencesHelper(this);

		AppLog.logInfo("InstanceID: " + preferences.getString("INSTANCE_ID", ""));

		if("" == preferences.getString("INSTANCE_ID", "")){
			// A fresh id from createUuid replaces the stored entry; the old key is removed before
			// the new one is written.
			String uuid = createUuid();
			preferences.removeValue("INSTANCE_ID");
			preferences.putString("INSTANCE_ID", uuid);
		}

		// Clears the default background of all fifteen tab indicators.
		for (int i = 0;i<tabHost.getTabWidget().getTabCount();i++) {
			View tabview = tabHost.getTabWidget().getChildAt(i);
			tabview.setBackgroundColor(Color.TRANSPARENT);

		}
		// Opens on the Home tab; the footer highlight is not set here and changes only through
		// highlightTab.
		getTabHost().setCurrentTab(0);
	}

	/**
	 * Maps each footer layout and its icon button to one index, which both lights the footer label
	 * and switches the tab. For example, a tap on btn_booking_icon gives index 3 and
	 * BookingsGroupActivity, while gallery is index 4 even though its case comes first. Any other
	 * view id falls to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_home:
		case R.id.btn_home_icon:
			highlightTab(0);
			tabHost.setCurrentTab(0);
			break;

		case R.id.layout_services:
		case R.id.btn_services_icon:
			highlightTab(1);
			tabHost.setCurrentTab(1);
			break;

		case R.id.layout_special_offer:
		case R.id.btn_special_icon:
			highlightTab(2);
			tabHost.setCurrentTab(2);
			break;

		case R.id.layout_gallery:
		case R.id.btn_gallery_icon:
			highlightTab(4);
			tabHost.setCurrentTab(4);
			break;

		case R.id.layout_bookings:
		case R.id.btn_booking_icon:
			highlightTab(3);
			tabHost.setCurrentTab(3);
			break;
			
		case R.id.layout_webtab:
		case R.id.btn_webtab_icon:
			highlightTab(5);
			tabHost.setCurrentTab(5);
			break;

		case R.id.layout_loyalty:
		case R.id.btn_loyalty_icon:
			highlightTab(6);
			tabHost.setCurrentTab(6);
			break;

		default:
			break;
		}
	}

	/**
	 * Logs the event, then uses the default back handling.
	 */
	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - TABVIEW");
		super.onBackPressed();
	}

}
