/*
 * Hosts an ad page in a WebView inside an inner RelativeLayout, sometimes next to the audio
 * controller's video view. It places that layout either at clamped offsets on the screen
 * (fill-screen) or centered or edge-aligned by animation type. The constructor shares one
 * CallbackForwarder and one ShowListener among the JS bridge, device info, cache manager and the
 * shared audio controller, then loads the URL or inline markup. Showing runs on the ad handler:
 * the first finished page, or the audio controller's show listener, calls scheduleShow, which
 * posts LayoutUpdateRunnable to size the WebView and play the entry animation. Detaching clears
 * the shared audio-controller state and restores orientation.
 */
package com.brabeto.android.ads;

import text.StringLookup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

final class AdContainer extends RelativeLayout implements WebViewEvents {
	final AdView adView;
	/**
	 * Id passed to AdView.sendCallback when the page fails to load.
	 */
	String callbackId;
	/**
	 * Requested ad size, used both to size the WebView and to clamp the fill-screen position.
	 */
	int adWidth;
	int adHeight;
	RelativeLayout contentLayout;
	DeviceInfo deviceInfo;
	private AdViewController jsBridge;
	private CacheManager cacheManager;
	/**
	 * Makes only the first onPageFinished trigger a show; later navigations are ignored.
	 */
	private boolean firstPageLoad = true;
	private ShowTypeListener showListener;
	private CallbackListener callbackForwarder;
	private boolean orientationLocked = false;
	/**
	 * Orientation the activity requested before lockOrientation changed it; only restored while
	 * orientationLocked is true.
	 */
	private int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	// 1 when the audio controller's video view is embedded, otherwise 0
	int inlineMode = 0;
	private boolean fillScreen = false;
	/**
	 * Set only in fill-screen mode, in portrait-normalized screen coordinates; offset plus size
	 * plus margin equals the screen side unless the size reaches the whole side.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private int marginRight = 0;
	private int marginBottom = 0;
	// 0-None 1-FadeIn 2-Scale
	// 3-Rotate 4-SlideFromTop 5-SlideFromBottom
	int animationType = 0;
	/**
	 * Set by LayoutUpdateRunnable before the entry animation; while false, scheduleShow hides the
	 * AdView and sets fullscreen flags. Reset on detach.
	 */
	boolean animationDone = false;
	private boolean hideWhileLoading;
	BrowserView webView;

	AdContainer(AdView adView, Context context, String url,
			boolean fillScreen, int offsetX, int offsetY, int width,
			int height, int animationType, boolean hideWhileLoading,
			String callbackId) {
		super(context);
		this.callbackForwarder = new CallbackForwarder(this);
		this.showListener = new ShowListener(this);
		this.adView = adView;
		this.adWidth = width;
		this.adHeight = height;
		// Out-of-range animation types fall back to 0, so animationType always stays within 0..5.
		if (animationType < 0 || animationType > 5) {
			animationType = 0;
		}
		// In fill-screen mode the slide types 4 and 5 become 0, because that layout pins the view
		// by margins and never by top or bottom alignment.
		if (fillScreen) {
			if (animationType > 3) {
				this.animationType = 0;
			} else {
				this.animationType = animationType;
			}
		} else {
			this.animationType = animationType;
		}
		this.hideWhileLoading = hideWhileLoading;
		this.callbackId = callbackId;
		this.contentLayout = new RelativeLayout(context);
		this.webView = new BrowserView(context,null,0,2);
		this.webView.setFocusableInTouchMode(true);
		this.jsBridge = new NoOpAdCallbacks(this);
		this.jsBridge.setListener(this.callbackForwarder);
		this.deviceInfo = new DeviceInfo(context);
		this.deviceInfo.setCallback(this.callbackForwarder);
		// The forwarder is also registered with the shared audio controller, so its callbacks load
		// URLs into this WebView; onDetachedFromWindow removes it again.
		AdView.getAudioController(adView).addCallback(this.callbackForwarder);
		// Replaces any earlier listener, so only the latest container receives the audio
		// controller's show events.
		AdView.getAudioController(adView).showListener = this.showListener;	
		this.cacheManager = new CacheManager(context);
		this.cacheManager.setCallback(this.callbackForwarder);
		// Only where the script sees just the @JavascriptInterface methods, never Java reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			this.webView.addJavascriptInterface(this.jsBridge,StringLookup.lookup(2264));
			this.webView.addJavascriptInterface(this.deviceInfo,StringLookup.lookup(2271));
			this.webView.addJavascriptInterface(AdView.getAudioController(adView),
					StringLookup.lookup(2278));
			this.webView.addJavascriptInterface(AdView.getLogBridge(adView),
					StringLookup.lookup(2284));
			this.webView.addJavascriptInterface(this.cacheManager,StringLookup.lookup(2288));
		}
		// Routes WebView events such as errors and finished pages back to this container's
		// WebViewEvents methods.
		this.webView.listener = this;
		if (fillScreen) {
			this.fillScreen = fillScreen;
			// Fill-screen mode needs the context to be an Activity; any other context makes this
			// cast throw.
			View contentView = ((Activity) context)
					.getWindow().findViewById(android.R.id.content);
			int screenWidth = contentView.getWidth();
			int screenHeight = contentView.getHeight();
			// The content view reports 0 before its first layout, so device screen size is used
			// instead.
			if (screenWidth <= 0 || screenHeight <= 0) {
				screenWidth = this.deviceInfo.getScreenWidth();
				screenHeight = this.deviceInfo.getScreenHeight();
			}
			// Normalize to portrait dimensions
			int temp;
			// Swaps to portrait so that width is always the short side, e.g. 1920x1080 becomes
			// 1080x1920.
			if (screenWidth > screenHeight) {
				temp = screenWidth;
				screenWidth = screenHeight;
				screenHeight = temp;
			}
			// Horizontal clamp. With screenWidth 1080, width 320 and offsetX 900, marginRight is
			// 1080-1220 = -140, so it becomes 0 and offsetX becomes 760, which right-aligns the
			// ad. An ad as wide as the screen is pinned at 0.
			if (width >= screenWidth) {
				this.marginRight = 0;
				this.offsetX = 0;
			} else {
				if (offsetX < 0) {
					offsetX = 0;
				}
				this.offsetX = offsetX;
				this.marginRight = screenWidth - (width + offsetX);
				if (this.marginRight < 0) {
					this.marginRight = 0;
					this.offsetX = screenWidth - width;
				}
			}
			// Same clamp vertically against the portrait height.
			if (height >= screenHeight) {
				this.marginBottom = 0;
				this.offsetY = 0;
			} else {
				if (offsetY < 0) {
					offsetY = 0;
				}
				this.offsetY = offsetY;
				this.marginBottom = screenHeight - (height + offsetY);
				if (this.marginBottom < 0) {
					this.marginBottom = 0;
					this.offsetY = screenHeight - height;
				}
			}
		}
		// With video present the container switches to inline mode 1. The video view is added
		// before the WebView, so the WebView draws over it.
		if (AdView.getAudioController(adView).hasVideo) {
			this.inlineMode = 1;
			VideoView2 vv = AdView.getAudioController(adView).videoView;
			if (vv != null) {
				// Kept at 1x1 until a show style resizes it through ExpandLayoutRunnable or
				// LayoutRefreshRunnable.
				vv.setFixedSize(1, 1);
				RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				videoParams.setMargins(
						AdView.getAudioController(adView).marginLeft,
						AdView.getAudioController(adView).marginTop,
						0, 0);
				vv.setLayoutParams(videoParams);
				this.contentLayout.addView(vv, videoParams);
			}
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.contentLayout.addView(this.webView, params);
		// Load content
		if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
				|| URLUtil.isAssetUrl(url)) {
			this.webView.loadUrlSafely(url);
		} else {
			this.webView.loadDataWithBaseURL(null, url,
					StringLookup.lookup(2296),
					StringLookup.lookup(2306), null);
		}
		// Has to come after the fill-screen fields are set, because createLayoutParams reads them.
		addView(this.contentLayout, createLayoutParams());
		setStaticTransformationsEnabled(true);
	}

	/**
	 * Recomputes the content position from the current content size, which may now be landscape
	 * even though the offsets were computed in portrait. Each axis keeps the offset from whichever
	 * edge it sat nearer. For example, with a 1920-wide screen, adWidth 320, offsetX 760 and
	 * marginRight 0, outX = 1920-320-0 = 1600, so the ad stays right-aligned. Only the vertical
	 * result is clamped into the screen.
	 */
	RelativeLayout.LayoutParams createLayoutParams() {
		int outX = 0;
		int outY = 0;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (this.fillScreen) {
			View contentView = ((Activity) AdView.getAdContext(this.adView))
					.getWindow().findViewById(android.R.id.content);
			int screenWidth = contentView.getWidth();
			int screenHeight = contentView.getHeight();
			if (screenWidth <= 0 || screenHeight <= 0) {
				screenWidth = this.deviceInfo.getScreenWidth();
				screenHeight = this.deviceInfo.getScreenHeight();
			}
			if (this.offsetX <= this.marginRight) {
				outX = this.offsetX;
			} else {
				outX = screenWidth - this.adWidth - this.marginRight;
			}
			if (this.offsetY <= this.marginBottom) {
				outY = this.offsetY;
				if (outY + this.adHeight > screenHeight) {
					outY = screenHeight - this.adHeight;
				}
			} else {
				outY = screenHeight - this.adHeight - this.marginBottom;
				if (outY < 0) {
					outY = 0;
				}
			}
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.setMargins(outX, outY, 0, 0);
		} else {
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			if (this.animationType == 4) {
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else if (this.animationType == 5) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if (this.animationType >= 0 && this.animationType <= 3) {
				params.addRule(RelativeLayout.CENTER_VERTICAL);
			}
		}
		return params;
	}

	/**
	 * Before the first show, the AdView is hidden if requested and fullscreen flags are set. Every
	 * call then posts LayoutUpdateRunnable with the style. With no handler the call does nothing,
	 * so the ad is never shown.
	 */
	void scheduleShow(int style) {
		if (!this.animationDone) {
			if (this.hideWhileLoading) {
				this.adView.setVisibility(View.GONE);
			}
			AdView.setFullscreenFlags(this.adView);
		}
			if(AdView.getAdHandler(this.adView) == null){
				return;
			}
			AdView.getAdHandler(this.adView).post(new LayoutUpdateRunnable(this, style));
	}

	/**
	 * Repeated locks are no-ops, so the first saved orientation survives. If the activity already
	 * requests this orientation, nothing is recorded and unlockOrientation changes nothing.
	 */
	void lockOrientation(int orientation) {
		if (this.orientationLocked) {
			return;
		}
		this.savedOrientation = ((Activity) AdView.getAdContext(this.adView))
				.getRequestedOrientation();
		if (this.savedOrientation != orientation) {
			this.orientationLocked = true;
			((Activity) AdView.getAdContext(this.adView))
					.setRequestedOrientation(orientation);
		}
	}

	void unlockOrientation() {
		if (!this.orientationLocked) {
			return;
		}
		this.orientationLocked = false;
		((Activity) AdView.getAdContext(this.adView))
				.setRequestedOrientation(this.savedOrientation);
	}

	/**
	 * deviceInfo is null after detach. checkOrientationChanged is called on every measure, before
	 * the mode checks. Only an inline container whose orientation changed without its own lock is
	 * repositioned, 200 ms later, through PositionRunnable.
	 */
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.deviceInfo == null) {
			return;
		}
		boolean changed = this.deviceInfo.checkOrientationChanged();
		if ((this.inlineMode != 1) || (!changed) || (this.orientationLocked)) {
			return;
		}
			if(AdView.getAdHandler(this.adView) == null){
				return;
			}
			AdView.getAdHandler(this.adView).postDelayed(new PositionRunnable(this),200L);
	}

	/**
	 * Clears the shared audio controller so the next container starts without this one's video,
	 * ids or listeners. The WebView is nulled, so runnables and callbacks that run later check
	 * webView and return.
	 */
	protected final void onDetachedFromWindow() {
		if (this.jsBridge != null) {
			this.jsBridge.setVisible(false);
		}
		this.webView = null;
		this.jsBridge = null;
		this.deviceInfo = null;
		this.cacheManager = null;
		AdView.getAudioController(this.adView).hasVideo = false;
		AdView.getAudioController(this.adView).stateNotifier = null;
		AdView.getAudioController(this.adView).callbackId = null;
		AdView.getAudioController(this.adView).urls = null;
		AdView.getAudioController(this.adView).currentIndex = -1;
		if (AdView.getAudioController(this.adView).videoView != null) {
			AdView.getAudioController(this.adView).videoView.release();
			AdView.getAudioController(this.adView).videoView = null;
		}
		AdView.getAudioController(this.adView).showListener = null;
		if (this.callbackForwarder != null) {
			AdView.getAudioController(this.adView).listeners.remove(this.callbackForwarder);
		}
		this.animationDone = false;
		unlockOrientation();
		AdView.updateCoveredState(this.adView);
		super.onDetachedFromWindow();
	}

	protected final void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (this.jsBridge == null) {
			return;
		}
		this.jsBridge.setVisible(visibility == View.VISIBLE);
	}

	/**
	 * Swallows back-key presses while this view has focus. Key-up events and other keys pass
	 * through.
	 */
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public final void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		// Reports the error code under callbackId. Only a non-inline ad is also closed; inline
		// video containers stay open.
		AdView.sendCallback(this.adView, this.callbackId, errorCode);
		if (this.inlineMode == 0) {
			AdView.closeFullscreenAd(this.adView);
		}
	}

	public final void onShowCustomView(View view, int requestedOrientation,
			WebChromeClient.CustomViewCallback callback) {
	}

	public final void onPageFinished(WebView webview, String url) {
		// Shows only on the first finished page, and only while AdView has a fullscreen ad. Inline
		// containers are shown through the audio controller's show listener instead.
		if (!this.firstPageLoad || AdView.getFullscreenAd() == null) {
			return;
		}
		this.firstPageLoad = false;
		if (this.inlineMode == 0) {
			scheduleShow(ShowTypeListener.SHOW_TYPE_NORMAL);
		}
	}

	public final void onPageStarted(WebView webView, String url, Bitmap icon) {
	}

	public final void onReceivedIcon(WebView webView, Bitmap icon) {
	}

	public final void onReceivedTitle(WebView webView, String title) {
	}

	public final void shouldOverrideMarketUrlLoading(WebView webView, String url) {
	}

	/**
	 * Does nothing after detach has nulled the WebView.
	 */
	final void resizeWebView(int width, int height, boolean flag) {
		if (this.webView == null) {
			return;
		}
		this.webView.requestLayoutSize(width, height);
	}

	/**
	 * The posted ShowViewRunnable removes the fullscreen ad and makes the AdView visible again.
	 */
	final void showAfterAnimation() {
			if(AdView.getAdHandler(this.adView) == null){
				return;
			}
			AdView.getAdHandler(this.adView).post(new ShowViewRunnable(this));
	}

	/**
	 * A 500 ms spin of -1080 degrees (three full turns) about the WebView's center. It holds its
	 * final state, and RotateOutEndListener handles its end.
	 */
	void startRotation() {
		Rotate3dAnimation anim = new Rotate3dAnimation(0.0F, -1080.0F,
				this.webView.getWidth() / 2, this.webView.getHeight() / 2,
				10000.0F, true, 3);
		anim.setDuration(500L);
		anim.setFillAfter(true);
		anim.startNow();
		anim.setInterpolator(new AccelerateInterpolator());
		anim.setAnimationListener(new RotateOutEndListener(this));
		this.webView.startAnimation(anim);
	}

	/**
	 * Every animation lasts 500 ms and keeps its end state. Type 0 marks the show done at once;
	 * the other types leave that to their end listener. Type 2 grows from 1% about the parent's
	 * center. Types 4 and 5 start one own height above or below the final position.
	 */
	static final void playEntryAnimation(AdContainer container) {
		switch (container.animationType) {
		case 0:
			container.animationDone = true;
			break;
		case 1:
			AlphaAnimation ani = new AlphaAnimation(0.0f, 1.0f);
			ani.setDuration(500L);
			ani.startNow();
			ani.setFillAfter(true);
			ani.setInterpolator(new LinearInterpolator());
			ani.setAnimationListener(new FadeInEndListener(container));
			container.webView.startAnimation(ani);
			break;
		case 2:
			ScaleAnimation scaleAni = new ScaleAnimation(0.01f, 1.0f, 0.01f,
					1.0f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
			scaleAni.setDuration(500L);
			scaleAni.startNow();
			scaleAni.setFillAfter(true);
			scaleAni.setInterpolator(new LinearInterpolator());
			scaleAni.setAnimationListener(new GrowEndListener(container));
			container.webView.startAnimation(scaleAni);
			break;
		case 3:
			Rotate3dAnimation flipAni = new Rotate3dAnimation(
					0.0f, -1080.0f, container.webView.getWidth() / 2,
					container.webView.getHeight() / 2, 10000.0f, true,
					2);
			flipAni.setDuration(500L);
			flipAni.setFillAfter(true);
			flipAni.startNow();
			flipAni.setInterpolator(new DecelerateInterpolator());
			flipAni.setAnimationListener(new RotateInEndListener(container));
			container.webView.startAnimation(flipAni);
			break;
		case 4:
			TranslateAnimation slideTopAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			slideTopAni.setFillAfter(true);
			slideTopAni.setInterpolator(new AccelerateInterpolator());
			slideTopAni.setDuration(500L);
			slideTopAni.setAnimationListener(new SlideInTopEndListener(
					container));
			container.webView.startAnimation(slideTopAni);
			break;
		case 5:
			TranslateAnimation slideBottomAni = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			slideBottomAni.setFillAfter(true);
			slideBottomAni.setInterpolator(new AccelerateInterpolator());
			slideBottomAni.setDuration(500L);
			slideBottomAni.setAnimationListener(new SlideInBottomEndListener(
					container));
			container.webView.startAnimation(slideBottomAni);
		}
	}
}
