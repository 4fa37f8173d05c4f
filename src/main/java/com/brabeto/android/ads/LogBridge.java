package com.brabeto.android.ads;

import android.webkit.JavascriptInterface;

/**
 * Instance wrapper around the static AdLog methods.
 */
final class LogBridge {

	/**
	 * Public method to write debug messages to the log file.
	 * 
	 * @param message
	 *            debug message
	 */
	@JavascriptInterface
	public final void debug(String message) {
		// Forwards to the static logger, so the same null, empty and logging-enabled checks apply.
		AdLog.debug(message);
	}// end method debug

	/**
	 * Public method to write info messages to the log file.
	 * 
	 * @param message
	 *            info message
	 */
	@JavascriptInterface
	public final void info(String message) {
		AdLog.info(message);
	}// end method info

	/**
	 * Public method to write warning messages to the log file.
	 * 
	 * @param message
	 *            warning message
	 */
	@JavascriptInterface
	public final void warn(String message) {
		AdLog.warn(message);
	}// end method warn

	/**
	 * Public method to write error messages to the log file.
	 * 
	 * @param message
	 *            error message
	 */
	@JavascriptInterface
	public final void error(String message) {
		AdLog.error(message);
	}// end method error
}// end class
