/*
 * Handles the scan screen's back action by finishing it with RESULT_CANCELED, telling the caller
 * no code was read.
 */
package com.braviza.finance.activity;

import android.app.Activity;
import android.view.View;

class ScanCancelListener implements View.OnClickListener {
	final ScanActivity scanActivity;

	ScanCancelListener(ScanActivity activity) {
		scanActivity = activity;
	}

	@Override
	public void onClick(View view) {
		scanActivity.setResult(Activity.RESULT_CANCELED);
		scanActivity.finish();
	}
}
