package com.brabeto.android.ads;

import android.view.View;

final class VisibilityUpdater implements Runnable {

	private View view;
	
	private boolean visible;
	
	VisibilityUpdater(View view, boolean visible) {
		this.view = view;
		this.visible = visible;
	}// end constructor method
		
	@Override
	public final void run() {
		// The mode changes only when the current flag and the wanted visibility disagree.
		if (AdUtils.queryViewFlag(view)) {
			if (!visible) {
				AdUtils.applyViewMode(view, 0x1, null);
			}// end if
		} else if (visible) {
			AdUtils.applyViewMode(view, 0x2, null);
		}// end if
	}// end method run
}// end class
