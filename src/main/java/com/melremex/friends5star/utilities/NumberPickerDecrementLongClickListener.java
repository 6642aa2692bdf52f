package com.melremex.friends5star.utilities;

import android.view.View;

/**
 * Long click listener for the decrement button; rapidly decrements the
 * value until the user lifts their finger.
 */
class NumberPickerDecrementLongClickListener
    implements View.OnLongClickListener {

    final NumberPicker picker;

    NumberPickerDecrementLongClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public boolean onLongClick(View v) {
        // Decrement repeats use "pressed", a separate flag from "repeating" used by increment.
        picker.pressed = true;
        picker.repeatHandler.post(new NumberPickerRepeatRunnable(picker));
        return true;
    }
}
