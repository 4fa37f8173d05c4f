/*
 * Holds one volatile boolean that starts false, so a write from one thread is visible to the
 * others.
 */
package com.brabeto.android.ads;

final class LoopFlag {
	volatile boolean active = false;
}
