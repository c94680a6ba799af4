package com.zenvafen.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 皮肤下载: fetches the skin zip and unpacks it into the skin folder that ChangeColorUtil reads.
 */
public class DownLoadUtil {

	/**
	 * Runs on its own thread. fileName is the skin folder, url the zip; the zip is saved at the
	 * stored "picname" path and deleted once unpacked. A skin folder that already exists is not
	 * fetched again.
	 */
	public static void getFile(final Context context, final String fileName, final String url) {
		final File dir = new File(fileName);
		if (dir.exists()) {
			return;
		}
		final String zipPath = SPFUtile.getSharePreferensFinals("picname", context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				File zip = new File(zipPath);
				try {
					download(url, zip);
					unZip(zip, dir);
				} catch (IOException e) {
					e.printStackTrace();
					// A half-written skin folder would count as downloaded next time.
					Util.deleteFile(dir);
				} finally {
					zip.delete();
				}
			}
		}).start();
	}

	private static void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		InputStream in = conn.getInputStream();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
			conn.disconnect();
		}
	}

	private static void unZip(File zip, File dir) throws IOException {
		dir.mkdirs();
		ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(dir, entry.getName());
				if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
					throw new IOException("Entry outside skin folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
