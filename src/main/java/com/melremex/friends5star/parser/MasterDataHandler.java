/*
 * Builds the app's master data from the events AppDataLoader.parseXmlResource sends.
 * onDocumentStart fetches the target instance. onStartTag creates a new working entity when a
 * container opens (day, session, info, location, extrainfo, header, item, option, multilocation,
 * referrals and their email or facebook parts), and sets the type and section flags. onEndTag
 * writes the text gathered for a leaf into the entity that is open, then adds an instance built
 * from each finished child to its parent and nulls the working field. A leaf must therefore come
 * after its container's start tag, since otherwise the field it targets is null. Text is cleared
 * after every end tag.
 */
package com.melremex.friends5star.parser;

import com.melremex.friends5star.entities.EnDay;
import com.melremex.friends5star.entities.EnExtraInfo;
import com.melremex.friends5star.entities.EnInfo;
import com.melremex.friends5star.entities.EnLocation;
import com.melremex.friends5star.entities.EnMenuHeader;
import com.melremex.friends5star.entities.EnMenuItem;
import com.melremex.friends5star.entities.EnMenuItemOption;
import com.melremex.friends5star.entities.EnMultiLocation;
import com.melremex.friends5star.entities.EnReferrals;
import com.melremex.friends5star.entities.EnReferralsEmail;
import com.melremex.friends5star.entities.EnReferralsFacebook;
import com.melremex.friends5star.entities.EnSession;
import com.melremex.friends5star.entities.MasterDataInstance;

import java.util.ArrayList;
import java.util.List;

public class MasterDataHandler extends BaseParseHandler {
	/**
	 * Set only in onDocumentStart, so every setter on it in onEndTag needs that event to have come
	 * first.
	 */
	public MasterDataInstance masterData;
	
	String spare = null;
	/**
	 * Created at the hours start tag, filled at each day end, and handed to masterData at the
	 * hours end.
	 */
	List days = null;
	/**
	 * The day being built; a day end adds a new EnDay made from it and then nulls it.
	 */
	EnDay day = null;
	EnSession session = null;
	
	EnInfo info = null;
	EnLocation location = null;
	EnExtraInfo extraInfo = null;
	// Menu
	EnMenuHeader menuHeader = null;
	/**
	 * The item being built; item end adds it to menuHeader, so an item needs an open header.
	 */
	EnMenuItem menuItem = null;
	/**
	 * The option being built; option end adds it to menuItem, so an option needs an open item.
	 */
	EnMenuItemOption menuItemOption = null;
	
	EnReferrals referrals = null;
	EnReferralsEmail referralEmail = null;
	EnReferralsFacebook referralFacebook = null;

	// Multi-Locations support
	EnMultiLocation multiLocation = null;
	/**
	 * Filled at each multilocation end and passed to masterData at the multilocations end.
	 */
	List multiLocations = null;

	@Override
	public void onDocumentStart() {
		masterData = MasterDataInstance.getMasterDataInstanceToParse();
	}

	/**
	 * Every comparison ignores case and runs for each tag. The part that onEndTag relies on is the
	 * creation of working entities and the setting of currentType and the boolean flags for
	 * container tags.
	 */
	@Override
	public void onStartTag(String tag) {
        if (tag.equalsIgnoreCase("appname"))
            tagCount++;
        if (tag.equalsIgnoreCase("booking"))
            tagCount++;
        if (tag.equalsIgnoreCase("qr"))
            tagCount++;
        if (tag.equalsIgnoreCase("gallery"))
            tagCount++;
        if (tag.equalsIgnoreCase("appversion"))
            tagCount++;
        if (tag.equalsIgnoreCase("appdate"))
            tagCount++;
        if (tag.equalsIgnoreCase("appid"))
            tagCount++;
        if (tag.equalsIgnoreCase("showhours"))
            tagCount++;
        if (tag.equalsIgnoreCase("showaddress"))
            tagCount++;
        if (tag.equalsIgnoreCase("currency"))
            tagCount++;
        if (tag.equalsIgnoreCase("multipersonbooking"))
            tagCount++;
        if (tag.equalsIgnoreCase("allowitembooking"))
            tagCount++;
        if (tag.equalsIgnoreCase("requireaddress"))
            tagCount++;
        if (tag.equalsIgnoreCase("deliveryorcollection"))
            tagCount++;
        if (tag.equalsIgnoreCase("alwaysshowlocation"))
            tagCount++;
        if (tag.equalsIgnoreCase("overrideoffers"))
            tagCount++;
        if (tag.equalsIgnoreCase("envelope"))
            tagCount++;
        if (tag.equalsIgnoreCase("recommend"))
            tagCount++;
        if (tag.equalsIgnoreCase("bookingdivert"))
            tagCount++;
        if (tag.equalsIgnoreCase("multilocations")) {
        	multiLocations = new ArrayList();
        	tagCount = 0;
            }
        if (tag.equalsIgnoreCase("multilocation")) {
        	// Makes the next name end tag set this multilocation's name.
        	currentType = TYPE_MULTILOCATION;
            multiLocation = new EnMultiLocation();
        	tagCount = 0;
           }
        if (tag.equalsIgnoreCase("mlat"))
            tagCount++;
        if (tag.equalsIgnoreCase("mlong"))
            tagCount++;
        if (tag.equalsIgnoreCase("mappid"))
            tagCount++;
        if (tag.equalsIgnoreCase("hours")) {
			days = new ArrayList();
			tagCount = 0;
        	}
            
		if (tag.equalsIgnoreCase("day")) {
			// Makes the next name end tag set the day name rather than a header or item name.
			currentType = TYPE_DAY;
			day = new EnDay();
			useTextAsValue = true;
			tagCount = 0;
			}
        if (tag.equalsIgnoreCase("name"))
            tagCount++;
        		
		if (tag.equalsIgnoreCase("session")) {
			session = new EnSession();
			tagCount = 0;
			}
        // The info and referrals checks are else branches of this if. A tag equal to open cannot
        // equal either of them, so each still runs on its own tag.
        if (tag.equalsIgnoreCase("open"))
            tagCount++;
		else if (tag.equalsIgnoreCase("info")) {
			info = new EnInfo();
			tagCount = 0;
			// While set, facebook and email end tags write their text into info.
			inInfo = true;
			}
		else if (tag.equalsIgnoreCase("referrals")) {
			referrals = new EnReferrals();
			tagCount = 0;
			// While set, facebook and email start tags open nested referral objects rather than
			// acting as plain text leaves.
			inReferrals = true;
			}
        if (tag.equalsIgnoreCase("website"))
            tagCount++;
        if (tag.equalsIgnoreCase("qrtab"))
            tagCount++;
        if (tag.equalsIgnoreCase("checkinsrequired"))
            tagCount++;
        if (tag.equalsIgnoreCase("checkinterms"))
            tagCount++;
        if (tag.equalsIgnoreCase("checkintext"))
            tagCount++;
        if (tag.equalsIgnoreCase("telephone"))
            tagCount++;
        if (tag.equalsIgnoreCase("telephone_title"))
            tagCount++;
        if (tag.equalsIgnoreCase("telephone2"))
            tagCount++;
        if (tag.equalsIgnoreCase("telephone2_title"))
            tagCount++;
        if (tag.equalsIgnoreCase("facebook")) {
            tagCount++;
			// Only inside referrals does facebook open an object; inside info it stays a text
			// leaf.
			if (inReferrals) {
				referralFacebook = new EnReferralsFacebook();
				inReferralFacebook = true;
				}
            }
        if (tag.equalsIgnoreCase("twitter"))
            tagCount++;
        if (tag.equalsIgnoreCase("googleplus"))
            tagCount++;
        if (tag.equalsIgnoreCase("email")) {
            tagCount++;
			if (inReferrals) {
				referralEmail = new EnReferralsEmail();
				inReferralEmail = true;
				}
            }
		
		if (tag.equalsIgnoreCase("location")) {
			location = new EnLocation();
			tagCount = 0;
			}
        if (tag.equalsIgnoreCase("street"))
            tagCount++;
        if (tag.equalsIgnoreCase("city"))
            tagCount++;
        if (tag.equalsIgnoreCase("state"))
            tagCount++;
        if (tag.equalsIgnoreCase("webtab"))
            tagCount++;
        if (tag.equalsIgnoreCase("overridebookinglabel"))
            tagCount++;
        if (tag.equalsIgnoreCase("overridemenulabel"))
            tagCount++;
        if (tag.equalsIgnoreCase("zip_code"))
            tagCount++;
        if (tag.equalsIgnoreCase("lat"))
            tagCount++;
        if (tag.equalsIgnoreCase("long"))
            tagCount++;
        
        if (tag.equalsIgnoreCase("extrainfo")) {
        	// onEndTag checks this flag at description. True here sends a description to
        	// extraInfo, and the item start sets it false, so a description inside an item goes to
        	// menuItem.
        	useTextAsValue = true;
        	extraInfo = new EnExtraInfo();
        	tagCount = 0;
        	}
        if (tag.equalsIgnoreCase("title"))
            tagCount++;
        if (tag.equalsIgnoreCase("description"))
            tagCount++;
        
        if (tag.equalsIgnoreCase("header")){
        	menuHeader = new EnMenuHeader();
        	// Routes the header's own name end tag to menuHeader.
        	currentType = TYPE_HEADER; 
        	tagCount = 0;
        	}
        if (tag.equalsIgnoreCase("item")){
        	tagCount = 0;
        	// The next description now goes to menuItem until an extrainfo or day start sets the
        	// flag back.
        	useTextAsValue = false;
        	menuItem = new EnMenuItem();
        	currentType = TYPE_ITEM;
        	}
        if (tag.equalsIgnoreCase("id"))
            tagCount++;
        if (tag.equalsIgnoreCase("price"))
            tagCount++;
        if (tag.equalsIgnoreCase("image"))
            tagCount++;
        if (tag.equalsIgnoreCase("thumbimage"))
            tagCount++;
        if (tag.equalsIgnoreCase("time"))
            tagCount++;
        if (tag.equalsIgnoreCase("option")){
        	tagCount = 0;
        	// From here the next id and price go to the option. Each id or price end tag sets its
        	// flag back to true. For example, item id goes to the item, then option starts, then
        	// option id goes to the option; a second id in the same option would go to the item.
        	idForMenuItem = false;
        	priceForMenuItem = false;
        	currentType = TYPE_OPTION;
        	menuItemOption = new EnMenuItemOption();
        	}
        if (tag.equalsIgnoreCase("specialoffer"))
            tagCount++;
        if (tag.equalsIgnoreCase("sms"))
            tagCount++;
        if (tag.equalsIgnoreCase("subject"))
            tagCount++;
        if (tag.equalsIgnoreCase("message"))
            tagCount++;
        if (tag.equalsIgnoreCase("link"))
            tagCount++;
        if (tag.equalsIgnoreCase("picture"))
            tagCount++;		
		
        if (tag.equalsIgnoreCase("")) {
            tagCount++;
		}
		else
			tagCount = 0;
	}
	/**
	 * text holds the last text event since the previous end tag. Each matching branch below reads
	 * it before the reset at the end.
	 */
	@Override
	public void onEndTag(String aTag) {
        if (aTag.equalsIgnoreCase("appname"))
            masterData.setAppName(text);
        if (aTag.equalsIgnoreCase("booking"))
            masterData.setBookingTabStatus(text); 
        if (aTag.equalsIgnoreCase("qr"))
            masterData.setQrScannerStatus(text);
        if (aTag.equalsIgnoreCase("gallery"))
            masterData.setGalleryTabStatus(text);
        if (aTag.equalsIgnoreCase("appversion"))
            masterData.setAppVersion(text);
        if (aTag.equalsIgnoreCase("appdate"))
            masterData.setAppDate(text);
        if (aTag.equalsIgnoreCase("appid"))
            masterData.setAppID(text);
        if (aTag.equalsIgnoreCase("currency"))
        	masterData.setCurrency(text);
        if (aTag.equalsIgnoreCase("checkinsrequired")) {
        	// Only an all-digit value is parsed. "12" sets 12, while "", "-3" or "1 2" leave the
        	// previous count. A digit run beyond int range, such as 3000000000, passes the check
        	// and makes parseInt throw.
        	if (text.matches("\\d+"))
        		masterData.setCheckInsRequired(Integer.parseInt(text));
        }
        if (aTag.equalsIgnoreCase("envelope"))
        	masterData.setEnvelope(text);
        if (aTag.equalsIgnoreCase("multipersonbooking"))
            masterData.setMultipersonbooking(text);
        if (aTag.equalsIgnoreCase("checkintext"))
            masterData.setCheckinText(text);
        if (aTag.equalsIgnoreCase("checkinterms"))
            masterData.setCheckinTerms(text);
        if (aTag.equalsIgnoreCase("allowitembooking"))
            masterData.setAllowitembooking(text);
        if (aTag.equalsIgnoreCase("requireaddress"))
            masterData.setRequireaddress(text);
        if (aTag.equalsIgnoreCase("deliveryorcollection"))
            masterData.setDeliveryorcollection(text);
        if (aTag.equalsIgnoreCase("alwaysshowlocation"))
            masterData.setAlwaysshowlocation(text);
        if (aTag.equalsIgnoreCase("overrideoffers"))
            masterData.setOverrideoffers(text);
        if (aTag.equalsIgnoreCase("recommend"))
            masterData.setRecommend(text);
        if (aTag.equalsIgnoreCase("qrtab"))
            masterData.setQrTab(text);
        if (aTag.equalsIgnoreCase("showhours"))
            masterData.setShowHours(text);
        if (aTag.equalsIgnoreCase("showaddress"))
            masterData.setShowAddress(text);
        if (aTag.equalsIgnoreCase("webtab"))
            masterData.setWebTabLabel(text);
        if (aTag.equalsIgnoreCase("overridebookinglabel"))
            masterData.setBookingLabel(text);
        if (aTag.equalsIgnoreCase("overridemenulabel"))
            masterData.setOverrideMenuLabel(text);
        if (aTag.equalsIgnoreCase("webtab"))
            masterData.setWebTabLabel(text);
        if (aTag.equalsIgnoreCase("bookingdivert"))
            masterData.setBookingdivert(text);
        // Hands over the list filled by the multilocation end tags inside this element.
        if (aTag.equalsIgnoreCase("multilocations"))
            masterData.setListMultiLocations(multiLocations);
        if (aTag.equalsIgnoreCase("multilocation")) {
        	// Adds a new instance built from the working one, clears it and ends
        	// TYPE_MULTILOCATION.
        	EnMultiLocation anMultiLocation = new EnMultiLocation(multiLocation);
        	multiLocations.add(anMultiLocation);
        	multiLocation = null;
        	currentType = TYPE_NONE;
        	}
        if (aTag.equalsIgnoreCase("mlat"))
            multiLocation.setmLat(text);
        if (aTag.equalsIgnoreCase("mlong"))
        	multiLocation.setmLong(text);
        if (aTag.equalsIgnoreCase("mappid"))
        	multiLocation.setMappid(text);
        if (aTag.equalsIgnoreCase("name")) {
        	// The name goes to whichever record currentType marks; TYPE_NONE drops it.
        	if (TYPE_DAY == currentType)
        		day.setDayName(text);
        	else if (TYPE_HEADER == currentType)
        		menuHeader.setName(text);
        	else if (TYPE_ITEM == currentType)
        		menuItem.setName(text);
        	else if (TYPE_OPTION == currentType)
        		menuItemOption.setName(text);
        	else if (TYPE_MULTILOCATION == currentType)
        		multiLocation.setName(text);
        	
        	// Only the first name after a container's start is routed. With header then name then
        	// item then name, the first goes to menuHeader and the second to menuItem, because the
        	// item start sets TYPE_ITEM again.
        	currentType = TYPE_NONE;
       	}
        if (aTag.equalsIgnoreCase("hours")) {
        	masterData.setListDays(days);
        	}
        if (aTag.equalsIgnoreCase("open"))
        	session.setOpen( text.trim() );
        if (aTag.equalsIgnoreCase("close"))
        	session.setClose( text.trim() );
        if (aTag.equalsIgnoreCase("session")) {
        	// A session that ends with no day open gets a new day to hold it.
        	if (day == null)
        		day = new EnDay();
        	EnSession anySession = new EnSession(session);
        	day.getListSession().add(anySession);
        	session = null;
        	}
		if (aTag.equalsIgnoreCase("day")) {
			// Adds the finished day and turns off useTextAsValue; the next day or extrainfo start
			// turns it back on.
			EnDay anyDay = new EnDay(day);
			days.add(anyDay);
			day = null;
			useTextAsValue = false;
			currentType = TYPE_NONE;
			}   
		else if (aTag.equalsIgnoreCase("info")) {
			masterData.setObjInfo(info);
			tagCount = 0;
			inInfo = false;
			}
		else if (aTag.equalsIgnoreCase("referrals")) {
			masterData.setObjReferral(referrals);
			tagCount = 0;
			inReferrals = false;
			}
        if (aTag.equalsIgnoreCase("website"))
        	info.setWebsite( text.trim() );
        if (aTag.equalsIgnoreCase("telephone"))
        	info.setTelephone( text );
        if (aTag.equalsIgnoreCase("telephone_title"))
        	info.setTelehone1desc( text );
        if (aTag.equalsIgnoreCase("telephone2_title"))
        	info.setTelephone2desc( text );
        if (aTag.equalsIgnoreCase("telephone2"))
        	info.setTelephone2( text );
        // Inside info the text is the info's facebook value. Inside referrals the nested object
        // built since the start tag is attached instead.
        if (aTag.equalsIgnoreCase("facebook")) {
        	if (inInfo)
        		info.setFacebook( text );
        	if (inReferrals) {
      			referrals.setFacebook(referralFacebook);
      			inReferralFacebook = false;
       			}
       		
        	}
        if (aTag.equalsIgnoreCase("twitter"))
        	info.setTwitter( text );
        if (aTag.equalsIgnoreCase("googleplus"))
        	info.setGooglePlus( text );
        // Follows the same split as facebook: text for info, or the nested email object for
        // referrals.
        if (aTag.equalsIgnoreCase("email")) {
        	if (inInfo)
        		info.setEmail( text );
        	if (inReferrals) {
      			referrals.setEmail( referralEmail );
      			inReferralEmail = false;
       			}
       		}
		if (aTag.equalsIgnoreCase("location"))
			info.setObjLocation(location);
        if (aTag.equalsIgnoreCase("street"))
        	location.setStreet( text );
        if (aTag.equalsIgnoreCase("city"))
        	location.setCity( text );
        if (aTag.equalsIgnoreCase("state"))
        	location.setState( text );
        if (aTag.equalsIgnoreCase("zip_code"))
        	location.setZipCode( text );
        if (aTag.equalsIgnoreCase("lat"))
        	location.setLatitude( text );
        if (aTag.equalsIgnoreCase("long"))
        	location.setLongtitude( text );
        
    	// Adds the finished extra info to info's list and turns off useTextAsValue, so later
    	// descriptions go to menuItem.
    	if (aTag.equalsIgnoreCase("extrainfo")) {
			useTextAsValue = false;
			EnExtraInfo anyExtraInfo = new EnExtraInfo(extraInfo);
			info.getListExtraInfo().add(anyExtraInfo);
			extraInfo = null;
			}
        if (aTag.equalsIgnoreCase("title"))
        	extraInfo.setTitle( text );
        if (aTag.equalsIgnoreCase("description")) {
        	// The flag tells an extra info description from a menu item description, as set at the
        	// extrainfo and item starts.
        	if (useTextAsValue)
            	extraInfo.setDescription( text );
        		else
            	menuItem.setDescription( text );
        	}
        
        if (aTag.equalsIgnoreCase("image"))
        	menuItem.setImage( text );
		if (aTag.equalsIgnoreCase("thumbimage"))
			menuItem.setThumbImage( text );      
        
        if (aTag.equalsIgnoreCase("info"))
        	masterData.setObjInfo(info);
        // Adds the finished item to the open header and ends TYPE_ITEM.
        if (aTag.equalsIgnoreCase("item")){
        	useTextAsValue = false;
        	currentType = TYPE_NONE;
        	EnMenuItem anyItem = new EnMenuItem(menuItem);
        	menuHeader.getListMenuItem().add(anyItem);
        	menuItem = null;
        	}
        if (aTag.equalsIgnoreCase("id")) {
        	// Routed by the flag that the option start clears, then set back to true after use.
        	if (idForMenuItem)
        		menuItem.setId(text);
        	else
        		menuItemOption.setId(text);
        	
        	idForMenuItem = true;
        	}
        if (aTag.equalsIgnoreCase("price")) {
        	
        	if (priceForMenuItem)
        		menuItem.setPrice(text);
        	else
        		menuItemOption.setPrice(text);
        	
        	priceForMenuItem = true;
	    	}
        if (aTag.equalsIgnoreCase("time"))
        	menuItemOption.setTime(text);
		// Adds the finished option to the item that is open.
		if (aTag.equalsIgnoreCase("option")){
			EnMenuItemOption aMenuItemOption = new EnMenuItemOption(menuItemOption);
			menuItem.getListItemOption().add(aMenuItemOption);
			menuItemOption = null;
			}
		// Adds the finished header to masterData's menu list.
		if (aTag.equalsIgnoreCase("header")) {
			EnMenuHeader aHeaderItem = new EnMenuHeader(menuHeader);
			masterData.getListMenu().add( aHeaderItem );
			menuHeader = null;
			}
        
        if (aTag.equalsIgnoreCase("specialoffer"))
        	referrals.setSpecialoffer( text );
        if (aTag.equalsIgnoreCase("sms"))
        	referrals.setSms( text );
        // Subject is kept only while a referral email is open.
        if (aTag.equalsIgnoreCase("subject") && inReferralEmail)
        	referralEmail.setSubject( text );
        	
        // If both referral flags are set, the same message goes to both objects.
        if (aTag.equalsIgnoreCase("message")) {
			if (inReferralEmail)
        		referralEmail.setMessage( text );
			if (inReferralFacebook)
	        	referralFacebook.setMessage( text );
        	}
    	
    	// Link and picture are kept only inside a referral facebook element.
    	if (aTag.equalsIgnoreCase("link") && inReferralFacebook)
        	referralFacebook.setLink( text );
    	if (aTag.equalsIgnoreCase("picture") && inReferralFacebook)
        	referralFacebook.setPicture( text );
		
    	
    	// Every branch above reads text before it is reset here. Without the reset, a leaf with no
    	// text event would reuse the previous leaf's text.
    	text = "";	// this should always be the last line.
	}
}
