// Stand-in for com.tencent.cos.COSClient of the Tencent object storage SDK (not served by any
// registry here). A small working replacement: putObject copies the local file into a storage
// folder on this machine, <cos.storage.dir>/<bucket>/<cos path> (system property cos.storage.dir,
// by default cos-storage under java.io.tmpdir), on a worker thread, and reports progress and then
// success, with the access URL http://<bucket>.example<cos path>, or failure, to the request's
// listener on the main thread. The backend stand-in (backend.BackendServer) serves the stored files
// back at their paths.
package com.tencent.cos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {
	private Context context;
	private String appid;
	private COSClientConfig config;
	private String persistenceId;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
		this.context = context;
		this.appid = appid;
		this.config = config;
		this.persistenceId = persistenceId;
	}

	public static File storageDir() {
		return new File(System.getProperty("cos.storage.dir",
				new File(System.getProperty("java.io.tmpdir"), "cos-storage").getPath()));
	}

	public void putObject(final PutObjectRequest request) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				upload(request);
			}
		}).start();
	}

	private void upload(final PutObjectRequest request) {
		String cosPath = request.getCosPath().startsWith("/") ? request.getCosPath() : "/" + request.getCosPath();
		File src = new File(request.getSrcPath());
		if (!src.isFile()) {
			failed(request, -1, "source file not found: " + request.getSrcPath());
			return;
		}
		File dest = new File(new File(storageDir(), request.getBucket()), cosPath);
		dest.getParentFile().mkdirs();
		final long total = src.length();
		try {
			InputStream in = new FileInputStream(src);
			try {
				OutputStream out = new FileOutputStream(dest);
				try {
					byte[] buffer = new byte[64 * 1024];
					long copied = 0;
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						copied += n;
						final long current = copied;
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								request.getListener().onProgress(request, current, total);
							}
						});
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			failed(request, -2, e.toString());
			return;
		}
		final PutObjectResult result = new PutObjectResult();
		result.code = 0;
		result.msg = "SUCCESS";
		result.access_url = "http://" + request.getBucket() + ".example" + cosPath;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.getListener().onSuccess(request, result);
			}
		});
	}

	private void failed(final PutObjectRequest request, int code, String msg) {
		final COSResult result = new COSResult();
		result.code = code;
		result.msg = msg;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				request.getListener().onFailed(request, result);
			}
		});
	}
}
