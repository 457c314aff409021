/*
 * Runnable that hands the bank logo URL to Universal Image Loader, which loads it asynchronously
 * into the recharge screen's logo view with ImageLoaderConfig's fade-in options.
 */
package com.braviza.finance.activity.property;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braviza.finance.util.ImageLoaderConfig;

class RechargeBankLogoLoader implements Runnable{
	final RechargeActivity activity;
	final String imageUrl;
	
	RechargeBankLogoLoader(RechargeActivity activity, String imageUrl){
		this.activity = activity;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void run() {
		DisplayImageOptions options = ImageLoaderConfig.createFadeInOptions();
		ImageLoader.getInstance().displayImage(imageUrl, activity.bankLogoView, options);
		
	}
}
