/*
 * Keeps navigation inside WebActivity's WebView and hides the loading bar when a page finishes.
 */
package com.pelmebex.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

final class WebPageClient extends WebViewClient {
	final WebActivity activity;
	final ProgressBar bar;

	WebPageClient(WebActivity activity, ProgressBar bar) {
		super();
		this.activity = activity;
		this.bar = bar;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true stops the system from handing the link to
		// another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		bar.setVisibility(View.GONE);
	}
}
