package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Passes downloads started in the web view to another app rather than downloading in place.
 */
final class ExternalDownloadListener implements DownloadListener {
	private Context context;

	ExternalDownloadListener(BrowserView view, Context context) {
		this.context = context;
	}// end constructor method

	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype,
			long contentLength) {
		// Content-Disposition values whose first ten characters match this string, ignoring case,
		// are not handed off.
		if (contentDisposition != null
				&& contentDisposition.regionMatches(true, 0,
						lookup(482), 0, 10)) {
			return;
		}// end if
		// hand the url and mime type to an external activity
		Intent i = new Intent(lookup(263));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse(url), mimetype);
		PackageManager manager = context.getPackageManager();
		if (manager.resolveActivity(i,
				PackageManager.MATCH_DEFAULT_ONLY) != null) {
			try {
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}// end try catch
		} else {
			// When nothing resolves the intent, it is aimed at a fixed component instead; a
			// failure there is only printed.
			i.setClassName(lookup(493),
					lookup(513));
			try {
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}// end try catch
		}// end if
	}// end method onDownloadStart
}// end class
