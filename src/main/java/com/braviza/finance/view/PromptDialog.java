/*
 * Confirmation dialog with an optional title, a content text and up to two buttons. The setters
 * only store values; show binds the views, applies the title, texts, visibility and listeners, and
 * then displays the dialog. Settings therefore take effect only at the next show. A button with no
 * listener of its own cancels the dialog through onClick. The dialog is as wide as 90% of the
 * shorter screen side.
 */
package com.braviza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.util.DensityUtils;

public class PromptDialog extends Dialog implements View.OnClickListener {

	private LinearLayout titleLayout;
	private TextView titleView;
	private TextView contentView;
	private Button sureButton;
	private Button cancelButton;
	private View divider;

	
	private View rootView;
	private Context context;
	private String sureText;
	private String cancelText;
	private boolean showSure = true;
	private boolean showCancel = true;
	private String content;
	private String titleText;
	/**
	 * Stays null until a non-null listener is given; the setter ignores null, so a listener once
	 * set cannot be cleared.
	 */
	private android.view.View.OnClickListener sureListener;
	private android.view.View.OnClickListener cancelListener;

	/**
	 * 带按钮对话框构造函数
	 * 
	 * @param context
	 */
	public PromptDialog(Context context) {
		super(context, R.style.PromptDialogStyle);
		this.context = context;
		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_prompt, null);
		addContentView(rootView, createLayoutParams(context));
	}

	/**
	 * Uses the shorter screen side, so the width is the same in portrait and landscape; for
	 * example, a 1080x1920 screen gives (int)(1080 * 0.9) = 972.
	 */
	public static LinearLayout.LayoutParams createLayoutParams(Context context) {
		int width = (int) ((Math.min(DensityUtils.getScreenWidth(context),
				DensityUtils.getScreenHeight((context))) * 0.9));
		return new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	public void setSureText(String text) {
		sureText = text;
	}

	/**
	 * @param cancel
	 *            the cancel to set
	 */
	public void setCancelText(String cancel) {
		cancelText = cancel;
	}

	/**
	 * @param show
	 *            the showSure to set
	 */
	public void setShowSure(boolean show) {
		this.showSure = show;
	}

	/**
	 * @param show
	 *            the showCancel to set
	 */
	public void setShowCancel(boolean show) {
		this.showCancel = show;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param titleText
	 *            the titleText to set
	 */
	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	public void setSureListener(android.view.View.OnClickListener listener) {
		if (listener != null) {
			this.sureListener = listener;
		}
	}

	public void setCancelListener(android.view.View.OnClickListener listener) {
		if (listener != null) {
			this.cancelListener = listener;
		}
	}

	/**
	 * Content is applied here, so a null content leaves the text view empty.
	 */
	private void bindViews() {
		titleLayout = (LinearLayout) rootView
				.findViewById(R.id.title_layout);
		titleView = (TextView) rootView.findViewById(R.id.title_tv);
		contentView = (TextView) rootView.findViewById(R.id.content_tv);
		contentView.setText(content);
		sureButton = (Button) rootView.findViewById(R.id.sure_btn);
		cancelButton = (Button) rootView.findViewById(R.id.cancel_btn);
		divider = rootView.findViewById(R.id.btn_divider);
	}
	
	@Override
	public void show() {
		// Views are bound again on every show, so settings changed between shows take effect,
		// including a button shown again after it was hidden.
		bindViews();
		// The divider is made visible first and hidden again below if either button is hidden, so
		// it appears only between two visible buttons.
		divider.setVisibility(View.VISIBLE);
		// A null or empty title hides the whole title row.
		if (!TextUtils.isEmpty(titleText)) {
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
		titleView.setText(titleText);
		if (showSure) {// 确定按钮的显示与隐藏
			sureButton.setVisibility(View.VISIBLE);
			if (sureListener == null) {
				sureButton.setOnClickListener(this);
			} else {
				sureButton.setOnClickListener(sureListener);
			}
			// A null text keeps the layout's text, or the text set by an earlier show.
			if (sureText != null) {
				sureButton.setText(sureText);
			}
		} else {
			sureButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}
		if (showCancel) {// 取消按钮的显示与隐藏
			cancelButton.setVisibility(View.VISIBLE);
			if (cancelListener == null) {
				cancelButton.setOnClickListener(this);
			} else {
				cancelButton.setOnClickListener(cancelListener);
			}
			if (cancelText != null) {
				cancelButton.setText(cancelText);
			}
		} else {
			cancelButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

		super.show();
	}
	
	@Override
	public void onClick(View v) {
		// Both default buttons only cancel the dialog; a custom listener replaces this handler, so
		// the dialog then closes on that click only if the listener closes it.
		if (v.getId() == sureButton.getId()) {
			cancel();
		} else if (v.getId() == cancelButton.getId()) {
			cancel();
		}
	}
}
