/*
 * Hides a slot's hint text and shows a local image file in that slot's ImageView with fade-in
 * options. Because it touches views, whoever runs it must do so on the main thread.
 */
package com.braviza.finance.activity.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.util.ImageLoaderConfig;

class PlaceholderImageRunnable implements Runnable {

    final LoanActivity activity;
    final TextView textView;
    final String path;
    final ImageView imageView;

    PlaceholderImageRunnable(LoanActivity activity, TextView textView, String path, ImageView imageView) {
        this.activity = activity;
        this.textView = textView;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the hint's space in the layout, so the slot does not change size.
        textView.setVisibility(View.INVISIBLE);
        DisplayImageOptions options = ImageLoaderConfig.createFadeInOptions();
        ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
    }
}
