package com.braviza.finance.view;

/**
 * Closes the popup owning the click listener when posted.
 */
class DismissRunnable implements Runnable {
	final DetailItemClickListener listener;
	
	DismissRunnable(DetailItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.popup.dismiss();
	}
}
