/*
 * Checks that AdManager keeps a sixteen-character application id and leaves it in place when given
 * null, shorter or longer ids. It also checks that an AdView built without a position starts both
 * destroyed and stopped.
 */
package com.brabeto.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	@Test
	public void keepsSixteenCharacterIdAndViewWithoutPositionEndsDisabled() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.setApplicationId(activity, "0123456789abcdef");
		AdManager.setApplicationId(activity, null);
		AdManager.setApplicationId(activity, "short");
		AdManager.setApplicationId(activity, "0123456789abcdef0");
		// Only the first call takes effect: null, five and seventeen characters all leave the
		// stored id unchanged.
		assertEquals("0123456789abcdef", AdManager.getApplicationId());

		AdView view = new AdView(activity);
		assertTrue(AdView.isDestroyed(view));
		assertTrue(AdView.isStopped(view));

		// From a layout without the position attribute: disabled too, and showing it loads nothing.
		AdView fromLayout = new AdView(activity, Robolectric.buildAttributeSet().build());
		assertTrue(AdView.isDestroyed(fromLayout));
		// Hiding and then showing the view runs its visibility path. The test passes as long as
		// neither call throws.
		fromLayout.setVisibility(View.GONE);
		fromLayout.setVisibility(View.VISIBLE);
	}
}
