/*
 * Click handler that finishes the MyDetailsActivity it was given, closing the details screen.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class MyDetailsBackListener implements android.view.View.OnClickListener{
	final MyDetailsActivity activity;
	
	MyDetailsBackListener(MyDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
