/*
 * Vertical browser screen: a title row, a web view with zoom controls over its bottom, and a
 * bottom nav bar, all sized from the display. It receives the web view's page events through
 * WebViewEvents and keeps the title row and nav arrows in step with them. Its attach and detach
 * callbacks keep the owner's dialogShown flag in step and fire the static close listener once.
 * Opening slides it up from the bottom; closing slides it down, and dismissLayout then removes it
 * and dismisses the dialog.
 */
package com.brabeto.android.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.net.URISyntaxException;

final class BrowserLayout extends LinearLayout implements WebViewEvents {

	final BrowserDialog dialog;

	BrowserView webView;

	ZoomControls zoomControls;

	private NavBar navBar;

	private ItemRowView titleBar;

	private int titleHeight;

	private int bottomHeight;

	protected BrowserLayout(BrowserDialog dialog, Context context) {
		super(context);
		this.dialog = dialog;

		DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();

		// Bar heights are fractions of the longer screen side, so they match in either
		// orientation. For example, a 1920-pixel side gives a 91-pixel title row and a 156-pixel
		// nav bar.
		if (dm.heightPixels > dm.widthPixels) {// 纵向显示

			titleHeight = (int) (dm.heightPixels * 0.0475);
			bottomHeight = (int) (dm.heightPixels * 0.08125);

		} else {
			titleHeight = (int) (dm.widthPixels * 0.0475);
			bottomHeight = (int) (dm.widthPixels * 0.08125);

		}
		// outerLayout
		setOrientation(LinearLayout.VERTICAL);
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// titleBar
		titleBar = new ItemRowView(this, context, titleHeight);
		// The bars get a fixed pixel height and weight 1, while the web area gets weight 100, so
		// nearly all spare height goes to the web area.
		addView(titleBar, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, titleHeight, 1));

		// innerLayout
		RelativeLayout innerLayout = new RelativeLayout(context);
		innerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// add WebView to innerLayout
		webView = new BrowserView(context, 0);
		// Page callbacks from the web view arrive at this layout's WebViewEvents methods below.
		webView.listener = this;
		innerLayout.addView(webView, new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		// add zoomcontrols to innerLayout

		zoomControls = new ZoomControls(this, context);
		RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		controlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		controlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		zoomControls.setOnZoomInClickListener(new ZoomInListener(this, dialog));
		zoomControls.setOnZoomOutClickListener(new ZoomOutListener(this, dialog));
		// Zoom controls start hidden; the nav bar's zoom button toggles them.
		zoomControls.setVisibility(View.INVISIBLE);
		innerLayout.addView(zoomControls, controlParams);
		addView(innerLayout, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 100));

		// navBar
		navBar = new NavBar(this, context, dm.widthPixels, bottomHeight);
		addView(navBar, new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, bottomHeight, 1));
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// Back walks page history first. With no history, it slides the browser out while
				// it is shown; otherwise the key falls through to default handling.
				if (webView.canGoBack()) {
					webView.goBack();
				} else if (dialog.owner.dialogShown) {
					slideOut();
				} else {
					break;
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected final void onAttachedToWindow() {
		// dialogShown is set on attach and cleared on detach, so it tracks whether the layout is
		// on screen.
		dialog.owner.dialogShown = true;
		super.onAttachedToWindow();
	}

	@Override
	protected final void onDetachedFromWindow() {
		dialog.owner.dialogShown = false;
		// The close listener is static and set to null after one call, so each registered listener
		// fires once.
		if (UrlOpener.closeListener != null) {
			UrlOpener.closeListener.onClose();
			UrlOpener.closeListener = null;
		}
		super.onDetachedFromWindow();
	}

	protected final void loadPage(String url) {

		webView.loadUrlSafely(url);
		webView.requestFocusSafe();
		// Slide-in starts one full own height below its place and moves up over 700 ms.
		TranslateAnimation slideIn = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slideIn.setDuration(700);
		startAnimation(slideIn);
	}

	protected final void slideOut() {
		// The flag is cleared before the 700 ms slide, so back or close pressed during the slide
		// does not start a second slide-out.
		dialog.owner.dialogShown = false;
		TranslateAnimation slideOut = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		slideOut.setDuration(700);
		// The layout is removed and the dialog dismissed only when the slide ends.
		slideOut.setAnimationListener(new DismissAnimationListener(this));
		startAnimation(slideOut);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 页面正在加载时更新titleBar
		titleBar.iconView.setVisibility(View.GONE);
		// A spinner replaces the favicon until onPageFinished refreshes the title row.
		titleBar.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// 页面加载完成时更新titleBar和navBar
		titleBar.refresh();
		// The arrows are re-enabled or disabled to match the finished page's history.
		navBar.updateButtons();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		return;// 不作处理
	}

	@Override
	public final void onReceivedIcon(WebView view, Bitmap icon) {
		// A null icon leaves the icon view as it was.
		if (titleBar.iconView != null && icon != null) {
			titleBar.iconView.setImageBitmap(icon);
			titleBar.iconView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		if (titleBar.textView != null) {
			titleBar.textView.setText(title);
		}
	}

	@Override
	public final void onShowCustomView(View view, int requestedOrientation,
			CustomViewCallback callback) {
		
		dialog.owner.customViewShown = true;
		// The video view is stacked over the whole dialog as extra content. A back press or
		// closeAll releases it and clears these owner fields.
		dialog.owner.customView = new VideoPlayerView(this.getContext(), view, requestedOrientation, callback);
		dialog.addContentView(dialog.owner.customView, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	}
	
	@Override
	public final void shouldOverrideMarketUrlLoading(WebView view, String url) {
		try {
			// If the URL cannot be parsed, the exception is swallowed and the browser stays as it
			// is.
			AdUtils.openUrlWithFallback(this.getContext(), url,
					UrlOpener.closeListener);
		} catch (URISyntaxException e) {

		}
	}

	

	/**
	 * Removing the layout from its parent detaches it, which runs onDetachedFromWindow; the dialog
	 * is dismissed last. The parent must be a FrameLayout, or the cast throws.
	 */
	static final void dismissLayout(BrowserLayout layout) {
		FrameLayout container = (FrameLayout) layout.getParent();
		layout.removeAllViews();
		container.removeView(layout);
		layout.dialog.dismiss();
	}

}
