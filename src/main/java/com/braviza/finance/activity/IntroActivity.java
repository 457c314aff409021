/*
 * Shows three full-size intro images in a swipeable pager and reveals the enter button only on the
 * last one; the button opens the home screen. The step images are created once and reused by the
 * adapter, which adds and removes the same views as pages come and go.
 */
package com.braviza.finance.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		initViews();
		initEmpty();
		bindEnterButton();
	}

	private ViewPager pager;

	/**
	 * Package-visible so IntroPageListener can toggle it.
	 */
	View enterButton;

	private void initViews() {
		enterButton = findView(R.id.enter);
		// Hidden here because no page-selected event fires for the first page, index 0;
		// IntroPageListener shows it once index 2 is selected.
		enterButton.setVisibility(View.GONE);

		List<ImageView> images = new ArrayList<ImageView>();
		images.add(createStepImage(R.drawable.intro_step_1));
		images.add(createStepImage(R.drawable.intro_step_2));
		images.add(createStepImage(R.drawable.intro_step_3));
		IntroPagerAdapter pagerAdapter = new IntroPagerAdapter(images);
		pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new IntroPageListener(this));

	}

	private ImageView createStepImage(int resId) {
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(resId);
		return image;
	}

	public class IntroPagerAdapter extends PagerAdapter {
		private List<ImageView> images;

		public IntroPagerAdapter(List<ImageView> newImages) {
			this.images = newImages;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public void destroyItem(View view, int index, Object obj) {
			((ViewPager) view).removeView(images.get(index));
		}

		/**
		 * Adds the stored image as a child at index 0 and returns that same view as the page key,
		 * which isViewFromObject matches by identity; destroyItem removes it again.
		 */
		@Override
		public Object instantiateItem(View view, int index) {
			((ViewPager) view).addView(images.get(index), 0);
			return images.get(index);
		}
	}

	private void initEmpty() {

	}

	private void bindEnterButton() {
		enterButton.setOnClickListener(new IntroEnterListener(this));
	}

}
