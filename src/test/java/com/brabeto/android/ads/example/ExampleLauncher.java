/*
 * Builds ExampleActivity through Robolectric's lifecycle and prints the first child of the
 * activity's root layout, without a device or emulator.
 */
package com.brabeto.android.ads.example;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts ExampleActivity under Robolectric, the host here. Not part of the test run: start it with
 * mvn -q test -Dtest=ExampleLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
	@Test
	public void launch() {
		// setup() runs create, start and resume and makes the activity visible, so its layout is
		// attached before the lookup.
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The cast requires the content frame's first child to be a ViewGroup.
		System.out.println("started; content view holds " + ((ViewGroup) content.getChildAt(0)).getChildAt(0));
	}
}
