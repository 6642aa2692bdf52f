/*
 * Lists the items of one menu header, chosen by the name in the "bundle_name" extra. onCreate
 * loads master data, finds the header with that name, shows its name as the title and fills the
 * list through MenuItemAdapter. Item taps go to ServiceDetailOpenListener, and the back button to
 * CloseServiceListener.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.MenuItemAdapter;
import com.melremex.friends5star.entities.EnMenuHeader;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;

public class AcServiceDetail extends Activity {

	MasterDataInstance masterData;

	private TextView headerView;
	private ImageView backButton;
	private ListView menuList;
	Activity parentActivity;
	PreferencesHelper settings;
	/**
	 * Stays an empty header when there are no extras or no name matches, so the title and list
	 * come from a fresh EnMenuHeader.
	 */
	private EnMenuHeader header = new EnMenuHeader();
	String headerName = "";

	View.OnClickListener backListener = new CloseServiceListener(this);

	View.OnClickListener itemListener = new ServiceDetailOpenListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.menu_detail_layout);
		parentActivity = this.getParent();
		// Preferences are built with the parent activity as their context.
		settings = new PreferencesHelper(parentActivity);

		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));

		menuList = (ListView) findViewById(R.id.listView_menu);
		headerView = (TextView) findViewById(R.id.txv_header);

		backButton = (ImageView) findViewById(R.id.btn_back);

		Bundle bundle = getIntent().getExtras();

		
		// get the header name from the select menu item
		if (bundle != null) {
			// A missing key gives "", which after trimming matches only a header whose trimmed
			// name is empty. For example, extra " Spa " matches header "spa".
			headerName = bundle.getString("bundle_name", "");

			
			// masterData is used without a null check here.
			int headerCount = masterData.getListMenu().size();

			for (int i = 0 ; i < headerCount ; i++){
				EnMenuHeader candidate = masterData.getListMenu().get(i) ;
				// The match trims both names and ignores case. The first match wins.
				if (candidate.getName().trim().equalsIgnoreCase(headerName.trim())){
					header = candidate;
					break ;
				}
			}
		} else {
			header = new EnMenuHeader();
		}

		
		backButton.setOnClickListener(backListener);

		
		// If extras were given but no name matched, the empty header is shown.
		headerView.setText(header.getName());
		MenuItemAdapter adapter = new MenuItemAdapter(this,
				header.getListMenuItem());
		adapter.setClickListener(itemListener);
		menuList.setAdapter(adapter);
	}
}
