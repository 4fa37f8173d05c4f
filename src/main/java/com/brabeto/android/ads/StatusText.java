package com.brabeto.android.ads;

import text.StringLookup;

final class StatusText {
	@Override
	public final String toString() {
		// The 0 and null are appended literally, so this text never varies.
		return StringLookup.get(27) + 0 + StringLookup.get(43) + null;
	}
}
