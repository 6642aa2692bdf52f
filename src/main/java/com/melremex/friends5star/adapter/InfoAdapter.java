/*
 * Binds a list of InfoItem objects to rows that all inflate one layout holding four sub-layouts,
 * one per view type: 0 general entry, 1 section title, 2 day with its sessions, 3 extra title and
 * description. getView asks each item for its view type, shows only the matching sub-layout
 * through setActiveSection, then fills it. Inflated rows are reused through a ViewHolder kept in
 * the view's tag. Click listeners for general rows are stored by the setters and read at bind
 * time, so they should be set before the list is shown.
 */
package com.melremex.friends5star.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.EnSession;
import com.melremex.friends5star.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends BaseAdapter {
	
	/**
	 * Raw list; every element must be an InfoItem, or getInfoItem throws ClassCastException when
	 * that row is requested.
	 */
	List items;
	private Activity activity;
	/**
	 * Obtained once in the constructor and used for every newly inflated row.
	 */
	private LayoutInflater inflater=null;
	
	/**
	 * Listeners for general rows, picked in getView by the item's type string; passing null leaves
	 * the matching rows without a click handler.
	 */
	private OnClickListener addressListener; 
	private OnClickListener telephoneListener;
	private OnClickListener telephone2Listener;
	private OnClickListener websiteListener;
	private OnClickListener facebookListener;
	private OnClickListener twitterListener;
	private OnClickListener emailListener;
	private OnClickListener googlePlusListener;
	
	/**
	 * A null list becomes an empty one, so getCount returns 0 and no row is built; otherwise the
	 * adapter keeps the caller's own list, so later changes to it show up once the list view
	 * rebuilds its rows.
	 */
	public InfoAdapter(Activity a, List items){
		super();
		activity = a;
		if (items!=null){
			this.items = items;
		}else
			this.items = new ArrayList();
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Same object as getInfoItem, typed as Object for the framework.
		return getInfoItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * @param addressListener the addressListener to set
	 */
	public void setAddressListener(OnClickListener addressListener) {
		this.addressListener = addressListener;
	}

	/**
	 * @param telephoneListener the telephoneListener to set
	 */
	public void setTelephoneListener(OnClickListener telephoneListener) {
		this.telephoneListener = telephoneListener;
	}

	/**
	 * @param telephone2Listener the telephone2Listener to set
	 */
	public void setTelephone2Listener(OnClickListener telephone2Listener) {
		this.telephone2Listener = telephone2Listener;
	}

	/**
	 * @param websiteListener the websiteListener to set
	 */
	public void setWebsiteListener(OnClickListener websiteListener) {
		this.websiteListener = websiteListener;
	}

	/**
	 * @param facebookListener the facebookListener to set
	 */
	public void setFacebookListener(OnClickListener facebookListener) {
		this.facebookListener = facebookListener;
	}

	/**
	 * @param twitterListener the twitterListener to set
	 */
	public void setTwitterListener(OnClickListener twitterListener) {
		this.twitterListener = twitterListener;
	}

	/**
	 * @param emailListener the emailListener to set
	 */
	public void setEmailListener(OnClickListener emailListener) {
		this.emailListener = emailListener;
	}

	/**
	 * Shows exactly one of the four sub-layouts and hides the rest; this runs on every bind
	 * because a reused row may still show the layout of the type it had before. A section outside
	 * 0 to 3 changes nothing.
	 */
	private void setActiveSection(ViewHolder holder, int section){
		switch (section) {
		case 0:
			//general info
			holder.generalLayout.setVisibility(View.VISIBLE);
			holder.sectionLayout.setVisibility(View.GONE);
			holder.sessionLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.GONE);
			break;
			
		case 1:
			//section title
			holder.generalLayout.setVisibility(View.GONE);
			holder.sectionLayout.setVisibility(View.VISIBLE);
			holder.sessionLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.GONE);
			break;
			
		case 2:
			//session
			holder.generalLayout.setVisibility(View.GONE);
			holder.sectionLayout.setVisibility(View.GONE);
			holder.sessionLayout.setVisibility(View.VISIBLE);
			holder.extraLayout.setVisibility(View.GONE);
			break;
			
		case 3:
			//extra info
			holder.generalLayout.setVisibility(View.GONE);
			holder.sectionLayout.setVisibility(View.GONE);
			holder.sessionLayout.setVisibility(View.GONE);
			holder.extraLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	public InfoItem getInfoItem(int pos){	
		return (InfoItem)items.get(pos);
	}

	/**
	 * A null convertView means a new row: inflate it, look up every child view once and store them
	 * in a ViewHolder in the tag; a reused row gets its holder back from the tag, so the lookups
	 * run only once per inflated row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder; 
		View vi=convertView;
		if(convertView==null){
			// With a null parent the root's layout_ attributes are not applied.
			vi = inflater.inflate(R.layout.item_info_layout, null);
			holder = new ViewHolder(this);
			
			//general layout items
			holder.generalLayout = (LinearLayout)vi.findViewById(R.id.layout_general_info);
			holder.leftText = (TextView) vi.findViewById(R.id.txv_info_left);
			holder.icon = (ImageView) vi.findViewById(R.id.img_info);
			
			//section layout items
			holder.sectionLayout = (LinearLayout)vi.findViewById(R.id.layout_section);
			holder.sectionText = (TextView) vi.findViewById(R.id.txv_section);
			
			//session layout items
			holder.sessionLayout = (LinearLayout)vi.findViewById(R.id.layout_session);
			holder.weekdayText = (TextView) vi.findViewById(R.id.txv_weekday);
			holder.sessionTimeText = (TextView) vi.findViewById(R.id.txv_session_time);
			
			//extra_info layout items
			holder.extraLayout = (LinearLayout)vi.findViewById(R.id.layout_extra_info);
			holder.extraTitle = (TextView) vi.findViewById(R.id.txv_extra_title);
			holder.extraDescription = (TextView) vi.findViewById(R.id.txv_extra_description);
						
			vi.setTag(holder);
		}else
			holder=(ViewHolder)vi.getTag();

		//fill and set info
		InfoItem info = null;
		if(items != null)
			info = getInfoItem(position);
		
		// A null item is only logged, and the row keeps whatever it showed last.
		if (info != null ) {		//FILL AND SET DATA TO LIST ITEM
			switch (info.getViewType()) {
			case 0://general
				GeneralInfo dataGeneral = (GeneralInfo)info;
				setActiveSection(holder, 0);
				holder.leftText.setText(dataGeneral.getText());
				holder.icon.setImageDrawable(dataGeneral.getIcon());
				// Icon and the whole row get the same listener, so a tap on either runs it.
				if (dataGeneral.getType()=="facebook"){
					holder.icon.setOnClickListener(facebookListener);
					holder.generalLayout.setOnClickListener(facebookListener);
				}else if (dataGeneral.getType()=="website"){
					holder.icon.setOnClickListener(websiteListener);
					holder.generalLayout.setOnClickListener(websiteListener);
				}else if (dataGeneral.getType()=="telephone"){
					holder.icon.setOnClickListener(telephoneListener);
					holder.generalLayout.setOnClickListener(telephoneListener);
				}else if (dataGeneral.getType()=="telephone2"){
					holder.icon.setOnClickListener(telephone2Listener);
					holder.generalLayout.setOnClickListener(telephone2Listener);
				}else if (dataGeneral.getType()=="twitter"){
					holder.icon.setOnClickListener(twitterListener);
					holder.generalLayout.setOnClickListener(twitterListener);
				}else if (dataGeneral.getType()=="googleplus"){
					holder.icon.setOnClickListener(googlePlusListener);
					holder.generalLayout.setOnClickListener(googlePlusListener);
				}else if (dataGeneral.getType()=="email"){
					holder.generalLayout.setOnClickListener(emailListener);
					holder.icon.setOnClickListener(emailListener);
				}else if (dataGeneral.getType()=="address"){
					holder.generalLayout.setOnClickListener(addressListener);
					holder.icon.setOnClickListener(addressListener);
				}
				
				
				break;

			case 1://section title
				SectionItem dataSectionTitle = (SectionItem)info;
				
				setActiveSection(holder, 1);
				holder.sectionText.setText(dataSectionTitle.getSectionTitle());
				
				break;

			case 2://session
				DayItem dataSession = (DayItem)info;
				
				setActiveSection(holder, 2);
				// The day name is trimmed; the day and its session list must be non-null.
				holder.weekdayText.setText(dataSession.getDay().getDayName().trim());
				String sessionTime="";
				for (int i=0; i<dataSession.getDay().getListSession().size(); i++){	
					sessionTime="";
					List listSession = dataSession.getDay().getListSession();
					// Joins each session as open-close, with ", " only between entries: sessions 9
					// to 13 and 16 to 20 give "9-13, 16-20", a single session gives "9-13", and an
					// empty list leaves the text empty.
					for (int e=0; e<listSession.size(); e++){
						if (e<listSession.size()-1){
							sessionTime+= ((EnSession)listSession.get(e)).getOpen() + "-" + ((EnSession)listSession.get(e)).getClose() + ", ";
						}else
							sessionTime+= ((EnSession)listSession.get(e)).getOpen() + "-" + ((EnSession)listSession.get(e)).getClose();
					}
					
					
				}
				holder.sessionTimeText.setText(sessionTime);
				break;

			case 3://extra_info
				ExtraInfoItem dataExtra = (ExtraInfoItem)info;
				setActiveSection(holder, 3);
				// Title and description are trimmed, so neither may be null.
				holder.extraTitle.setText(dataExtra.getExtraInfo().getTitle().trim());
				holder.extraDescription.setText(dataExtra.getExtraInfo().getDescription().trim());
				break;
				
			default:
				break;
			}				        
		}else{
			AppLog.logError("ADAPTER NULLLLLL");
		}
		return vi;
	

	}

	/**
	 * @param googlePlusListener the googlePlusListener to set
	 */
	public void setGooglePlusListener(OnClickListener googlePlusListener) {
		this.googlePlusListener = googlePlusListener;
	}
	

}
