/*
 * Stores one fetched string in both data and result; with the code-only constructor the two times
 * stay at zero.
 */
package com.brabeto.android.ads;

/**
 * Result of one ad request: the body, or an error code in its place, and the read times.
 */
final class AdResponse {
	String data;
	String result;
	long startTime;
	long endTime;

	/**
	 * A response that carries only a result code.
	 */
	AdResponse(String code) {
		this.data = code;
		this.result = code;
	}

	/**
	 * The times are kept as given, and nothing here checks that endTime comes after startTime.
	 */
	AdResponse(String body, long startTime, long endTime) {
		this.data = body;
		this.result = body;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
