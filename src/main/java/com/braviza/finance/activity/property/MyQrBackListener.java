/*
 * Click handler that finishes the MyQrActivity it was given, closing the QR screen.
 */
package com.braviza.finance.activity.property;

import android.view.View;

class MyQrBackListener implements android.view.View.OnClickListener{
	final MyQrActivity activity;
	
	MyQrBackListener(MyQrActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}
}
