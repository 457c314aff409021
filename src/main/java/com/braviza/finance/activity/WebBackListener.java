/*
 * Sends the web screen's action bar back button to the activity's goBack method.
 */
package com.braviza.finance.activity;

import android.view.View;

class WebBackListener implements View.OnClickListener {
	final WebShowActivity webActivity;

	WebBackListener(WebShowActivity activity) {
		webActivity = activity;
	}

	@Override
	public void onClick(View v) {
		webActivity.goBack();
	}
}
