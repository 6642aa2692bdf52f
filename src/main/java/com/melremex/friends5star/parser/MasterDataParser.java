/*
 * Turns the master data XML into the shared NetMasterDataInstance through one pass of SAX
 * callbacks. A container start tag (day, session, header, item, option, info, referrals,
 * multilocation and others) creates an empty object, and sets the section or flag that decides
 * where shared child names such as name, id, price, description and message go. Leaf end tags
 * write trimmed buffered text into whichever object is open. A container end tag copies its
 * finished object into its parent's list or setter and clears the slot. Children close before
 * their parent, so each copy holds complete data, and fields, flags and section state are all
 * shared across the two callbacks.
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
import com.melremex.friends5star.entities.NetMasterDataInstance;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parser class for the Master data file.
 * 
 */
public class MasterDataParser extends TextCollectingHandler {

	/**
	 * startDocument sets this from NetMasterDataInstance; while it is null, endElement ignores
	 * every tag.
	 */
	public NetMasterDataInstance masterData;

	String currentText = null;
	/**
	 * Created at the hours start tag and handed to masterData at the hours end tag; each finished
	 * day is appended as a copy.
	 */
	List days = null;
	/**
	 * Day being filled; a session end tag creates one if none is open.
	 */
	EnDay currentDay = null;
	/**
	 * Session being filled between session start and end; open and close tags need it to be
	 * non-null.
	 */
	EnSession currentSession = null;
	/* Object class to create an instance of the element Info */
	EnInfo info = null;
	/* Object class to create an instance of the element location */
	EnLocation location = null;
	/* Object class to create an instance of the element extrainfo */
	EnExtraInfo extraInfo = null;
	/* Object class to create an instance of the element Header */
	EnMenuHeader menuHeader = null;
	/* Object class to create an instance of the element Item */
	EnMenuItem menuItem = null;
	/* Object class to create an instance of the element Item Option */
	EnMenuItemOption menuItemOption = null;
	/* Object class to create an instance of the element Referrals */
	EnReferrals referrals = null;
	/* Object class to create an instance of the element ReferralsEmail */
	EnReferralsEmail referralEmail = null;
	/* Object class to create an instance of the element referralFacebook */
	EnReferralsFacebook referralFacebook = null;
	/* Object class to create an instance of the element MultiLocation */
	EnMultiLocation multiLocation = null;
	/* List that contains objects of the type MultiLocation */
	List multiLocations = null;
	/* The depth of the xml tags */
	int depth = 0;

	/* Integer to identify the state of the current element being parsed */
	protected final int stateNone = -1;
	/* Integer to identify the Day section */
	protected final int stateDay = 1;
	/* Integer to identify the Header section */
	protected final int stateHeader = 2;
	/* Integer to identify the Item section */
	protected final int stateItem = 3;
	/* Integer to identify the Item option section */
	protected final int stateOption = 4;
	/* Integer to identify the Multilocation section */
	protected final int stateMultiLocation = 5;
	protected String pendingValue = "";
	/* Boolean that indicates if the extrainfo is being parsed */
	protected boolean inExtraInfo = true;
	/* Boolean that indicates if the referrals is being parsed */
	protected boolean inReferrals = false;
	/* Boolean that indicates if the Info section is being parsed */
	protected boolean inInfo = false;
	/* Boolean that indicates if the email is being parsed */
	protected boolean inReferralEmail = false;
	/* Boolean that indicates if the facebook section is being parsed */
	protected boolean inReferralFacebook = false;

	/* Indicate in which section this class is */
	protected int currentSection = stateNone;
	/* Boolean that validates if the id to be parsed is from the Item section */
	protected boolean isItemId = true;
	/* Boolean that validates if the price to be parsed is from the Item section */
	protected boolean isItemPrice = true;

	public MasterDataParser() {
		super();
	}

	@Override
	public void endDocument() {

	}

	/**
	 * Runs on every closing tag: the case-insensitive tag name chooses which open object receives
	 * the text buffered since the previous end tag.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Nothing is stored, and the buffer is not emptied, until startDocument has supplied a
		// master data instance.
		if (masterData != null) {
			// Top-level settings are stored as plain trimmed strings, with no check on their
			// content.
			if (localName.equalsIgnoreCase("appname")) {
				masterData.setAppName(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("booking")) {
				masterData.setBookingTabStatus(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("qr")) {
				masterData.setQrScannerStatus(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("gallery")) {
				masterData.setGalleryTabStatus(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("appversion")) {
				masterData.setAppVersion(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("envelope")) {
				masterData.setEnvelope(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("appdate")) {
				masterData.setAppDate(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("appid")) {
				masterData.setAppID(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("currency")) {
				masterData.setCurrency(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("multipersonbooking")) {
				masterData.setMultipersonbooking(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("allowitembooking")) {
				masterData.setAllowitembooking(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("requireaddress")) {
				masterData.setRequireaddress(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("deliveryorcollection")) {
				masterData.setDeliveryorcollection(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("alwaysshowlocation")) {
				masterData.setAlwaysshowlocation(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("overrideoffers")) {
				masterData.setOverrideoffers(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("webtab")) {
				masterData.setWebTabLabel(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("overridebookinglabel")) {
				masterData.setBookingLabel(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("overridemenulabel")) {
				masterData.setOverrideMenuLabel(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("recommend")) {
				masterData.setRecommend(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("bookingdivert")) {
				masterData.setBookingdivert(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("checkintext")) {
				masterData.setCheckinText(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("showhours")) {
				masterData.setShowHours(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("showaddress")) {
				masterData.setShowAddress(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("qrtab")) {
				masterData.setQrTab(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("checkinterms")) {
				masterData.setCheckinTerms(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("checkinsrequired")) {
				String value = textBuffer.toString().trim();
				// Only all-digit text is stored: "3" becomes 3, while "", "-1" or "3a" leave the
				// earlier value in place. A digit string beyond int range, such as 99999999999,
				// passes the check and makes parseInt throw NumberFormatException.
				if (value.matches("\\d+")) {
					masterData.setCheckInsRequired(Integer.parseInt(textBuffer
							.toString().trim()));
				}

			}
			// The list is passed by reference, and each multilocation has already been added to it
			// because its end tag comes first.
			if (localName.equalsIgnoreCase("multilocations"))
				masterData.setListMultiLocations(multiLocations);
			if (localName.equalsIgnoreCase("multilocation")) {
				// A copy is stored so that clearing this.multiLocation does not affect the saved
				// entry.
				EnMultiLocation location = new EnMultiLocation(this.multiLocation);
				this.multiLocations.add(location);
				this.multiLocation = null;
				this.currentSection = this.stateNone;
			}
			// mlat, mlong and mappid need an open multilocation; outside one the field is null.
			if (localName.equalsIgnoreCase("mlat"))
				this.multiLocation.setmLat(this.textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("mlong"))
				this.multiLocation.setmLong(this.textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("mappid"))
				this.multiLocation.setMappid(this.textBuffer.toString().trim());
			// currentSection picks the owner of a name tag, and then resets to none. So each
			// container's name must come before its nested containers: with item, option, option
			// name, item name, the option gets its name but the item name arrives with no section
			// set and is dropped.
			if (localName.equalsIgnoreCase("name")) {
				if (this.stateDay == this.currentSection) {
					this.currentDay.setDayName(this.textBuffer.toString()
							.trim());
				} else if (this.stateHeader == this.currentSection) {
					this.menuHeader.setName(this.textBuffer.toString().trim());
				} else if (this.stateItem == this.currentSection) {
					this.menuItem.setName(this.textBuffer.toString().trim());
				} else if (this.stateOption == this.currentSection) {
					this.menuItemOption.setName(this.textBuffer.toString()
							.trim());
				} else if (this.stateMultiLocation == this.currentSection) {
					this.multiLocation.setName(this.textBuffer.toString()
							.trim());
				}
				this.currentSection = this.stateNone;
			}

			// days has already received every day copy, because each day end tag comes before
			// hours ends.
			if (localName.equalsIgnoreCase("hours"))
				masterData.setListDays(days);
			if (localName.equalsIgnoreCase("open"))
				currentSession.setOpen(textBuffer.toString().trim());

			if (localName.equalsIgnoreCase("close"))
				currentSession.setClose(textBuffer.toString().trim());

			// A session closed with no open day gets a fresh day to hold it, so the copy always
			// has a list to join.
			if (localName.equalsIgnoreCase("session")) {
				if (null == currentDay) {
					currentDay = new EnDay();
				}
				EnSession sessionToSave = new EnSession(this.currentSession);
				currentDay.getListSession().add(sessionToSave);
				currentSession = null;

			}

			// Besides saving the day copy, this clears inExtraInfo and the section, so later
			// description and name tags are not routed to day-level state.
			if (localName.equalsIgnoreCase("day")) {
				EnDay dayToSave = new EnDay(this.currentDay);
				days.add(dayToSave);
				currentDay = null;
				inExtraInfo = false;
				currentSection = stateNone;
			} else if (localName.equalsIgnoreCase("info")) {
				masterData.setObjInfo(info);
				depth = 0;
				inInfo = false;
			} else if (localName.equalsIgnoreCase("referrals")) {
				masterData.setObjReferral(referrals);
				depth = 0;
				inReferrals = false;
			}
			if (localName.equalsIgnoreCase("website"))
				info.setWebsite(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("telephone"))
				info.setTelephone(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("telephone2"))
				info.setTelephone2(textBuffer.toString().trim());
			// facebook is read two ways: inside info its text is the value, and inside referrals
			// the end tag attaches the object built from its link, picture and message children.
			if (localName.equalsIgnoreCase("facebook")) {
				if (inInfo)
					info.setFacebook(textBuffer.toString().trim());
				if (inReferrals) {
					referrals.setFacebook(referralFacebook);
					inReferralFacebook = false;
				}

			}
			if (localName.equalsIgnoreCase("twitter"))
				info.setTwitter(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("googleplus"))
				info.setGooglePlus(textBuffer.toString().trim());
			// email follows the same pattern: plain text inside info, and a subject and message
			// object inside referrals.
			if (localName.equalsIgnoreCase("email")) {
				if (inInfo)
					info.setEmail(textBuffer.toString().trim());
				if (inReferrals) {
					referrals.setEmail(referralEmail);
					inReferralEmail = false;
				}
			}
			// The location object is created at its start tag and filled by street, city, state,
			// zip_code, lat and long before it is attached here.
			if (localName.equalsIgnoreCase("location"))
				info.setObjLocation(location);
			if (localName.equalsIgnoreCase("street"))
				location.setStreet(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("city"))
				location.setCity(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("state"))
				location.setState(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("zip_code"))
				location.setZipCode(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("lat"))
				location.setLatitude(textBuffer.toString().trim());
			if (localName.equalsIgnoreCase("long"))
				location.setLongtitude(textBuffer.toString().trim());

			// Clearing inExtraInfo means a description that comes later goes to the menu item
			// instead.
			if (localName.equalsIgnoreCase("extrainfo")) {
				inExtraInfo = false;
				EnExtraInfo extraToSave = new EnExtraInfo(extraInfo);
				info.getListExtraInfo().add(extraToSave);
				extraInfo = null;
			}
			if (localName.equalsIgnoreCase("title"))
				extraInfo.setTitle(textBuffer.toString().trim());
			// inExtraInfo chooses the target. After extrainfo or item start it is true or false
			// respectively, so a description inside extrainfo fills extraInfo, and one inside item
			// fills menuItem.
			if (localName.equalsIgnoreCase("description")) {
				if (inExtraInfo)
					extraInfo.setDescription(textBuffer.toString().trim());
				else
					menuItem.setDescription(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("info"))
				masterData.setObjInfo(info);

			// The item copy joins the open header's list, so item tags are expected inside header.
			if (localName.equalsIgnoreCase("item")) {
				inExtraInfo = false;
				this.currentSection = this.stateNone;
				EnMenuItem saveMenuItem = new EnMenuItem(menuItem);
				menuHeader.getListMenuItem().add(saveMenuItem);
				menuItem = null;

			}
			// isItemId is false only after an option start tag. The first id inside an option goes
			// to the option, and the flag then returns to true, so any later id goes to the item.
			// price follows the same rule.
			if (localName.equalsIgnoreCase("id")) {
				if (isItemId) {
					menuItem.setId(textBuffer.toString().trim());
				} else {
					menuItemOption.setId(textBuffer.toString().trim());
				}
				isItemId = true;
			}
			if (localName.equalsIgnoreCase("price")) {
				if (isItemPrice) {
					menuItem.setPrice(textBuffer.toString().trim());
				} else {
					menuItemOption.setPrice(textBuffer.toString().trim());
				}
				isItemPrice = true;
			}
			// image and thumbimage always go to the item, even when they appear inside an option.
			if (localName.equalsIgnoreCase("image")) {
				menuItem.setImage(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("thumbimage")) {
				menuItem.setThumbImage(textBuffer.toString().trim());
			}
			// The option copy joins the open item's option list, and the item is saved later at
			// its own end tag.
			if (localName.equalsIgnoreCase("option")) {
				EnMenuItemOption saveItemOption = new EnMenuItemOption(
						menuItemOption);
				menuItem.getListItemOption().add(saveItemOption);
				menuItemOption = null;
			}
			// Headers are appended to the menu list of the instance obtained in startDocument, so
			// repeated parses add to whatever list it already holds.
			if (localName.equalsIgnoreCase("header")) {
				EnMenuHeader saveMenuHeader = new EnMenuHeader(menuHeader);
				masterData.getListMenu().add(saveMenuHeader);
				menuHeader = null;
			}
			// specialoffer and sms need an open referrals object, which is created only by the
			// referrals start tag.
			if (localName.equalsIgnoreCase("specialoffer")) {
				referrals.setSpecialoffer(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("sms")) {
				referrals.setSms(textBuffer.toString().trim());
			}
			// subject counts only inside a referral email, and message is split between email and
			// facebook by their flags.
			if (localName.equalsIgnoreCase("subject") && inReferralEmail) {
				referralEmail.setSubject(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("message")) {
				if (inReferralEmail)
					referralEmail.setMessage(textBuffer.toString().trim());
				if (inReferralFacebook)
					referralFacebook.setMessage(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("link") && inReferralFacebook) {
				referralFacebook.setLink(textBuffer.toString().trim());
			}
			if (localName.equalsIgnoreCase("picture") && inReferralFacebook) {
				referralFacebook.setPicture(textBuffer.toString().trim());
			}
			// Emptying the buffer after each handled end tag limits every field to its own
			// element's text.
			textBuffer.setLength(0);
		}
	}

	/**
	 * Each parse starts with a new buffer and takes the master data instance to fill from
	 * NetMasterDataInstance.
	 */
	@Override
	public void startDocument() {
		textBuffer = new StringBuilder();
		masterData = NetMasterDataInstance.getMasterDataInstanceToParse();
	}

	/**
	 * Start tags only prepare state: they create the empty containers that end tags later fill,
	 * and they set the section, flags and list holders that guide routing.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("appname"))
			depth++;
		if (localName.equalsIgnoreCase("envelope"))
			depth++;
		if (localName.equalsIgnoreCase("booking"))
			depth++;
		if (localName.equalsIgnoreCase("qr"))
			depth++;
		if (localName.equalsIgnoreCase("gallery"))
			depth++;
		if (localName.equalsIgnoreCase("appversion"))
			depth++;
		if (localName.equalsIgnoreCase("appdate"))
			depth++;
		if (localName.equalsIgnoreCase("appid"))
			depth++;
		if (localName.equalsIgnoreCase("currency"))
			depth++;
		if (localName.equalsIgnoreCase("multipersonbooking"))
			depth++;
		if (localName.equalsIgnoreCase("allowitembooking"))
			depth++;
		if (localName.equalsIgnoreCase("requireaddress"))
			depth++;
		if (localName.equalsIgnoreCase("deliveryorcollection"))
			depth++;
		if (localName.equalsIgnoreCase("alwaysshowlocation"))
			depth++;
		if (localName.equalsIgnoreCase("overrideoffers"))
			depth++;
		if (localName.equalsIgnoreCase("webtaburl"))
			depth++;
		if (localName.equalsIgnoreCase("overridebookinglabel"))
			depth++;
		if (localName.equalsIgnoreCase("overridemenulabel"))
			depth++;
		if (localName.equalsIgnoreCase("recommend"))
			depth++;
		if (localName.equalsIgnoreCase("bookingdivert"))
			depth++;
		if (localName.equalsIgnoreCase("checkintext"))
			depth++;
		if (localName.equalsIgnoreCase("checkinterms"))
			depth++;
		if (localName.equalsIgnoreCase("checkinsrequired"))
			depth++;
		// A new list is made for each multilocations start, replacing any list from an earlier
		// block.
		if (localName.equalsIgnoreCase("multilocations")) {
			multiLocations = new ArrayList<EnMultiLocation>();
			depth = 0;
		}
		// Sets the section so that a following name tag is stored on this location.
		if (localName.equalsIgnoreCase("multilocation")) {
			this.currentSection = this.stateMultiLocation;
			this.multiLocation = new EnMultiLocation();
			depth = 0;
		}
		if (localName.equalsIgnoreCase("mlat"))
			depth++;
		if (localName.equalsIgnoreCase("mlong"))
			depth++;
		if (localName.equalsIgnoreCase("mappid"))
			depth++;
		// A new days list is made for each hours start, so days from an earlier hours block are
		// not carried over.
		if (localName.equalsIgnoreCase("hours")) {
			days = new ArrayList<EnDay>();
			depth = 0;
		}
		// Opens a day, sets the section for its name, and sets inExtraInfo true.
		if (localName.equalsIgnoreCase("day")) {
			this.currentSection = this.stateDay;
			currentDay = new EnDay();
			inExtraInfo = true;
			depth = 0;
		}
		if (localName.equalsIgnoreCase("name"))
			depth++;
		// A new session is needed before open and close tags can be stored.
		if (localName.equalsIgnoreCase("session")) {
			currentSession = new EnSession();
			depth = 0;
		}
		if (localName.equalsIgnoreCase("open"))
			depth++;
		else if (localName.equalsIgnoreCase("info")) {
			info = new EnInfo();
			depth = 0;
			inInfo = true;
		} else if (localName.equalsIgnoreCase("referrals")) {
			referrals = new EnReferrals();
			depth = 0;
			inReferrals = true;
		}
		if (localName.equalsIgnoreCase("website"))
			depth++;
		if (localName.equalsIgnoreCase("telephone"))
			depth++;
		if (localName.equalsIgnoreCase("showhours"))
			depth++;
		if (localName.equalsIgnoreCase("showaddress"))
			depth++;
		if (localName.equalsIgnoreCase("qrtab"))
			depth++;
		// Inside referrals, the facebook start tag creates the object and the flag that its link,
		// picture and message children need.
		if (localName.equalsIgnoreCase("facebook")) {
			depth++;
			if (inReferrals) {
				referralFacebook = new EnReferralsFacebook();
				inReferralFacebook = true;
			}
		}
		if (localName.equalsIgnoreCase("twitter"))
			depth++;
		if (localName.equalsIgnoreCase("googleplus"))
			depth++;
		// Inside referrals, the email start tag creates the object and the flag that its subject
		// and message children need.
		if (localName.equalsIgnoreCase("email")) {
			depth++;
			if (inReferrals) {
				referralEmail = new EnReferralsEmail();
				inReferralEmail = true;
			}
		}
		// A fresh location is made at each location start tag, and the location end tag attaches
		// it to the open info object.
		if (localName.equalsIgnoreCase("location")) {
			location = new EnLocation();
			depth = 0;
		}
		if (localName.equalsIgnoreCase("street"))
			depth++;
		if (localName.equalsIgnoreCase("city"))
			depth++;
		if (localName.equalsIgnoreCase("state"))
			depth++;
		if (localName.equalsIgnoreCase("zip_code"))
			depth++;
		if (localName.equalsIgnoreCase("lat"))
			depth++;
		if (localName.equalsIgnoreCase("long"))
			depth++;
		// Sets inExtraInfo so the description inside this block fills the extra info rather than
		// the menu item.
		if (localName.equalsIgnoreCase("extrainfo")) {
			inExtraInfo = true;
			extraInfo = new EnExtraInfo();
			depth = 0;
		}
		if (localName.equalsIgnoreCase("title"))
			depth++;
		if (localName.equalsIgnoreCase("description"))
			depth++;
		// Opens a header that collects the items ending before it closes, and sets the section for
		// its name.
		if (localName.equalsIgnoreCase("header")) {
			menuHeader = new EnMenuHeader();
			this.currentSection = this.stateHeader;
			depth = 0;
		}
		// Clearing inExtraInfo here sends item descriptions to the menu item.
		if (localName.equalsIgnoreCase("item")) {
			depth = 0;
			inExtraInfo = false;
			menuItem = new EnMenuItem();
			this.currentSection = this.stateItem;
		}
		if (localName.equalsIgnoreCase("id"))
			depth++;
		if (localName.equalsIgnoreCase("price"))
			depth++;
		if (localName.equalsIgnoreCase("image"))
			depth++;
		if (localName.equalsIgnoreCase("thumbimage"))
			depth++;
		// Turning both flags false makes the next id and price inside this option apply to the
		// option.
		if (localName.equalsIgnoreCase("option")) {
			depth = 0;
			isItemId = false;
			isItemPrice = false;
			this.currentSection = this.stateOption;
			menuItemOption = new EnMenuItemOption();
		}
		if (localName.equalsIgnoreCase("specialoffer"))
			depth++;
		if (localName.equalsIgnoreCase("sms"))
			depth++;
		if (localName.equalsIgnoreCase("subject"))
			depth++;
		if (localName.equalsIgnoreCase("message"))
			depth++;
		if (localName.equalsIgnoreCase("link"))
			depth++;
		if (localName.equalsIgnoreCase("picture"))
			depth++;
		if (localName.equalsIgnoreCase(""))
			depth++;
		else {
			depth = 0;
		}
	}
}
