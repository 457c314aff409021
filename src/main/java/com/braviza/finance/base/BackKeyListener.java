/*
 * Sends the hardware back key pressed on a WebView to BaseWebActivity.goBack.
 */
package com.braviza.finance.base;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	BackKeyListener(BaseWebActivity activity) {
		this.activity = activity;
	}

	final BaseWebActivity activity;

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the down event is consumed; the matching up event still returns false.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				activity.goBack();
				return true;
			}
		}
		return false;
	}
}
