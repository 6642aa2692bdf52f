/*
 * Builds the venue info screen. reloadData fetches the master data through MasterDataProvider,
 * choosing the source by the GET_DATA_FROM_XML preference, and fillInfoList turns it into address,
 * contact, link, opening-hour and extra-info rows for InfoAdapter, with a click listener for each
 * kind of row. The location button opens a dialog of locations whose selection goes to
 * LocationSelectListener. Package-visible helpers support a location switch: getLocationId maps a
 * name to an app id, loadRawData loads bundled data for an app id, and applyLocation stores the
 * static lastCacheKey as the app id. onCreate must bind infoList before the first reload.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapter.DayItem;
import com.melremex.friends5star.adapter.ExtraInfoItem;
import com.melremex.friends5star.adapter.GeneralInfo;
import com.melremex.friends5star.adapter.InfoAdapter;
import com.melremex.friends5star.adapter.SectionItem;
import com.melremex.friends5star.adapters.MultiLocationAdapter;
import com.melremex.friends5star.entities.EnExtraInfo;
import com.melremex.friends5star.entities.EnInfo;
import com.melremex.friends5star.entities.EnMultiLocation;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The salon's info (address, phones, links, opening hours, extra info) listed through InfoAdapter.
 * With several locations another one can be chosen; it is handed to the home screen through
 * CHOOSED_LOCATION_FROM_INFO.
 */
public class AcInfo extends Activity implements View.OnClickListener {

	MasterDataInstance masterData;
	PreferencesHelper prefs;
	Context context;
	/**
	 * Held in a field so the open dialog stays reachable after showLocationDialog returns.
	 */
	Dialog locationDialog;
	/**
	 * App id of the location chosen last, on this screen or at home.
	 */
	static String lastCacheKey = "";

	private ListView infoList;

	/**
	 * Returns the mappid of the first location whose name matches ignoring case, or "" when none
	 * matches or the list is null; getLocationId("north") finds a location named "North".
	 */
	final String getLocationId(String name) {
		final List<EnMultiLocation> location = masterData.getListMultiLocations();
		if (location != null) {
			for (int i = 0; i < location.size(); i++) {
				if (location.get(i).getName().equalsIgnoreCase(name)) {
					return location.get(i).getMappid();
				}
			}
		}
		return "";
	}

	/**
	 * Delegates to LocalDataLoader.loadBundledMasterData with the screen's context and
	 * preferences.
	 */
	final void loadRawData(String appId) {
		LocalDataLoader.loadBundledMasterData(context, appId, prefs);
	}

	/**
	 * Makes the chosen location (lastCacheKey) the app id and registers the device for it.
	 */
	final void applyLocation() {
		prefs.putString("APP_ID", lastCacheKey);
		// Registration runs only with a network and on its own thread, so the screen is not held
		// up; with no network, the new app id is still stored.
		if (NetworkUtils.isNetworkAvailable(context)) {
			new Thread(new RegisterDeviceRunnable(this)).start();
		}
	}

	/**
	 * Re-reads the data and rebuilds all rows from it.
	 */
	final void reloadData() {
		masterData = MasterDataProvider.getMasterData(prefs.getBoolean(
				"GET_DATA_FROM_XML", false));
		fillInfoList();
	}

	/**
	 * Adds a row only for a non-empty text. The type is compared by reference in InfoAdapter, so
	 * it is passed as a literal.
	 */
	private void addGeneralInfo(List items, String type, String text, int icon) {
		// Null and blank texts add no row; a kept text is trimmed, so "  555 " becomes "555".
		if (text != null && text.trim().length() > 0) {
			GeneralInfo row = new GeneralInfo();
			row.setType(type);
			row.setText(text.trim());
			row.setIcon(getResources().getDrawable(icon));
			items.add(row);
		}
	}

	private void fillInfoList() {
		EnInfo info = masterData.getObjInfo();
		List items = new ArrayList();

		// The address row needs showAddress to be other than "off" (in any case) and a location to
		// be present; the default "" shows it. Street and city are joined as "A, B".
		if (!masterData.getShowAddress().equalsIgnoreCase("off")
				&& info.getObjLocation() != null) {
			addGeneralInfo(items, "address", info.getObjLocation().getStreet() + ", "
					+ info.getObjLocation().getCity(), android.R.drawable.ic_dialog_map);
		}
		addGeneralInfo(items, "telephone", info.getTelephone(), android.R.drawable.ic_menu_call);
		addGeneralInfo(items, "telephone2", info.getTelephone2(), android.R.drawable.ic_menu_call);
		addGeneralInfo(items, "website", info.getWebsite(), android.R.drawable.ic_menu_view);
		addGeneralInfo(items, "facebook", info.getFacebook(), android.R.drawable.ic_menu_share);
		addGeneralInfo(items, "twitter", info.getTwitter(), android.R.drawable.ic_menu_share);
		addGeneralInfo(items, "googleplus", info.getGooglePlus(), android.R.drawable.ic_menu_share);
		addGeneralInfo(items, "email", info.getEmail(), android.R.drawable.sym_action_email);

		// The hours appear unless showHours is "off"; the section title row comes only when there
		// is at least one day, followed by one row per day in list order.
		if (!masterData.getShowHours().equalsIgnoreCase("off")
				&& masterData.getListDays() != null && masterData.getListDays().size() > 0) {
			SectionItem section = new SectionItem();
			section.setSectionTitle("Opening Hours");
			items.add(section);
			for (int i = 0; i < masterData.getListDays().size(); i++) {
				DayItem day = new DayItem();
				day.setDay(masterData.getListDays().get(i));
				items.add(day);
			}
		}

		// The extra info rows follow, one per entry in list order; each element is cast to
		// EnExtraInfo.
		for (int i = 0; i < info.getListExtraInfo().size(); i++) {
			ExtraInfoItem extra = new ExtraInfoItem();
			extra.setExtraInfo((EnExtraInfo) info.getListExtraInfo().get(i));
			items.add(extra);
		}

		// Each kind of row gets its own listener; the second telephone uses InfoCallClickListener
		// rather than the first's CallPhoneListener.
		InfoAdapter adapter = new InfoAdapter(this, items);
		adapter.setAddressListener(new OpenMapListener(this));
		adapter.setTelephoneListener(new CallPhoneListener(this));
		adapter.setTelephone2Listener(new InfoCallClickListener(this));
		adapter.setWebsiteListener(new OpenWebsiteListener(this));
		adapter.setFacebookListener(new OpenFacebookListener(this));
		adapter.setTwitterListener(new OpenTwitterListener(this));
		adapter.setEmailListener(new OpenEmailListener(this));
		adapter.setGooglePlusListener(new OpenGooglePlusListener(this));
		infoList.setAdapter(adapter);
	}

	private void showLocationDialog() {
		// The dialog and its adapter are created with getParent(), the activity that hosts this
		// one, rather than with this activity.
		locationDialog = new Dialog(getParent());
		locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		locationDialog.setContentView(R.layout.dialog_choose_location_layout);
		ListView locationList = (ListView) locationDialog
				.findViewById(R.id.listview_location);

		MultiLocationAdapter adapter = new MultiLocationAdapter(getParent(),
				masterData.getListMultiLocations());
		adapter.setClickListener(new LocationSelectListener(this));
		locationList.setAdapter(adapter);

		locationDialog.show();
	}

	@Override
	public void onClick(View v) {
		// Only the location button is routed here; the other buttons get their own listeners in
		// onCreate.
		switch (v.getId()) {
		case R.id.btn_location:
			showLocationDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_info);
		context = this;
		// prefs must exist before reloadData reads GET_DATA_FROM_XML from it.
		prefs = new PreferencesHelper(this);

		findViewById(R.id.btn_burger).setOnClickListener(new InfoToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new HomeTabListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new CloseInfoListener(this));
		findViewById(R.id.btn_refresh).setOnClickListener(new InfoRefreshListener(this));
		findViewById(R.id.btn_location).setOnClickListener(this);

		// Opened from the home buttons it goes back; as the info tab of the side menu it has the
		// menu and home buttons.
		if (JsonStore.containsStatement("home_buttons")) {
			findViewById(R.id.hamishness).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn_back).setVisibility(View.GONE);
		}

		// infoList must be bound before reloadData, since fillInfoList sets its adapter.
		infoList = (ListView) findViewById(R.id.listView_info);
		reloadData();

		// Runs after reloadData so it sees the loaded list; with fewer than two locations there is
		// nothing to choose.
		if (masterData.getListMultiLocations().size() < 2) {
			findViewById(R.id.btn_location).setVisibility(View.GONE);
		}
	}
}
