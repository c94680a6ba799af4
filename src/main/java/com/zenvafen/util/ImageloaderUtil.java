/*
 * Configures the shared image loader once, when constructed, and keeps one set of display options
 * that callers fetch through getOptions.
 */
package com.zenvafen.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 图片加载配置: sets up Universal Image Loader once for the app and keeps the display options
 * every screen passes to displayImage.
 */
public class ImageloaderUtil {
	private DisplayImageOptions options;

	public ImageloaderUtil(Context context) {
		// Loader threads run two below normal priority, the newest queued request loads first,
		// memory keeps one decoded size per image, and disk files are named by the MD5 of the URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 MB
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		// RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping
		// transparency; EXIF orientation is applied while decoding.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public DisplayImageOptions getOptions() {
		return options;
	}
}
