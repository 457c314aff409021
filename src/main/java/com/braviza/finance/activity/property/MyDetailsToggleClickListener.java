package com.braviza.finance.activity.property;

import android.view.View;

/**
 * Only shows the loading dialog below the action bar.
 */
class MyDetailsToggleClickListener implements android.view.View.OnClickListener{
	final MyDetailsActivity activity;
	
	MyDetailsToggleClickListener(MyDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingDialog.showBelow(activity.actionBar);
		
	}

}
