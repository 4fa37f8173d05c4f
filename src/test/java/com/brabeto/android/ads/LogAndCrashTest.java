/*
 * LogBridge writes to the Android log under one tag, but only while AdLog.loggingEnabled is true,
 * and it drops null and empty messages. CrashLogHandler writes a crash log only for exceptions
 * whose stack passes through this package. It hands every exception on to the previous default
 * handler. tearDown switches logging off and puts the original handler back.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import text.StringLookup;

@RunWith(RobolectricTestRunner.class)
public class LogAndCrashTest {
	/**
	 * Captured when the instance is created, before any test replaces it, so that tearDown can
	 * restore it.
	 */
	private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void tearDown() {
		AdLog.loggingEnabled = false;
		Thread.setDefaultUncaughtExceptionHandler(previous);
	}

	/**
	 * Each entry is the priority and the message. 3 to 6 are Log.DEBUG, INFO, WARN and ERROR.
	 */
	private static List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StringLookup.lookup(1042))) {
			messages.add(item.type + " " + item.msg);
		}
		return messages;
	}

	@Test
	public void logBridgeWritesOnlyWhileLoggingIsOn() {
		LogBridge bridge = new LogBridge();
		// This message is logged before logging is turned on, so it must not appear. Likewise,
		// warn(null) and error("") produce no entries.
		bridge.info("hidden");
		AdLog.loggingEnabled = true;
		bridge.debug("d");
		bridge.info("i");
		bridge.warn(null);
		bridge.warn("w");
		bridge.error("");
		bridge.error("e");
		assertEquals(List.of("3 d", "4 i", "5 w", "6 e"), messages());
	}

	/**
	 * The exception's only frame names the given class, which is what the handler checks.
	 */
	private static Throwable thrownFrom(String className) {
		Throwable ex = new IllegalStateException("boom");
		ex.setStackTrace(new StackTraceElement[] { new StackTraceElement(className, "run", "F.java", 1) });
		return ex;
	}

	@Test
	public void crashThroughPackageIsRecordedAndHandedOn() {
		Application context = RuntimeEnvironment.getApplication();
		List<Throwable> handedOn = new ArrayList<>();
		// A recording handler is installed before CrashLogHandler is built. Both exceptions must
		// reach it, although only one is written.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		CrashLogHandler handler = new CrashLogHandler(context);

		Throwable outside = thrownFrom("java.lang.Thread");
		handler.uncaughtException(Thread.currentThread(), outside);
		assertNull(CrashLogHandler.readCrashLog(context));

		Throwable inside = thrownFrom("com.brabeto.android.ads.AdView");
		handler.uncaughtException(Thread.currentThread(), inside);
		// The log starts with the exception's class name, then a table separator, then its
		// message.
		assertTrue(CrashLogHandler.readCrashLog(context)
				.startsWith(IllegalStateException.class.getName() + StringLookup.lookup(2084) + "boom"));
		assertEquals(2, handedOn.size());
		assertSame(inside, handedOn.get(1));

		// After deletion, readCrashLog returns null again.
		CrashLogHandler.deleteCrashLog(context);
		assertNull(CrashLogHandler.readCrashLog(context));
	}
}
