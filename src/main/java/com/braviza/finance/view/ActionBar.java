/*
 * Builds a title bar from the view_action_bar layout, with a left button, a centre title and a
 * right button. The constructor inflates the layout into this view and caches the three children
 * and the inner root layout. Each setter then changes one child: its text, colour, size, icon,
 * visibility, click listener or animation. Setters that attach a listener also make the button
 * visible. Every setter except setBackgroundColor does nothing when its child is missing from the
 * layout.
 */
package com.braviza.finance.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.util.DensityUtils;

public class ActionBar extends RelativeLayout{

	/**
	 * Kept so the String-resource overloads and the colour lookups can resolve resources after
	 * construction.
	 */
	private Context context;
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	private RelativeLayout rootLayout;
	
	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Passing this as the root attaches the inflated children directly under this
		// RelativeLayout, so the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_action_bar, this);
		
		rootLayout = (RelativeLayout) findViewById(R.id.layout);
		leftButton = (Button) findViewById(R.id.actionbar_left_btn);
		titleView = (TextView) findViewById(R.id.actionbar_title);
		rightButton = (Button) findViewById(R.id.actionbar_right_btn);
	}
	
	/**
	 * 设置左边按钮文字
	 */
	public void setLeftText(int resId, OnClickListener listener) {
		// Resolves the resource into a String, then defers to the String overload, so both paths
		// style the button the same way.
		setLeftText(context.getString(resId), listener);
	}
	
	/**
	 * 设置左边按钮文字
	 */
	@SuppressLint("ResourceAsColor")
	public void setLeftText(String text, OnClickListener listener) {
		if (leftButton != null) {
			// A transparent colour replaces whatever background the layout gave the button, so
			// only the text shows.
			leftButton.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			leftButton.setText(text);
			leftButton.setVisibility(View.VISIBLE);
			// Clears any icon on the button, leaving it as a text-only button.
			leftButton.setCompoundDrawables(null, null, null, null);
			leftButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置左边按钮的文字颜色
	 */
	public void setLeftTextColor(int color) {
		if (leftButton != null) {
			leftButton.setTextColor(color);
		}
	}
	
	/**
	 * 设置左边按钮显示或隐藏
	 */
	public void setLeftVisible(int visibility) {
		if (leftButton != null) {
			leftButton.setVisibility(visibility);
		}
	}
		
	/**
	 * 设置左按钮监听事件
	 */
	public void setLeftListener(OnClickListener listener) {
		if (leftButton != null) {
			// Attaching a listener also shows the button, so a button the layout left hidden
			// becomes clickable.
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * 返回左边Button
	 */
	public Button getLeftButton() {
		return leftButton;
	}
	
	/**
	 * 返回右边Button
	 */
	public Button getRightButton() {
		return rightButton;
	}
	
	/**
	 * 设置右边按钮的文字颜色
	 */
	public void setRightTextColor(int color) {
		if (rightButton != null) {
			rightButton.setTextColor(color);
		}
	}
	
	/**
	 * 设置右按钮监听事件
	 */
	public void setRightListener(OnClickListener listener) {
		if (rightButton != null) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * 设置右按钮图标
	 */
	public void setRightIcon(int res, OnClickListener onClickListener) {
		if (rightButton != null) {
			// Puts the icon on the right-hand side and clears the text, so the button shows only
			// the image on a transparent background.
			Drawable drawable = getResources().getDrawable(res);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			rightButton.setCompoundDrawables(null, null, drawable, null);
			rightButton.setText("");
			rightButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * 设置右按钮文字
	 */
	@SuppressLint("ResourceAsColor")
	public void setRightText(String text, OnClickListener onClickListener) {
		if (rightButton != null) {
			// Unlike setLeftText, this does not clear a previously set icon.
			rightButton.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
			// Sets only the text; the background and listener follow the same pattern as the left
			// button.
			rightButton.setText(text);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(onClickListener);
		}
	}
	
	/**
	 * 设置右按钮文字
	 */
	public void setRightText(int resId, OnClickListener listener) {
		// Resolves the string resource with the stored context, then uses the String overload.
		setRightText(context.getString(resId), listener);
	}
	
	/**
	 * 设置主标题
	 */
	public void setTitle(int resId) {
		if (titleView != null) {
			// TextView resolves the resource id itself.
			titleView.setText(resId);
		}
	}
	
	/**
	 * 设置主标题
	 */
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	/**
	 * 设置主标题带一个图标
	 */
	public void setTitleWithIcon(int res, String title, OnClickListener onClickListener) {
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			Drawable drawable = getResources().getDrawable(res);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			titleView.setCompoundDrawables(null, null, drawable, null);
			// Keeps 5dp, converted to pixels, between the title text and the icon on its right.
			titleView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5));
			titleView.setText(title);
			titleView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			// The listener is attached to the title view, so a tap on either the text or the icon
			// fires it.
			titleView.setOnClickListener(onClickListener);
		}
	}
	
	
	/**
	 * 设置title监听事件
	 */
	public void setTitleListener(OnClickListener listener) {
		if (titleView != null) {
			titleView.setOnClickListener(listener);
		}
	}
		
	/**
	 * Paints the inner root layout instead of this view. This setter has no null guard, so the
	 * layout must contain a view with the id layout.
	 */
	@Override
	public void setBackgroundColor(int color) {
		rootLayout.setBackgroundColor(color);
	}
	
	/**
	 * 设置右边按钮的显示和隐藏
	 */
	public void setRightVisible(int visibility) {
		if (rightButton != null) {
			rightButton.setVisibility(visibility);
		}
	}
	
	/**
	 * 开启右按钮动画效果
	 */
	public void startRightAnimation() {
		if (rightButton != null) {
			// The animation is loaded again on each call, with a linear interpolator so it runs at
			// a steady speed; how long and how often it repeats comes from the deal_refresh
			// resource.
			Animation refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.deal_refresh);
			refreshAnimation.setInterpolator(new LinearInterpolator());
			rightButton.startAnimation(refreshAnimation);
		}	
	}
	
	/**
	 * 关闭右按钮动画效果
	 */
	public void stopRightAnimation() {
		if (rightButton != null) {
			// Clearing the animation returns the button to its static state.
			rightButton.clearAnimation();
		}
	}
	
	/**
	 * 设置左边字体大小
	 */
	public void setLeftTextSize(int Size) {
		if (leftButton != null) {
			// TextView.setTextSize(float) treats the value as scaled pixels (sp), so callers pass
			// sp, not px.
			leftButton.setTextSize(Size);
		}
	}
	
	/**
	 * 设置标题字体大小
	 */
	public void setTitleTextSize(int Size) {
		if (titleView != null) {
			// As with the buttons, the value is in sp.
			titleView.setTextSize(Size);
		}
	}
	
	/**
	 * 设置右边字体大小
	 */
	public void setRightTextSize(int Size) {
		if (rightButton != null) {
			// The value is in sp.
			rightButton.setTextSize(Size);
		}
	}
}
