package com.melremex.friends5star.utilities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Listens to keystrokes on the editText field and takes the typed number
 * as the picker's value, keeping the previous value when the text is not
 * a number.
 */
class NumberPickerKeyListener implements View.OnKeyListener {

    final NumberPicker picker;

    NumberPickerKeyListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Kept so text that is not a number, such as an empty field, leaves the value unchanged.
        int current = picker.value;
        try {
            // Reads the whole field on every key event, not just the typed key.
            picker.value = Integer.parseInt(
                    ((EditText) v).getText().toString());
        } catch (NumberFormatException nfe) {
            picker.value = current;
        }

        // Always returns false so the key event is not consumed.
        return false;
    }
}
