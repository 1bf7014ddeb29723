package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quameren.emaintainforseller.util.AccountMasker;

/**
 * Account input. With formatAccount or hasSpaceEnable set, the characters are grouped by 4 with
 * spaces as they are typed (e.g. "6222 0212 3456"). The right compound drawable from the layout,
 * if any, is a clear icon: tapping it empties the field.
 */
public class CommonEditText extends EditText {

	/** Groups the account by 4 with spaces. */
	public boolean formatAccount = false;
	/** Same effect as formatAccount. */
	public boolean hasSpaceEnable = false;
	/** Whether a space follows a full last group while typing, e.g. "1234 ". */
	private boolean endSpace = true;
	private Drawable clearIcon;
	/** True while the text is rewritten from the watcher. */
	private boolean formatting = false;
	/** True when the current edit removes characters; no end space is added then. */
	private boolean deleting = false;

	public CommonEditText(Context context) {
		super(context);
		init();
	}

	public CommonEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Index 2 is the right drawable, captured once. setClearIconVisible can only show this
		// layout icon again.
		clearIcon = getCompoundDrawables()[2];
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// A deletion is an edit that removes more than it inserts, e.g. backspace with
				// count 1 and after 0.
				deleting = after < count;
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// s.replace below fires this watcher again. The formatting flag stops that nested
				// call.
				if (!formatting && (formatAccount || hasSpaceEnable)) {
					formatGroups(s);
				}
			}
		});
	}

	/**
	 * Rewrites the text in groups of 4 (AccountMasker.mask) and keeps the cursor after the same
	 * character.
	 */
	private void formatGroups(Editable s) {
		String text = s.toString();
		String chars = AccountMasker.removeSpaces(text);
		// Counts the non-space characters before the cursor. Math.max covers a selection end of -1
		// when there is no selection.
		int charsBeforeCursor = AccountMasker.removeSpaces(text.substring(0, Math.max(0, getSelectionEnd()))).length();
		String result = AccountMasker.mask(chars).toString();
		// n characters before the cursor are preceded by (n-1)/4 spaces. With 5 characters the
		// cursor goes to 6, after "1234 5".
		int newCursor = charsBeforeCursor == 0 ? 0 : charsBeforeCursor + (charsBeforeCursor - 1) / 4;
		// A space follows a full last group only when typing at the end, e.g. "1234" becomes "1234
		// " with the cursor at 5.
		if (endSpace && !deleting && chars.length() > 0 && chars.length() % 4 == 0
				&& charsBeforeCursor == chars.length()) {
			result += " ";
			newCursor = result.length();
		}
		// Unchanged text is left alone, which ends the watcher round and keeps the cursor.
		if (!result.equals(text)) {
			formatting = true;
			s.replace(0, s.length(), result);
			formatting = false;
			setSelection(Math.min(newCursor, length()));
		}
	}

	public void setText(String text) {
		super.setText(text);
	}

	/**
	 * Shows or hides the right compound drawable set in the layout; without one nothing changes.
	 */
	public void setClearIconVisible(boolean visible) {
		if (clearIcon == null) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
	}

	/**
	 * Whether a full last group is followed by a space while typing.
	 */
	public void needEndSpace(boolean need) {
		endSpace = need;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable icon = getCompoundDrawables()[2];
		if (icon != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - icon.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
