/*
 * Holds everything the app reads about the venue: settings and labels, contact info, referral
 * texts, opening days, the menu and the locations. A parser takes a fresh object from
 * getMasterDataInstanceToParse and fills it through the setters and the live lists. Screens then
 * read that same object back, as AcInfo and AcItemDetail do through MasterDataProvider.
 * NetMasterDataInstance subclasses it with a separate static instance, so two data sets can exist
 * side by side, while the static order list is one list across both.
 */
package com.melremex.friends5star.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * The salon's data parsed from the bundled app XML, kept in one shared instance.
 */
public class MasterDataInstance {

	/**
	 * Created on the first request or replaced by a parse; this is the object every screen sees
	 * until the next parse.
	 */
	private static MasterDataInstance instance;

	/**
	 * Static, so the orders made stay in one list whichever instance a screen reads them from.
	 */
	private static List listOrder = new ArrayList();

	/**
	 * Every setting and label starts as "", so the getters give "" rather than null until set. The
	 * flags keep the raw text from the data and each caller interprets it; AcInfo, for one, hides
	 * the address or the hours only when showAddress or showHours equals "off" in any case, so ""
	 * means shown.
	 */
	private String appName = "";
	private String bookingTabStatus = "";
	private String qrScannerStatus = "";
	private String galleryTabStatus = "";
	private String appVersion = "";
	private String appDate = "";
	private String appID = "";
	private String currency = "";
	private String envelope = "";
	private String multipersonbooking = "";
	private String checkinText = "";
	private String checkinTerms = "";
	private String allowitembooking = "";
	private String requireaddress = "";
	private String deliveryorcollection = "";
	private String alwaysshowlocation = "";
	private String overrideoffers = "";
	private String recommend = "";
	private String qrTab = "";
	private String showHours = "";
	private String showAddress = "";
	private String webTabLabel = "";
	private String bookingLabel = "";
	private String overrideMenuLabel = "";
	private String bookingdivert = "";
	/**
	 * Defaults to 0 when the data sets no value.
	 */
	private int checkInsRequired;
	/**
	 * Starts as an empty EnInfo so readers can ask it for fields at once; setObjInfo can replace
	 * it.
	 */
	private EnInfo objInfo = new EnInfo();
	/**
	 * Null until set; readers must check it.
	 */
	private EnReferrals objReferral = null;
	/**
	 * The three lists start empty; the menu list has no setter and is filled in place through
	 * getListMenu.
	 */
	private List<EnDay> listDays = new ArrayList<EnDay>();
	private List<EnMenuHeader> listMenu = new ArrayList<EnMenuHeader>();
	private List<EnMultiLocation> listMultiLocations = new ArrayList<EnMultiLocation>();

	/**
	 * Creates the instance on the first call and returns that same object afterwards, until
	 * getMasterDataInstanceToParse replaces it.
	 */
	public static MasterDataInstance getMasterDataInstance() {
		if (instance == null)
			instance = new MasterDataInstance();
		return instance;
	}

	/**
	 * A parse starts from a fresh instance, so the lists it fills hold only that document's
	 * entries.
	 */
	public static MasterDataInstance getMasterDataInstanceToParse() {
		// Replaces the shared instance outright: references taken earlier keep the old object and
		// its data.
		instance = new MasterDataInstance();
		return instance;
	}

	/**
	 * The network data is already master data; the order list is shared by every instance.
	 */
	public static MasterDataInstance getMasterFromNetMaster(NetMasterDataInstance netMaster) {
		// NetMasterDataInstance is a subclass, so this returns the same object under its base
		// type, not a copy.
		return netMaster;
	}

	/**
	 * Returns the live static list, so adds and removes made through any instance or subclass are
	 * seen by all.
	 */
	public List getListOrder() {
		return listOrder;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getBookingTabStatus() {
		return bookingTabStatus;
	}

	public void setBookingTabStatus(String bookingTabStatus) {
		this.bookingTabStatus = bookingTabStatus;
	}

	public String getQrScannerStatus() {
		return qrScannerStatus;
	}

	public void setQrScannerStatus(String qrScannerStatus) {
		this.qrScannerStatus = qrScannerStatus;
	}

	public String getGalleryTabStatus() {
		return galleryTabStatus;
	}

	public void setGalleryTabStatus(String galleryTabStatus) {
		this.galleryTabStatus = galleryTabStatus;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppDate() {
		return appDate;
	}

	public void setAppDate(String appDate) {
		this.appDate = appDate;
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setEnvelope(String envelope) {
		this.envelope = envelope;
	}

	public String getMultipersonbooking() {
		return multipersonbooking;
	}

	public void setMultipersonbooking(String multipersonbooking) {
		this.multipersonbooking = multipersonbooking;
	}

	public String getCheckinText() {
		return checkinText;
	}

	public void setCheckinText(String checkinText) {
		this.checkinText = checkinText;
	}

	public String getCheckinTerms() {
		return checkinTerms;
	}

	public void setCheckinTerms(String checkinTerms) {
		this.checkinTerms = checkinTerms;
	}

	public String getAllowitembooking() {
		return allowitembooking;
	}

	public void setAllowitembooking(String allowitembooking) {
		this.allowitembooking = allowitembooking;
	}

	public String getRequireaddress() {
		return requireaddress;
	}

	public void setRequireaddress(String requireaddress) {
		this.requireaddress = requireaddress;
	}

	public String getDeliveryorcollection() {
		return deliveryorcollection;
	}

	public void setDeliveryorcollection(String deliveryorcollection) {
		this.deliveryorcollection = deliveryorcollection;
	}

	public String getAlwaysshowlocation() {
		return alwaysshowlocation;
	}

	public void setAlwaysshowlocation(String alwaysshowlocation) {
		this.alwaysshowlocation = alwaysshowlocation;
	}

	public String getOverrideoffers() {
		return overrideoffers;
	}

	public void setOverrideoffers(String overrideoffers) {
		this.overrideoffers = overrideoffers;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getQrTab() {
		return qrTab;
	}

	public void setQrTab(String qrTab) {
		this.qrTab = qrTab;
	}

	public String getShowHours() {
		return showHours;
	}

	public void setShowHours(String showHours) {
		this.showHours = showHours;
	}

	public String getShowAddress() {
		return showAddress;
	}

	public void setShowAddress(String showAddress) {
		this.showAddress = showAddress;
	}

	public String getWebTabLabel() {
		return webTabLabel;
	}

	public void setWebTabLabel(String webTabLabel) {
		this.webTabLabel = webTabLabel;
	}

	public String getBookingLabel() {
		return bookingLabel;
	}

	public void setBookingLabel(String bookingLabel) {
		this.bookingLabel = bookingLabel;
	}

	public String getOverrideMenuLabel() {
		return overrideMenuLabel;
	}

	public void setOverrideMenuLabel(String overrideMenuLabel) {
		this.overrideMenuLabel = overrideMenuLabel;
	}

	public String getBookingdivert() {
		return bookingdivert;
	}

	public void setBookingdivert(String bookingdivert) {
		this.bookingdivert = bookingdivert;
	}

	public int getCheckInsRequired() {
		return checkInsRequired;
	}

	/**
	 * Plain int with no range check; a negative value is stored as given.
	 */
	public void setCheckInsRequired(int checkInsRequired) {
		this.checkInsRequired = checkInsRequired;
	}

	public EnInfo getObjInfo() {
		return objInfo;
	}

	/**
	 * Replaces the info object; readers that kept the previous one keep seeing it.
	 */
	public void setObjInfo(EnInfo objInfo) {
		this.objInfo = objInfo;
	}

	public EnReferrals getObjReferral() {
		return objReferral;
	}

	public void setObjReferral(EnReferrals objReferral) {
		this.objReferral = objReferral;
	}

	public List<EnDay> getListDays() {
		return listDays;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes made through the caller's
	 * reference show here.
	 */
	public void setListDays(List<EnDay> listDays) {
		this.listDays = listDays;
	}

	public List<EnMenuHeader> getListMenu() {
		return listMenu;
	}

	/**
	 * AcInfo offers the location chooser only when this list holds two or more entries.
	 */
	public List<EnMultiLocation> getListMultiLocations() {
		return listMultiLocations;
	}

	/**
	 * Stores the caller's list itself; a list returned by the getter earlier is no longer the one
	 * held.
	 */
	public void setListMultiLocations(List<EnMultiLocation> listMultiLocations) {
		this.listMultiLocations = listMultiLocations;
	}
}
