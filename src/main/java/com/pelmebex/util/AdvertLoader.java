/*
 * Background task that fetches one advert for an AdvertItemLayout and binds it to the layout's
 * views on the UI thread. doInBackground fetches through VservAdClient only when the layout has no
 * advert yet. It prints and swallows any IO failure, so the item keeps its default look.
 * onPostExecute then shows either the image or the text and routes clicks to
 * AdvertWebClickListener, which reads this task's context and layout.
 */
package com.pelmebex.util;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;

final class AdvertLoader extends AsyncTask<Void, Void, Void> {
	final AdvertItemLayout layout;
	Context context;

	AdvertLoader(AdvertItemLayout layout, Context context) {
		super();
		this.layout = layout;
		this.context = context;
	}

	private Void loadAdvert() {
		try {
			if (layout.advertData == null)
				layout.advertData = VservAdClient.fetchVservAd(context);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return loadAdvert();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// If the fetch failed or returned null, nothing changes, so the image keeps the store
		// click handler that the layout set.
		if (layout.advertData != null) {
			layout.advertLabel.setText("Advertisement");
			if (layout.advertData.isImage()) {
				layout.advertImage
						.setImageDrawable(layout.advertData.getDrawable());
				layout.advertText.setVisibility(View.GONE);
			} else {
				layout.advertImage.setVisibility(View.GONE);
				layout.advertText.setText(layout.advertData.getText());
				layout.advertText.setOnClickListener(new AdvertWebClickListener(
						this));
			}
			// This is set in both branches, so in the text case the hidden image also gets the web
			// handler.
			layout.advertImage.setOnClickListener(new AdvertWebClickListener(
					this));
		}
	}
}
