package com.melremex.friends5star.utilities;

import android.view.View;
import android.widget.EditText;

/**
 * Focus listener that selects the contents of the editText when it gains
 * focus.
 */
class NumberPickerFocusListener implements View.OnFocusChangeListener {

    final NumberPicker picker;

    NumberPickerFocusListener(NumberPicker picker) {
        this.picker = picker;
    }

    public void onFocusChange(View v, boolean hasFocus) {

        // Selecting everything on focus lets the next typed digits replace the old value.
        if (hasFocus) {
            ((EditText) v).selectAll();
        }
    }
}
