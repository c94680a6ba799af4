package com.fenvilor.activity;

import android.content.Context;
import android.net.Uri;

import com.zenvafen.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图文混编的图片文件: a picked picture is copied into the editor's own folder, so the editor gets a
 * plain file path whatever the picker returned; the folder is emptied when the editor closes.
 */
public class FileUtils {
	private Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	private File richTextDir() {
		File dir = new File(context.getExternalCacheDir(), "richtext");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 获取图片路径: copies what the uri points to and returns the copy's path, or null when it
	 * cannot be read.
	 */
	public String getFilePathFromUri(Uri uri) {
		if (uri == null) {
			return null;
		}
		String name = uri.getLastPathSegment();
		File file = new File(richTextDir(), System.currentTimeMillis() + "_"
				+ (name == null ? "image" : new File(name).getName()));
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 删除图文混编的图片
	 */
	public void deleteRichTextImage() {
		Util.deleteFile(richTextDir());
	}
}
