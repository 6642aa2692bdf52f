/*
 * Shows the user's referral id and offers ways to share it: SMS, email, or a web share dialog for
 * Facebook or Twitter. It can also ask for a referral code someone else gave the user. onCreate
 * loads the preferences and master data, which every other method relies on, and wires this
 * activity as the click listener for the share, back, voucher and enter-code buttons. onClick
 * fills the message templates from the master data's referral section, then dispatches on the view
 * id. The "ref_entered" preference decides two things: whether the code prompt opens on create,
 * and whether the enter-code button is hidden.
 */
package com.melremex.friends5star.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.friends5star.R;
import com.melremex.friends5star.entities.MasterDataInstance;
import com.melremex.friends5star.parser.MasterDataProvider;
import com.melremex.friends5star.storage.PreferencesHelper;
import com.melremex.friends5star.utilities.AppLog;
import com.melremex.friends5star.utilities.JsonStore;

public class AcRecommendFriend extends Activity implements View.OnClickListener
{

	public static EditText referralCodeInput;
	public static String referralCode = "";
	// Buttons
	Button enterReferralButton;

	private TextView uniqueCodeView;
	private TextView titleView;
	private Context context;
	Activity parentActivity;
	private LinearLayout referralLine;
	private boolean codeEntered = false;
	String shareUrl = "";

	/**
	 * Assigned in onCreate, so it holds the most recently created screen.
	 */
	static AcRecommendFriend instance;
	MasterDataInstance masterData;
	PreferencesHelper settings;

	/**
	 * Opens a dialog on the parent activity with a JavaScript-enabled web view. It loads the share
	 * page for the given service name, adding APP_ID and INSTANCE_ID from preferences, or empty
	 * strings when they are not stored. Link navigation goes through ExternalLinkWebViewClient,
	 * and the Close button is handled by RecommendDismissListener.
	 */
	private void shareViaService(String service) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this.getParent(),
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		WebView vw = new EditableWebView(this, alert.getContext());
		vw.getSettings().setJavaScriptEnabled(true);

		vw.loadUrl("https://api.loyaltyhub.example/webshare.aspx?svc=" + service
				+ "&appid=" + settings.getString("APP_ID", "") + "&instanceid="
				+ settings.getString("INSTANCE_ID", ""));

		vw.setWebViewClient(new ExternalLinkWebViewClient(this));
		alert.setView(vw);
		alert.setNegativeButton("Close",
				new RecommendDismissListener(this));
		alert.show();

	}

	/**
	 * Shows REF_ID again, or an empty text if no referral id is stored.
	 */
	final void refreshReferralCode() {
		this.uniqueCodeView.setText(settings.getString("REF_ID", ""));
	}

	private void disableReferralSection()
	{
	}

	/**
	 * Shows an dialog asking for a referral Code if the user wants to enter one
	 */
	private void showReferralCodeDialog()
	{
		// The dialog is built on parentActivity, so this must run after onCreate has set that
		// field; onCreate keeps that order by calling it only after getParent().
		final AlertDialog.Builder popDialog = new AlertDialog.Builder(
				parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);

		popDialog.setTitle("Do you have a referral code?");
		popDialog
				.setMessage("You may have been referred by someone with a code.\n\n Enter the code you were given here:");
		// The input view goes to ReferralConfirmListener, which gets it along with the Submit
		// press.
		EditText referralInput = new EditText(this);
		popDialog.setView(referralInput);
		popDialog.setPositiveButton("Submit", new ReferralConfirmListener(this, referralInput));
		popDialog.setNegativeButton("No Code",
				new ReferralSkipListener(this));
		popDialog.show();
	}

	private void sendSms()
	{
		String referralId = settings.getString("REF_ID", "");
		// The template's literal "refid" is replaced with the stored id. For example, "Join with
		// refid" with REF_ID "AB12" becomes "Join with AB12". A null referral section makes this
		// throw, so callers must check it first, as onClick does.
		String smsMessage = masterData.getObjReferral().getSms()
				.replace("refid", referralId);
		// "smsto:" with no number opens the messaging app without a recipient, and the sms_body
		// extra fills in the text.
		final Uri uri = Uri.parse("smsto:");
		final Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", smsMessage);
		startActivity(it);
	}

	private void openVoucherList()
	{
		Intent intent = new Intent(this, AcVoucherList.class);
		intent.putExtra("showback", true);
		((TabGroupActivity) parentActivity).startTab("AcVoucherList", intent);
	}

	@Override
	public void onClick(View v)
	{
		// Both messages are built on every click, even for buttons that do not use them.
		String referralId = settings.getString("REF_ID", "");
		String emailMessage = "";
		String facebookMessage = "";
		// Without referral data the share buttons only show a toast; back and vouchers need none.
		if ((masterData == null || masterData.getObjReferral() == null)
				&& v.getId() != R.id.btn_get_vouchers && v.getId() != R.id.btn_back_from_recommend)
		{
			Toast.makeText(context, "There was a problem!", Toast.LENGTH_SHORT)
					.show();
		} else
		{
			// Checked again because back and voucher clicks reach this branch without referral
			// data; in that case both messages stay empty.
			if (masterData != null && masterData.getObjReferral() != null)
			{
				// Email replaces the bare word "refid", but Facebook replaces "{refid}" with its
				// braces. So "Code: {refid}" with id "AB12" becomes "Code: AB12" only in the
				// Facebook text.
				emailMessage = masterData.getObjReferral().getEmail()
						.getMessage().replace("refid", referralId);
				facebookMessage = masterData.getObjReferral().getFacebook()
						.getMessage().replace("{refid}", referralId);
			}

			AppLog.logError(facebookMessage);

			switch (v.getId())
			{
			case R.id.btn_get_vouchers:
				openVoucherList();
				break;

			case R.id.btn_back_from_recommend:
				this.finish();
				break;

			case R.id.send_text:
				sendSms();
				break;

			case R.id.send_email:
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				// No null check is needed here: without referral data, a send_email click already
				// took the toast branch above.
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, masterData
						.getObjReferral().getEmail().getSubject());
				sendIntent.putExtra(Intent.EXTRA_TEXT, emailMessage);
				context.startActivity(Intent.createChooser(sendIntent,
						"Send mail..."));
				break;

			case R.id.send_facebook:
				shareViaService("facebook");

				break;

			case R.id.send_twitter:

				shareViaService("twitter");
				break;

			case R.id.btn_enter_referral:
				showReferralCodeDialog();
				break;

			default:
				break;

			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recommend_friend);
		instance = this;

		findViewById(R.id.btn_burger).setOnClickListener(
				new MenuToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(
				new RecommendHomeListener(this));
		if (JsonStore.containsStatement("mnu_sha")) {
			findViewById(R.id.hamishness).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.hamishness).setVisibility(View.GONE);

		}

		// Whenever "mnu_sha" makes the first block show the hamishness view, this block also hides
		// the back button. The "home_buttons" check runs afterwards, so the back button is shown
		// when both statements exist.
		if (JsonStore.containsStatement("mnu_sha")) {
			findViewById(R.id.btn_back_from_recommend)
					.setVisibility(View.GONE);
		}

		if (JsonStore.containsStatement("home_buttons")) {
			findViewById(R.id.btn_back_from_recommend).setVisibility(
					View.VISIBLE);
		}

		enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);
		context = this;
		parentActivity = this.getParent();
		findViewById(R.id.btn_back_from_recommend).setOnClickListener(this);
		findViewById(R.id.send_email).setOnClickListener(this);
		findViewById(R.id.send_facebook).setOnClickListener(this);
		findViewById(R.id.send_text).setOnClickListener(this);
		findViewById(R.id.send_twitter).setOnClickListener(this);
		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);

		enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);
		enterReferralButton.setOnClickListener(this);

		referralLine = (LinearLayout) findViewById(R.id.linear_line_rf);
		// The Twitter share row appears only when the "a_share_on_twitter" statement exists.
		if (!JsonStore.containsStatement("a_share_on_twitter"))
			findViewById(R.id.layout_share_on_twitter).setVisibility(View.GONE);

		uniqueCodeView = (TextView) findViewById(R.id.txv_unique_code);
		titleView = (TextView) findViewById(R.id.txv_title);
		settings = new PreferencesHelper(this);

		// The result may be null; the blocks below and onClick check for that before using it.
		masterData = MasterDataProvider.getMasterData(settings.getBoolean(
				"GET_DATA_FROM_XML", false));

		// Without master data or a recommend value the referral section is shown, as for "on".
		if (this.masterData != null && "off".equalsIgnoreCase(this.masterData.getRecommend()))
		{
			disableReferralSection();
			findViewById(R.id.layout_share_instructions).setVisibility(
					View.GONE);
			findViewById(R.id.layout_ref_code).setVisibility(View.GONE);
		} else
		{
			// An empty "ref_entered" opens the code prompt on every create until something stores
			// a value there.
			if (settings.getString("ref_entered", "").length() == 0)
			{
				// Run the setup asking if the user wants to enter a referral
				// code
				showReferralCodeDialog();

			} else
			{
				uniqueCodeView.setText(settings.getString("REF_ID", ""));
			}

			if (masterData != null && masterData.getObjReferral() != null)
			{
				titleView.setText(masterData.getObjReferral().getSpecialoffer());
			}

		}

		AppLog.logInfo("Acr Crt ref_ent = "
				+ settings.getString("ref_entered", ""));
		if (!codeEntered)
		{
			// Only the value "1", in any case, marks the code as entered. Any other non-empty
			// value skips the prompt but keeps the enter-code button visible.
			if (settings.getString("ref_entered", "")
					.equalsIgnoreCase("1"))
				codeEntered = true;
		}
		if (codeEntered)
		{
			AppLog.logInfo("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);

			referralLine.setVisibility(View.GONE);

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeats the hiding from onCreate whenever codeEntered is true on return to the screen.
		if (codeEntered) {
			AppLog.logInfo("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
			referralLine.setVisibility(View.GONE);

		}
	}

}
