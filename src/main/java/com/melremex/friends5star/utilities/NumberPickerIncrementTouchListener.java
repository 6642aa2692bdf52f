package com.melremex.friends5star.utilities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the increment button to remember when the user lifts
 * their finger and cancel repeats.
 */
class NumberPickerIncrementTouchListener implements View.OnTouchListener {

    final NumberPicker picker;

    NumberPickerIncrementTouchListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Releasing the finger clears the flag, and the repeat runnable stops at its next tick.
        if (MotionEvent.ACTION_UP == event.getAction() && picker.repeating) {
            picker.repeating = false;
        }
        // Not consumed, so click and long-click handling still run.
        return false;
    }
}
