/*
 * JavaScript bridge over one shared, lazily created KeyValueStore. Page scripts can store, read,
 * count, delete and clear entries. Read results are sent as strings to a registered
 * CallbackListener. The keys from lookups 1307 and 1313 are reserved: deleteEntry refuses them,
 * clearAll keeps them, and they are passed to every getAll call. Every reporting method needs a
 * non-empty verifyEventId, which is placed in the message.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.webkit.JavascriptInterface;

final class CacheManager {

	/**
	 * The store is static and created by the first constructor only, so every CacheManager shares
	 * it.
	 */
	static KeyValueStore cache;

	private CallbackListener callback;

	CacheManager(Context context) {
		if (cache == null) {
			cache = new KeyValueStore(context, StringLookup
					.lookup(2312));
		}
	}

	@JavascriptInterface
	public final void setMaxSizeKb(int maxSizeKb) {
		// Kilobytes become bytes by a left shift of 10; for example, 512 becomes 524288.
		cache.maxSize = maxSizeKb << 10;
	}

	final void setCallback(CallbackListener listener) {
		// A null listener is ignored, so an existing callback cannot be cleared this way.
		if (listener == null) {
			return;
		}
		this.callback = listener;
	}

	private void report(String message) {
		if (this.callback != null) {
			this.callback.onCallback(message);
		}
	}

	@JavascriptInterface
	public final void countAndReport(String countKey, String newVal,
			String verifyEventId) {
		if (verifyEventId == null || verifyEventId.length() == 0) {
			return;
		}
		// The int returned by put is the count reported back.
		int count = cache.put(countKey, newVal);
		report(StringLookup.lookup(170) + verifyEventId
				+ StringLookup.lookup(182) + count
				+ StringLookup.lookup(184));
	}

	static int store(String countKey, String newVal) {
		return cache.put(countKey, newVal);
	}

	@JavascriptInterface
	public final void reportValue(String valueKey, String verifyEventId) {
		if (verifyEventId == null || verifyEventId.length() == 0) {
			return;
		}
		String value = cache.get(valueKey);
		report(StringLookup.lookup(170) + verifyEventId
				+ StringLookup.lookup(1345) + value + StringLookup.lookup(1348));
	}

	@JavascriptInterface
	public final void deleteEntry(String key) {
		// Reserved keys are matched ignoring case and are never deleted.
		if (StringLookup.lookup(1307).equalsIgnoreCase(key)
				|| StringLookup.lookup(1313).equalsIgnoreCase(key)) {
			return;
		}
		KeyValueStore store = cache;
		if (key == null || key.length() == 0) {
			return;
		}
		// The database is opened per call and always closed in finally. Any failure ends the call
		// with no report.
		try {
			store.openDatabase();
			store.db.delete(StringLookup.lookup(1337),
					StringLookup.lookup(1351) + key + StringLookup.lookup(1359),
					null);
		} catch (Exception e) {
			return;
		} finally {
			store.closeDatabase();
		}
	}

	@JavascriptInterface
	public final void clearAll() {
		String[] preserves = new String[] { StringLookup.lookup(
				1307), StringLookup.lookup(1313) };

		KeyValueStore store = cache;
		String where = null;
		// preserves always holds the two reserved keys. The where clause is therefore always built
		// from them with looked-up separators, so their rows survive the delete.
		if (preserves != null && preserves.length > 0) {
			StringBuffer buffer = new StringBuffer(StringLookup.lookup(1318)
					+ preserves[0] + StringLookup.lookup(1332));
			for (int i = 1; i < preserves.length; i++) {
				buffer.append(StringLookup.lookup(1334)).append(preserves[i])
						.append(StringLookup.lookup(1332));
			}
			buffer.append(StringLookup.lookup(184));
			where = buffer.toString();
		}
		try {
			store.openDatabase();
			store.db.delete(StringLookup.lookup(1337), where, null);
		} catch (Exception e) {
			return;
		} finally {
			store.closeDatabase();
		}
	}

	@JavascriptInterface
	public final void reportAt(int position, String verifyEventId) {
		if (verifyEventId == null || verifyEventId.length() == 0) {
			return;
		}
		String[] values = cache.getAll(new String[] {
				StringLookup.lookup(1307),
				StringLookup.lookup(1313) });
		String value = null;
		// A negative or out-of-range position, or no values, reports the text null. This is how
		// string concatenation renders a null reference.
		if (values != null && position >= 0 && position < values.length) {
			value = values[position];
		}
		report(StringLookup.lookup(170) + verifyEventId
				+ StringLookup.lookup(1345) + value + StringLookup.lookup(1348));
	}

	@JavascriptInterface
	public final void reportAll(String verifyEventId) {
		if (verifyEventId == null || verifyEventId.length() == 0) {
			return;
		}
		String[] values = cache.getAll(new String[] {
				StringLookup.lookup(1307),
				StringLookup.lookup(1313) });
		String value = null;
		// Values are joined with the lookup(25) separator. With no values, the text null is
		// reported.
		if (values != null && values.length > 0) {
			StringBuffer s = new StringBuffer(values[0]);
			for (int i = 1, length = values.length; i < length; i++) {
				s.append(StringLookup.lookup(25)).append(values[i]);
			}
			value = s.toString();
		}
		report(StringLookup.lookup(170) + verifyEventId
				+ StringLookup.lookup(1345) + value + StringLookup.lookup(1348));
	}

	@JavascriptInterface
	public final int count() {
		String[] allMsgIds = cache
				.getAll(new String[] {
						StringLookup.lookup(1307),
						StringLookup.lookup(1313) });
		// A null result from getAll counts as zero.
		return allMsgIds == null ? 0 : allMsgIds.length;
	}
}
