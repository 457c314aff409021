/*
 * Handles a tap on a filter row: marks the row selected, records its type code, tells the
 * listener, then closes the popup.
 */
package com.braviza.finance.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final DetailPopupWindow popup;
	
	DetailItemClickListener(DetailPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选择
		popup.selectedType = popup.adapter.selectPosition(position);
		// 派发
		if (popup.listener != null) {
			popup.listener.onTypeSelected(popup.selectedType);
		}
		// new Handler() binds to the current thread's looper, so the dismiss runs after this click
		// callback has returned.
		Handler handler = new Handler();
		handler.post(new DetailDismissRunnable(this));
	}
}
