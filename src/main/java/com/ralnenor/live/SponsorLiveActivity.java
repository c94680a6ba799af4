/*
 * Lets a user set up a live broadcast before it starts: it shows a camera preview, collects a
 * title, a cover image, a play type, one of five share targets and optional prices, then requests
 * the broadcast and opens the streaming screen. The surface callback and the switch button both
 * call choose(), which opens the front or back camera according to cameraPosition and then flips
 * it. A cover chosen from the gallery is uploaded to COS first, and the apply request is sent from
 * the upload's success callback. A server-listed cover is sent straight away. getSign, infer,
 * succe and error are public entry points that store the upload signature, fill the cover
 * thumbnails, launch the streaming screen and re-enable the start button.
 */
package com.ralnenor.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.util.CameraUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.TIMManager;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Holds all setup state in fields shared by the click handler, the activity-result handler, the
 * upload callback and the camera code; the intent's "type" extra chooses between two apply
 * requests and hides or shows the pricing views.
 */
@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SponsorLiveActivity extends Activity implements OnClickListener, SurfaceHolder.Callback {
	TextView left_pic;
	TextView left_text;
	TextView right_pic;
	TextView right_text;
	LinearLayout left_click;
	LinearLayout right_click;
	TextView tv_money_text;
	TextView tv_qiehuan;
	TextView tv_money;
	TextView progess;
	RelativeLayout relative_weixin;
	RelativeLayout relative_sina;
	RelativeLayout relative_qq;
	RelativeLayout relative_kj;
	RelativeLayout relative_moments;
	RelativeLayout relativelayout;
	TextView tv_exit;
	TextView tv_start;
	ImageView imageview;
	ImageView image_weixin;
	ImageView image_moments;
	ImageView image_qq;
	ImageView image_sina;
	ImageView image_kj;
	TextView tv_tu;
	EditText edit;
	CircleImageView imageview_one;
	CircleImageView imageview_two;
	TextView tv_money_texthuifang;
	MyApplication myApplication;
	/**
	 * Five mutually exclusive toggles for the share targets; selecting one clears the other four,
	 * so at most one is true and stype matches it.
	 */
	boolean falg = false;
	boolean falg_one = false;
	boolean falg_two = false;
	boolean falg_three = false;
	boolean falg_four = false;
	/**
	 * Cover selector: "" means no cover yet, "0" means a local file in file that must be uploaded
	 * first, and any other value is a server cover path taken from list_string.
	 */
	String type_string = "";
	List<ImageView> list_imageview = new ArrayList<ImageView>();
	SurfaceView surfaceview;
	LinearLayout select_linear;
	/**
	 * Share target passed to the streaming screen: "1" to "5" for the selected toggle, or "" when
	 * none is selected.
	 */
	String stype = "";
	/**
	 * Becomes false when choose() fails to open a camera, and the start button then only shows a
	 * toast; nothing shown sets it back to true.
	 */
	private boolean isFlag = true;
	/**
	 * Prices returned by the pricing screen; both stay "0" unless request 1000 comes back with
	 * data.
	 */
	String record_cost = "0";
	String live_cost = "0";
	/**
	 * "1" or "2", set by the two play-type buttons and sent with the apply request and to the
	 * streaming screen.
	 */
	String play_type = "1";
	/**
	 * Local path of the gallery image; it is used only while type_string is "0".
	 */
	String file = "";
	String signs = "";
	/**
	 * Cover paths added by infer; indices 0 and 1 back the two thumbnails.
	 */
	List<String> list_string = new ArrayList<>();
	/**
	 * Facing that the next choose() call will open: 1 means front and 0 means back. After a camera
	 * opens it holds the other facing, so the switch button toggles between them.
	 */
	int cameraPosition = 1;
	private int mCameraId = 1;
	RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen and keep-screen-on flags are set before setContentView, so the preview
		// layout is inflated into the fullscreen window.
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_studt_search_title);
		myApplication = (MyApplication) getApplicationContext();

		// The activity registers with the application object and takes the application's shared
		// Volley queue, which both startup requests and ApplyLiveAsyn use.
		myApplication.addActivity(this);
		mQueue = myApplication.getRequestQueue();
		initView();
		new GetSignasyn(SponsorLiveActivity.this).postHttp(mQueue);
		new getLatestCoverAsyn(SponsorLiveActivity.this).postHttp(mQueue);
	}

	/**
	 * Binds the views and wires this activity as their click listener; the surface callback
	 * registered here is what first calls choose().
	 */
	private void initView() {
		new ChangeColorUtil(this);
		left_pic = (TextView) findViewById(com.calranix.R.id.image_weixin);
		left_text = (TextView) findViewById(com.calranix.R.id.relative_moments);
		right_pic = (TextView) findViewById(com.calranix.R.id.rightBtnthree);
		right_text = (TextView) findViewById(com.calranix.R.id.relative_qq);
		right_click = (LinearLayout) findViewById(com.calranix.R.id.image_moments);
		right_click.setOnClickListener(this);
		left_click = (LinearLayout) findViewById(com.calranix.R.id.relative_weixin);
		left_click.setOnClickListener(this);
		ChangeColorUtil.BitmapDra(left_click,
				getResources().getColor(R.id.tv_realization_earnings),
				DensityUtil.dip2px(SponsorLiveActivity.this, 20));
		// An alpha of 80 out of 255 leaves the background about 31% opaque, so the preview shows
		// through.
		left_click.getBackground().setAlpha(80);
		ChangeColorUtil.BitmapDra(right_click, getResources().getColor(R.id.tv_realization_earnings),
				DensityUtil.dip2px(SponsorLiveActivity.this, 20));
		right_click.getBackground().setAlpha(80);
		tv_money_text = (TextView) findViewById(com.calranix.R.id.viewPager);
		tv_money = (TextView) findViewById(com.calranix.R.id.bzdxwks_tv);
		tv_money.setOnClickListener(this);
		tv_qiehuan = (TextView) findViewById(com.calranix.R.id.imageview_one);
		tv_qiehuan.setOnClickListener(this);
		surfaceview = (SurfaceView) findViewById(com.calranix.R.id.select_linear);
		surfaceview.getHolder().setFixedSize(800, 480); // 设置Surface分辨率
		// PUSH_BUFFERS is the surface type that camera preview needs on older Android releases;
		// newer releases set it themselves.
		surfaceview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// Registering the callback makes surfaceChanged run choose() once the surface has a size,
		// so no camera is opened before the surface exists.
		surfaceview.getHolder().addCallback(this);
		progess = (TextView) findViewById(com.calranix.R.id.left_click);
		relative_weixin = (RelativeLayout) findViewById(com.calranix.R.id.image_qq);
		select_linear = (LinearLayout) findViewById(com.calranix.R.id.left_pic);
		relative_moments = (RelativeLayout) findViewById(com.calranix.R.id.image_kj);
		relative_qq = (RelativeLayout) findViewById(com.calranix.R.id.image_sina);
		relative_kj = (RelativeLayout) findViewById(com.calranix.R.id.tv_money_text);
		relative_sina = (RelativeLayout) findViewById(com.calranix.R.id.zhibo_tv);
		imageview_one = (CircleImageView) findViewById(com.calranix.R.id.left_text);
		imageview_two = (CircleImageView) findViewById(com.calranix.R.id.right_click);
		list_imageview.add(imageview_one);
		list_imageview.add(imageview_two);
		// Both cover thumbnails report to onClick, where their ids select index 0 or 1 of
		// list_string.
		for (int i = 0; i < list_imageview.size(); i++) {
			list_imageview.get(i).setOnClickListener(this);
		}
		edit = (EditText) findViewById(com.calranix.R.id.right_text);
		edit.getBackground().setAlpha(80);
		relative_weixin.setOnClickListener(this);
		relative_moments.setOnClickListener(this);
		relative_qq.setOnClickListener(this);
		relative_kj.setOnClickListener(this);
		relative_sina.setOnClickListener(this);
		imageview = (ImageView) findViewById(com.calranix.R.id.top_ll);
		tv_tu = (TextView) findViewById(com.calranix.R.id.edit);
		image_weixin = (ImageView) findViewById(com.calranix.R.id.relative_kj);
		image_moments = (ImageView) findViewById(com.calranix.R.id.relative_sina);
		image_qq = (ImageView) findViewById(com.calranix.R.id.tv_start);
		image_sina = (ImageView) findViewById(com.calranix.R.id.left_line);
		image_kj = (ImageView) findViewById(com.calranix.R.id.tv_money_texthuifang);
		tv_exit = (TextView) findViewById(com.calranix.R.id.imageview_two);
		tv_exit.setOnClickListener(this);
		relativelayout = (RelativeLayout) findViewById(com.calranix.R.id.tv_two_image);
		relativelayout.getBackground().setAlpha(80);
		relativelayout.setOnClickListener(this);
		tv_start = (TextView) findViewById(com.calranix.R.id.right_line);
		tv_start.setOnClickListener(this);
		tv_money_texthuifang = (TextView) findViewById(com.calranix.R.id.nick_tv);
		// The launching intent is expected to carry a "type" extra. The value "1" hides the price
		// button and both price labels; any other value shows them.
		if (getIntent().getStringExtra("type").equals("1")) {
			tv_money.setVisibility(View.GONE);
			tv_money_text.setVisibility(View.GONE);
			tv_money_texthuifang.setVisibility(View.GONE);
		} else {
			tv_money.setVisibility(View.VISIBLE);
			tv_money_text.setVisibility(View.VISIBLE);
			tv_money_texthuifang.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The value is flipped back so that when the surface returns and choose() runs again, the
		// same camera reopens. For example, with the front camera open the value is 0; it is
		// flipped to 1 here, and choose() opens the front camera again. A camera already released
		// by 直播设置 or 选择封面图 was flipped back there.
		if (camera != null) {
			if (cameraPosition == 1) {
				cameraPosition = 0;
			} else {
				cameraPosition = 1;
			}
		}
		if (camera != null) {
			camera.stopPreview();//停止预览    
			camera.release();//释放摄像头    
			camera = null;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Intent intents;
		switch (v.getId()) {
			// The camera is released and cameraPosition is flipped back before leaving, so that
			// the surfaceChanged call on return reopens the same facing. Request code 1000 matches
			// the pricing branch of onActivityResult.
			case com.calranix.R.id.bzdxwks_tv://直播设置
				if (cameraPosition == 1) {
					cameraPosition = 0;
				} else {
					cameraPosition = 1;
				}
				if (camera != null) {
					camera.stopPreview();//停止预览    
					camera.release();//释放摄像头    
					camera = null;
				}
				intent = new Intent(this, LiveSettingMoneyActivity.class);
				startActivityForResult(intent, 1000);
				break;
			case com.calranix.R.id.tv_two_image://选择封面图
				if (cameraPosition == 1) {
					cameraPosition = 0;
				} else {
					cameraPosition = 1;
				}
				if (camera != null) {
					camera.stopPreview();//停止预览    
					camera.release();//释放摄像头    
					camera = null;
				}
				// The "type" extra "1" is passed to the image selector; request code 100 sends the
				// chosen path to the cover branch of onActivityResult.
				intents = new Intent(this, MultiImageSelectorActivity.class);
				intents.putExtra("type", "1");
				startActivityForResult(intents, 100);
				break;
			// choose() opens the facing that cameraPosition names, which is always the one not
			// currently open.
			case com.calranix.R.id.imageview_one://转换摄像头
				choose();
				break;
			case com.calranix.R.id.imageview_two://回退

				finish();

				break;
			// A server cover is used directly, so type_string gets its path instead of "0" and no
			// upload happens. This thumbnail is made visible by infer only when index 0 exists.
			case com.calranix.R.id.left_text://选择封面图一
					setImageView(list_string.get(0).toString(), imageview);
				type_string = list_string.get(0).toString();
				imageview.setVisibility(View.VISIBLE);
				tv_tu.setVisibility(View.GONE);

				break;
			case com.calranix.R.id.right_click://选择封面图二
					setImageView(list_string.get(1).toString(), imageview);
				type_string = list_string.get(1).toString();
				imageview.setVisibility(View.VISIBLE);
				tv_tu.setVisibility(View.GONE);
				break;
			// The two play-type buttons set play_type to "1" or "2" and swap the text colors and
			// icons to mark which one is active.
			case com.calranix.R.id.relative_weixin:
				play_type = "1";
				left_text.setTextColor(getResources().getColor(R.id.cp_name));
				right_text.setTextColor(getResources().getColor(R.id.tv_years_yield));
				left_pic.setBackgroundResource(R.drawable.singin_one);
				right_pic.setBackgroundResource(R.drawable.hide_listview_yellow_selector);
				break;
			case com.calranix.R.id.image_moments:
				play_type = "2";
				left_text.setTextColor(getResources().getColor(R.id.tv_years_yield));
				right_text.setTextColor(getResources().getColor(R.id.cp_name));
				left_pic.setBackgroundResource(R.drawable.singin_button);
				right_pic.setBackgroundResource(R.drawable.home);
				break;
			// Share-target toggle. Tapping the active target clears it and sets stype to "".
			// Tapping another one resets every icon, selects this one and clears the other flags.
			// For example, with falg_one set (stype "2"), a tap here sets falg, clears falg_one
			// and sets stype to "1".
			case com.calranix.R.id.image_qq:
				if (falg) {
					falg = false;
					image_weixin.setBackground(getResources().getDrawable(R.drawable.webview_xin_pic));
					stype = "";
				} else {
					image_weixin.setBackground(getResources().getDrawable(R.drawable.week_study_pic));
					image_moments.setBackground(getResources().getDrawable(R.drawable.get_jm_bac_png));
					image_qq.setBackground(getResources().getDrawable(R.drawable.record_three));
					image_kj.setBackground(getResources().getDrawable(R.drawable.layout));
					image_sina.setBackground(getResources().getDrawable(R.drawable.web_kaishi));
					falg_one = false;
					falg_two = false;
					falg_three = false;
					falg_four = false;
					stype = "1";
					falg = true;
				}
				break;
			case com.calranix.R.id.image_kj:
				if (falg_one) {
					falg_one = false;
					image_moments.setBackground(getResources().getDrawable(R.drawable.get_jm_bac_png));
					stype = "";
				} else {
					image_moments.setBackground(getResources().getDrawable(R.drawable.gonggao));
					image_qq.setBackground(getResources().getDrawable(R.drawable.record_three));
					image_kj.setBackground(getResources().getDrawable(R.drawable.layout));
					image_sina.setBackground(getResources().getDrawable(R.drawable.web_kaishi));
					image_weixin.setBackground(getResources().getDrawable(R.drawable.webview_xin_pic));
					stype = "2";
					falg_one = true;
					falg = false;
					falg_two = false;
					falg_three = false;
					falg_four = false;
				}
				break;
			case com.calranix.R.id.image_sina:
                if (falg_two) {
                    falg_two = false;
                    stype = "";
                    image_qq.setBackground(getResources()
                            .getDrawable(R.drawable.record_three));
                } else {
                    image_qq.setBackground(getResources().getDrawable(R.drawable.red_bac));
                    image_kj.setBackground(getResources().getDrawable(R.drawable.layout));
                    image_sina.setBackground(getResources().getDrawable(R.drawable.web_kaishi));
                    image_weixin.setBackground(getResources().getDrawable(R.drawable.webview_xin_pic));
                    image_moments.setBackground(getResources().getDrawable(R.drawable.get_jm_bac_png));
                    stype = "3";
                    falg_two = true;
					falg = false;
					falg_one = false;
					falg_three = false;
					falg_four = false;
				}
				break;
			case com.calranix.R.id.tv_money_text:
				if (falg_three) {
					falg_three = false;
					image_kj.setBackground(getResources().getDrawable(R.drawable.layout));
					stype = "";
				} else {
					image_kj.setBackground(getResources().getDrawable(R.drawable.left_jiantouthree));
					image_sina.setBackground(getResources().getDrawable(R.drawable.web_kaishi));
					image_weixin.setBackground(getResources().getDrawable(R.drawable.webview_xin_pic));
					image_moments.setBackground(getResources().getDrawable(R.drawable.get_jm_bac_png));
					image_qq.setBackground(getResources().getDrawable(R.drawable.record_three));
					stype = "4";
					falg_three = true;
					falg = false;
					falg_one = false;
					falg_two = false;
					falg_four = false;
				}
				break;
			case com.calranix.R.id.zhibo_tv:
				if (falg_four) {
					falg_four = false;
					image_sina.setBackground(getResources().getDrawable(R.drawable.web_kaishi));
					stype = "";
				} else {
					image_sina.setBackground(getResources().getDrawable(R.drawable.web_zhanting));
					image_weixin.setBackground(getResources().getDrawable(R.drawable.webview_xin_pic));
					image_moments.setBackground(getResources().getDrawable(R.drawable.get_jm_bac_png));
					image_qq.setBackground(getResources().getDrawable(R.drawable.record_three));
					image_kj.setBackground(getResources().getDrawable(R.drawable.layout));
					falg_four = true;
					falg = false;
					falg_one = false;
					falg_two = false;
					falg_three = false;
					stype = "5";
				}
				break;
			case com.calranix.R.id.right_line://开始直播
				// The start flow checks the camera flag, then a non-empty trimmed title, then the
				// cover state, in that order.
				if (!isFlag) {
					Toast.makeText(this, "请先打开摄像头", Toast.LENGTH_LONG).show();
				} else {
					if (!TextUtils.isEmpty(edit.getText().toString()
							.trim())) {
						// A local cover is uploaded under /live/cover/ with its file name. The
						// apply request is then sent from doUploadFile's success callback, with
						// the cover path.
						if (type_string.equals("0")) {//封面图
							doUploadFile("/live/cover/" + new File(file).getName(), false, file);
						} else {
							if (TextUtils.isEmpty(type_string)) {
								Toast.makeText(this, "请插入一张封面", Toast.LENGTH_SHORT).show();
							} else {
								// For type "1" the apply request also carries the intent's
								// class_id; the title is URI-encoded in both branches.
								if (getIntent().getStringExtra("type").equals("1")) {
									new wealthVodapplyLiveAsyn(SponsorLiveActivity.this).postHttp(Uri
											.encode(edit.getText().toString()
													.trim()), "", type_string, live_cost, record_cost, getIntent().getStringExtra("class_id"), "", play_type);
								} else {

									new ApplyLiveAsyn(SponsorLiveActivity.this).postHttp(mQueue, Uri
											.encode(edit.getText().toString()
													.trim()), "", type_string,live_cost,record_cost,play_type);
								}
							}
						}

						// This runs after every start attempt that has a title, even one stopped
						// for a missing cover. If the IM login user differs from the stored
						// "memid", the application logs in again.
						if (!TIMManager.getInstance().getLoginUser().equals(SPFUtile.getSharePreferensFinals("memid", SponsorLiveActivity.this))) {
							myApplication.login();
						}
					} else {
						Toast.makeText(this, "请输入直播标题", Toast.LENGTH_LONG).show();
					}
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no Intent, such as a plain cancel, changes nothing.
		if (data != null) {
			switch (requestCode) {
				case 100:
					ArrayList<String> as = data
							.getStringArrayListExtra("select_result");
					// Only the first selected path is used. The decoded image goes through
					// MaxBitMap with isTrans true, so it is at most 800x480 or 480x800.
					imageview.setImageDrawable(new BitmapDrawable(MaxBitMap(BitmapFactory.decodeFile(as.get(0)), true)));
					type_string = "0";
					file = as.get(0);
					imageview.setVisibility(View.VISIBLE);
					tv_tu.setVisibility(View.GONE);
					break;
				case 1000:
					// "moneyhf" is the playback price and "money" the live price; both labels show
					// the value per person.
					record_cost = data.getStringExtra("moneyhf");
					live_cost = data.getStringExtra("money");
					tv_money_text.setText("本次直播收取" + data.getStringExtra("money") + "金米/人次");
					tv_money_texthuifang.setText("本次直播回放收取" + data.getStringExtra("moneyhf") + "金米/人次");
					break;
			}
		}
	}

	/**
	 * Scales a non-null bitmap down for display. With isTrans false the longer side is fitted to
	 * 600 and the aspect ratio is kept; with isTrans true it is stretched to 800x480 (landscape)
	 * or 480x800. For example, 1920x1080 with isTrans true gives scales 800/1920=0.417 and
	 * 480/1080=0.444, so the result is 800x480.
	 */
	private Bitmap MaxBitMap(Bitmap bitmap, boolean isTrans) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int toPointX = 480;
		int toPointY = 800;
		if (!isTrans) {
			if (width > height) {//横向比例大
				toPointX = 600;
				// Integer arithmetic; for example, 1200x900 gives 600 and 600*900/1200=450.
				toPointY = 600 * height / width;
			} else {
				toPointX = 600 * width / height;
				toPointY = 600;
			}
		} else {
			if (width > height) {//横向比例大
				toPointX = 800;
				toPointY = 480;
			} else {
				toPointX = 480;
				toPointY = 800;
			}
		}
		Bitmap scaled;
		// Only the width decides whether to scale. A 480x2000 image with isTrans true is returned
		// unchanged, because 480 is not greater than 480.
		if (width > toPointX) {
			// 计算缩放比例
			float scaleWidth = ((float) toPointX) / width;
			float scaleHeight = ((float) toPointY) / height;
			// 取得想要缩放的matrix参数  
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片  
			scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
					true);
			// The input is recycled after a scaled copy is made, so callers must use only the
			// returned bitmap.
			bitmap.recycle();
		} else {
			scaled = bitmap;
		}
		return scaled;
	}

	/**
	 * Uploads the local file at url to cosPath in the cover bucket through the Shanghai COS
	 * endpoint, signed with the value stored by getSign. geturl becomes the cover path in the
	 * apply request sent on success.
	 */
	public void doUploadFile(String geturl, boolean to_over_write, String url) {
		String appid = "YOUR_COS_APP_ID";
		String bucket = "cover-bucket";
		String cosPath = geturl;
		String peristenceId = "null";

		COSClientConfig config = new COSClientConfig();
		// 设置请求域名
		config.setEndPoint(COSEndPoint.COS_SH);
		COSClient cos = new COSClient(this, appid, config, peristenceId);
		PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucket);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(url);
		// The signature comes from getSign, which has to be called before this method for the
		// request to carry it.
		putObjectRequest.setSign(signs);
		putObjectRequest.setListener(new IUploadTaskListener() {

			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
				PutObjectResult result = (PutObjectResult) cosResult;
				if(result != null){
					// The same two apply branches as the start button, but with the uploaded COS
					// path as the cover.
					if (getIntent().getStringExtra("type").equals("1")) {
						new wealthVodapplyLiveAsyn(SponsorLiveActivity.this).postHttp(Uri.encode(edit.getText().toString().trim()), "", geturl, live_cost, record_cost, getIntent().getStringExtra("class_id"), "", play_type);
					} else {
						new ApplyLiveAsyn(SponsorLiveActivity.this).postHttp(mQueue
								, Uri.encode(edit.getText().toString().trim())
								, "", geturl,live_cost,record_cost,play_type);
					}
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult) {
			}

			@Override
			public void onProgress(COSRequest cosRequest, long l, long l2) {
				float progress = (float) l / (float) l2 * 100;

			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult) {
			}
		});
		cos.putObject(putObjectRequest);
	}

	/**
	 * Stores the upload signature that doUploadFile attaches to each put request.
	 */
	public void getSign(String sign) {
		signs = sign;


	}

	/**
	 * Splits a comma-separated list of cover paths, adds them to list_string and shows the
	 * thumbnail strip. Each call appends, so repeated calls accumulate entries.
	 */
	public void infer(String imageList) {
		if (!TextUtils.isEmpty(imageList)) {

			String[] st_array;
			st_array = imageList.split(",");
			if (st_array.length > 0) {
				for (int i = 0; i < st_array.length; i++) {
					list_string.add(st_array[i]);
				}
				select_linear.setVisibility(View.VISIBLE);
				// Only two thumbnails exist, so with three or more paths only indices 0 and 1 are
				// loaded.
				if (list_string.size() >= 3) {
					for (int i = 0; i < list_imageview.size(); i++) {
						setImageView(list_string.get(i), list_imageview
								.get(i));
						imageview_one.setVisibility(View.VISIBLE);
						imageview_two.setVisibility(View.VISIBLE);
					}
				} else {
					// With fewer than three paths, each one fills the thumbnail at the same index.
					// For example, "a.jpg,b.jpg" fills and shows both thumbnails, while "a.jpg"
					// shows only the first.
					for (int i = 0; i < list_string.size(); i++) {
						setImageView(list_string.get(i), list_imageview
								.get(i));
						if (list_string.size() == 1) {
							imageview_one.setVisibility(View.VISIBLE);
						} else if (list_string.size() == 2) {
							imageview_one.setVisibility(View.VISIBLE);
							imageview_two.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	/**
	 * Loads a server-relative path by prefixing it with the cover bucket's base address and using
	 * the application's image options.
	 */
	public void setImageView(String path, ImageView imageView) {
		ImageLoader.getInstance().displayImage(
				"http://cover-bucket.example/" + path, imageView,
				myApplication.getOptions(), null);
	}

	/**
	 * Called with the broadcast details; it passes them and the local setup state to the streaming
	 * screen.
	 */
	public void succe(String shareTitle, String shareIntro, String rtmpurl, String groupid, String live_id, String cover) {
		// Clears the "ds" directory in external storage before streaming starts.
		Util.deleteFile(new File(Environment.getExternalStorageDirectory() + "/ds"));
		Intent intent = new Intent(this, LiveMainStreamingActivity.class);
		intent.putExtra("rtmpurl", rtmpurl);
		intent.putExtra("stype", stype);
		intent.putExtra("groupid", groupid);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("shareIntro", shareIntro);
		intent.putExtra("title", edit.getText().toString());
		intent.putExtra("live_id", live_id);
		// Sent as a string; it holds the facing not currently open, so 0 means the front camera is
		// in use and 1 means the back camera.
		intent.putExtra("cameraPosition", cameraPosition + "");
		intent.putExtra("cover", cover);
		intent.putExtra("play_type", play_type);
		// Unlike the other extras, "type" is sent as a boolean: true when this screen's type is
		// "1".
		intent.putExtra("type", getIntent().getStringExtra("type").equals("1"));
		startActivity(intent);
		// The preview camera is released here, since an android.hardware.Camera can be held by
		// only one client at a time.
		if (camera != null) {
			camera.stopPreview();//停止预览    
			camera.release();//释放摄像头    
			camera = null;
		}
		finish();
	}

	/**
	 * Re-attaches this activity as the start button's click listener.
	 */
	public void error() {
		tv_start.setOnClickListener(this);
	}

	/**
	 * Each surface change calls choose(), which opens the facing that cameraPosition names;
	 * onPause and the two leave actions flip cameraPosition beforehand so the same camera comes
	 * back.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		choose();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	/**
	 * The camera is released only when a preview was started.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// If preview is set then release the camera
		if (camera != null && isPreview) {
			camera.stopPreview();//停止预览    
			camera.release();//释放摄像头    
		}
	}

	/**
	 * The camera currently open, or null; choose() releases any open one before opening another.
	 */
	Camera camera;
	/**
	 * Set once choose() has started a preview.
	 */
	boolean isPreview;

	/**
	 * Opens the first camera whose facing matches cameraPosition (1 front, 0 back) and starts its
	 * preview on the surface. If the device has no camera with that facing, the loop ends and
	 * nothing changes. For example, on a back-only device with cameraPosition 1, nothing opens and
	 * cameraPosition stays 1.
	 */
	public void choose() {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int cameraCount = Camera.getNumberOfCameras();
		for (int i = 0; i < cameraCount; i++) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraPosition == 1) {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//前摄像头
					// The old camera is released before the new one is opened, so the two are
					// never held at the same time.
					if (camera != null) {
						camera.stopPreview();//停止预览    
						camera.release();//释放摄像头
						camera = null;
					}
					try {
						camera = Camera.open(i);
						WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay();
						Camera.Parameters parameters = camera.getParameters();
						// The orientation is worked out for the camera just opened.
						mCameraId = i;
						// mCameraId is updated first, so the display orientation is computed for
						// the camera just opened.
						CameraUtil.getInstance().setCameraDisplayOrientation(this,
								mCameraId, camera);
						parameters.setFlashMode("on");
						parameters.setPreviewFrameRate(3);
						parameters.setJpegQuality(85);
						camera.setPreviewDisplay(surfaceview.getHolder());
						camera.startPreview();
						isPreview = true;
						// Marks the back camera as the next to open, so the switch button toggles.
						cameraPosition = 0;
						return;
					} catch (Exception e) {
						// Any failure while opening disables the start button through isFlag and
						// leaves cameraPosition at 1; the break ends the search.
						Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
						isFlag = false;
						e.printStackTrace();
					}
					break;
				} else {
					continue;
				}
			} else {
				if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					if (camera != null) {
						camera.stopPreview();//停止预览    
						camera.release();//释放摄像头
						camera = null;
					}
					try {
						camera = Camera.open(i);
						WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay();
						Camera.Parameters parameters = camera.getParameters();
						mCameraId = i;
						CameraUtil.getInstance().setCameraDisplayOrientation(this,
								mCameraId, camera);
						parameters.setFlashMode("on");
						parameters.setPreviewFrameRate(3);
						parameters.setJpegQuality(85);
						camera.setPreviewDisplay(surfaceview.getHolder());
						camera.startPreview();
						isPreview = true;
						camera.setPreviewDisplay(surfaceview.getHolder());
					} catch (Exception e) {

						Toast.makeText(this, "请打开设置找到权限管理开启该APP调用摄像头权限", Toast.LENGTH_LONG).show();
						isFlag = false;
						e.printStackTrace();
					}
					// The back-camera branch sets cameraPosition to 1 whether or not the open
					// succeeded, so the next call tries the front camera.
					cameraPosition = 1;
					return;
				}
			}
		}
	}
}
