/*
 * Puts a FrameLayout in as the content view and sets the application id. It then builds an AdView
 * in code with a null attribute set and a position. The listener prints each event and fullscreen
 * change to standard output, and the view is added to the layout last.
 */
package com.brabeto.android.ads.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.brabeto.android.ads.AdListener;
import com.brabeto.android.ads.AdManager;
import com.brabeto.android.ads.AdView;

/**
 * The shortest host app: one banner in code, with a listener that prints its events.
 */
public class ExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout content = new FrameLayout(this);
		setContentView(content);

		// The id is set before the AdView exists. AdManagerTest shows that a sixteen-character id
		// like this one is kept.
		AdManager.setApplicationId(this, "0123456789abcdef");
		// Unlike the views in AdManagerTest, this one is given a position.
		AdView adView = new AdView(this, null, 0, "example-position", 30, true);
		adView.setListener(new AdListener() {
			public void onAdEvent(AdView view, int eventCode) {
				System.out.println("onAdEvent " + eventCode);
			}

			public void onAdFullScreenStatus(boolean fullScreen) {
				System.out.println("onAdFullScreenStatus " + fullScreen);
			}
		});
		content.addView(adView);
	}
}
