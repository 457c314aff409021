/*
 * Closes the detail popup reached through the click listener.
 */
package com.braviza.finance.view;

class DetailDismissRunnable implements Runnable {
	final DetailItemClickListener listener;
	
	DetailDismissRunnable(DetailItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.popup.dismiss();
	}
}
