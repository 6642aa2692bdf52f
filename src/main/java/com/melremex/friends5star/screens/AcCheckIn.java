/*
 * Runs the loyalty check-in screen: it shows up to twenty tick images, takes a check-in code from
 * a QR scan or a typed dialog, and records each valid check-in in preferences. onCreate reads
 * master data to learn how many check-ins fill a card and the terms text. bindViews then shows
 * that many images, and refreshCheckIns ticks the stored count modulo that number. Both code paths
 * lead into processCheckIn, which applies the optional once-daily rule and increments
 * QR_CHECKIN_COUNT. It then either starts a background sync or, when the card fills, hands off to
 * CheckInStarter for reward validation. Most state is static and set in onCreate, so the static
 * helpers and dialogs work only after the screen has been created.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.friends5star.R;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.AppDataLoader;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.AppUtils;
import com.melremex.friends5star.utilities.JsonStore;
import com.melremex.friends5star.utilities.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AcCheckIn extends Activity implements View.OnClickListener
{
	/**
	 * Points at the most recently created screen; it is set at the start of onCreate, before
	 * super.onCreate runs.
	 */
	public static AcCheckIn instance = null;// will accessible throughout the
	// app.

	public static Context appContext;

	/**
	 * Comes from master data and must be between 1 and 20: zero makes the modulus in
	 * processCheckIn and refreshCheckIns throw ArithmeticException, and more than 20 makes
	 * bindViews index past the image list.
	 */
	private static int checkInsRequired;
	/**
	 * Raw list of the twenty tick ImageViews in layout order; index i is tick i+1, and the
	 * activate and reset helpers walk it in that order.
	 */
	private static List checkInImages;
	private static ImageView checkInImage1, checkInImage2, checkInImage3, checkInImage4, checkInImage5, checkInImage6,
			checkInImage7, checkInImage8, checkInImage9, checkInImage10, checkInImage11, checkInImage12, checkInImage13,
			checkInImage14, checkInImage15, checkInImage16, checkInImage17, checkInImage18, checkInImage19,
			checkInImage20;
	private String termsText;

	static PreferencesHelper prefs;
	private static MasterDataInstance masterData;

	/**
	 * Set to the hosting parent activity in onCreate; every static dialog builder uses it, so they
	 * fail if called before onCreate.
	 */
	static Context dialogContext;
	/**
	 * Static and package-visible; validateReward fills it with the full stored count just before
	 * reward validation starts.
	 */
	static int checkInCount;
	private TextView titleView;
	private Activity parentActivity;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{

		instance = AcCheckIn.this;
		appContext = getBaseContext();
		parentActivity = this.getParent();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_check_in);

		findViewById(R.id.btn_burger).setOnClickListener(new ToggleMenuListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new CheckInTabClickListener(this));

		// hide the burger if the loyalty tab flag is set
		if (JsonStore.containsStatement("tab_loy"))
		{
			findViewById(R.id.hamishness).setVisibility(RelativeLayout.GONE);
		}

		if (JsonStore.containsStatement("home_buttons"))
		{
			findViewById(R.id.btn_back_from_checkin).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.btn_back_from_checkin).setVisibility(View.GONE);
		}

		dialogContext = this.getParent();
		// Helper over the shared preferences that hold QR_CHECKIN_COUNT, LAST_CHECK_IN and
		// checkinurl.
		prefs = new PreferencesHelper(this);
		// load the master data, from XML if the flag is set
		masterData = MasterDataProvider.INSTANCE.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

		new AppDataLoader().loadQrCodes(this);
		titleView = (TextView) findViewById(R.id.txv_title);
		// Falls back to a fixed title when master data has no check-in text or an empty one.
		if (masterData.getCheckinText() != null && masterData.getCheckinText().length() > 0)
		{
			titleView.setText(masterData.getCheckinText());
		}
		else
		{
			titleView.setText("Check-In");
		}

		// Must be read before bindViews, which uses it to decide how many images to show.
		checkInsRequired = masterData.getCheckInsRequired();
		termsText = masterData.getCheckinTerms();
		bindViews();

		// display the checkins made on screen
		refreshCheckIns();
	}

	/**
	 * Hides all twenty images, then shows only the first checkInsRequired; for example, a value of
	 * 8 leaves images 1 to 8 visible and 9 to 20 gone.
	 */
	protected void bindViews()
	{
		// set all the click listeners on the ui
		findViewById(R.id.btn_back_from_checkin).setOnClickListener(this);
		findViewById(R.id.btn_scan).setOnClickListener(this);
		findViewById(R.id.btn_check_code).setOnClickListener(this);
		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);
		findViewById(R.id.btn_terms).setOnClickListener(this);

		checkInImage1 = (ImageView) findViewById(R.id.img_checkIn1);
		checkInImage2 = (ImageView) findViewById(R.id.img_checkIn2);
		checkInImage3 = (ImageView) findViewById(R.id.img_checkIn3);
		checkInImage4 = (ImageView) findViewById(R.id.img_checkIn4);
		checkInImage5 = (ImageView) findViewById(R.id.img_checkIn5);
		checkInImage6 = (ImageView) findViewById(R.id.img_checkIn6);
		checkInImage7 = (ImageView) findViewById(R.id.img_checkIn7);
		checkInImage8 = (ImageView) findViewById(R.id.img_checkIn8);
		checkInImage9 = (ImageView) findViewById(R.id.img_checkIn9);
		checkInImage10 = (ImageView) findViewById(R.id.img_checkIn10);
		checkInImage11 = (ImageView) findViewById(R.id.img_checkIn11);
		checkInImage12 = (ImageView) findViewById(R.id.img_checkIn12);
		checkInImage13 = (ImageView) findViewById(R.id.img_checkIn13);
		checkInImage14 = (ImageView) findViewById(R.id.img_checkIn14);
		checkInImage15 = (ImageView) findViewById(R.id.img_checkIn15);
		checkInImage16 = (ImageView) findViewById(R.id.img_checkIn16);
		checkInImage17 = (ImageView) findViewById(R.id.img_checkIn17);
		checkInImage18 = (ImageView) findViewById(R.id.img_checkIn18);
		checkInImage19 = (ImageView) findViewById(R.id.img_checkIn19);
		checkInImage20 = (ImageView) findViewById(R.id.img_checkIn20);

		checkInImages = new ArrayList(20);
		checkInImages.add(checkInImage1);
		checkInImages.add(checkInImage2);
		checkInImages.add(checkInImage3);
		checkInImages.add(checkInImage4);
		checkInImages.add(checkInImage5);
		checkInImages.add(checkInImage6);
		checkInImages.add(checkInImage7);
		checkInImages.add(checkInImage8);
		checkInImages.add(checkInImage9);
		checkInImages.add(checkInImage10);
		checkInImages.add(checkInImage11);
		checkInImages.add(checkInImage12);
		checkInImages.add(checkInImage13);
		checkInImages.add(checkInImage14);
		checkInImages.add(checkInImage15);
		checkInImages.add(checkInImage16);
		checkInImages.add(checkInImage17);
		checkInImages.add(checkInImage18);
		checkInImages.add(checkInImage19);
		checkInImages.add(checkInImage20);

		// turn them all off
		for (final Object checkInImage : checkInImages)
		{
			((ImageView) checkInImage).setVisibility(RelativeLayout.GONE);
		}

		// turn on the images needed
		for (int i = 0; i < checkInsRequired; i++)
		{
			((ImageView) checkInImages.get(i)).setVisibility(RelativeLayout.VISIBLE);
		}
	}

	// / Checks in with a code the user entered manually
	public void checkInWithEnterCode(final String enteredCode)
	{
		// Only a result of 1 is treated as valid by processCheckIn; any other value shows the
		// invalid-code message.
		final int isValidChk = AppUtils.validateCheckInCode(enteredCode);

		processCheckIn(isValidChk);
		AppLog.logError("checkInWithEnterCode Valid or Not :: " + isValidChk);
	}

	/*
	 * ********************************************************
	 * ***************************************
	 * ***********************************************************
	 * ************* on screen check in count updaters *************
	 * ********************************************
	 */

	private static void activateCheckIns(final int x)
	{
		// active the ticks on the screen
		resetCheckIns();
		// The reset comes first so ticks from an earlier, higher count are cleared; x = 3 leaves
		// exactly the first three active.
		for (int i = 0; i < x; i++)
		{
			((ImageView) checkInImages.get(i)).setImageResource(R.drawable.check_in_active);
		}
	}

	/**
	 * This is the method called when a QR is scanned
	 * @param contents
	 */
	public void checkInWithQrCode(final String contents)
	{
		final int isValidChk = AppUtils.validateCheckInCode(contents);

		processCheckIn(isValidChk);

		AppLog.logError("checkInWithQRCodeScan Valid or Not :: " + isValidChk);
	}

	/**
	 * This method is to put the checkin into the pref storage
	 * @param isValidCode
	 */
	private void processCheckIn(final int isValidCode)
	{

		// Trace with 5 required and a stored count of 7: the count becomes 8, 8 % 5 = 3, so three
		// ticks show, 8 is saved and a sync starts. From a stored count of 9, the count becomes 10
		// and 10 % 5 = 0, so the reward path runs.
		if (isValidCode == 1)
		{

			final int today = AppUtils.getToday();
			final boolean isOnceDaily = JsonStore.containsStatement("loyalty_once_daily");

			// LAST_CHECK_IN is written on every accepted check-in even when the once-daily flag is
			// off, so switching the flag on blocks a second check-in on the same day right away.
			if ((today == prefs.getInt("LAST_CHECK_IN", 0)) && isOnceDaily)
			{
				showMessage("Already checked in today, check in is only permitted once per day.");
			}
			else
			{

				prefs.putInt("LAST_CHECK_IN", today);

				// The stored count is never reduced; the modulus is applied only for display and
				// reward detection, so the total keeps growing across filled cards.
				int existingCheckInsMade = prefs.getInt("QR_CHECKIN_COUNT", 0);
				existingCheckInsMade++;

				// do a modulus to reset checkins to 0 when needed
				final int checkinCountMod = existingCheckInsMade % checkInsRequired;

				// refresh the checkins made on screen
				activateCheckIns(checkinCountMod);

				prefs.putInt("QR_CHECKIN_COUNT", existingCheckInsMade);

				// notify user results
				if (checkinCountMod == 0)
				{
					// On a full card no ticks show, and this branch calls no syncCheckIns;
					// validateReward handles the submission instead.
					Toast.makeText(getApplicationContext(), "Thank you! We are validating your reward..",
							Toast.LENGTH_SHORT).show(); // needs check in validation

					// reset all the check in images
					resetCheckIns();

					// validate the completed check-ins
					validateReward();
				}
				else
				{
					// sync the checkins in the background
					syncCheckIns();

					showMessage("You just checked in!");
				}
			}
		}
		else
		{
			// is not a valid checkin qrcode
			showMessage("This code is not valid!");
		}
	}

	/**
	 * reusable method for displaying alert dialogs
	 * @param message
	 */
	private static void showMessage(final String message)
	{
		// Plain dismiss-only dialog on dialogContext; the OK button has no listener.
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Check In");
		alertDialog.setMessage(message);
		alertDialog.setCancelable(true);
		alertDialog.setPositiveButton("OK", null);

		alertDialog.create().show();
	}

	/**
	 * Sets every one of the twenty images to inactive, including hidden ones, so counts for a
	 * later card start clean.
	 */
	private static void resetCheckIns()
	{
		for (final Object element : checkInImages)
		{
			(((ImageView) element)).setImageResource(R.drawable.check_in_inactive);
		}
	}

	/**
	 * This method will refresh the check-ins already made based on preferences
	 */
	private void refreshCheckIns()
	{
		// Uses the same modulus as processCheckIn, so the ticks match the stored count after a
		// restart or a return to the screen.
		final int checkinCountMod = prefs.getInt("QR_CHECKIN_COUNT", 0) % checkInsRequired;

		activateCheckIns(checkinCountMod);
	}

	public static void syncCheckIns()
	{
		// When offline it does nothing; no retry is queued here.
		if (NetworkUtils.isNetworkAvailable(appContext))
		{
			new Thread(new CheckInRegisterRunnable()).start();
		}
	}

	@Override
	protected void onResume()
	{
		// The ticks are refreshed before the unclaimed check is made, so the screen is current
		// when the prompt appears.
		refreshCheckIns();

		super.onResume();

		// An empty default means a missing key never triggers the prompt; validateReward clears
		// this key when a new validation starts.
		final String checkinUrl = prefs.getString("checkinurl", "");

		// if user has unclaimed check in ask them if they want to validate now
		if (!checkinUrl.equalsIgnoreCase(""))
		{
			showUnclaimedDialog();
		}
	}

	/**
	 * tHIS DIALOG DISPLAYS ALERT AFTER onRESUME()
	 */
	private void showUnclaimedDialog()
	{

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Unclaimed check in found.");
		alertDialog.setMessage("We will now attempt to validate. An internet connection is needed.");
		alertDialog.setCancelable(true);
		// Only the OK button starts the retry through CheckInConfirmListener; cancelling just
		// closes the dialog.
		alertDialog.setPositiveButton("OK", new CheckInConfirmListener(this));
		alertDialog.create().show();

	}

	/**
	 * Not cancelable, so the user must press OK to dismiss it.
	 */
	static void showValidationError()
	{
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Could not validate");
		alertDialog
				.setMessage("Your check-ins could not be validated - please check you have an internet connection - we will try to validate your checkin again when you next return to this page.");
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", null);

		alertDialog.create().show();
	}

	/**
	 * Also not cancelable; it covers check-ins that were sent but not validated.
	 */
	static void showSubmitError()
	{
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("An error occurred");
		alertDialog.setMessage("Your check-ins were sent, but could not be validated. Please contact us.");
		alertDialog.setCancelable(false);
		alertDialog.setPositiveButton("OK", null);

		alertDialog.create().show();
	}

	final void openVoucherList()
	{
		// Assumes the screen is hosted by a TabGroupActivity; the cast throws otherwise. It opens
		// the voucher list with a back button, as the vouchers button in onClick does.
		final TabGroupActivity parent = (TabGroupActivity) getParent();
		final Intent i = new Intent(this, AcVoucherList.class);
		i.putExtra("showback", true);
		parent.startTab("AcVoucherList", i);
	}

	/**
	 * Validates the reward once all required check-ins are made
	 */
	private void validateReward()
	{
		// Reads the full, unreduced count for the reward request before CheckInStarter starts.
		checkInCount = prefs.getInt("QR_CHECKIN_COUNT", 0);
		// A card kept from an earlier failed validation is sent with this newer count.
		prefs.removeValue("checkinurl");

		final CheckInStarter starter = new CheckInStarter(this, dialogContext);
		starter.startCheckIn();

	}

	/**
	 * Asks the user to enter a code manually
	 */
	private void showEnterCodeDialog()
	{

		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Enter Code");
		alertDialog.setMessage("Enter code to check in manually");

		// The same EditText is passed to the OK listener, which reads what was typed when the
		// button is pressed.
		final EditText input = new EditText(this);
		alertDialog.setView(input);

		alertDialog.setPositiveButton("Ok", new CheckInInputDialogListener(this, input));
		alertDialog.setNegativeButton("Cancel", new CheckInNoOpDialogListener(this));
		alertDialog.show();

	}

	@Override
	public void onClick(final View v)
	{
		// The parent cast runs for every click, so even the back button needs a TabGroupActivity
		// host.
		final TabGroupActivity parent = (TabGroupActivity) getParent();

		switch (v.getId())
		{

			case R.id.btn_back_from_checkin:
				finish();
				break;

			case R.id.btn_scan:
			{
				// The scan intent is limited to this app's own package and started from the
				// parent, so the scan result goes to the parent's onActivityResult with request
				// code 2, not to this activity.
				final Intent i = new Intent("com.google.zxing.client.android.SCAN");
				i.setPackage("com.melremex.friends5star");
				parent.startActivityForResult(i, 2);
			}

				break;

			case R.id.btn_check_code:
				showEnterCodeDialog();
				break;

			case R.id.btn_get_vouchers:
				final Intent intent = new Intent(this, AcVoucherList.class);
				intent.putExtra("showback", true);
				parent.startTab("AcVoucherList", intent);
				break;

			case R.id.btn_terms:
			{
				// Built on parentActivity, which onCreate sets to the same parent as
				// dialogContext.
				final AlertDialog.Builder alertDialog = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
				alertDialog.setTitle("Terms Apply");
				alertDialog.setMessage(termsText);
				alertDialog.setPositiveButton("CLOSE", new CheckInDismissListener(this));
				alertDialog.show();

			}
				break;

			default:
				break;
		}
	}

}
