/*
 * Runnable that shows BindCardActivity's bank logo: it builds fade-in options and has the
 * Universal Image Loader singleton load bankLogoUrl into the bankLogo view. The URL is read when
 * run() executes, not when the runnable is built.
 */
package com.braviza.finance.activity.profile;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.util.ImageLoaderConfig;

class BindCardImageLoader implements Runnable {

    final BindCardActivity activity;

    BindCardImageLoader(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayImageOptions options = ImageLoaderConfig.createFadeInOptions();
        ImageLoader.getInstance().displayImage(activity.bankLogoUrl, activity.bankLogo, options);
    }
}
