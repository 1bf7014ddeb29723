package com.quameren.emaintainforseller.ui.custom;

/**
 * Told the new quantity each time a CommdityDetailseditEditText changes its number.
 */
public interface NumberChangeListener {
	/**
	 * Also called for values set from code, which may lie outside the button bounds.
	 */
	public void onNumberChanged(int number);
}
