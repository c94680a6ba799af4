package com.zenvafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 上传前的图片和文件处理. Copies go to the "ds" folder on external storage, which the upload
 * screens delete with Util.deleteFile once the post is sent.
 */
public class PicUtils {
	/** Longest side of an uploaded picture, in pixels. */
	private static final int MAX_UPLOAD_SIDE = 1280;
	/** Longest side of a preview thumbnail, in pixels. */
	private static final int MAX_PREVIEW_SIDE = 480;

	private static File tempDir() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/ds");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 压缩图片: decodes the picture at path at most MAX_UPLOAD_SIDE wide or high and saves it as a
	 * JPEG copy in the temp folder. Returns the copy's path, or path itself when it cannot be
	 * decoded.
	 */
	public static String saveBitmap(Context context, String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / sample > MAX_UPLOAD_SIDE || opts.outHeight / sample > MAX_UPLOAD_SIDE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		if (bitmap == null) {
			return path;
		}
		File file = new File(tempDir(), UUID.randomUUID().toString() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			return path;
		} finally {
			bitmap.recycle();
			closeQuietly(out);
		}
		return file.getAbsolutePath();
	}

	/**
	 * 复制文件 to the temp folder under a new name with the extension prefix, e.g. "pdf".
	 */
	public static String saveFile(Context context, String path, String prefix) throws IOException {
		File file = new File(tempDir(), UUID.randomUUID().toString() + "." + prefix);
		InputStream in = new FileInputStream(path);
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
		return file.getAbsolutePath();
	}

	/**
	 * 缩略图: scales the bitmap so its longer side is at most MAX_PREVIEW_SIDE. With recycle the
	 * original is freed once a smaller copy is made. A null bitmap gives null.
	 */
	public static Bitmap MaxBitMap(Bitmap bitmap, boolean recycle) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int max = Math.max(width, height);
		if (max <= MAX_PREVIEW_SIDE) {
			return bitmap;
		}
		float scale = (float) MAX_PREVIEW_SIDE / max;
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale),
				Math.round(height * scale), true);
		if (recycle && scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}

	private static void closeQuietly(java.io.Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
