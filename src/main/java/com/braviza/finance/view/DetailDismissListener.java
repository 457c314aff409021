/*
 * Restores full window brightness when the detail popup closes.
 */
package com.braviza.finance.view;

import android.widget.PopupWindow;

class DetailDismissListener implements PopupWindow.OnDismissListener {
	final DetailPopupWindow popup;

	DetailDismissListener(DetailPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.setWindowDim(false);
	}
}
