/*
 * Restores full window brightness when a dimming popup closes.
 */
package com.braviza.finance.view;

import android.widget.PopupWindow;

class DimDismissListener implements PopupWindow.OnDismissListener {
	final DimPopupWindow popup;

	DimDismissListener(DimPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.setWindowDim(false);
	}
}
