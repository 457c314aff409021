package com.braviza.finance.activity.property;

import android.view.View;

/**
 * Only shows the type picker below the action bar.
 */
class MyDetailsToggleClickListener implements android.view.View.OnClickListener{
	final MyDetailsActivity activity;
	
	MyDetailsToggleClickListener(MyDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Anchored to the action bar, so the picker opens directly under it.
		activity.typePicker.showBelow(activity.actionBar);
		
	}

}
