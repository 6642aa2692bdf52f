/*
 * Takes the code typed into the check-in dialog's text field and passes it to the check-in screen,
 * then hides the soft keyboard.
 */
package com.melremex.friends5star.screens;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melremex.friends5star.utilities.NetworkUtils;

class CheckInInputDialogListener implements DialogInterface.OnClickListener {

    final AcCheckIn checkIn;
    final EditText input;

    CheckInInputDialogListener(AcCheckIn checkIn, EditText input) {
        this.checkIn = checkIn;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String inputText = input.getText().toString();
        checkIn.checkInWithEnterCode(inputText);
        // The keyboard is hidden through the check-in screen's static dialog context, after the
        // code has been handed on.
        NetworkUtils.hideSoftKeyboard(AcCheckIn.dialogContext, input);
    }

}
