/*
 * Delayed step of the share flow: saves the share image through the activity and shows a
 * ShareDialog given the returned file path.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.view.ShareDialog;

class MyInviteShareRunnable implements Runnable{
	final MyInviteShareListener listener;
	
	MyInviteShareRunnable(MyInviteShareListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		String path = listener.activity.saveShareImage();
		ShareDialog dialog = new ShareDialog(listener.activity);
		dialog.setImagePath(path);
		dialog.show();
		
	}
}
