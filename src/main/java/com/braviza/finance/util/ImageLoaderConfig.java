/*
 * Builds Universal Image Loader settings: a global configuration with disk caching and a 4 MB LRU
 * memory cache, plus rounded-avatar and fade-in option sets for single display calls.
 * initImageLoader must run before ImageLoader serves any request.
 */
package com.braviza.finance.util;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.braviza.finance.R;

/**
 * 图片加载配置
 */
public class ImageLoaderConfig {

	/**
	 * 创建图片加载配置
	 */
	public static ImageLoaderConfiguration createImageLoaderConfig(Context context) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		// The default options skip the memory cache, cache on disk only, and stretch images to the
		// exact target size.
		builder.cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED);

		// Priority NORM_PRIORITY minus 2 (5 - 2 = 3) keeps loading threads below normal. Tasks run
		// first in, first out. The disk cache is capped at 50 MB and 100 files, with files named
		// by URL hash code, and the library writes debug logs.
		return new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2).tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(4 * 1024 * 1024))
				.memoryCacheSize(4 * 1024 * 1024).memoryCacheSizePercentage(13)
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context)).defaultDisplayImageOptions(builder.build())
				.writeDebugLogs().build();
	}

	/**
	 * 初始化图片加载器
	 */
	public static void initImageLoader(Context context) {
		// Builds the configuration from the context and hands it to the ImageLoader singleton.
		ImageLoader.getInstance().init(createImageLoaderConfig(context));
	}

	/**
	 * 圆角图片配置
	 */
	public static DisplayImageOptions createRoundedOptions(Context context, int radius) {
		// The radius is given in dp, e.g. radius 5 at density 2 gives 10 px.
		radius = DensityUtils.dp2px(context, radius);
		// The loading, failure and empty-URI states all use the same default head drawable. Unlike
		// the defaults, these options also cache in memory.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.my_borrow_default_head)
				.showImageOnFail(R.drawable.my_borrow_default_head)
				.showImageForEmptyUri(R.drawable.my_borrow_default_head).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	/**
	 * 渐变图片配置
	 */
	public static DisplayImageOptions createFadeInOptions() {
		// Same caching as the defaults, but images fade in over 100 ms.
		return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(100)).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}
}
