package com.quameren.emaintainforseller.easemobchat;

import android.content.Context;
import android.text.Spannable;

/**
 * Turns a chat text into the Spannable the message rows show. The app ships no emoticon images,
 * so the text is kept as it is.
 */
public class SmileUtils {

	public static Spannable getSmiledText(Context context, CharSequence text) {
		// A new Spannable on every call, so spans on one row never carry over to another.
		return Spannable.Factory.getInstance().newSpannable(text);
	}
}
