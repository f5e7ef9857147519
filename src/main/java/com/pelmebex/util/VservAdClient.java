/*
 * Fetches one ad over HTTP and turns its JSON body into a VservAd. fetchVservAd builds the URL
 * from a string resource plus the zone id in AppState, reads a 200 response line by line, and
 * passes the joined text to parseVservResponse. That parser may fetch the ad image itself through
 * BitmapLoader. All of this is blocking network I/O on the calling thread.
 */
package com.pelmebex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.learnitalian.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public final class VservAdClient {

	public static VservAd fetchVservAd(Context context) throws IOException {
		try {

			VservAd ad = null;

			// Create a new HttpClient and set timeout
			HttpParams httpParameters = new BasicHttpParams();
			// The connect and read phases each time out after 10 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);

			String url = context.getString(R.string.VSERVURL);

			// Every literal 8491 in the configured URL is replaced with the zone id.
			url = url.replace("8491", AppState.appInfo.zoneId);

			Log.e("VservADManager", url);
			HttpGet request = new HttpGet(url);
			HttpResponse response;
			// These catches only rethrow, so network failures pass unchanged through the outer
			// catch to the caller.
			try {
				response = httpclient.execute(request);
			} catch (UnknownHostException e) {
				throw e;
			} catch (SocketTimeoutException e) {
				throw e;
			} catch (ConnectTimeoutException e) {
				throw e;
			}
			int status = response.getStatusLine().getStatusCode();

			StringBuffer result = new StringBuffer();

			// A non-200 status leaves ad null, so the caller receives null rather than an
			// exception.
			if (status == HttpStatus.SC_OK) {
				InputStream instream = response.getEntity().getContent();
				BufferedReader serverResponse = new BufferedReader(new InputStreamReader(instream));

				String readLine;
				// readLine strips line breaks, so lines are joined with no separator. JSON parsing
				// tolerates this.
				while (((readLine = serverResponse.readLine()) != null)) {
					// Adding each line of the serverResponse to the result string
					result.append(readLine);
				}

				instream.close();
				ad = parseVservResponse(result.toString());
			} else {
				// we assume that the response body contains the error message
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				// The error body is copied into a local buffer and not passed on.
				response.getEntity().writeTo(ostream);
			}
			return ad;
		} catch (Throwable t) {
			// Every throwable, including the checked IOException, leaves unwrapped. The throw
			// keyword is there only for the compiler, since sneakyThrow never returns normally.
			throw VservAdClient.<RuntimeException>sneakyThrow(t);
		}
	}

	/**
	 * Parse Vserv Json response
	 */
	private static VservAd parseVservResponse(String jsonString) {

		VservAd ad = null;

		String action = "";
		String renderData = null;
		Boolean renderImage = false;
		Drawable adDrawable = null;

		try {
			Log.e("VSERVE RESPONSE", jsonString);

			JSONObject json = new JSONObject(jsonString);
			// Expects arrays named action and render whose first objects carry a data string. For
			// example, an action data of X and a render type of image produce an image ad with
			// action X.
			action = json.getJSONArray("action").getJSONObject(0).getString("data");
			JSONObject adJson = json.getJSONArray("render").getJSONObject(0);

			// The type check ignores case, so IMAGE also counts. Any other type keeps its data as
			// the ad text. A failed image download still yields an ad with a null drawable.
			if (adJson.getString("type").equalsIgnoreCase("image")) {
				renderImage = true;
				adDrawable = BitmapLoader.loadUrlDrawable(adJson.getString("data"));
			} else {
				renderData = adJson.getString("data");
			}

			ad = new VservAd(renderImage, renderData, adDrawable, action);

		} catch (JSONException e) {
			// A missing key or malformed body yields null, the same result as a non-200 status.
			Log.e("VSERV JSON", e.getMessage());
		}
		return ad;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as-is without
		// wrapping.
		throw (T) thrown;
	}

}
