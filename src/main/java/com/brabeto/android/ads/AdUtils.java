package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 *  A bucket of utilities.
 */
final class AdUtils {

	/** Private constructor, to ensure the object is never instantiated. */
	private AdUtils() {

	}// end constructor method
	

	/**
	 * Retrieves meta-data values from the AndroidManifest.xml file in the
	 * application.
	 * 
	 * @param context
	 *            the current application context
	 * @param apiKey
	 *            the name of the meta-data value being parsed
	 * @return the value of that meta-data
	 */
	protected static final String getMetaData(Context context, String apiKey) {
		try {
			PackageManager manager = context.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info == null) {
				return null;
			}// end if
			// A missing meta-data bundle or key throws here and ends up as null. Found values are
			// trimmed.
			return info.metaData.getString(apiKey).trim();
		} catch (Exception e) {
			// do nothing
		}// end try catch
		return null;
	}// end method getMetaData
	
	/**
	 * Returns the hex digest for a given input string, padded to 32
	 * characters.
	 * 
	 * @param input
	 *            some string
	 * @return the string's hex digest
	 */
	protected static final String hexDigest(String input) {
		String result;
		try {
			// The algorithm name comes from the lookup table, and an unknown name returns null.
			MessageDigest digest = MessageDigest.getInstance(lookup(719));
			// Uses the platform default charset, so the same text can hash differently across
			// devices with different defaults.
			byte[] digestBytes = digest.digest(input.getBytes());
			result = new BigInteger(1, digestBytes).toString(16);
			while (result.length() < 32) {
				// BigInteger hex has no leading zeros, so the result is prefixed until it reaches
				// at least 32 characters.
				result = lookup(723) + result;
			}// end while
		} catch (NoSuchAlgorithmException e) {
			return null;
		}// end try catch
		return result;
	}// end method hexDigest

	/**
	 * Opens a URL with the internal opener when it is enabled. Otherwise we
	 * just start it inside the phone's default View application, if it exists.
	 * 
	 * @param context
	 *            the application context
	 * @param url
	 *            the URL to open - this should never be null!
	 */
	protected static final void openUrl(Context context, String url, AdCloseListener listener) {
		// make sure that we only act on valid url's
		if (url == null) {
			return;
		}// end if
		// Invalid URLs are dropped without any message.
		if (URLUtil.isValidUrl(url)) {
			// use the internal opener when it is enabled
			if (AdManager.getEnabled()) {
				InstanceHolder.getInstance().openUrl(context, url);
				// Kept in a static field, so only the most recent caller's listener survives.
				UrlOpener.closeListener = listener;
			} else {
				// NEW_TASK is required because the context need not be an Activity.
				Uri uri = Uri.parse(url);
				Intent i = new Intent(lookup(263), uri);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			}// end if
		}// end if
	}// end method openUrl
	
	/**
	 * Opens a rewritten form of the URL, falling back to openUrl if it has
	 * none or no activity handles it.
	 * 
	 * @param context
	 *            the application context
	 * @param url
	 *            the URL to open - this should never be null!
	 * @param listener
	 *            the listener passed on to openUrl
	 */
	protected static final void openUrlWithFallback(Context context, String url,
			AdCloseListener listener) throws URISyntaxException {
		// nothing to open
		if (url == null) {
			return;
		}// end if
		String marketUrl = null;
		if (url != null) {
			// Only the first marker found is rewritten, and only its first occurrence in the url.
			if (url.indexOf(lookup(617)) != -1) {
				marketUrl = url.replaceFirst(lookup(617),
						lookup(317));
			} else if (url.indexOf(lookup(640)) != -1) {
				marketUrl = url.replaceFirst(lookup(640),
						lookup(317));
			} else if (url.indexOf(lookup(664)) != -1) {
				marketUrl = url.replaceFirst(lookup(664),
						lookup(317));
			} else if (url.indexOf(lookup(691)) != -1) {
				marketUrl = url.replaceFirst(lookup(691),
						lookup(317));
			}// end if
		}// end if
		// A url with none of the markers has no rewritten form and goes through openUrl.
		if (marketUrl == null) {
			openUrl(context, url, listener);
			return;
		}// end if
		Uri uri = Uri.parse(marketUrl);
		Intent i = new Intent(lookup(263), uri);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If nothing handles the rewritten url, the original goes through openUrl instead.
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			openUrl(context, url, listener);
		}// end try/catch
	}// end method openUrlWithFallback

	/**
	 * Opens a URL in an external activity, if one exists.
	 * 
	 * @param context
	 *            the application context
	 * @param url
	 *            the URL to open - this should never be null!
	 */
	protected static final void openUrlExternally(Context context, String url) throws URISyntaxException {
		// make sure that we only act on valid url's
		if (url == null) {
			return;
		}// end if
		if (URLUtil.isValidUrl(url)) {
			Uri uri = Uri.parse(url);
			Intent i = new Intent(lookup(263), uri);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}// end if
	}// end method openUrlExternally
	
	/**
	 * Get Language as defined in ISO639-1.
	 * 
	 * @return an ISO 639-1 two-letter code for the language of this
	 *         <code>Locale</code>.
	 */
	protected static final String getLanguage2() {
		return Locale.getDefault().getLanguage();
	}// end method getLanguage2

	/**
	 * Get Country as defined in ISO3166.
	 * 
	 * @return an ISO 3166 two-letter code for the country of this
	 *         <code>Locale</code>.
	 */
	protected static final String getCountry2() {
		return Locale.getDefault().getCountry();
	}// end method getCountry2

	/**
	 * Total size in bytes of the internal storage.
	 */
	protected static final long getTotalStorage() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getTotalBytes();
	}// end method getTotalStorage

	/**
	 * Available size in bytes of the internal storage.
	 */
	protected static final long getAvailableStorage() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		return stat.getAvailableBytes();
	}// end method getAvailableStorage

	/**
	 * Looks up a string in the resource bundle for the device's locale.
	 * 
	 * @param key
	 *            The key for the value found within the bundle.
	 * @return a string using the current device's localization, or null if it
	 *         is missing.
	 */
	protected static final String getLocalizedString(String key) {
		try {
			Locale locale = Locale.getDefault();
			// pick the bundle locale from the device's language/country
			ResourceBundle bundle;
			// The language picks Chinese or not. For Chinese, the country chooses simplified or
			// traditional; every other language uses Locale.US.
			if (lookup(223).equals(
					locale.getLanguage())) {
				if (lookup(226).equals(
						locale.getCountry())) {
					bundle = ResourceBundle.getBundle(
							lookup(229),
							Locale.SIMPLIFIED_CHINESE);
				} else {
					bundle = ResourceBundle.getBundle(
							lookup(229),
							Locale.TRADITIONAL_CHINESE);
				}// end if else
			} else {
				bundle = ResourceBundle.getBundle(
						lookup(229), Locale.US);
			}// end if else
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing bundle or key gives null instead of an exception.
			return null;
		}// end try / catch
	}// end getLocalizedString

	/**
	 * Loads a bitmap resource, tints its visible pixels white, then rotates
	 * and scales it.
	 * 
	 * @param context
	 *            the current context
	 * @param id
	 *            the resource id for the Drawable/Image
	 * @param rotationDegrees
	 *            the rotation to apply, in degrees
	 * @param scale
	 *            the scale factor to apply
	 * @return the modified bitmap
	 */
	protected static final Bitmap loadScaledBitmap(Context context, int id,
			int rotationDegrees, float scale) {
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		if (bitmap == null) {
			// early failure, nothing to do here
			return bitmap;
		}// end if
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		// One int per pixel, e.g. a 100x50 bitmap needs 5000 ints, 20000 bytes.
		int[] pixels = new int[bitmapWidth * bitmapHeight];
		int A, R, G, B;
		int firstPixel = Color.WHITE;
		// the color components every visible pixel gets
		R = Color.red(firstPixel);
		G = Color.green(firstPixel);
		B = Color.blue(firstPixel);
		// populate pixels with the bitmap
		bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
		for (int h = 0; h < bitmapHeight; h++) {
			for (int w = 0; w < bitmapWidth; w++) {
				int currentPixel = pixels[h * bitmapWidth + w];
				A = Color.alpha(currentPixel);
				// Fully transparent pixels stay as they are. Every other pixel keeps its alpha but
				// turns white, so the image becomes a white silhouette.
				if (A > 0) {
					pixels[h * bitmapWidth + w] = Color.argb(A, R, G, B);
				}// end if
			}// end for
		}// end for
		Bitmap adjustedBitmap = Bitmap.createBitmap(pixels, bitmapWidth,
				bitmapHeight, Config.ARGB_8888);
		// The decoded source is freed once its pixels are copied.
		if (adjustedBitmap != bitmap) {
			bitmap.recycle();
		}// end if
		// rotate and scale
		Matrix matrix = new Matrix();
		// Rotation comes before scaling: 90 degrees and 1.5 turn a 20x40 image into 60x30.
		matrix.postRotate(rotationDegrees);
		matrix.postScale(scale, scale);
		Bitmap newBitmap = Bitmap.createBitmap(adjustedBitmap, 0, 0,
				adjustedBitmap.getWidth(), adjustedBitmap.getHeight(), matrix,
				true);
		// createBitmap may hand back the same bitmap when nothing changes, so recycle only a
		// distinct one.
		if (adjustedBitmap != newBitmap) {
			adjustedBitmap.recycle();
		}// end if
		return newBitmap;
	}// end method loadScaledBitmap
	
	/**
	 * Enables hardware acceleration on the window when the SDK level is 12
	 * or higher.
	 */
	protected static final void enableHardwareAcceleration(Window w) {
		// Passing the flag as both value and mask only turns acceleration on; it never clears it.
		if (Integer.valueOf(VERSION.SDK) >= VERSION_CODES.HONEYCOMB_MR1) {
			w.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}// end if
	}// end method enableHardwareAcceleration
	
	/**
	 * Posts a VisibilityUpdater for the view on a new handler.
	 * 
	 * @param visible
	 *            not used; the update is always posted with false
	 * @param browserView
	 *            the browser view which potentially needs to be updated
	 */
	protected static final void scheduleViewUpdate(View browserView,
			boolean visible) {
		// The handler binds to the calling thread's Looper, so this must be called on a Looper
		// thread. The update runs later, not inline.
		Handler h = new Handler();
		h.post(new VisibilityUpdater(browserView, false));
	}// end method scheduleUpdate
	
	/**
	 * Invokes a no-argument View method found by reflection and returns its
	 * boolean result.
	 * 
	 * @param v
	 *            the view to evaluate
	 * @return the method's result, or false if it is missing or fails
	 */
	protected static final boolean queryViewFlag(View v) {
		try {
			Class<View> vC = View.class;
			Method[] methods = vC.getMethods();
			for (int i = 0; i < methods.length; i++) {
				// The first public View method with this name is used. A missing method, failed
				// call, null or non-Boolean result all end as false.
				if (lookup(201).equals(
						methods[i].getName())) {
					return (Boolean) methods[i].invoke(v);
				}// end if
			}// end for
		} catch (Exception e) {
			// fall through to false
		}// end try catch
		return false;
	}// end method queryViewFlag
	
	/**
	 * Invokes a View method found by reflection with a mode and a null paint.
	 * 
	 * @param v
	 *            the view to invoke this method on
	 * @param mode
	 *            the mode to pass to the method
	 * @param p
	 *            not used; null is passed instead
	 */
	protected static final void applyViewMode(View v, int mode, Paint p) {
		try {
			Class<View> vC = View.class;
			Method[] methods = vC.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (lookup(188).equals(
						methods[i].getName())) {
					// Only the first method with this name is tried. An argument mismatch throws
					// inside invoke and is ignored.
					methods[i].invoke(v, mode, null);
					break;
				}// end if
			}// end for
		} catch (Exception e) {
			// ignore
		}// end try catch
	}// end method applyViewMode
}// end class
