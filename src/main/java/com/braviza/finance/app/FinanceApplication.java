/*
 * Application entry point that sets up the shared image loader once, when the process starts.
 */
package com.braviza.finance.app;

import android.app.Application;

import com.braviza.finance.util.ImageLoaderConfig;

public class FinanceApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfig.initImageLoader(this);
	}
}
