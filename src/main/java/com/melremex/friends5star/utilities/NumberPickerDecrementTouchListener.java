package com.melremex.friends5star.utilities;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the decrement button to remember when the user lifts
 * their finger and cancel repeats.
 */
class NumberPickerDecrementTouchListener implements View.OnTouchListener {

    final NumberPicker picker;

    NumberPickerDecrementTouchListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Releasing the finger clears the flag, and the repeat runnable stops at its next tick.
        if (MotionEvent.ACTION_UP == event.getAction() && picker.pressed) {
            picker.pressed = false;
        }
        return false;
    }
}
