/*
 * Click listener that forwards each tap on its button to the picker's increment; the picker is
 * fixed at construction.
 */
package com.melremex.friends5star.utilities;

import android.view.View;

/**
 * Click listener for the (+) button.
 */
class NumberPickerIncrementClickListener implements View.OnClickListener {

    final NumberPicker picker;

    NumberPickerIncrementClickListener(NumberPicker picker) {
        this.picker = picker;
    }

    @Override public void onClick(View v) {
        picker.increment();
    }
}
