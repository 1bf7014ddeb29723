package com.quameren.emaintainforseller.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class VerifyUtil {

	/**
	 * True for a real calendar date written as yyyy-MM-dd, e.g. "2015-03-09"; "2015-02-30" or
	 * "2015-3-9" are refused.
	 */
	public static boolean isDate(String input) {
		// The pattern refuses single-digit fields like "2015-3-9" before parsing, because the
		// parser alone would accept them.
		if (input == null || !input.matches("\\d{4}-\\d{2}-\\d{2}")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// Non-lenient parsing refuses days that do not exist, such as February 30.
		format.setLenient(false);
		try {
			format.parse(input);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * True when the whole input matches the regular expression.
	 */
	public static boolean matches(String input, String regex) {
		// Null gives false, and the expression must match the whole input.
		return input != null && Pattern.matches(regex, input);
	}
}
