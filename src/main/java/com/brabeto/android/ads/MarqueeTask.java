package com.brabeto.android.ads;

import java.util.TimerTask;

final class MarqueeTask extends TimerTask{
	private MarqueeTextView mtv;
	MarqueeTask(MarqueeTextView mtv){
		this.mtv = mtv;
	}
	@Override
	public void run() {
		// The flag takes effect on the next onDraw, which is requested here.
		mtv.scrolling = true;
		mtv.postInvalidate();
	}
}
