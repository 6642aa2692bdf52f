/*
 * The booking tab: it shows the current order and its total, the newest stored booking request
 * with its status, and a dialog for sending a new request. onCreate loads master data and sets up
 * the views, then loadAppointments reads the saved booking ids and starts a status load for the
 * last one. onResume refreshes the order views and rebuilds the adapter. When bookings exist it
 * also runs refreshTask on handler, and onPause and onStop remove it again. The dialog's listener
 * classes read and write this activity's package-private fields. buildBookingUrl turns those
 * fields and the order into a request URL.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.friends5star.R;
import com.melremex.friends5star.adapters.OrderAdapter;
import com.melremex.friends5star.entities.EnAppointmentItem;
import com.melremex.friends5star.entities.EnBookingItem;
import com.melremex.friends5star.entities.EnOrder;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NumberPicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcBookings extends Activity implements View.OnClickListener {

	TextView dateTimeText;
	TextView statusText;
	Activity parentActivity;
	PreferencesHelper prefs;
	MasterDataInstance masterData;
	/**
	 * Booking ids as strings, in the order of BOOKING_ITEM0 onward. loadAppointments assigns it in
	 * onCreate, and onResume relies on it being non-null.
	 */
	List appointments;


	
	// Booking
	private LinearLayout layoutAppointment;

	private LinearLayout layoutRequest;

	private ImageView imageHistory;

	private TextView totalText;

	private String currency;

	/** Dialog show when end user click on Request Booking button. */
	Dialog bookingDialog;
	/** Declare all controls which are in dialog showing when end user click on Request Booking button. */
	int year, month, day, hour, minute;
	Button cancelButton;
	LinearLayout infoLayout;
	EditText nameEdit;
	EditText emailEdit;
	EditText telephoneEdit;
	EditText addressEdit;
	Button saveInfoButton;
	Button dateButton;
	/** Show time which is selected for booking. */
	Button timeButton;
	/** Special Request. */
	EditText specialRequestEdit;
	/** Request booking button. */
	public static Button requestButton;
	CheckBox collectCheckBox;
	NumberPicker peopleNumberPicker;
	LinearLayout peopleLayout;
	/**
	 * Static, so the flag is shared by every instance. startRepeatingTask sets it and
	 * stopRepeatingTask clears it.
	 */
	static boolean taskRunning = false;
	/** Show ListView in Booking screen. */
	private ListView orderList;
	/** Instance of OrderAdapter */
	OrderAdapter orderAdapter;
	/** Show when order list has items. */
	LinearLayout layoutHaveOrder;
	/** Show when order list has not any item. */
	TextView textNoOrder;
	
	Button clearOrderButton;
	/** Total price for purchased items. */
	private float total = 0.0F;
	/**
	 * Assigned by buildBookingUrl.
	 */
	String bookingUrl = "";
	/** Use to update UI when removing an item to order list. */
	View.OnClickListener removeItemListener = new BookingsRemoveOrderListener(this);
	/** Use to update UI when removing all items in order list. */
	View.OnClickListener clearOrderListener = new BookingsClearClickListener(this);

	/**
	 * This listener is called when the user changes the date.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new BookingsDateSetListener(this);
	/**
	 * This listener is called when the user changes the time.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new BookingsTimeSetListener(this);
	EnBookingItem bookingItem = null;
	/** Use to repeat the booking status update */
	Handler handler = new Handler();
	/**
	 * startRepeatingTask runs this once directly. stopRepeatingTask removes any copies still
	 * posted to handler.
	 */
	Runnable refreshTask = new BookingsPollRunnable(this);

	/**
	 * Rebuilt by loadBookingStatus for a single booking id.
	 */
	String statusUrl = "";
	/**
	 * Reset to a new empty list on every loadBookingStatus call.
	 */
	List<EnAppointmentItem> statusItems = null;

	/**
	 * Static, so other classes can re-enable the button without an instance. It does nothing until
	 * onCreate has set requestButton, and it acts on the button of the last created instance.
	 */
	public static void enableRequestButton() {
		if(requestButton!=null){
			requestButton.setEnabled(true);
			requestButton.setText("Send Request");
		}
	}

	/**
	 * Built on parentActivity, the activity returned by getParent. The alert cannot be cancelled,
	 * so only OK closes it.
	 */
	final void showMessage(String msg) {
		AlertDialog.Builder alert = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alert.setMessage(msg);
		alert.setCancelable(false);
		alert.setPositiveButton("OK",new NoOpDialogListener(this));
		alert.create().show();
	}

	/**
	 * For id 42 the query value is ["42"], encoded as %5B%2242%22%5D. The load then runs through
	 * AppointmentLoader with parentActivity.
	 */
	final void loadBookingStatus(String itemId){
		statusItems = new ArrayList();
		
		StringBuilder sbuf = new StringBuilder();
		sbuf.append("[").append("\"").append(itemId).append("\"]");
		
		try {
			statusUrl = "http://api.booking.example/apprequeststatus.aspx?requestid="+ URLEncoder.encode(sbuf.toString(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		new AppointmentLoader(this,parentActivity).load();
	}
	
	/**
	 * A count of 0 hides both the appointment layout and the history image. A count of 1 shows
	 * only the layout, and 2 or more show both. The status is loaded for the last id, so with a
	 * count of 3 that is BOOKING_ITEM2.
	 */
	private void loadAppointments() {
		
		int itemCount = prefs.getInt("BOOKING_NUMBER", 0);
		
		appointments = new ArrayList();
		if(itemCount>0){
			String itemId ="";
			for(int i = 0;i<itemCount;i++){
				itemId = prefs.getString("BOOKING_ITEM"+i, "");
				AppLog.logError("Apoint item: " + itemId);
				appointments.add(itemId);
			}
		}
		
		
		
		if (appointments.size()<=0) {
			layoutAppointment.setVisibility(View.GONE);
			imageHistory.setVisibility(View.GONE);
		} else {
			layoutAppointment.setVisibility(View.VISIBLE);
			imageHistory.setVisibility(View.VISIBLE);
			if(appointments.size()<=1){
				imageHistory.setVisibility(View.GONE);
			}

			String bookingId = (String) appointments.get(appointments.size()-1);
			loadBookingStatus(bookingId);
		}
	}

	/**
	 * Update hisoty button visibility
	 */
	final void updateHistoryVisibility() {
		if (appointments.size() > 1) {
			imageHistory.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sums getPricePaid over the order. For prices 12.5 and 7.25 the text becomes currency
	 * followed by "19.75". The null check lets this run before totalText has been found.
	 */
	void updateTotal() {
		List order = masterData.getListOrder();
		int size = order.size();
		total = 0.0F;
		for (int i = 0; i < size; i++) {
			total += ((EnOrder) order.get(i)).getPricePaid();
		}

		if (totalText != null)
			totalText.setText(currency + String.format("%.2f", total));
	}

	/**
	 * Reads the saved contact details, the order items, the dialog's fields and the chosen date
	 * and time. It needs showBookingDialog to have run first, because specialRequestEdit,
	 * collectCheckBox and peopleNumberPicker are taken from the dialog.
	 */
	final void buildBookingUrl() throws JSONException {
		
		JSONObject jobj = new JSONObject();
		
		jobj.put("instanceid", prefs.getString("INSTANCE_ID",""));
		
		// JSONObject.put with a null value removes the key, so "APid" is never present in the
		// output.
		jobj.put("APid", null);

		jobj.put("name", prefs.getString("BOOKING_NAME", ""));

		JSONArray jArrayOfOrderItem=new JSONArray();

		for (int i = 0; i < masterData.getListOrder().size(); i++) {
			jArrayOfOrderItem.put(((EnOrder) masterData.getListOrder().get(i)).getJsonObject());	
		}

		jobj.put("order", jArrayOfOrderItem);
		jobj.put("comment", specialRequestEdit.getText().toString());
		jobj.put("email", prefs.getString("BOOKING_EMAIL", ""));
		jobj.put("address", prefs.getString("BOOKING_ADDRESS", ""));

		// "numberofpeople" is sent only when multi-person booking is "on", compared without regard
		// to case.
		if (masterData.getMultipersonbooking().equalsIgnoreCase("on")) {
			jobj.put("numberofpeople", peopleNumberPicker.value.toString());
		}

		// "collect" is "on" only when the delivery-or-collection feature is on and the box is
		// ticked. Otherwise it is "off".
		if (masterData.getDeliveryorcollection().equalsIgnoreCase("on") && collectCheckBox.isChecked()) {
			jobj.put("collect", "on");
		} else {
			jobj.put("collect", "off");
		}
		jobj.put("appid", masterData.getAppID());
				
		String hourS = hour + "";
		String minuteS = minute + "";
		
		// Hour and minute are padded to two digits, so 9 and 5 give "09:05". Day and month are not
		// padded.
		if(hour<10){
			hourS = "0"+hour;			
		}
		
		if(minute<10){
			minuteS = "0"+minute;
		}

		// month holds the zero-based value from Calendar or the date picker, hence the +1.
		jobj.put("appointmentDate", day + "/" + (month + 1) + "/"+ year + " " + hourS + ":" + minuteS);

		jobj.put("telephone", prefs.getString("BOOKING_TEL", ""));
		
		AppLog.logError("JSON : "+jobj.toString());

		AppLog.logError("JSON Encode: "+URLEncoder.encode(jobj.toString()));
		
		// The one-argument URLEncoder.encode uses the platform's default charset.
		bookingUrl = "https://api.booking.example/apprequest.aspx?requestdata="+URLEncoder.encode(jobj.toString());
	}
	
	
	/**
	 * Builds a new dialog on each call and resets year, month and day to today. hour and minute
	 * keep their last values.
	 */
	private void showBookingDialog() {

		bookingDialog = new Dialog(parentActivity);
		bookingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bookingDialog.setContentView(R.layout.dialog_appointment_layout);

		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		peopleNumberPicker = (NumberPicker) findViewById(R.id.btn_appointment_people_number);

		cancelButton = (Button) bookingDialog.findViewById(R.id.btn_cancel_booking);
		infoLayout = (LinearLayout) bookingDialog.findViewById(R.id.layout_enter_infomation);
		nameEdit = (EditText) bookingDialog.findViewById(R.id.edt_name);
		emailEdit = (EditText) bookingDialog.findViewById(R.id.edt_email);
		telephoneEdit = (EditText) bookingDialog.findViewById(R.id.edt_telephone);
		addressEdit = (EditText) bookingDialog.findViewById(R.id.edt_address);
		saveInfoButton = (Button) bookingDialog.findViewById(R.id.btn_save_info);
		peopleLayout = (LinearLayout) bookingDialog.findViewById(R.id.people_layout);

		LinearLayout appointmentLayout = (LinearLayout) bookingDialog.findViewById(R.id.layout_display_apointment);
		TextView nameTextView = (TextView) bookingDialog.findViewById(R.id.txv_name);
		TextView emailTextView = (TextView) bookingDialog.findViewById(R.id.txv_email);
		TextView teleTextView = (TextView) bookingDialog.findViewById(R.id.txv_telephone);
		TextView addressTextView = (TextView) bookingDialog.findViewById(R.id.txv_address);
		Button editInfoButton = (Button) bookingDialog.findViewById(R.id.btn_edit_info);
		dateButton = (Button) bookingDialog.findViewById(R.id.btn_appointment_date);
		timeButton = (Button) bookingDialog.findViewById(R.id.btn_appointment_time);
		collectCheckBox = (CheckBox) bookingDialog.findViewById(R.id.checkBox_Collect);

		// Each of the three master-data flags counts as enabled only when it equals "on", ignoring
		// case.
		if (masterData.getMultipersonbooking().equalsIgnoreCase("on")) {
			peopleLayout.setVisibility(View.VISIBLE);
		} else {
			peopleLayout.setVisibility(View.GONE);
		}

		if (masterData.getDeliveryorcollection().equalsIgnoreCase("on")) {
			collectCheckBox.setVisibility(View.VISIBLE);
		} else {
			collectCheckBox.setVisibility(View.GONE);
		}

		if (masterData.getRequireaddress().equalsIgnoreCase("on")) {
			addressTextView.setVisibility(View.VISIBLE);
			addressEdit.setVisibility(View.VISIBLE);
		} else {
			addressTextView.setVisibility(View.GONE);
			addressEdit.setVisibility(View.GONE);

		}

		Button bookingButton = (Button) bookingDialog.findViewById(R.id.btn_request_booking);

		specialRequestEdit = (EditText) bookingDialog.findViewById(R.id.edt_special_request);
		peopleNumberPicker = (NumberPicker) bookingDialog.findViewById(R.id.btn_appointment_people_number);

		// Saved details count as complete when name, email and telephone are non-empty; the
		// address is not checked. Complete details show the read-only summary, otherwise the entry
		// form is shown.
		if (prefs.getString("BOOKING_NAME", "").length() > 0
				&& prefs.getString("BOOKING_EMAIL", "").length() > 0
				&& prefs.getString("BOOKING_TEL", "").length() > 0) {
			infoLayout.setVisibility(View.GONE);
			appointmentLayout.setVisibility(View.VISIBLE);
			// Display saved information.
			nameTextView.setText(prefs.getString("BOOKING_NAME", ""));
			emailTextView.setText(prefs.getString("BOOKING_EMAIL", ""));
			teleTextView.setText(prefs.getString("BOOKING_TEL", ""));
			addressTextView.setText(prefs.getString("BOOKING_ADDRESS", ""));
		} else {
			infoLayout.setVisibility(View.VISIBLE);
			appointmentLayout.setVisibility(View.GONE);
		}

		// Each listener gets this activity, and some also get the summary views they switch
		// between.
		bookingButton.setOnClickListener(new BookingRequestClickListener(this));

		cancelButton.setOnClickListener(new CloseBookingDialogListener(this));

		saveInfoButton.setOnClickListener(new ConfirmBookingDetailsListener(this, nameTextView, emailTextView, teleTextView, addressTextView,appointmentLayout));

		editInfoButton.setOnClickListener(new EditBookingDetailsListener(this, appointmentLayout, addressTextView));

		dateButton.setOnClickListener(new ShowDatePickerListener(this));

		timeButton.setOnClickListener(new BookingsShowDialogListener(this));

		bookingDialog.show();
	}
	

	/**
	 * Runs the task at once on the calling thread. Any later runs depend on what the runnable
	 * posts to handler.
	 */
	void startRepeatingTask() {
		refreshTask.run();
		taskRunning = true;
		AppLog.logError("startRepeatingTask");
	}

	/**
	 * Removes only refreshTask posts still pending on handler, so calling it twice does no harm.
	 */
	void stopRepeatingTask() {
		handler.removeCallbacks(refreshTask);
		taskRunning = false;
		AppLog.logError("stopRepeatingTask");
	}

	@Override
	public void onBackPressed() {
		AppLog.logInfo("Back - acbooking");
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_request_booking:
			showBookingDialog();
			break;
		case R.id.btn_add_treatments:

			// Switches to tab index 1 only when AcTabMenu's tabHost has been set.
			if (AcTabMenu.tabHost != null) {
				AcTabMenu.tabHost.setCurrentTab(1);
				AcTabMenu.highlightTab(1);
			}

			break;
		case R.id.btn_histoty_booking:
			// Requires the parent to be a TabGroupActivity, which opens the history screen as a
			// child tab.
			Intent intent = new Intent(this, AcAppointmentHistoy.class);
			((TabGroupActivity) getParent()).startTab("AcAppointmentHistoy",
					intent);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_booking);

		findViewById(R.id.btn_burger).setOnClickListener(new BookingsToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new BookingsHomeClickListener(this));

		// When the "tab_req" statement is present, the hamishness view is hidden.
		if (JsonStore.containsStatement("tab_req")) {
			findViewById(R.id.hamishness).setVisibility(View.GONE);
		}

		parentActivity = getParent();

		prefs = new PreferencesHelper(this);
		// The GET_DATA_FROM_XML preference chooses where MasterDataProvider gets its data.
		masterData = MasterDataProvider.INSTANCE.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));


		layoutHaveOrder = (LinearLayout) findViewById(R.id.layout_have_order);
		totalText = (TextView) findViewById(R.id.txv_total);

		textNoOrder = (TextView) findViewById(R.id.layout_none_order);

		clearOrderButton = (Button) findViewById(R.id.btn_clear_order);
		clearOrderButton.setOnClickListener(clearOrderListener);

		layoutRequest = (LinearLayout) findViewById(R.id.layout_request_booking);

		layoutAppointment = (LinearLayout) findViewById(R.id.layout_apointment);
		imageHistory = (ImageView) findViewById(R.id.btn_histoty_booking);
		imageHistory.setOnClickListener(this);
		
		dateTimeText = (TextView) findViewById(R.id.txv_appoint_date_time);
		statusText = (TextView) findViewById(R.id.txv_appoint_status);

		// Stored in the static field so that enableRequestButton can reach it.
		requestButton = (Button) findViewById(R.id.btn_request_booking);

		if (masterData.getListOrder() != null	&& masterData.getListOrder().size() > 0) {
			
			updateTotal();
			layoutHaveOrder.setVisibility(View.VISIBLE);
			textNoOrder.setVisibility(View.GONE);
			clearOrderButton.setVisibility(View.VISIBLE);
			layoutRequest.setVisibility(View.VISIBLE);
		} else {
			layoutHaveOrder.setVisibility(View.GONE);
			textNoOrder.setVisibility(View.VISIBLE);
			clearOrderButton.setVisibility(View.GONE);
		}

		// Must follow the assignment of prefs, layoutAppointment and imageHistory, which
		// loadAppointments uses.
		loadAppointments();
		orderList = (ListView) findViewById(R.id.listView_total_order);

		orderAdapter = new OrderAdapter(this);
		orderAdapter.setClickListener(removeItemListener);
		orderList.setAdapter(orderAdapter);

		// A click on the request button comes back to onClick, which opens the booking dialog.
		findViewById(R.id.btn_request_booking).setOnClickListener(this);
		findViewById(R.id.btn_add_treatments).setOnClickListener(this);

	}

	/** Use to show a Date Time Picker in booking dialog. */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 999 opens a date picker at the current year, month and day fields. Id 998 opens a
		// 24-hour time picker at 9:00. Any other id returns null.
		switch (id) {
		case 999:
			return new DatePickerDialog(parentActivity,	dateSetListener, year, month, day);
		case 998:
			return new TimePickerDialog(parentActivity, timeSetListener, 9, 00, true);
		}
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping in both onPause and onStop is harmless, since removing callbacks that are not
		// pending does nothing.
		stopRepeatingTask();
	}

	@Override
	protected void onResume() {
		// currency is refreshed before updateTotal formats the total.
		currency = masterData.getCurrency();

		if (masterData.getListOrder() != null && masterData.getListOrder().size() > 0) {
			
			updateTotal();
			layoutHaveOrder.setVisibility(View.VISIBLE);
			textNoOrder.setVisibility(View.GONE);
			clearOrderButton.setVisibility(View.VISIBLE);
			layoutRequest.setVisibility(View.VISIBLE);
		} else {
			layoutHaveOrder.setVisibility(View.GONE);
			textNoOrder.setVisibility(View.VISIBLE);
			clearOrderButton.setVisibility(View.GONE);
			// When the order is empty the appointment layout is hidden here, but the block below
			// shows it again if any booking ids exist.
			layoutAppointment.setVisibility(View.GONE);

		}
		
		if (appointments.size()<=0) {
			layoutAppointment.setVisibility(View.GONE);
			imageHistory.setVisibility(View.GONE);
		} else {
			layoutAppointment.setVisibility(View.VISIBLE);
			imageHistory.setVisibility(View.VISIBLE);
			if(appointments.size()<=1){
				imageHistory.setVisibility(View.GONE);
			}
		}

		// A new adapter is built on each resume, so the list matches the current order.
		orderAdapter = new OrderAdapter(this);
		orderAdapter.notifyDataSetChanged();
		orderAdapter.setClickListener(removeItemListener);
		orderList.setAdapter(orderAdapter);
		
		// Polling starts only when at least one booking id was loaded.
		if(appointments!=null && appointments.size()>0){
			startRepeatingTask();
		}
		
		super.onResume();

	}

	@Override
	protected void onStop() {

		super.onStop();
		
		stopRepeatingTask();
	}

}
