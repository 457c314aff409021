/*
 * Opens the home screen and finishes the intro, so pressing back from home does not return to the
 * intro pages.
 */
package com.braviza.finance.activity;

import android.content.Intent;
import android.view.View;

class IntroEnterListener implements View.OnClickListener {

	final IntroActivity introActivity;

	IntroEnterListener(IntroActivity activity) {
		introActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(introActivity, HomeActivity.class);
		introActivity.startActivity(intent);
		introActivity.finish();
	}
}
