package com.zenvafen.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.io.File;
import java.util.UUID;

public class Util {

	/**
	 * 设备唯一标识, built from the build properties and the serial, so it stays the same across
	 * installs on one device.
	 */
	public static String getUniquePsuedoID() {
		String devIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
				+ (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
				+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
		String serial;
		try {
			serial = Build.class.getField("SERIAL").get(null).toString();
		} catch (Exception e) {
			serial = "serial";
		}
		return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
	}

	/**
	 * 删除文件或文件夹 with everything in it. A missing file is left alone.
	 */
	public static void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/**
	 * 播放时间 ms -> "01:05" (or "1:02:05").
	 */
	public static String formatTime(long milliseconds) {
		return DensityUtil.formatTime(milliseconds);
	}

	/**
	 * Sets the drawable as the view's background, tinted with the skin color.
	 */
	public static void newColorPic(Context context, View view, int drawableId, int color) {
		Drawable drawable = context.getResources().getDrawable(drawableId).mutate();
		drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * 搜索栏渐变 and 返回顶部: while the page scrolls over the slideshow, the search bar fades from
	 * transparent to the skin color r, g, b; past the slideshow it is opaque and the back-to-top
	 * button shows. height is the slideshow height in dip. A later call replaces the listener, so
	 * new colors apply at once.
	 */
	public static void initListeners(final int r, final int g, final int b,
			LinearLayout slideshow, ScrollView scrollview,
			final RelativeLayout search_rl, final ImageView back_top, int height) {
		final int heightPx = DensityUtil.dip2px(search_rl.getContext(), height);
		setSearchAlpha(search_rl, back_top, r, g, b, scrollview.getScrollY(), heightPx);
		scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY,
					int oldScrollX, int oldScrollY) {
				setSearchAlpha(search_rl, back_top, r, g, b, scrollY, heightPx);
			}
		});
	}

	private static void setSearchAlpha(RelativeLayout search_rl, ImageView back_top,
			int r, int g, int b, int scrollY, int heightPx) {
		int alpha;
		if (scrollY <= 0) {
			alpha = 0;
		} else if (scrollY >= heightPx) {
			alpha = 255;
		} else {
			alpha = 255 * scrollY / heightPx;
		}
		search_rl.setBackgroundColor(Color.argb(alpha, r, g, b));
		back_top.setVisibility(scrollY >= heightPx && heightPx > 0 ? View.VISIBLE : View.GONE);
	}
}
