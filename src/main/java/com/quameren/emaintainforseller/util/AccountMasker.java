package com.quameren.emaintainforseller.util;

/**
 * Bank account numbers: checking, removing spaces, and the display form grouped by four digits.
 */
public class AccountMasker {

	/**
	 * A bank account is 12 to 19 digits; spaces are ignored.
	 */
	public static boolean isValid(String account) {
		if (account == null) {
			return false;
		}
		// matches needs the whole string to be 12 to 19 digits, e.g. "6222 0212 3456" is 12 digits
		// and passes.
		return removeSpaces(account).matches("\\d{12,19}");
	}

	/**
	 * The account with a space after every four characters, e.g. "6222 0212 3456 7890 123".
	 * Spaces already present are dropped first; null gives "".
	 */
	public static CharSequence mask(CharSequence account) {
		if (account == null) {
			return "";
		}
		String plain = removeSpaces(account.toString());
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			// A space goes before every fourth character but never at the end: "123456789" gives
			// "1234 5678 9".
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(plain.charAt(i));
		}
		return sb.toString();
	}

	/** The account without spaces, as sent to the server. */
	public static String normalize(String account) {
		return removeSpaces(account);
	}

	/** Removes all whitespace; null gives "". */
	public static String removeSpaces(String text) {
		if (text == null) {
			return "";
		}
		// \s also removes tabs and line breaks, not only spaces.
		return text.replaceAll("\\s", "");
	}
}
