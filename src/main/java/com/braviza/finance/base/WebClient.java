package com.braviza.finance.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and reports the page title when a page finishes.
 */
class WebClient extends WebViewClient {
	final BaseWebActivity activity;

	WebClient(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads every link in this same WebView and returns true, so no outside browser opens.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.onPageTitle(view.getTitle());
	}
}
