package com.brabeto.android.ads;

import static text.StringLookup.lookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Properties;
import java.util.Timer;

/**
 * Handles web view events for an AdView and fetches ad content.
 */
class AdViewClient implements WebViewEvents {

	AdView adView;

	private AdViewClient() {
	}// end constructor method

	/**
	 * Saves an ad request result to a local file.
	 * 
	 * @param context
	 *            the current application context
	 * @param result
	 *            the result from the ad request
	 */
	private static void saveAdResult(Context context, String result) {
		// Overwrites the one stored result file that requestAd reads before every request.
		AdViewController.writeFile(context, lookup(4105),
				result.getBytes());
	}// end method saveAdResult

	/**
	 * Requests an ad.
	 * 
	 * @param context
	 *            the application context
	 * @param url
	 *            the URI to use when fetching the ad
	 * @return an ad response including the success or failure of the attempt
	 */
	protected static final AdResponse requestAd(Context context, String url) {

		// check here for a stored result of an earlier request
		String result = null;

		// The stored result of an earlier request is read first. Only when it equals the first
		// code is the request skipped; the other saved code is not checked here.
		byte[] resultBytes = AdViewController.readFile(context,
				lookup(4105));
		if (resultBytes != null) {
			result = new String(resultBytes);
		}// end if
		if (lookup(2771).equals(result)) {
			// early termination of ad retrieval here, return from the method
			AdLog.error(lookup(3993));
			return new AdResponse(lookup(2771));
		}// end if

		// check here for a network connection on the device
		ValueHolder info = NetworkProbe.probeNetwork(context);
		// A type of 0 means no connection, so the server is never contacted.
		if (info.type == 0) {
			AdLog.warn(lookup(3618));
			return new AdResponse(lookup(2779));
		}// end if

		// a network connection exists for this device
		// The probe's name and value are passed on as proxy host and port.
		AdResponse response = fetchAdFromUrl(url, info.name, info.value);
		result = response.result;
		// check the result of the request
		if (result.equals(lookup(2771))) {
			AdLog.warn(lookup(4025));
			// store the result for later requests
			saveAdResult(context, lookup(2771));
		} else if (result.equals(lookup(2775))) {
			AdLog.warn(lookup(4056));
			// store the result for later requests
			saveAdResult(context, lookup(2775));
		} else if (result.startsWith(lookup(4087))) {
			AdLog.error(lookup(4093) + result);
		}// end if

		return response;
	}// end method requestAd

	/**
	 * A convenience method for fetching the content of the Ad, so that we can
	 * populate the webview with it.
	 * 
	 * @param baseUrl
	 *            the base URL from which to load all content
	 * @param proxyName
	 *            the name of the proxy to use, if any
	 * @param proxyPort
	 *            the port for the proxy, if any
	 * @return the content of the Ad, or an error code if one occurred
	 */
	private static AdResponse fetchAdFromUrl(String baseUrl, String proxyName,
			String proxyPort) {
		URL adUrl = null;
		if (baseUrl != null) {
			try {
				adUrl = new URL(baseUrl);
			} catch (MalformedURLException e) {
				return new AdResponse(lookup(3644));
			}// end try catch
		}// end if
		HttpURLConnection con = null;

		// check for a proxy setting
		if (proxyName != null && proxyName.length() >= 7 && proxyPort != null) {
			// Proxy use needs a host of at least 7 characters plus a port. These are JVM-wide
			// system properties, so every later connection in the process sees them.
			Properties systemProperties = System.getProperties();
			System.getProperties().put(lookup(3654),
					lookup(3663));
			systemProperties.setProperty(lookup(3668), proxyName);
			systemProperties.setProperty(lookup(3683), proxyPort);
			// open the connection
			try {
				con = (HttpURLConnection) adUrl.openConnection();
			} catch (IOException e) {
				return new AdResponse(lookup(3698));
			}// end try catch
		} else {
			// open the connection
			try {
				con = (HttpURLConnection) adUrl.openConnection();
			} catch (IOException e) {
				return new AdResponse(lookup(3698));
			}// end try catch
			// Only direct connections get this request property, set to the URL's host.
			con.setRequestProperty(lookup(3711),
					adUrl.getHost());
		}// end if
		try {
			con.setRequestMethod(lookup(3716));
		} catch (ProtocolException e) {
			return new AdResponse(lookup(3720));
		}// end try catch
		// Connecting and reading each give up after 10 seconds.
		con.setConnectTimeout(10000);
		con.setReadTimeout(10000);
		con.setInstanceFollowRedirects(true);
		try {
			// establish a connection to the server
			con.connect();
		} catch (IOException e) {
			return new AdResponse(lookup(3733));
		}// end try catch
		InputStream in = null;
		// The finally below closes the stream and disconnects on every path. A failed close
		// returns its own response in place of the one being returned.
		try {
			int responseCode = con.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// A 200 response with either of these content types is reported as an error, not
				// read as ad content.
				if (con.getContentType() != null && (con.getContentType().startsWith(lookup(3747))
						|| con.getContentType().startsWith(
								lookup(3772)))) {
					return new AdResponse(lookup(3789));
				}// end if
				// parse out the max ad size and the read timeout
				int maxAdSize = -1;
				// A missing or unparsable header leaves -1, which turns off both the size limit
				// and the timer in readAdStream.
				try {
					String maxAdSizeStr = con.getHeaderField(lookup(3812));
					if (maxAdSizeStr != null) {
						maxAdSize = Integer.parseInt(maxAdSizeStr);
					}// end if
				} catch (Exception e) {
				}// end try catch
				int contentReadTimeout = -1;
				try {
					String contentReadTimeoutStr = con
							.getHeaderField(lookup(3824));
					if (contentReadTimeoutStr != null) {
						contentReadTimeout = Integer
								.parseInt(contentReadTimeoutStr);
					}// end if
				} catch (Exception e) {
				}// end try catch
				// A missing, unparsable, zero or negative timeout becomes 500 ms.
				if (contentReadTimeout <= 0) {
					// default to 500 milliseconds
					contentReadTimeout = 500;
				}// end if
				in = con.getInputStream();
				AdView.logEvent(lookup(3838) + contentReadTimeout);
				AdView.logEvent(lookup(3853) + maxAdSize);

				return readAdStream(in, maxAdSize, contentReadTimeout);
			} else {
				return new AdResponse(lookup(3866));
			}// end if
		} catch (IOException e) {
			return new AdResponse(lookup(3877));
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					return new AdResponse(lookup(3800));
				}// end try catch
			}// end if
			if (con != null) {
				con.disconnect();
			}// end if
		}// end try catch finally
	}// end method fetchAdFromUrl

	/**
	 * Reads the ads stream and returns the result as an AdResponse
	 * 
	 * @param in
	 *            the initialized InputStream
	 * @param maxAdSize
	 *            the maximum amount of data that can be read, in bytes
	 * @param contentReadTimeout
	 *            the maximum amount of time allowed for the stream to be read
	 * @return an Ad Response including result and timings
	 */
	private static AdResponse readAdStream(InputStream in, int maxAdSize,
			int contentReadTimeout) {
		// Reads 1024-byte chunks until end of stream, a read error, more than maxAdSize bytes, or
		// the content read timeout.
		// The limit is checked after writing, so up to 1023 extra bytes are kept: with 1500, two
		// full chunks keep 2048.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
		int total = 0;
		byte[] b = new byte[1024];
		int read;
		LoopFlag flag = new LoopFlag();
		Timer timer = null;
		// The timer runs only when both limits are positive, and it is cancelled after the loop
		// either way.
		if (maxAdSize > 0 && contentReadTimeout > 0) {
			timer = new Timer();
			timer.schedule(new TimeoutTask(flag), contentReadTimeout);
		}// end if
		long startTime = System.currentTimeMillis();
		try {
			while (!flag.active && (read = in.read(b)) >= 0) {
				bytes.write(b, 0, read);
				total += read;
				if (maxAdSize > 0 && total > maxAdSize) {
					// stop once the maximum ad size has been exceeded
					break;
				}// end if
			}// end while
		} catch (Exception e) {
			// keep whatever has been read so far
		}// end try catch
		long endTime = System.currentTimeMillis();
		if (timer != null) {
			timer.cancel();
		}// end if
		// Bytes are decoded with the platform default charset. The two times bracket only the read
		// loop.
		return new AdResponse(new String(bytes.toByteArray()), startTime,
				endTime);
	}// end method readAdStream

	/**
	 * Constructs a new AdViewClient.
	 * 
	 * @param view
	 *            the AdView this client reports to
	 */
	AdViewClient(AdView view) {
		adView = view;
	}// end constructor method

	/**
	 * Does nothing.
	 */
	@Override
	public void shouldOverrideMarketUrlLoading(WebView view, String url) {
	}// end method shouldOverrideMarketUrlLoading

	/**
	 * Logs the error, notifies the listener and restarts the refresh timer,
	 * unless the AdView is stopped.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Errors that arrive after the AdView has stopped are ignored entirely.
		if (AdView.isStopped(adView)) {
			return;
		}// end if
		AdLog.error(lookup(4698) + errorCode);
		AdView.fireAdEvent(adView, AdView.EVENT_INVALIDAD);
		AdView.setLoading(adView, false);
		adView.updateRefreshTimer(true);
	}// end method onRecievedError

	/**
	 * Logs that the page has finished loading.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		AdView.logEvent(lookup(4711));
	}// end method onPageFinished

	/**
	 * Empty.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// override to touch nothing
	}// end method onPageStarted

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		// override to touch nothing
	}// end method onRecievedIcon

	@Override
	public void onReceivedTitle(WebView view, String title) {
		// override to touch nothing
	}// end method onRecievedTitle

	@Override
	public void onShowCustomView(View view, int requestedOrientation,
			CustomViewCallback callback) {
		// override to touch nothing
	}// end method onShowCustomView
}// end class
