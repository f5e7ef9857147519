/*
 * Shows the URL from the "URL" intent extra in a JavaScript-enabled WebView. WebPageClient hides
 * the progress bar once a page finishes, and a close image finishes the activity. Links tapped in
 * the page load in the same WebView instead of leaving the app.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.pelmebex.learnitalian.R;

public class WebActivity extends Activity	{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weblayout);
		
		String url = getIntent().getStringExtra("URL");
		
		ImageView closeWeb = (ImageView) findViewById(R.id.closeweb);
		WebView webView = (WebView) findViewById(R.id.adWebView);
		ProgressBar pb = (ProgressBar) findViewById(R.id.WebLoading);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setBackgroundResource(R.drawable.rectshape);
		
		closeWeb.setOnClickListener(new WebCloseListener(this));
		webView.setWebViewClient(new WebPageClient(this, pb));

		webView.loadUrl(url);
	}


}
