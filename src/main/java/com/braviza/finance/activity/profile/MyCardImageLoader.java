/*
 * Runnable that displays a bank logo in MyCardActivity's bankLogo view through the Universal Image
 * Loader singleton with fade-in options. Unlike BindCardImageLoader, the URL is fixed when the
 * runnable is constructed instead of being read from the activity when it runs.
 */
package com.braviza.finance.activity.profile;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.util.ImageLoaderConfig;

class MyCardImageLoader implements Runnable {

    final String imageUrl;
    final MyCardActivity activity;

    MyCardImageLoader(MyCardActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        DisplayImageOptions options = ImageLoaderConfig.createFadeInOptions();
        ImageLoader.getInstance().displayImage(imageUrl, activity.bankLogo, options);
    }
}
