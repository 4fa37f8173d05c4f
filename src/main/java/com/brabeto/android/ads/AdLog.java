package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.util.Log;

/**
 * Writes SDK messages to the Android log when logging is turned on.
 */
final class AdLog {
	/**
	 * Off by default; none of the methods below write anything until this is true.
	 */
	static boolean loggingEnabled;

	private AdLog() {
		// this should never be called
	}// end constructor method

	/**
	 * Writes a message to the log file if debugging is turned on.
	 * 
	 * @param message
	 *            message to write to the log file
	 */
	protected static final void debug(String message) {
		// Null and empty messages are dropped before the flag is even checked.
		if (message == null || message.length() == 0) {
			return;
		}// end if
		if (loggingEnabled) {
			// All four levels use the same tag, so filtering on that one tag shows every message.
			Log.d(lookup(1042), message);
		}// end if
	}// end method debug

	/**
	 * Writes an information message to the log file if debugging is turned on.
	 * 
	 * @param message
	 *            information message to write to the log file
	 */
	protected static final void info(String message) {
		if (message == null || message.length() == 0) {
			return;
		}// end if
		if (loggingEnabled) {
			Log.i(lookup(1042),
					message);
		}// end if
	}// end method info

	/**
	 * Writes a warning message to the log file if debugging is turned on.
	 * 
	 * @param message
	 *            warning message to write to the log file
	 */
	protected static final void warn(String message) {
		if (message == null || message.length() == 0) {
			return;
		}// end if
		if (loggingEnabled) {
			Log.w(lookup(1042),
					message);
		}// end if
	}// end method warn

	/**
	 * Writes an error message to the log file if debugging is turned on.
	 * 
	 * @param message
	 *            error message to write to the log file
	 */
	protected static final void error(String message) {
		if (message == null || message.length() == 0) {
			return;
		}// end if
		if (loggingEnabled) {
			Log.e(lookup(1042),
					message);
		}// end if
	}// end method error
}// end class
