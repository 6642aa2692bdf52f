/*
 * A compound widget made of a minus button, a numeric text field and a plus button, holding an
 * integer from 0 to 99. The button listeners, each given this picker, handle clicks, long presses
 * and touches, while the field's key and focus listeners handle typed input. increment, decrement
 * and setValue keep value and the field's text in step, and none of them goes past the bounds.
 */
package com.melremex.friends5star.utilities;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {

	final long repeatDelay = 50;
	final private int buttonWidth = 120;
	final private int buttonHeight = 120;

	final private int minValue = 0;
	final private int maxValue = 99;
	final private int buttonTextSize = 20;

	public Integer value;
	public EditText valueField;
	Button minusButton;
	Button plusButton;

	Handler repeatHandler = new Handler();
	boolean repeating = false;
	boolean pressed = false;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set the layout
		this.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// All three children share one fixed size of 120 by 120 pixels.
		LayoutParams lp = new LayoutParams(buttonWidth, buttonHeight);

		createMinusButton(context);

		createValueField(context);

		createPlusButton(context);

		// Vertical: plus on top; horizontal: minus on the left
		if (this.getOrientation() == (LinearLayout.VERTICAL)) {
			// getOrientation reflects the orientation attribute that the LinearLayout constructor
			// read from attrs, so the XML decides the order; without that attribute the layout is
			// horizontal.
			addView(plusButton, lp);
			addView(valueField, lp);
			addView(minusButton, lp);
		} else {
			addView(minusButton, lp);
			addView(valueField, lp);
			addView(plusButton, lp);
		}

	}

	private void createPlusButton(Context context) {
		// Create the plus button
		plusButton = new Button(context);
		plusButton.setTextSize(buttonTextSize);
		plusButton.setText("+");
		plusButton
				.setOnClickListener(new NumberPickerIncrementClickListener(this));
		plusButton
				.setOnLongClickListener(new NumberPickerIncrementLongClickListener(
						this));
		plusButton
				.setOnTouchListener(new NumberPickerIncrementTouchListener(this));
	}

	private void createValueField(Context context) {
		// Create the text label
		value = new Integer(0);
		valueField = new EditText(context);
		valueField.setTextSize(buttonTextSize);
		valueField.setOnKeyListener(new NumberPickerKeyListener(this));
		valueField.setOnFocusChangeListener(new NumberPickerFocusListener(this));
		// Adding the two gravity flags equals OR-ing them, because they occupy separate bits.
		valueField.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
		valueField.setText(value.toString());
		valueField.setInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void createMinusButton(Context context) {
		// Create the minus button
		minusButton = new Button(context);
		minusButton.setTextSize(buttonTextSize);
		minusButton.setText("-");
		minusButton
				.setOnClickListener(new NumberPickerDecrementClickListener(this));
		minusButton
				.setOnLongClickListener(new NumberPickerDecrementLongClickListener(
						this));
		minusButton
				.setOnTouchListener(new NumberPickerDecrementTouchListener(this));
	}

	/**
	 * At 99 the call does nothing, so repeated presses stop at the maximum.
	 */
	public void increment() {
		if (value < maxValue) {
			value = value + 1;
			valueField.setText(value.toString());
		}
	}

	/**
	 * At 0 the call does nothing, so the value never goes negative.
	 */
	public void decrement() {
		if (value > minValue) {
			value = value - 1;
			valueField.setText(value.toString());
		}
	}

	public int getValue() {
		return value;
	}

	/**
	 * Only values above the range are clamped: 150 becomes 99. Values below it are not: -5 is
	 * ignored and the old value is kept.
	 */
	public void setValue(int value) {
		if (value > maxValue)
			value = maxValue;
		if (value >= minValue) {
			this.value = value;
			valueField.setText(this.value.toString());
		}
	}

}
