package com.braviza.finance.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.braviza.finance.util.DialogUtils;

/**
 * Mirrors page load progress on the activity's bar; the bar's max is 100, matching WebView
 * progress.
 */
class ProgressChromeClient extends WebChromeClient {
	ProgressChromeClient(BaseWebActivity activity) {
		this.activity = activity;
	}

	final BaseWebActivity activity;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is hidden, and the dialog dismissed, only on the first 100 report while the bar
		// is visible; a repeated 100 leaves it hidden.
		if (newProgress == 100
				&& activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
			DialogUtils.dismissLoading();
		} else if (newProgress < 100) {
			if (activity.progressBar.getVisibility() != View.VISIBLE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
	}
}
