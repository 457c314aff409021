/*
 * A PopupWindow that dims its host activity by changing the window alpha, and undims when it is
 * dismissed. findView casts a child lookup to the caller's expected type.
 */
package com.braviza.finance.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class DimPopupWindow extends PopupWindow {

	public Context context;

	public DimPopupWindow(Context context) {
		this.context = context;
		
		setOnDismissListener(new DimDismissListener(this));
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View parent, int viewId) {
		return (T)parent.findViewById(viewId);
	}

	// 半透明灰色背景
	public void setWindowDim(boolean dim) {
		// The stored context must be an Activity, or this cast throws.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		if (dim) {
			// 0.5 makes the whole activity window half transparent while the popup is open; 1.0
			// restores it.
			lp.alpha = 0.5f;
		} else {
			lp.alpha = 1.0f;
		}
		((Activity) context).getWindow().setAttributes(lp);  
	}

}
