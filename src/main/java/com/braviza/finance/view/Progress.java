/*
 * A loading panel that fills its parent with the dialog_loading layout. startLoading starts the
 * frame animation on the loading image. setTitle and setMessage show their text, or hide the view
 * when the text is empty. Each of these returns this, so calls can be chained.
 */
package com.braviza.finance.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;

public class Progress extends RelativeLayout{

	private RelativeLayout dialogView;
	
	public Progress(Context context) {
		super(context);
		initView();
	}
	
	public Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
	
	public Progress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent, then added with MATCH_PARENT params so the panel covers this
		// whole view.
		dialogView = (RelativeLayout) inflater.inflate(R.layout.dialog_loading, null);
		LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(dialogView, layoutParams);
	}
	
	/**
	 * 开始正在加载动画
	 */
	public Progress startLoading() {
		ImageView loadingImageView = (ImageView) dialogView.findViewById(R.id.loadingImageView);
		// The image's background must be an AnimationDrawable, or this cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
        return this;
	}
	
	/**
	 * 设置标题
	 */
	public Progress setTitle(String title) {
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.title);
		
		// TextUtils.isEmpty is true for both null and "".
		if(!TextUtils.isEmpty(title)){
			titleTextView.setVisibility(View.VISIBLE);
			titleTextView.setText(title);
		}else {
			// INVISIBLE, not GONE, so the message keeps its position when the title is empty.
			titleTextView.setVisibility(View.INVISIBLE);
		}
		
		return this;
	}
	
	/**
	 * 设置消息
	 */
	public Progress setMessage(String message) {
		TextView messageTextView = (TextView) dialogView.findViewById(R.id.message);
		
		if(!TextUtils.isEmpty(message)){
			messageTextView.setVisibility(View.VISIBLE);
			messageTextView.setText(message);
		}else{
			// The hidden message still keeps its space in the layout.
			messageTextView.setVisibility(View.INVISIBLE);
		}
		
		return this;
	}
}
