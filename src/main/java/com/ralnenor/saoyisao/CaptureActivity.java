/*
 * Scans a code with the camera and binds the scanned privilege code. surfaceCreated opens the
 * camera and arms a one-shot preview callback. onPreviewFrame decodes that frame with zxing and
 * re-arms on failure, so frames are tried one at a time. handleDecode sends the text through
 * PrivilegeBindasyn, whose result returns through success. success then starts location sign-in,
 * saves a class, or shows a message. back() and the back key leave the screen, reopening
 * BanquanUserRenzhengActivity when launched with type "3".
 */
package com.ralnenor.saoyisao;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.PrivilegeBindasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.Location;
import com.zenvafen.util.SPFUtile;

import java.io.IOException;
import java.util.HashMap;

/**
 * 扫一扫：相机预览帧交给zxing解码，扫到的特权码交给PrivilegeBindasyn认证，结果在success里处理。
 * type "3" 从班群用户认证页来，返回时回到认证页
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {
	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	TextView title;
	Button leftBtn;
	SurfaceView surfaceView;
	Camera camera;
	MultiFormatReader multiFormatReader = new MultiFormatReader();
	// 扫到结果后不再解码
	boolean decoded = false;
	String privilege_code;
	Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("扫一扫");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		surfaceView = (SurfaceView) findViewById(com.calranix.R.id.capture_preview);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open() with no argument opens the first back-facing camera. It throws
			// RuntimeException if none is available or access is refused, and camera then stays
			// null.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep
			// the sensor's orientation.
			camera.setDisplayOrientation(90);
			camera.startPreview();
			// A one-shot callback delivers a single frame and then unregisters itself, so decoding
			// must be re-armed after each failed attempt.
			camera.setOneShotPreviewCallback(this);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			// Clears the frame callback before stopping and releasing the camera, and nulls camera
			// so the released device is not used again.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 每次取一帧解码，没解出来再取下一帧
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (decoded || data == null) {
			return;
		}
		// The default NV21 preview starts with width × height luminance bytes, which
		// PlanarYUVLuminanceSource reads. A 640 × 480 preview gives 307200 bytes.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = multiFormatReader.decode(new BinaryBitmap(
					new HybridBinarizer(source)));
			handleDecode(result.getText());
		} catch (ReaderException e) {
			camera.setOneShotPreviewCallback(this);
		} finally {
			multiFormatReader.reset();
		}
	}

	/**
	 * 扫到特权码后去认证
	 */
	private void handleDecode(String text) {
		if (TextUtils.isEmpty(text)) {
			// An empty result is treated like a failed decode, and scanning continues with the
			// next frame.
			camera.setOneShotPreviewCallback(this);
			return;
		}
		decoded = true;
		privilege_code = text;
		new PrivilegeBindasyn(this).postHttp(mQueue, privilege_code);
	}

	/**
	 * 认证结果。"6" 为签到，定位后签到；"3" 为班群，保存班级并通知首页；其余显示提示
	 */
	public void success(String businessType, String businessId,
			String projectName, String returnmsg) {
		// Type "6" leaves the screen open while Location runs; only "3" and the remaining types
		// finish it.
		if ("6".equals(businessType)) {
			location = new Location(this, privilege_code);
			location.startLocation();
		} else if ("3".equals(businessType)) {
			// 之前没有班级时首页要新建班级页
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_class_id", this))) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("welcome_class_id", businessId);
				// Both branches store businessId as welcome_class_id. Only the broadcast differs,
				// chosen by whether an id had been saved before.
				SPFUtile.saveSharePreferensFinals(hashMap, this);
				sendBroadcast(new Intent("creat_homefragment"));
			} else {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("welcome_class_id", businessId);
				SPFUtile.saveSharePreferensFinals(hashMap, this);
				sendBroadcast(new Intent("no_creat_homefragment"));
			}
			finish();
		} else {
			Toast.makeText(this, returnmsg, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void back() {
		if ("3".equals(getIntent().getStringExtra("type"))) {
			Intent intent = new Intent(this, BanquanUserRenzhengActivity.class);
			intent.putExtra("type", "1");
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// Consumes the back key so back() decides where to go instead of the default finish.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			back();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (location != null) {
			// Only set when success handled type "6", hence the null check.
			location.destroyLocation();
		}
		super.onDestroy();
	}
}
