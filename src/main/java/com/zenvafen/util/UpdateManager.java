/*
 * Compares the version code saved in preferences with the installed one and, when the saved code
 * is higher, either downloads the new apk straight away or first shows an update dialog. The
 * download runs on its own thread and writes the apk to external storage. Progress, completion and
 * failure are posted back through a main-looper handler. The progressDialog field is created in
 * downloadApk and used by those posted tasks, which dismiss it before the installer opens or an
 * error toast appears.
 */
package com.zenvafen.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新. The newest version code, its notice, the apk url and the force flag come with the
 * class info at login/start ("welcome_code", "welcome_version_notice", "welcome_app_url",
 * "welcome_force_update").
 */
public class UpdateManager {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Bound to the main looper so the download thread can hand dialog and toast work back to the
	 * UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * @param isShowDialog true asks first with the version notice, false downloads at once
	 * @param isShowToast  true also says so when this is already the newest version
	 */
	public void checkUpdateInfo(boolean isShowDialog, boolean isShowToast) {
		String code = SPFUtile.getSharePreferensFinals("welcome_code", context);
		final String appUrl = SPFUtile.getSharePreferensFinals("welcome_app_url", context);
		// Example: a saved code "12" against installed 11 goes on to update, while against 12 it
		// stops here. A code that is not a whole number makes parseInt throw NumberFormatException
		// out of this method.
		if (TextUtils.isEmpty(code) || TextUtils.isEmpty(appUrl)
				|| Integer.parseInt(code.trim()) <= getVersionCode()) {
			if (isShowToast) {
				Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (!isShowDialog) {
			downloadApk(appUrl);
			return;
		}
		// force_update "1": the dialog has no cancel button and cannot be dismissed.
		boolean force = "1".equals(SPFUtile.getSharePreferensFinals("welcome_force_update", context));
		final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8, -1);
		alertDialogBase.setTitle("发现新版本");
		alertDialogBase.setMessage(SPFUtile.getSharePreferensFinals("welcome_version_notice", context));
		alertDialogBase.setCancelable(!force);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		if (!force) {
			alertDialogBase.setCancle("以后再说");
			alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
				@Override
				public void onBtnClicked() {
					alertDialogBase.dismiss();
				}
			});
		}
		alertDialogBase.setOK("立即更新");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				downloadApk(appUrl);
			}
		});
	}

	/**
	 * Returns 0 when the package cannot be found, so any saved code above 0 then counts as newer.
	 */
	private int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * 下载apk with a progress dialog, then opens the installer.
	 */
	private void downloadApk(final String appUrl) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("正在下载");
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.show();
		// Same path on every download, so a new download overwrites the earlier file.
		final File apk = new File(Environment.getExternalStorageDirectory(),
				context.getPackageName() + ".apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(appUrl).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					// This is -1 when the server sends no length; progress is then never posted
					// and the bar stays at 0 until the dialog closes.
					int length = conn.getContentLength();
					InputStream in = null;
					FileOutputStream out = null;
					try {
						in = conn.getInputStream();
						out = new FileOutputStream(apk);
						byte[] buffer = new byte[8192];
						int count = 0;
						int len;
						while ((len = in.read(buffer)) != -1) {
							out.write(buffer, 0, len);
							count += len;
							if (length > 0) {
								// Long math avoids int overflow: 30,000,000 bytes times 100
								// exceeds the int range, while 30,000,000 * 100L / 60,000,000
								// gives 50.
								final int progress = (int) (count * 100L / length);
								handler.post(new Runnable() {
									@Override
									public void run() {
										progressDialog.setProgress(progress);
									}
								});
							}
						}
					} finally {
						// Streams close and the connection drops even when reading fails; the
						// IOException still reaches the outer catch.
						if (in != null) {
							in.close();
						}
						if (out != null) {
							out.close();
						}
						conn.disconnect();
					}
					// Queued only after the streams are closed, so the installer sees the whole
					// file.
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							installApk(apk);
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	private void installApk(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Needed to start an activity from a context that is not itself an activity, such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
