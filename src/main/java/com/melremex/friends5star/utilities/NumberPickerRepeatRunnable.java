package com.melremex.friends5star.utilities;

/**
 * Repeats a pending increment or decrement on the given
 * {@link NumberPicker} while either of the repeat buttons remains
 * pressed.
 */
class NumberPickerRepeatRunnable implements Runnable {

    final NumberPicker picker;

    NumberPickerRepeatRunnable(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {

        // Increment is checked first, so if both flags are set only increment runs.
        if (picker.repeating) {
            picker.increment();
            // Posts a fresh runnable every repeatDelay ms until the flag is cleared.
            picker.repeatHandler.postDelayed(new NumberPickerRepeatRunnable(picker), picker.repeatDelay);
        } else if (picker.pressed) {
            picker.decrement();
            picker.repeatHandler.postDelayed(new NumberPickerRepeatRunnable(picker), picker.repeatDelay);
        }
    }
}
