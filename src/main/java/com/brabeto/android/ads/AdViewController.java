package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Forwards calls to the owning ad view and offers file helpers.
 */
class AdViewController {
	private AdView adView;

	/**
	 * Starts visible and not fullscreen. So a first setVisible(true) or setFullScreen(false) sends
	 * no callback.
	 */
	AdViewController(AdView adView) {
		this.adView = adView;
		visible = true;
		fullScreen = false;
	}

	private CallbackListener listener;

	/**
	 * Sets the listener of callback; null is ignored.
	 * 
	 * @param listener
	 */
	final void setListener(CallbackListener listener) {
		// Null keeps the current listener, so there is no way to clear it.
		if (listener == null) {
			return;
		}

		this.listener = listener;
	}

	@JavascriptInterface
	public void updateSize(int width, int height, boolean animated) {
		AdView.resizeAd(adView, width, height, animated);
	}

	@JavascriptInterface
	public final void loadUrl(String openUrl, boolean closeOnOpen) {
		AdView.applyOption(adView, openUrl, closeOnOpen);
	}

	/**
	 * Does nothing.
	 */
	@JavascriptInterface
	public final void ignoreCode(int ignoreAdServer) {
	}

	private boolean visible;

	private boolean fullScreen;

	@JavascriptInterface
	public final void setVisible(boolean visible) {
		// Repeated values are dropped, so the listener sees only changes.
		if (this.visible == visible) {
			return;
		}

		this.visible = visible;

		// callback
		if (listener != null) {
			// The message is the new state placed between two fixed strings.
			listener.onCallback(StringLookup.lookup(2249) + this.visible + StringLookup.lookup(184));
		}
	}

	@JavascriptInterface
	public final void setFullScreen(boolean fullScreen) {
		if (this.fullScreen == fullScreen) {
			return;
		}

		this.fullScreen = fullScreen;

		// callback
		if (listener != null) {
			listener.onCallback(StringLookup.lookup(2234) + this.fullScreen + StringLookup.lookup(184));
		}

		// The view's listener hears of fullscreen changes even when no callback listener is set.
		if (AdView.getListener(adView) != null) {
			AdView.getListener(adView).onAdFullScreenStatus(this.fullScreen);
		}
	}

	/**
	 * Every usable instance is tied to a view through the other constructor.
	 */
	private AdViewController() {
	}

	/**
	 * Loads content.
	 * 
	 * @param txt
	 *            the HTML content
	 */
	@JavascriptInterface
	public final void setAdContent(String txt) {
		AdView.postLoadUrl(adView, txt);
	}

	/**
	 * Flips the banner out and back in.
	 * 
	 * @param txt
	 *            the ad id that the callback sent between the two flips carries
	 */
	@JavascriptInterface
	public void setAdText(String txt) {
		AdView.postFlipOut(adView, txt);
	}

	/**
	 * Sets error code
	 * 
	 * @param code
	 *            the error code
	 */
	@JavascriptInterface
	public void setErrorCode(int code) {
		AdView.handleAdEvent(adView, code);
	}

	/**
	 * Sets error code
	 * 
	 * @param code
	 *            the error code
	 * @param message
	 *            the message (not used)
	 */
	@JavascriptInterface
	public void setErrorCodeWithMessage(int code, String message) {
		// The message is discarded. This takes the same path as setErrorCode.
		AdView.handleAdEvent(adView, code);
	}

	/**
	 * Opens a fullscreen ad without animation.
	 * 
	 * @param html
	 *            the ad content
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param animationType
	 *            the animation type
	 * @param hideWhileLoading
	 *            if the banner is hidden while the ad shows
	 * @param callbackId
	 *            the id that callbacks about this ad carry
	 */
	@JavascriptInterface
	public void loadFixedAd(String html, int width, int height, int animationType, boolean hideWhileLoading, String callbackId) {
		// Offsets apply only to an ad placed on the full screen, so both are passed as 0.
		AdView.showFullscreenAd(adView, html, false, 0, 0, width, height, animationType, hideWhileLoading, callbackId);
	}

	/**
	 * Opens a fullscreen ad with animation.
	 * 
	 * @param html
	 *            the ad content
	 * @param offsetX
	 *            the left offset on the screen
	 * @param offsetY
	 *            the top offset on the screen
	 * @param width
	 *            the width
	 * @param height
	 *            the height
	 * @param animationType
	 *            the animation type
	 * @param hideWhileLoading
	 *            if the banner is hidden while the ad shows
	 * @param callbackId
	 *            the id that callbacks about this ad carry
	 */
	@JavascriptInterface
	public void loadAnimatedAd(String html, int offsetX, int offsetY, int width, int height, int animationType, boolean hideWhileLoading, String callbackId){
		AdView.showFullscreenAd(adView, html, true, offsetX, offsetY, width, height, animationType, hideWhileLoading, callbackId);
	}
	
	/**
	 * Force refresh the ads
	 */
	@JavascriptInterface
	public final void refreshView() {
		AdView.closeFullscreenAd(adView);
	}

	/**
	 * Updates the ad size for fullscreen mode
	 * 
	 * @param adWidth
	 *            the ad width
	 * @param adHeight
	 *            the ad height
	 * @param isAnimation
	 *            if animation needed
	 */
	@JavascriptInterface
	public final void setSize(int adWidth, int adHeight, boolean isAnimation) {
		AdView.resizeFullscreenAd(adView, adWidth, adHeight, isAnimation);
	}

	/**
	 * Get Ad state
	 * 
	 * @return Ad state
	 */
	@JavascriptInterface
	public final int getAdState() {

		return AdView.nextSessionId(adView);
	}
	
	/**
	 *  Ad index
	 * @param cycleTime
	 *              cycletime
	 */
	@JavascriptInterface
	public void setAdIndex(int cycleTime){
		AdView.setSessionCounter(adView, cycleTime);
	}

	/**
	 * Read the file.
	 * 
	 * @param context
	 *            the context
	 * @param fileName
	 *            the file to read
	 * @return the byte array
	 */
	protected static byte[] readFile(Context context, String fileName) {
		// Any failure, including a missing file, yields an empty array, so callers cannot tell a
		// missing file from an empty one.
		FileInputStream in = null;

		try {
			in = context.openFileInput(fileName);
			return readStream(in);
		} catch (Exception e) {
			return new byte[0];
		} finally {
			// Close errors are ignored. The bytes already read are still returned.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// n.m.
				}
			}
		}
	}

	/**
	 * Read the file.
	 * 
	 * @param f
	 *            the file to read
	 * @return the byte array
	 */
	protected static byte[] readFileBytes(File f) {
		FileInputStream in = null;

		try {
			in = new FileInputStream(f);
			return readStream(in);
		} catch (Exception e) {
			return new byte[0];
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// n.m.
				}
			}
		}
	}

	/**
	 * Writes the bytes to a file.
	 * 
	 * @param context
	 *            the context
	 * @param fileName
	 *            the file to write
	 * @param buffer
	 *            the content to write
	 * @return true if successful, false otherwise
	 */
	protected static boolean writeFile(Context context, String fileName, byte[] buffer) {
		FileOutputStream out = null;

		try {
			// MODE_PRIVATE replaces any existing content of the file.
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			out.write(buffer);
			out.flush();
			return true;
		} catch (Exception e) {
			// On failure, a partly written file may be left behind.
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					// n.m.
				}
			}
		}
	}

	/**
	 * Read the stream.
	 * 
	 * @param in
	 *            the input stream
	 * @return the byte array
	 */
	protected static byte[] readStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		byte[] buf = new byte[1024];
		int n = 0;

		try {
			// Loops until read returns -1 at end of stream.
			while ((n = in.read(buf)) >= 0) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
		}

		// An IOException mid-stream ends the loop. The bytes read so far are returned, with no
		// sign the result is short.
		return out.toByteArray();
	}

}
