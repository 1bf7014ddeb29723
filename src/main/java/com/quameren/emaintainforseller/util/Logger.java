/*
 * Callers still build their message strings, since arguments are evaluated before these empty
 * methods run.
 */
package com.quameren.emaintainforseller.util;

// Logging calls are no-ops.
public class Logger {
	public static void logInfo(String tag, String msg) {
	}

	public static void logDebug(String tag, String msg) {
	}

	public static void logError(String tag, String msg, Throwable t) {
	}

	public static void logError(String tag, String msg) {
	}
}
