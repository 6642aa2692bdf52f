/*
 * Drives the home screen that sits inside a tab group. onCreate takes its master data either from
 * AppDataLoader or from XML cached in preferences, and records the app version, app id and chosen
 * location there. applyHomeLayout then shows or hides the home buttons, the static tabs of
 * AcTabMenu and its side-menu rows from that data and from JsonStore statements. Network work runs
 * on new threads through helper runnables, and loadMasterData can later swap in newer data and lay
 * the screen out again. Preference keys such as GET_DATA_FROM_XML, CURRENT_APP_VERSION, APP_ID and
 * CHOOSED_LOCATION carry state between launches.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.MultiLocationAdapter;
import com.melremex.friends5star.entities.EnMultiLocation;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.entities.NetMasterDataInstance;
import com.melremex.friends5star.parser.AppDataLoader;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.parser.XmlParser;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.GeofenceManager;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NetworkUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Home activity of the tab group; getInstance returns the screen most recently created.
 */
public class AcHome extends Activity implements View.OnClickListener {

	PreferencesHelper prefStore;
	/**
	 * Tab-group parent from getParent, used as the context for the location and call dialogs and
	 * handed to the referral and local data loaders.
	 */
	Activity parentActivity;
	/**
	 * Master data currently shown, replaced by loadMasterData; the dialog and lookup methods
	 * expect it non-null, while applyHomeLayout returns early without it.
	 */
	MasterDataInstance mData;
	static boolean loaded = false;

	/**
	 * Location id in use: CHOOSED_LOCATION if stored, else APP_ID, and overwritten in onResume
	 * when the info screen hands one over.
	 */
	String selectedLocation = "";
	String projectNumber = "YOUR_GCM_PROJECT_NUMBER";
	AtomicInteger counter = new AtomicInteger();
	private FrameLayout scannerLayout, callLayout, recommendLayout,
			infoLayout, burgerLayout, locationLayout, call2Layout;
	Context appContext;
	GeofenceManager geoHelper;
	private MultiLocationAdapter adapter;
	private ListView locationList;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
	 * so the first press always shows it.
	 */
	long lastBackPressTime;

	Dialog reloadLocationDialog;
	/**
	 * Set to each new screen in onCreate and never cleared.
	 */
	private static AcHome instance;

	/**
	 * Resolves a raw resource id by name in the app's own package; getIdentifier returns 0 when
	 * nothing matches, and that case throws IllegalArgumentException instead of returning an
	 * unusable id.
	 */
	public static int getRawResourceId(String name, Context context) {
		int resId = context.getResources().getIdentifier(name, "raw",
				context.getApplicationInfo().packageName);
		if (resId == 0) {
			throw new IllegalArgumentException("No resource string found with name " + name);
		} else {
			return resId;
		}
	}

	/**
	 * Returns the screen last assigned in onCreate, or null before any has been created.
	 */
	public static AcHome getInstance() {
		return instance;
	}

	/**
	 * Starts RegisterInfoRunnable on a new thread with the instance id, app id and data in that
	 * order; when the network is down it returns with no work and no error, and any exception
	 * while starting is only printed.
	 */
	public static void startBackgroundTask(final String appId,
			final String instanceId, final int type, final String data) {
		try {
			if (!NetworkUtils.isNetworkAvailable(SalonApplication.getAppContext())) {
				return;
			}

			new Thread(new RegisterInfoRunnable(instanceId, appId, data))
					.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Both version strings are parsed as floats, with -1 kept for an empty string. With check true
	 * the reload happens only when the stored version is lower, so stored "1.2" and new "1.3"
	 * reload while "1.3" and "1.3" do nothing; with check false it always reloads. Versions
	 * compare as decimals, so "1.10" counts as 1.1, and a non-numeric version makes parseFloat
	 * throw NumberFormatException out of this method.
	 */
	void loadMasterData(boolean check) {

		float currentAppversion = -1;
		float newAppversion = -1;

		String storedVersion = prefStore.getString("CURRENT_APP_VERSION", "-1");

		if (storedVersion.length() > 0)
			currentAppversion = Float
					.parseFloat(storedVersion);

		String newVersion = NetMasterDataInstance.getMasterDataInstance()
				.getAppVersion();
		if (newVersion.length() > 0)
			newAppversion = Float
					.parseFloat(newVersion);

		AppLog.logError(storedVersion
				+ " < CURRENT VERSION**NEW VERSION > "
				+ newVersion);

		if (check) {
			AppLog.logError("askUpdateIfHas : true");

			if ((currentAppversion < newAppversion)) {

				// Set before getMasterData reads the flag back, so the reload below always asks
				// for the XML-backed data.
				prefStore.putBoolean("GET_DATA_FROM_XML", true);
				prefStore.removeValue("CURRENT_APP_VERSION");
				prefStore.putString(
						"CURRENT_APP_VERSION",
						newVersion);

				prefStore.removeValue("APP_ID");
				prefStore.putString("APP_ID", NetMasterDataInstance
						.getMasterDataInstance().getAppID());

				mData = MasterDataProvider.INSTANCE
						.getMasterData(prefStore.getBoolean("GET_DATA_FROM_XML", false));
				applyHomeLayout();
			}

		} else {
			AppLog.logError("askUpdateIfHas : false");

			// Same sequence as the check branch, without the version test.
			prefStore.putBoolean("GET_DATA_FROM_XML", true);

			prefStore.removeValue("CURRENT_APP_VERSION");
			prefStore.putString(
					"CURRENT_APP_VERSION",
					newVersion);

			prefStore.removeValue("APP_ID");
			prefStore.putString("APP_ID", NetMasterDataInstance
					.getMasterDataInstance().getAppID());

			mData = MasterDataProvider.INSTANCE
					.getMasterData(prefStore.getBoolean("GET_DATA_FROM_XML", false));
			applyHomeLayout();
		}
	}

	/**
	 * Case-insensitive linear search of the locations by name; the first match's mappid wins, and
	 * a null list or no match gives "".
	 */
	final String findMappIdByName(String strName) {
		final List<EnMultiLocation> location = mData.getListMultiLocations();
		if (location != null) {
			for (int i = 0; i < location.size(); i++) {
				if (location.get(i).getName().equalsIgnoreCase(strName)) {
					return location.get(i).getMappid();
				}
			}

		}

		return "";
	}

	/**
	 * Zero or one location never prompts. With two or more, "on" in alwaysshowlocation, ignoring
	 * case, shows the chooser every time; otherwise it shows only until a CHOOSED_LOCATION is
	 * stored. mData and its location list must be non-null.
	 */
	private void showLocationChooserIfNeeded() {
		if (mData.getListMultiLocations().isEmpty()) {
			return;
		}

		if (mData.getListMultiLocations().size() == 1) {
			return;
		}

		if (mData.getAlwaysshowlocation().equalsIgnoreCase("on")) {
			showLocationDialog();
		} else {
			// neu selected location da co gia tr, khong can hien thi
			if (prefStore.getString("CHOOSED_LOCATION", "").length() <= 0) {
				showLocationDialog();
			}
		}

	}

	/**
	 * Builds a new titleless dialog on each call and keeps it in reloadLocationDialog; touching
	 * outside does not close it. Rows come from the master data locations and their clicks go to
	 * locationClickListener.
	 */
	private void showLocationDialog() {
		reloadLocationDialog = new Dialog(parentActivity);
		reloadLocationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		reloadLocationDialog.setCanceledOnTouchOutside(false);
		reloadLocationDialog.setContentView(R.layout.dialog_choose_location_layout);
		locationList = (ListView) reloadLocationDialog
				.findViewById(R.id.listview_location);

		adapter = new MultiLocationAdapter(parentActivity,
				mData.getListMultiLocations());
		adapter.setClickListener(locationClickListener);
		locationList.setAdapter(adapter);

		reloadLocationDialog.show();
	}

	/**
	 * Later blocks overwrite earlier ones for the same view, so the JsonStore tab_ statements
	 * decide the request, gallery, web and loyalty tabs: request "on" without tab_req still ends
	 * with requestTab gone. Needs the layout fields bound in onCreate and AcTabMenu's views and
	 * adapter built.
	 */
	void applyHomeLayout() {

		// Runs before the null check, so the button backgrounds change even when no master data is
		// loaded.
		boolean hashomeblackbuttons = JsonStore
				.containsStatement("a_home_show_black_btns");
		if (!hashomeblackbuttons) {
			callLayout.setBackgroundColor(Color.TRANSPARENT);
			infoLayout.setBackgroundColor(Color.TRANSPARENT);
			recommendLayout.setBackgroundColor(Color.TRANSPARENT);
			scannerLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		if (mData == null)
			return;

		// Matches are by substring and case-sensitive, so "on" and "button_on" both count but "ON"
		// does not.
		boolean scanner = mData.getQrScannerStatus().contains("on");
		boolean gallery = mData.getGalleryTabStatus().contains("on");
		boolean request = mData.getBookingTabStatus().contains("on");
		boolean webtab = mData.getWebTabLabel().length() > 0;

		if (mData.getObjInfo().getTelephone().length() < 1) {
			callLayout.setVisibility(View.GONE);
		}

		// qrTab is true for anything but "off" in any case. When off, the loyalty tab is hidden
		// and the scanner button follows the scanner flag; when on, the scanner button is hidden
		// and the loyalty tab is hidden only if the scanner is off.
		boolean qrTab = !mData.getQrTab().equalsIgnoreCase("off");
		if (qrTab == false) {
			AcTabMenu.loyaltyTab.setVisibility(View.GONE);
			if (scanner) {
				scannerLayout.setVisibility(View.VISIBLE);
			} else {
				scannerLayout.setVisibility(View.GONE);
			}
		} else {
			scannerLayout.setVisibility(View.GONE);
			if (scanner == false) {
				AcTabMenu.loyaltyTab.setVisibility(View.GONE);
			}
		}

		// booking label
		if (AcTabMenu.requestTab != null) {
			if (request) {
				AcTabMenu.requestTab.setVisibility(View.VISIBLE);
				if (!mData.getBookingLabel().equalsIgnoreCase(""))
					AcTabMenu.requestTabLabel.setText(mData.getBookingLabel());
			} else
				AcTabMenu.requestTab.setVisibility(View.GONE);
		}
		if (AcTabMenu.galleryTab != null) {
			if (gallery) {
				AcTabMenu.galleryTab.setVisibility(View.VISIBLE);
			} else
				AcTabMenu.galleryTab.setVisibility(View.GONE);
		}
		if (AcTabMenu.webTab != null) {
			if (webtab) {
				AcTabMenu.webTab.setVisibility(View.VISIBLE);
				AcTabMenu.webTabLabel.setText(mData.getWebTabLabel());
			} else
				AcTabMenu.webTab.setVisibility(View.GONE);
		}

		if (!mData.getOverrideMenuLabel().equalsIgnoreCase(""))
			AcTabMenu.menuLabel.setText(mData.getOverrideMenuLabel());

		// Any value other than "off" becomes the offers tab text, and "off" restores the default
		// "Offers".
		if (!mData.getOverrideoffers().equalsIgnoreCase("off"))
			AcTabMenu.offersTabLabel.setText(mData.getOverrideoffers());
		else
			AcTabMenu.offersTabLabel.setText("Offers");

		((SideMenuItem) AcTabMenu.menuAdapter.getItem(0)).setRowVisibility(View.VISIBLE);
		// The rows after Home are hidden first, so they follow the config loaded now.
		for (int i = 1; i < AcTabMenu.menuAdapter.getCount(); i++) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(i)).setRowVisibility(View.GONE);
		}
		// Rows 1 to 10 map to mnu_svc, mnu_offs, mnu_req, mnu_gal, mnu_web, mnu_loy, mnu_vou,
		// mnu_inf, mnu_hist and mnu_sha in that order; rows 8 and 10 stay hidden while
		// home_buttons is present.
		if (JsonStore.containsStatement("mnu_svc")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(1))
					.setRowVisibility(View.VISIBLE);
		}
		if (JsonStore.containsStatement("mnu_offs")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(2))
					.setRowVisibility(View.VISIBLE);
		}
		if (JsonStore.containsStatement("mnu_req")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(3))
					.setRowVisibility(View.VISIBLE);
		}

		if (JsonStore.containsStatement("mnu_gal")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(4))
					.setRowVisibility(View.VISIBLE);
		}
		if (JsonStore.containsStatement("mnu_web")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(5))
					.setRowVisibility(View.VISIBLE);
		}

		if (JsonStore.containsStatement("mnu_loy")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(6))
					.setRowVisibility(View.VISIBLE);
		}

		if (JsonStore.containsStatement("mnu_vou")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(7))
					.setRowVisibility(View.VISIBLE);
		}
		if (JsonStore.containsStatement("mnu_inf")
				&& !JsonStore.containsStatement("home_buttons")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(8))
					.setRowVisibility(View.VISIBLE);
		}
		if (JsonStore.containsStatement("mnu_hist")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(9))
					.setRowVisibility(View.VISIBLE);
		}

		if (JsonStore.containsStatement("mnu_sha")
				&& !JsonStore.containsStatement("home_buttons")) {
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(10))
					.setRowVisibility(View.VISIBLE);
		}

		// tab_svc label
		if (JsonStore.containsStatement("tab_svc")) {
			// Each tab_ statement shows its tab and hides the matching side-menu row, so that
			// target appears only as a tab; without the statement the tab is hidden and the row
			// keeps its mnu_ result.
			AcTabMenu.servicesTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(1))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.servicesTab.setVisibility(View.GONE);

		if (JsonStore.containsStatement("tab_offs")) {
			AcTabMenu.offersTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(2))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.offersTab.setVisibility(View.GONE);

		if (JsonStore.containsStatement("tab_req")) {
			AcTabMenu.requestTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(3))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.requestTab.setVisibility(View.GONE);

		if (JsonStore.containsStatement("tab_gal")) {
			AcTabMenu.galleryTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(4))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.galleryTab.setVisibility(View.GONE);

		if (JsonStore.containsStatement("tab_web")) {
			AcTabMenu.webTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(5))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.webTab.setVisibility(View.GONE);

		if (JsonStore.containsStatement("tab_loy")) {
			AcTabMenu.loyaltyTab.setVisibility(View.VISIBLE);
			((SideMenuItem) AcTabMenu.menuAdapter.getItem(6))
					.setRowVisibility(View.GONE);
		} else
			AcTabMenu.loyaltyTab.setVisibility(View.GONE);

		// The scanner button is not shown again in the other branch, so with home_buttons present
		// it keeps the state from the qrTab block.
		if (!JsonStore.containsStatement("home_buttons")) {
			callLayout.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			scannerLayout.setVisibility(View.GONE);
		} else {
			// Shown again, since a pass before the config arrived hid them.
			if (mData.getObjInfo().getTelephone().length() > 0)
				callLayout.setVisibility(View.VISIBLE);
			recommendLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.VISIBLE);
		}

		if (JsonStore.containsStatement("tabbar")) {
			AcTabMenu.tabBar.setVisibility(View.VISIBLE);
		} else
			AcTabMenu.tabBar.setVisibility(View.GONE);

		if (JsonStore.containsStatement("home_navbar_clear")) {
			burgerLayout.setBackgroundColor(Color.TRANSPARENT);
			call2Layout.setBackgroundColor(Color.TRANSPARENT);
			locationLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		if (JsonStore.containsStatement("home_navbar_call")) {
			call2Layout.setVisibility(View.VISIBLE);
		} else
			call2Layout.setVisibility(View.GONE);

		// Runs after the call check but before the location check, so home_navbar_off together
		// with home_navbar_loc still leaves the location button visible.
		if (JsonStore.containsStatement("home_navbar_off")) {
			burgerLayout.setVisibility(View.GONE);
			call2Layout.setVisibility(View.GONE);
			locationLayout.setVisibility(View.GONE);
		}

		if (JsonStore.containsStatement("home_navbar_loc")) {
			locationLayout.setVisibility(View.VISIBLE);
		} else
			locationLayout.setVisibility(View.GONE);

		// Entry n, counting from 1, fills side-menu row 10 + n with its label and stores its id
		// under "webtab" + n + "_id": "Menu#12$Blog#34" gives row 11 "Menu" with webtab1_id 12 and
		// row 12 "Blog" with webtab2_id 34. Each entry needs a "#" and the adapter needs row 10
		// plus the entry count, or indexing throws.
		if (JsonStore.hasKey("webtabs")) {
			// entries separated by "$", each entry is label + "#" + id
			String[] webpages = JsonStore.getValue("webtabs").split("\\$");
			int roworder = 0;
			for (String webpage : webpages) {
				String[] temp = webpage.split("\\#");
				roworder++;

				((SideMenuItem) AcTabMenu.menuAdapter.getItem(10
						+ roworder)).setRowVisibility(View.VISIBLE);
				((SideMenuItem) AcTabMenu.menuAdapter.getItem(10 + roworder)).title = temp[0];

				prefStore.putString("webtab"
						+ roworder + "_id", temp[1]);
			}
		}

		// runOnUiThread runs the runnable at once on the UI thread and posts it from any other, so
		// HomeNotifyDataRunnable follows the row changes on the UI thread whichever thread calls
		// this.
		runOnUiThread(new HomeNotifyDataRunnable(this));

	}

	/**
	 * Built at construction with this screen and shared by every location dialog.
	 */
	private View.OnClickListener locationClickListener = new HomeLocationClickListener(
			this);

	/**
	 * Asks before dialing, in a dark dialog titled "Call <app name>?"; Dial hands the stored
	 * telephone to HomeCallDialogListener and Cancel goes to HomeNoOpDialogListener.
	 */
	private void showCallConfirm() {
		final String phone = mData.getObjInfo().getTelephone();
		final String appName = mData.getAppName();
		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Call " + appName + "?");
		builder.setPositiveButton("Dial", new HomeCallDialogListener(this, phone));
		builder.setNegativeButton("Cancel", new HomeNoOpDialogListener(this));
		builder.show();
	}

	/**
	 * True only when the whole string parses as an int: "42" and "-7" pass, while "12.5",
	 * "3000000000" (beyond int range) and null all fail through NumberFormatException.
	 */
	boolean isNumeric(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * A random UUID in its 36-character text form.
	 */
	public String newInstanceId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Starts HomeCallRegisterRunnable on a new thread only while a network is available; offline
	 * it does nothing and reports nothing.
	 */
	public void fetchMasterData() {
		if (NetworkUtils.isNetworkAvailable(AcHome.this)) {
			Thread thread = new Thread(new HomeCallRegisterRunnable(this));

			thread.start();
		}
	}

	/**
	 * Same pattern with HomeRegistrationRunnable. onCreate and onResume both call it, so a fresh
	 * launch runs it twice.
	 */
	public void fetchAppConfig() {
		if (NetworkUtils.isNetworkAvailable(AcHome.this)) {
			new Thread(new HomeRegistrationRunnable(this)).start();
		}
	}

	@Override
	public void onBackPressed() {
		// A second press within 5000 ms exits: a first press at t shows the toast, a press at t +
		// 3000 leaves, and one at t + 6000 shows the toast again and restarts the window.
		long now = System.currentTimeMillis();
		if (now - lastBackPressTime > 5000) {
			Toast.makeText(getBaseContext(), "Press back again to exit",
					Toast.LENGTH_LONG).show();
			lastBackPressTime = now;
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		// The cast needs this screen hosted in a TabGroupActivity and runs on every click, the
		// burger included.
		final TabGroupActivity parentActivity = (TabGroupActivity) this
				.getParent();
		switch (v.getId()) {
		case R.id.btn_burger:
			AcTabMenu.slidingMenu.toggle();
			break;
		case R.id.btn_call2:
			// The confirmation and fetchMasterData start together, without waiting for the user's
			// answer.
			showCallConfirm();
			fetchMasterData();
			break;
		case R.id.btn_location:
			showLocationDialog();
			break;
		case R.id.btn_call:
			showCallConfirm();
			fetchMasterData();
			break;
		case R.id.btn_recomend:
			// Recommend and info both open under the "AcInfo" tag.
			parentActivity.startTab("AcInfo", new Intent(this,
					AcRecommendFriend.class));
			break;
		case R.id.btn_info:
			parentActivity.startTab("AcInfo", new Intent(this, AcInfo.class));
			break;
		case R.id.btn_scanner:
			parentActivity.startTab("AcCheckIn", new Intent(this,
					AcCheckIn.class));
			break;
		}
	}

	/**
	 * Listeners, layout fields, prefStore and parentActivity are set before any data work, since
	 * applyHomeLayout and the dialogs use them. Data comes from AppDataLoader until
	 * GET_DATA_FROM_XML is set, and afterwards from XML cached under DATA_FROM_SHARE_PREFER.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_home);
		instance = this;
		findViewById(R.id.btn_info).setOnClickListener(this);
		findViewById(R.id.btn_recomend).setOnClickListener(this);
		findViewById(R.id.btn_call).setOnClickListener(this);
		findViewById(R.id.btn_scanner).setOnClickListener(this);
		findViewById(R.id.btn_burger).setOnClickListener(this);
		findViewById(R.id.btn_call2).setOnClickListener(this);
		findViewById(R.id.btn_location).setOnClickListener(this);
		call2Layout = (FrameLayout) findViewById(R.id.layout_call2);
		locationLayout = (FrameLayout) findViewById(R.id.layout_location);
		scannerLayout = (FrameLayout) findViewById(R.id.layout_scanner);
		callLayout = (FrameLayout) findViewById(R.id.layout_call);
		infoLayout = (FrameLayout) findViewById(R.id.layout_info);
		recommendLayout = (FrameLayout) findViewById(R.id.layout_recommend);
		burgerLayout = (FrameLayout) findViewById(R.id.layout_burger);
		prefStore = new PreferencesHelper(this);
		parentActivity = this.getParent();
		appContext = this.getApplicationContext();
		ImageView iv = (ImageView) this.findViewById(R.id.imagev);
		final ViewGroup.LayoutParams lp = iv.getLayoutParams();
		// Sizes the image from AcTabMenu's static dimensions, which must already be set when this
		// screen is created.
		lp.height = AcTabMenu.imageHeight;
		lp.width = AcTabMenu.imageWidth;

		// While the flag is unset, the data loader fills MasterDataInstance and its version and
		// app id are stored.
		if (prefStore.getBoolean("GET_DATA_FROM_XML", false) != true) {

			final AppDataLoader dataLoader = new AppDataLoader();
			dataLoader.loadAppInfo(this);

			prefStore.removeValue("CURRENT_APP_VERSION");
			prefStore.putString("CURRENT_APP_VERSION", MasterDataInstance
					.getMasterDataInstance().getAppVersion());

			prefStore.removeValue("APP_ID");
			prefStore.putString("APP_ID", MasterDataInstance
					.getMasterDataInstance().getAppID());

		} else {
			// A parse failure is only printed, and the version and app id are overwritten only
			// with non-empty values, so an empty or broken cache keeps the stored ones.
			try {
				String str = prefStore.getString("DATA_FROM_SHARE_PREFER", "");
				XmlParser.INSTANCE.parseQuiet(str);
				if (NetMasterDataInstance.getMasterDataInstance()
						.getAppVersion() != null
						&& NetMasterDataInstance.getMasterDataInstance()
								.getAppVersion().length() > 0) {
					prefStore.removeValue("CURRENT_APP_VERSION");
					prefStore.putString("CURRENT_APP_VERSION",
							NetMasterDataInstance.getMasterDataInstance()
									.getAppVersion());
				}

				if (NetMasterDataInstance.getMasterDataInstance().getAppID() != null
						&& NetMasterDataInstance.getMasterDataInstance()
								.getAppID().length() > 0) {
					prefStore.removeValue("APP_ID");
					prefStore.putString("APP_ID", NetMasterDataInstance
							.getMasterDataInstance().getAppID());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		mData = MasterDataProvider.INSTANCE.getMasterData(prefStore.getBoolean(
				"GET_DATA_FROM_XML", false));
		// Falls back to APP_ID as the location while none has been picked.
		if (prefStore.getString("CHOOSED_LOCATION", "").length() <= 0) {
			selectedLocation = prefStore.getString("APP_ID", "");
			AppLog.logInfo("not select location yet " + selectedLocation);
		} else {
			selectedLocation = prefStore.getString("CHOOSED_LOCATION", "");
			AppLog.logInfo("selected location " + selectedLocation);
		}
		AppLog.logInfo("InstanceID: " + prefStore.getString("INSTANCE_ID", ""));

		if ("" == prefStore.getString("INSTANCE_ID", "")) {
			String newid = newInstanceId();
			prefStore.removeValue("INSTANCE_ID");
			prefStore.putString("INSTANCE_ID", newid);
		}

		new HomeReferralLoader(this, parentActivity).loadReferralCode();

		// Called after mData is assigned, since it reads the location list.
		showLocationChooserIfNeeded();
		if (NetworkUtils.isNetworkAvailable(this)) {
			new HomeDataLoader(this, this).loadData();
		}

		// Binds the geofence registrar to this screen; the regions are registered once the
		// config has loaded (HomeLayoutRunnable).
		geoHelper = GeofenceManager.getInstance();
		// Applied with the data chosen above, using the layout fields bound at the top of this
		// method.
		applyHomeLayout();
		fetchAppConfig();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			AcTabMenu.slidingMenu.toggle();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logError("onResume AcHome");

		if(prefStore!=null){
			// The info screen leaves a location under CHOOSED_LOCATION_FROM_INFO. It is taken once
			// and the data reloaded through LocalDataLoader; the key is then cleared so later
			// resumes skip the reload, and the value is kept as CHOOSED_LOCATION for the next
			// onCreate.
			if( prefStore.getString("CHOOSED_LOCATION_FROM_INFO", "").length()>0 ){
				AppLog.logError("onResume AcHome UpdateLocation");
				selectedLocation = prefStore.getString("CHOOSED_LOCATION_FROM_INFO",
						"");
				// reload data
				LocalDataLoader loader = new LocalDataLoader(this, parentActivity);
				loader.loadMasterData();

				prefStore.putString("CHOOSED_LOCATION_FROM_INFO", "");
				prefStore.putString("CHOOSED_LOCATION", selectedLocation);
			}
		}

		// Runs on every resume, including the first one right after onCreate.
		fetchAppConfig();
	}
}
