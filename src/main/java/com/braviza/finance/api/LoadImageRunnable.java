/*
 * Defers loading a URL into an ImageView: when run, it asks the shared Universal Image Loader
 * instance to display the image with rounded options built from the stored Context.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.util.ImageLoaderConfig;

final class LoadImageRunnable implements Runnable
{
    final Context context;
    final String imageUrl;
    final ImageView imageView;

    LoadImageRunnable(Context context, String imageUrl, ImageView imageView)
    {
        this.context = context;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public void run()
    {
        // The options are created anew on every run, not kept in a field.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageLoaderConfig.createRoundedOptions(context, 2));
    }
}
