/*
 * Lets the user take or pick a head picture, shows it, uploads it to Tencent COS object storage
 * and then reports the stored path to the server. onStartPhoto and choosePictureFromLocal only
 * launch other activities. The screen's onActivityResult is expected to call onShowPhoto, which
 * shows the preview and starts doUploadFile. A successful upload moves to the UI thread and calls
 * saveHead. saveHead sends a Volley request and, on returncode "0", stores the path in shared
 * preferences and tells UserInfoActivity. cameraFile is the only state carried between calls, so
 * onStartPhoto must run before onShowPhoto with type "2".
 */
package com.zenvafen.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.UserInfoActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像上传: takes a photo or picks one, shows it, uploads it to object storage and saves the new
 * path as the member's head image.
 */
public class UploadManagerUtil {
	/** Request codes the screen's onActivityResult answers. */
	public static final int REQUEST_CODE_LOCAL = 1001;
	public static final int REQUEST_CODE_CAMERA = 1002;

	private Activity activity;
	private RequestQueue mQueue;
	/**
	 * Set by each onStartPhoto call with a new timestamped name, so one photo never overwrites
	 * another and each upload gets its own object name.
	 */
	private File cameraFile;

	public UploadManagerUtil(Activity activity, RequestQueue mQueue) {
		this.activity = activity;
		this.mQueue = mQueue;
	}

	/**
	 * 拍照, into a file of its own that onShowPhoto("2", ...) then uploads.
	 */
	public void onStartPhoto() {
		// The file's name becomes the last segment of cosPath in doUploadFile.
		cameraFile = new File(Environment.getExternalStorageDirectory(), "head_"
				+ System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full picture into cameraFile, which is why
		// onShowPhoto reads that file rather than the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}

	/**
	 * 从相册选择
	 */
	public void choosePictureFromLocal() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_CODE_LOCAL);
	}

	/**
	 * 显示并上传头像. type "1": the picked file at path; type "2": the photo just taken (path is
	 * not used). A photo that was cancelled, and so never written, changes nothing.
	 */
	public void onShowPhoto(String type, ImageView imageView, String sign, String path) {
		String srcPath = path;
		if ("2".equals(type)) {
			if (cameraFile == null || !cameraFile.exists()) {
				return;
			}
			srcPath = cameraFile.getAbsolutePath();
		}
		// The preview is set before the upload starts, so the view shows the new picture even if
		// the upload or saveHead later fails.
		imageView.setImageBitmap(PicUtils.MaxBitMap(BitmapFactory.decodeFile(srcPath), true));
		doUploadFile(sign, srcPath);
	}

	/**
	 * Builds a new COS client on the COS_SH endpoint for every upload and passes the caller's sign
	 * through unchanged as the request signature; the result arrives later through the listener.
	 */
	private void doUploadFile(String sign, String srcPath) {
		String appId = "YOUR_COS_APP_ID";
		String persistenceId = "null";
		COSClientConfig config = new COSClientConfig();
		config.setEndPoint(COSEndPoint.COS_SH);
		COSClient cos = new COSClient(activity, appId, config, persistenceId);
		String bucketName = "fang";
		// Example: memid "42" and file "a.jpg" give "/wealth/head/42/a.jpg", and saveHead then
		// receives "wealth/head/42/a.jpg".
		final String cosPath = "/wealth/head/"
				+ SPFUtile.getSharePreferensFinals("memid", activity) + "/"
				+ new File(srcPath).getName();

		PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucketName);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(srcPath);
		putObjectRequest.setSign(sign);
		putObjectRequest.setListener(new IUploadTaskListener() {
			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
				// A null result skips saveHead, so nothing is reported and no message is shown.
				PutObjectResult result = (PutObjectResult) cosResult;
				if (result != null) {
					// runOnUiThread posts the work to the main thread whatever thread the listener
					// runs on, so the Volley request and the later Toast and activity calls start
					// from there.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// 保存头像路径, stored without the leading "/" like the login's filepath
							saveHead(cosPath.substring(1));
						}
					});
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult) {
				// Failure only shows a toast; saveHead is not called, so the server keeps the old
				// path while the preview already shows the new picture.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "上传头像失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			// Progress and cancel are ignored, so a cancelled upload ends without any message.
			@Override
			public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult) {
			}
		});
		// Only queues the upload; the listener above does the rest.
		cos.putObject(putObjectRequest);
	}

	/**
	 * Posts the token and the new filepath to ConstGloble.upload as one query-style string, with a
	 * 15 s timeout. A JSON answer with returncode "0" updates the local "filepath" and notifies
	 * the screen. Any other code shows returnmsg as a toast, and a network error shows
	 * app_nonetwork.
	 */
	private void saveHead(final String filepath) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", activity));
		map.put("filepath", filepath);
		String params = appendParameter(map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					// response.get returns the raw value, so the test matches only when returncode
					// is the string "0".
					if ("0".equals(response.get("returncode"))) {
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("filepath", filepath);
						SPFUtile.saveSharePreferensFinals(hashMap, activity);
						// The isFinishing check keeps success() from running on a screen that is
						// already closing.
						if (activity instanceof UserInfoActivity && !activity.isFinishing()) {
							((UserInfoActivity) activity).success();
						}
					} else {
						Toast.makeText(activity, response.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A missing returncode or returnmsg is only logged; the user sees nothing.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(activity, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest request = new MyJsonObjectRequest(ConstGloble.upload, params,
				listener, errorListener, activity) {
			// Returns an empty map, so form parameters add nothing and the data travels only in
			// params.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return new HashMap<String, String>();
			}
		};
		// 15000 ms timeout, one retry, multiplier 1.0, so the retry also waits 15 s.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(request);
	}

	/**
	 * Joins the pairs as key=value separated by "&", in HashMap iteration order. Example: token
	 * "t" and filepath "wealth/head/42/a.jpg" give "token=t&filepath=wealth/head/42/a.jpg", or the
	 * same two pairs the other way round.
	 */
	private String appendParameter(Map<String, String> params) {
		Uri.Builder builder = new Uri.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
