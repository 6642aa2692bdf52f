/*
 * Shows one menu item and lets the user pick options before booking. onCreate finds the item in
 * the master data, fills the text views, starts an EnOrder through createOrder and binds the
 * item's own option list to MenuItemOptionAdapter. The option and booking listeners then work on
 * the shared options, order and optionAdapter fields, and findOptionByName and the two uncheck
 * helpers act on that same list. createOrder needs item to be set, and uncheckAllOptions needs
 * optionAdapter to be set.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.MenuItemOptionAdapter;
import com.melremex.friends5star.entities.EnMenuHeader;
import com.melremex.friends5star.entities.EnMenuItem;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.entities.EnOrder;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu item, found by the names passed in "bundle_detail" (item) and "bundle_name" (header),
 * with its options and the book button.
 */
public class AcItemDetail extends Activity {

	MasterDataInstance masterData;
	Activity parentActivity;
	PreferencesHelper settings;

	private EnMenuItem item = null;
	/**
	 * Empty until onCreate swaps in the item's own list, so lookups made before that find nothing.
	 */
	List<EnMenuItemOption> options = new ArrayList<EnMenuItemOption>();
	EnOrder order;
	MenuItemOptionAdapter optionAdapter;
	ListView optionList;
	/**
	 * Set by createOrder; true when the parsed price is 0.
	 */
	boolean priceUnavailable = false;

	/**
	 * Returns the first option whose name matches ignoring case, or null when none does.
	 */
	EnMenuItemOption findOptionByName(String name) {
		for (int i = 0; i < options.size(); i++) {
			if (options.get(i).getName().equalsIgnoreCase(name)) {
				return options.get(i);
			}
		}
		return null;
	}

	/**
	 * Clears every other option and leaves the named one as it was; it does not refresh the
	 * adapter, so the caller must.
	 */
	void uncheckOptionsExcept(String name) {
		for (int i = 0; i < options.size(); i++) {
			if (!options.get(i).getName().equalsIgnoreCase(name)) {
				options.get(i).setChecked(false);
			}
		}
	}

	void uncheckAllOptions() {
		for (int i = 0; i < options.size(); i++) {
			options.get(i).setChecked(false);
		}
		optionAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts a new order of the shown item: its name and price, no options yet. A blank or
	 * non-numeric price counts as none.
	 */
	void createOrder() {
		order = new EnOrder();
		order.setName(item.getName());
		float price = 0f;
		// Example: a price of " 12.50 " parses to 12.5; "" or "free" throws, is caught and gives
		// 0, as does a literal "0", and each of these sets priceUnavailable.
		try {
			price = Float.parseFloat(item.getPrice().trim());
		} catch (Exception e) {
			price = 0f;
		}
		order.setPrice(price);
		priceUnavailable = price == 0f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_item_detail);
		parentActivity = this.getParent();
		settings = new PreferencesHelper(this);

		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));

		// The names stay "" when no extras were passed, which matches only a header and an item
		// named "".
		String itemName = "";
		String headerName = "";
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			itemName = bundle.getString("bundle_detail");
			headerName = bundle.getString("bundle_name");
		}

		// The item is looked for under the named header; names are compared trimmed, ignoring
		// case, and the first match wins.
		for (int i = 0; i < masterData.getListMenu().size() && item == null; i++) {
			EnMenuHeader header = masterData.getListMenu().get(i);
			if (header.getName().trim().equalsIgnoreCase(headerName.trim())) {
				List<EnMenuItem> items = header.getListMenuItem();
				for (int j = 0; j < items.size(); j++) {
					if (items.get(j).getName().trim().equalsIgnoreCase(itemName.trim())) {
						item = items.get(j);
						// break leaves the inner loop, and the item == null test in the outer
						// condition then ends the search.
						break;
					}
				}
			}
		}

		((TextView) findViewById(R.id.txv_header)).setText(headerName);
		findViewById(R.id.btn_back).setOnClickListener(new FinishDetailListener(this));
		findViewById(R.id.layout_item_detail).setOnClickListener(new NoOpClickListener(this));
		findViewById(R.id.btn_book).setOnClickListener(new BookingClickListener(this));

		((TextView) findViewById(R.id.txv_item_name)).setText(item.getName().trim());
		((TextView) findViewById(R.id.txv_item_description)).setText(item.getDescription().trim());

		// Needs the item found above; it also sets priceUnavailable, which the price view reads
		// next.
		createOrder();
		TextView priceView = (TextView) findViewById(R.id.txv_item_price);
		if (priceUnavailable) {
			priceView.setVisibility(View.GONE);
		} else {
			// Currency and trimmed price are joined by a space, so "$" and " 9.5 " give "$ 9.5".
			priceView.setText(masterData.getCurrency() + " " + item.getPrice().trim());
		}

		ImageView imageView = (ImageView) findViewById(R.id.img_item);
		// The image loads in the background and only for a non-blank reference; otherwise the view
		// keeps its layout content.
		if (item.getImage() != null && item.getImage().trim().length() > 0) {
			new ImageLoadTask(this, imageView).execute(item.getImage().trim());
		}

		// The adapter shows the item's own option objects, so checks set here change the shared
		// master data.
		options = item.getListItemOption();
		optionList = (ListView) findViewById(R.id.listView_option);
		optionAdapter = new MenuItemOptionAdapter(this, options);
		optionAdapter.setPricePrefix(masterData.getCurrency());
		optionAdapter.setClickListener(new OptionCheckListener(this));
		optionList.setAdapter(optionAdapter);
		optionList.setOnItemClickListener(new ItemClickLogger(this));
		// Checks left from an earlier visit are cleared, since the new order holds no options.
		uncheckAllOptions();
	}
}
