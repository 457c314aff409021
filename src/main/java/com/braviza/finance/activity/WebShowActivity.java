/*
 * Opens the page given by the "url" extra in a web view and titles the action bar with the "title"
 * extra, or, when that is empty, with the title the page itself reports through onPageTitle. With
 * no url the screen shows a toast and finishes.
 */
package com.braviza.finance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseWebActivity;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.view.ActionBar;

public class WebShowActivity extends BaseWebActivity {

	private ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web_detail);
		super.onCreate(savedInstanceState);

		actionBar = findView(R.id.action_bar);
		actionBar.setLeftListener(new WebBackListener(this));

		webView = initWebView(R.id.weblayout);

		Intent intent = getIntent();
		pageUrl = intent.getStringExtra("url");
		pageTitle = intent.getStringExtra("title");
		if (!TextUtils.isEmpty(pageTitle)) {
			setPageTitle(pageTitle);
		}
		if (!TextUtils.isEmpty(pageUrl)) {
			webView.loadUrl(pageUrl);
		} else {
			DialogUtils.showToastRes(this, R.string.url_empty);
			finish();
		}
	}

	private WebView webView;
	private String pageTitle;
	private String pageUrl;

	public void setPageTitle(String title) {
		actionBar.setTitle(title);
	}

	@Override
	public void setTitle(int resId) {
		actionBar.setTitle(resId);
	}

	@Override
	protected void onPageTitle(String title) {
		// A title from the intent wins; page titles only fill in when none was given.
		if (TextUtils.isEmpty(pageTitle)) {
			setPageTitle(title);
		}
	}

}
