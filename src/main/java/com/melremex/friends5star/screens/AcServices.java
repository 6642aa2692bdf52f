/*
 * Shows the master data's menu headers and lets the user search across all their items. onCreate
 * wires the search box key listener, the tap on the search area and the cancel button, and then
 * sets a MenuHeaderAdapter whose taps go to ServiceOpenListener. filterServices swaps the list to
 * a MenuItemAdapter of matches, or shows the no-results layout instead. onResume reloads master
 * data and puts the full header list back every time, which replaces any search results.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.MenuHeaderAdapter;
import com.melremex.friends5star.adapters.MenuItemAdapter;
import com.melremex.friends5star.entities.EnMenuItem;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;

import java.util.ArrayList;
import java.util.List;

public class AcServices extends Activity
{

	private RelativeLayout searchLayout;
	ListView listView;
	EditText searchInput;
	Button cancelSearchButton;
	LinearLayout noResultsLayout;
	MenuHeaderAdapter menuAdapter;
	private MenuItemAdapter searchAdapter;
	PreferencesHelper settings;

	MasterDataInstance masterData;
	
	View.OnClickListener cancelListener = new SearchClearListener(this);

	View.OnClickListener searchItemListener = new MenuItemClickListener(this);

	View.OnClickListener serviceItemListener = new ServiceOpenListener(this);

	/**
	 * Matches case-insensitively by upper-casing both sides and testing for a substring. An item
	 * is added at most once: either its name or description matches, or its first matching option
	 * does. For example, "mass" matches an item named "Deep Massage". An empty filter matches
	 * every item, because contains("") is always true.
	 */
	final void filterServices(String filter)
	{
		String filterUpper = filter.toUpperCase();
		List<EnMenuItem> filteredItems = new ArrayList<EnMenuItem>();

		for (int i = 0, countMenu = masterData.getListMenu().size(); i < countMenu; i++)
		{
			List<EnMenuItem> items = masterData.getListMenu().get(i).getListMenuItem();
			for (int j = 0; j < items.size(); j++)
			{
				EnMenuItem item = items.get(j);
				if (item.getName().toUpperCase().contains(filterUpper)
						|| item.getDescription().toUpperCase().contains(filterUpper))
				{
					filteredItems.add(item);
					// Skips the option check, which would add the same item a second time.
					continue;
				}
				List<EnMenuItemOption> options = item.getListItemOption();
				for (int k = 0; k < options.size(); k++)
				{
					EnMenuItemOption option = options.get(k);
					if (option.getName().toUpperCase().contains(filterUpper))
					{
						filteredItems.add(item);
						// Stops at the first matching option, so an item with several matching
						// options is still listed once.
						break;
					}
				}
			}
		}

		if (filteredItems.size() > 0)
		{
			listView.setVisibility(View.VISIBLE);
			noResultsLayout.setVisibility(View.GONE);
			searchAdapter = new MenuItemAdapter(this, filteredItems);
			searchAdapter.setClickListener(searchItemListener);
			listView.setAdapter(searchAdapter);
		} else
		{
			// The list is only hidden here, so its previous adapter stays attached until a later
			// search finds matches.
			listView.setVisibility(View.GONE);
			noResultsLayout.setVisibility(View.VISIBLE);
		}
	}

	void showKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// A forced toggle flips the keyboard state: it shows the keyboard if hidden and hides it
		// if already shown.
		if (imm != null)
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}


	
	public void hideKeyboard() {  
	    InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);  
	    // The search input's window token identifies which window's keyboard to close.
	    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);  
	}  

	
	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - acsvcs");
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_service0);

		findViewById(R.id.btn_burger).setOnClickListener(new ServicesMenuToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new ServicesHomeListener(this));

		// The "tab_svc" statement hides the hamishness view; otherwise it keeps its layout
		// visibility.
		if (JsonStore.containsStatement("tab_svc")) {
			findViewById(R.id.hamishness).setVisibility(View.GONE);
		}
		
		listView = (ListView) this.findViewById(R.id.listView_menu);

		searchLayout = (RelativeLayout) this.findViewById(R.id.layout_search);
		searchInput = (EditText) this.findViewById(R.id.txv_search_criteria);
		noResultsLayout = (LinearLayout) this.findViewById(R.id.layout_search_none_result);
		cancelSearchButton = (Button) this.findViewById(R.id.btn_cancel_search);
		cancelSearchButton.setOnClickListener(cancelListener);
		
		searchInput.setOnKeyListener(new SearchKeyListener(this));

		searchLayout.setOnClickListener(new SearchOpenListener(this));

		settings = new PreferencesHelper(AcServices.this);
		// The master data is used without a null check, both here and in onResume.
		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));
		menuAdapter = new MenuHeaderAdapter(this, masterData.getListMenu());
		menuAdapter.setClickListener(serviceItemListener);
		listView.setAdapter(menuAdapter);

	}

	@Override
	protected void onResume()
	{

		// The adapter is rebuilt before super.onResume, each time the screen returns.
		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));
		menuAdapter = new MenuHeaderAdapter(this, masterData.getListMenu());
		menuAdapter.setClickListener(serviceItemListener);
		listView.setAdapter(menuAdapter);

		super.onResume();

	}
}
