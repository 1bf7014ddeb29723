package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Quantity stepper: a "-" button, a number field and a "+" button. The buttons and typing keep the
 * number within 1 and the smaller of the maximum and the stock (when set); the setters take the
 * number as given. Every change is reported to the NumberChangeListener.
 */
public class CommdityDetailseditEditText extends LinearLayout {

	/** Unset maximum or stock. */
	private static final int NO_LIMIT = -1;

	private Button minusButton;
	private Button plusButton;
	private EditText numberEdit;
	private int number = 1;
	private int maximum = NO_LIMIT;
	private int stock = NO_LIMIT;
	private NumberChangeListener listener;
	/** True while the text is written from code, so the watcher does not handle it again. */
	private boolean updating = false;

	public CommdityDetailseditEditText(Context context) {
		super(context);
		initViews(context);
	}

	public CommdityDetailseditEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		minusButton = new Button(context);
		minusButton.setText("-");
		numberEdit = new EditText(context);
		numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		numberEdit.setGravity(Gravity.CENTER);
		numberEdit.setMinEms(2);
		numberEdit.setSingleLine(true);
		plusButton = new Button(context);
		plusButton.setText("+");
		addView(minusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(numberEdit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(plusButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		minusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The minus button stops at 1. A number already set below 1 from code is not
				// raised by it.
				if (number > 1) {
					changeNumber(number - 1);
				}
			}
		});
		plusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The plus button stops at getLimit. A number set above the limit from code stays
				// there, and plus does nothing.
				if (number < getLimit()) {
					changeNumber(number + 1);
				}
			}
		});
		numberEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field is ignored and number keeps its old value, so the user can clear
				// the field and type a new number.
				if (!updating && s.length() > 0) {
					onNumberTyped(s.toString());
				}
			}
		});
		// Shows the starting value 1 without notifying, because no listener is set yet.
		showNumber();
	}

	/**
	 * The smaller of maximum and stock, ignoring unset ones; Integer.MAX_VALUE when neither is set.
	 */
	private int getLimit() {
		int limit = Integer.MAX_VALUE;
		if (maximum != NO_LIMIT) {
			limit = Math.min(limit, maximum);
		}
		if (stock != NO_LIMIT) {
			limit = Math.min(limit, stock);
		}
		return limit;
	}

	/**
	 * Bounds a typed number to [1, limit] and writes the bounded value back when it differs.
	 */
	private void onNumberTyped(String text) {
		long typed;
		try {
			// Parsed as long so that too many digits for an int, e.g. "99999999999", are clamped
			// instead of falling back.
			typed = Long.parseLong(text);
		} catch (NumberFormatException e) {
			// Text that does not parse keeps the current number, which is then written back.
			typed = number;
		}
		// Bounded to [1, limit], so the int cast cannot overflow. Max is applied last, so stock 0
		// still gives 1. With limit 5, "12" gives 5.
		int bounded = (int) Math.max(1, Math.min(typed, getLimit()));
		// The text check catches leading zeros: "007" bounds to 7 but is rewritten as "7".
		if (bounded != typed || !text.equals(String.valueOf(bounded))) {
			changeNumber(bounded);
		} else {
			// The text is already exact, so it is not set again and the cursor stays where the
			// user put it.
			number = bounded;
			notifyListener();
		}
	}

	private void changeNumber(int value) {
		number = value;
		showNumber();
		notifyListener();
	}

	private void showNumber() {
		// setText fires the watcher synchronously, so the flag keeps onNumberTyped from handling
		// this text.
		updating = true;
		numberEdit.setText(String.valueOf(number));
		// After the rewrite the cursor goes to the end of the new text.
		numberEdit.setSelection(numberEdit.getText().length());
		updating = false;
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onNumberChanged(number);
		}
	}

	/**
	 * setCount, setNumber and setCurrentNumber are the same. None of them bounds the value, and
	 * all of them notify.
	 */
	public void setCount(int count) {
		changeNumber(count);
	}

	public void setNumber(int number) {
		changeNumber(number);
	}

	public void setCurrentNumber(int number) {
		changeNumber(number);
	}

	public int getCurrentNumber() {
		return number;
	}

	/**
	 * Upper bound for the buttons and typing; the current number is left as it is.
	 */
	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}

	/**
	 * Stock bound for the buttons and typing; the current number is left as it is.
	 */
	public void setStock(int stock) {
		this.stock = stock;
	}

	public void setNumberChangeListener(NumberChangeListener listener) {
		this.listener = listener;
	}

	public void setOnNumberChangeListener(NumberChangeListener listener) {
		this.listener = listener;
	}
}
