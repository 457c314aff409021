/*
 * Base for pages built around a WebView: initWebView wires the layout's progress bar and web view
 * to zoomable, JavaScript-enabled settings and to the page, download, progress and back-key
 * listeners, and goBack walks web history before closing the activity.
 */
package com.braviza.finance.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.braviza.finance.R;
import com.braviza.finance.util.DialogUtils;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivity {
	/**
	 * Package-visible so ProgressChromeClient can show, update and hide it.
	 */
	ProgressBar progressBar;
	private WebView webView;

	/**
	 * The layout must contain R.id.progressBar and R.id.webView or the calls below throw; goBack
	 * needs this to have run first.
	 */
	protected WebView initWebView(int layoutResId) {
		View layout = findViewById(layoutResId);
		progressBar = findView(layout, R.id.progressBar);
		progressBar.setMax(100);
		webView = findView(layout, R.id.webView);

		webView.canGoBack();
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// ProgressChromeClient closes this dialog when progress first reaches 100.
		DialogUtils.showLoading(this);
		webView.setWebViewClient(new WebClient(this));
		webView.setDownloadListener(new DownloadClient(this));
		setProgressBarIndeterminateVisibility(true);// 设置滚动条控件，风火轮图标
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setOnKeyListener(new BackKeyListener(this));
		return webView;
	}

	protected void onPageTitle(String title) {
	}

	public void goBack() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
}
