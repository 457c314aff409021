/*
 * WebView download hook that ignores the user agent, type and length and opens the URL with an
 * ACTION_VIEW intent from the hosting activity.
 */
package com.braviza.finance.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands downloads to the system (browser or download manager).
 */
class DownloadClient implements DownloadListener {
	final BaseWebActivity activity;

	DownloadClient(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
