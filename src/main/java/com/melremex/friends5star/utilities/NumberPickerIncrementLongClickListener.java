package com.melremex.friends5star.utilities;

import android.view.View;

/**
 * Long click listener for the increment button; rapidly increments the
 * value until the user lifts their finger.
 */
class NumberPickerIncrementLongClickListener
    implements View.OnLongClickListener {

    final NumberPicker picker;

    NumberPickerIncrementLongClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public boolean onLongClick(View v) {
        // The repeat runnable checks this flag to decide whether to keep incrementing.
        picker.repeating = true;
        picker.repeatHandler.post(new NumberPickerRepeatRunnable(picker));
        // Returning true consumes the long press, so no click follows on release.
        return true;
    }
}
