/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns lowercase hex; a missing algorithm or
 * charset becomes a RuntimeException.
 */
package com.quameren.emaintainforseller.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String password) {
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			algorithm.reset();
			byte[] messageDigest = algorithm.digest(password.getBytes("UTF-8"));
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns a negative byte such as -1 into 255 (ff), and a
				// one-digit result such as a gets a leading 0, so the 16 digest bytes always give
				// 32 characters.
				String hex = Integer.toHexString(0xFF & messageDigest[i]);
				if (hex.length() == 1)
					hexString.append("0").append(hex);
				else
					hexString.append(hex);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("NoSuchAlgorithmException:MD5", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("UnsupportedEncodingException:UTF-8", e);
		}
	}
}
