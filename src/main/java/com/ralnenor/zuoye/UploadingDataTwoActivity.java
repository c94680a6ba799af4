/*
 * Builds and sends one homework submission: a title, a chosen teacher, up to three pictures and
 * any number of files picked from a list. onCreate asks GetSignasyn for an upload signature, which
 * comes back through getSign, while the pickers report back through onActivityResult into the slot
 * paths and the parallel file lists. On submit, onClick checks the input, disables the controls
 * and copies the chosen media through PicUtils. It then uploads pictures with doUploadFile and
 * files with doUploadWJFile, one object at a time, each success callback starting the next upload.
 * The shared fields count, number and submit_picurl carry progress between callbacks. After the
 * last upload, NewWorkAsyn posts the comma-joined remote paths, and any failed or cancelled upload
 * closes the screen through error().
 */
package com.ralnenor.zuoye;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.PicUtils;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.NoScrollListView;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.fenvilor.activity.getTagListModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class UploadingDataTwoActivity extends Activity implements
		View.OnClickListener {
	Button leftBtn;
	ChangeColorUtil changeColorUtil;
	TextView tv_choose, tv_post_name, teacher_name, tv_scwj, title_text;
	RelativeLayout title_bar_layout;
	EditText ed_headline;
	// teacher_name-老师名，tv_post_name-提交
	List<TeacherListBean> list_bean;
	NoScrollListView choose_wenjian_listview;
	MyApplication application;
	RequestQueue mQueue;
	/**
	 * Picture slot views: image_bac[i] shows the chosen picture or a plus sign, and imageViews[i]
	 * is its delete button, both looked up by index from pic_bac and pic_id.
	 */
	ImageView image_bac[] = new ImageView[3];
	int pic_bac[] = { R.id.image_sctu_two, R.id.image_sctu_three,
			R.id.tv_photo };
	ImageView imageViews[] = new ImageView[3];
	int pic_id[] = { R.id.imagedelect_sctu_two, R.id.imagedelect_sctu_three,
			R.id.tv_file };
	TextView tv[] = new TextView[3];
	int tv_int[] = { R.id.pic_two_text, R.id.pic_three_text, R.id.wenjian_name };
	TextView wenjian_name;
	// 选择上传服务器的文件
	ArrayList<String> choose_wj_name = new ArrayList<String>();
	ArrayList<String> choose_wj_path = new ArrayList<String>();
	// 图片
	LinearLayout pic_linear;
	String teacher_mem_ids = "";
	ChooseWenJianAdapter adapter;
	int pic_number = 0;
	/**
	 * The *_sub_pic fields hold the local path of the picture in slots 0, 1 and 2; an empty string
	 * marks an empty slot, and submit skips empty slots.
	 */
	public String one_sub_pic = "", two_sub_pic = "", three_sub_pic = "",
			one_get_pic = "", two_get_pic = "", three_get_pic = "";
	List<getTagListModel> getTagListModels = new ArrayList<getTagListModel>();
	/**
	 * count counts finished uploads and is the list index in doUploadFile; number is the list
	 * index in doUploadWJFile. Both are reset to 0 on each submit.
	 */
	private int count = 0, number = 0;
	RelativeLayout tv_kong;
    String pic_one_url;
	String pic_two_url;
	String pic_three_url;
	/**
	 * Comma-separated remote paths gathered across both upload phases: picture paths first, then
	 * file paths.
	 */
	private String submit_picurl = "";
	TextView tv_photo, tv_file;
	/**
	 * One remote path per uploaded picture, stored at that picture's position in the upload list.
	 */
	String[] pic_get_url = new String[3];
	/**
	 * Signature attached to every upload request; it is null until getSign stores the value
	 * returned by GetSignasyn.
	 */
	public String signs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.activity_userinfo_message);
		//获取上下文
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		// initView must run before changeColer, because changeColer colours tv_choose, tv_scwj and
		// wenjian_name, which only initView assigns.
		initView();
		// 请求签名
		new GetSignasyn(UploadingDataTwoActivity.this).postHttp(mQueue);
		changeColer();
	}

	/**
	 * 改变字体颜色和标题栏背景
	 */
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_choose.setTextColor(changeColorUtil.color());
		tv_scwj.setTextColor(changeColorUtil.color());
		String is_custom = SPFUtile.getSharePreferensFinals(
				"is_custom", this);
		// The custom 40 by 40 icon replaces the left drawable only when the stored preference is
		// exactly "1".
		if ("1".equals(is_custom)) {
			Drawable d = new BitmapDrawable(ChangeColorUtil
					.getPic("sczyred_three.png"));
			// setCompoundDrawables draws using the drawable's bounds, so they must be set first.
			d.setBounds(0, 0, 40, 40);
			tv_scwj.setCompoundDrawables(d, null, null, null);
		}
		wenjian_name.setTextColor(changeColorUtil.color());
	}

	private void initView() {
		wenjian_name = (TextView) findViewById(R.id.tv_choose_two);
		choose_wenjian_listview = (NoScrollListView) findViewById(R.id.tv_scwj_two);
		choose_wenjian_listview.setFocusable(false);
		adapter = new ChooseWenJianAdapter(UploadingDataTwoActivity.this,
				choose_wj_name);
		choose_wenjian_listview.setAdapter(adapter);
		//选择老师
		teacher_name = (TextView) findViewById(R.id.teacher_infor_item);
		pic_linear = (LinearLayout) findViewById(R.id.pic_one_text);
		// Binds the three picture slots, their delete buttons and their labels by the same index.
		for (int i = 0; i < imageViews.length; i++) {
			//图片
			imageViews[i] = (ImageView) findViewById(pic_id[i]);
			imageViews[i].setOnClickListener(this);
			image_bac[i] = (ImageView) findViewById(pic_bac[i]);
			image_bac[i].setOnClickListener(this);
			tv[i] = (TextView) findViewById(tv_int[i]);
		}
		//描述
		tv_kong = (RelativeLayout) findViewById(R.id.tv_file_two);
		ed_headline = (EditText) findViewById(R.id.tv_photo_two);
		//提交
		tv_post_name = (TextView) findViewById(R.id.disc_four);
		//标题
		title_text = (TextView) findViewById(R.id.detail_imagelayout);
		tv_scwj = (TextView) findViewById(R.id.line1);
		tv_choose = (TextView) findViewById(R.id.userupd_scrollview);
		leftBtn = (Button) findViewById(R.id.tv_zuoyename);
		title_text.setText("写作业");
		tv_post_name.setText("提交");
		tv_post_name.setVisibility(View.VISIBLE);
		tv_photo = (TextView) findViewById(R.id.userupd_head_layout);
		tv_file = (TextView) findViewById(R.id.userupd_img_lable);
		leftBtn.setOnClickListener(this);
		tv_choose.setOnClickListener(this);
		tv_scwj.setOnClickListener(this);
		tv_post_name.setOnClickListener(this);
		tv_photo.setOnClickListener(this);
		tv_file.setOnClickListener(this);
	}

	/**
	 * Activity点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zuoyename://返回
			finish();
			break;
		case R.id.disc_four://提交
			// Validation runs in a fixed order (title, then teacher, then content), and the first
			// missing item stops the submit with a toast.
			if (TextUtils.isEmpty(ed_headline.getText().toString().trim())) {
				Toast.makeText(UploadingDataTwoActivity.this, "请输入标题",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(teacher_mem_ids)) {
				Toast.makeText(UploadingDataTwoActivity.this, "请选择老师",
						Toast.LENGTH_LONG).show();
				return;
			}
			// The file-list check only applies when every picture slot is empty, so pictures alone
			// are enough to submit.
			if (TextUtils.isEmpty(one_sub_pic) && TextUtils.isEmpty(two_sub_pic)
					&& TextUtils.isEmpty(three_sub_pic)) {
				if (choose_wj_name.size() <= 0) {
					Toast.makeText(UploadingDataTwoActivity.this, "请选择要上传的文件",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Every control stays disabled for the rest of the upload chain, so a second tap
			// cannot start a parallel chain over the same shared counters.
			leftBtn.setEnabled(false);
			tv_choose.setEnabled(false);
			tv_scwj.setEnabled(false);
			tv_post_name.setEnabled(false);
			tv_photo.setEnabled(false);
			tv_file.setEnabled(false);
			//遍历三张图片的ImageView和一个添加图片的ImageView
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[i].setEnabled(false);
				image_bac[i].setEnabled(false);
			}
			count = 0;
			number = 0;
			// No pictures: only the picked files are copied and uploaded.
			if (TextUtils.isEmpty(one_sub_pic) && TextUtils.isEmpty(two_sub_pic)
					&& TextUtils.isEmpty(three_sub_pic)) {
				ArrayList<String> url = new ArrayList<String>();
				for (int i = 0; i < choose_wj_path.size(); i++) {
					File f = new File(choose_wj_path.get(i));
					String name = f.getName();
					// The extension is the text after the last dot; for example, "notes.pdf" gives
					// "pdf". A name with no dot gives the whole name, because lastIndexOf returns
					// -1.
					String prefix = name.substring(name.lastIndexOf(".") + 1);
					try {
						// A file whose copy throws IOException is skipped, so url can be shorter
						// than choose_wj_path; if every copy fails, doUploadWJFile gets an empty
						// list and closes the screen.
						url.add(PicUtils.saveFile(
								UploadingDataTwoActivity.this, choose_wj_path
										.get(i), prefix));
					} catch (IOException e) {
						//文件没找到
						e.printStackTrace();
					}
				}
				//上传文件
				doUploadWJFile(url, false, choose_wj_path);
				return;
			}
			ArrayList<String> geturl = new ArrayList<String>();
			// Collects the non-empty slots in slot order; for example, if slots 0 and 2 are
			// filled, geturl holds two paths at indexes 0 and 1.
			for (int i = 0; i < 3; i++) {
				if (i == 0 && !TextUtils.isEmpty(one_sub_pic)) {
					String url_one = PicUtils.saveBitmap(
							UploadingDataTwoActivity.this, one_sub_pic);
					geturl.add(url_one);
				}
				if (i == 1 && !TextUtils.isEmpty(two_sub_pic)) {
					String url_two = PicUtils.saveBitmap(
							UploadingDataTwoActivity.this, two_sub_pic);
					geturl.add(url_two);
				}
				if (i == 2 && !TextUtils.isEmpty(three_sub_pic)) {
					String url_three = PicUtils.saveBitmap(
							UploadingDataTwoActivity.this, three_sub_pic);
					geturl.add(url_three);
				}
			}
			// Picked files, if any, are uploaded after the pictures, from doUploadFile's last
			// success callback.
			doUploadFile(geturl, false, geturl);
			break;
		case R.id.image_sctu_two://点击添加图片（加号）
			Intent intent_one = new Intent(UploadingDataTwoActivity.this,
					MultiImageSelectorActivity.class);
			intent_one.putExtra("type", "1");
			startActivityForResult(intent_one, 200);
			break;
		case R.id.imagedelect_sctu_two://图片删除按钮
			// Deleting a slot restores the plus sign, makes it clickable again, lowers pic_number
			// and clears the path so that submit skips the slot.
			image_bac[0].setClickable(true);
			imageViews[0].setVisibility(View.GONE);
			image_bac[0].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number--;
			one_sub_pic = "";
			one_get_pic = "";
			break;
		case R.id.image_sctu_three://点击添加图片（加号）
			Intent intent_two = new Intent(UploadingDataTwoActivity.this,
					MultiImageSelectorActivity.class);
			intent_two.putExtra("type", "1");
			startActivityForResult(intent_two, 300);
			break;
		case R.id.imagedelect_sctu_three://图片删除按钮
			image_bac[1].setClickable(true);
			imageViews[1].setVisibility(View.GONE);
			image_bac[1].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number--;
			two_sub_pic = "";
			two_get_pic = "";
			break;
		case R.id.tv_photo://点击添加图片（加号）
			Intent intent_three = new Intent(UploadingDataTwoActivity.this,
					MultiImageSelectorActivity.class);
			intent_three.putExtra("type", "1");
			startActivityForResult(intent_three, 400);
			break;
		case R.id.tv_file://图片删除
			image_bac[2].setClickable(true);
			imageViews[2].setVisibility(View.GONE);
			image_bac[2].setBackgroundResource(com.ralnenor.R.drawable.jiaruwangdian);
			pic_number--;
			three_sub_pic = "";
			three_get_pic = "";
			break;
		// 选择老师
		case R.id.userupd_scrollview:
			// The teacher picker opens only when the list passed in "list_teachertwo" has two or
			// more entries; its result returns under request code 1000.
			list_bean = (List<TeacherListBean>) (getIntent()
					.getSerializableExtra("list_teachertwo"));
			//判断老师个数
			if (list_bean.size() >= 2) {
			Intent intent = new Intent(UploadingDataTwoActivity.this,
					CaisiTiJiaoObjectActivity.class);
			intent.putExtra("type", "true");
			//获取班级id
			intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
			//用startActivityForResult传人intent
			startActivityForResult(intent, 1000);
			} else {
			Toast.makeText(UploadingDataTwoActivity.this,"暂无老师可选", Toast.LENGTH_LONG).show();	
			}
			break;
		case R.id.userupd_head_layout://选择图片
			Intent intent_anther = new Intent(UploadingDataTwoActivity.this,
					MultiImageSelectorActivity.class);
			// Type "3" starts a multi-picture pick returned under code 100; the per-slot pickers
			// use type "1" and codes 200, 300 and 400.
			intent_anther.putExtra("type", "3");
			startActivityForResult(intent_anther, 100);
			break;
		case R.id.userupd_img_lable://进入列表选择文件
			Intent intent_another = new Intent(UploadingDataTwoActivity.this,
					WenJianListActivity.class);
			startActivityForResult(intent_another, 106);
			break;
		default:
			break;
		}
	}

	public void leftimage(int id, TextView name) {
		// The drawable is bounded at its intrinsic minimum size before it is set as the left
		// compound drawable.
		Drawable drawable = getResources().getDrawable(id);
		// 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		name.setCompoundDrawables(drawable, null, null, null);
	}

	public void deal() {
		// Removes the "ds" folder under external storage, then returns result code 100 with
		// "flag_five" set to "true" to the caller before closing.
		File file_xl = new File(Environment.getExternalStorageDirectory()
				+ "/ds");
		//删除文件
		Util.deleteFile(file_xl);
		Intent intent = new Intent();
		intent.putExtra("flag_five", "true");
		setResult(100, intent);
		finish();
	}

	@SuppressLint("NewApi")
	@TargetApi(19)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored, which includes a picker closed without a choice.
		if (data != null) {
			// Only the picture requests read mSelectPath; codes 1000 and 106 read their own
			// extras.
			final ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
			switch (requestCode) {
			case 100:
				tv_photo.setClickable(false);
				pic_linear.setVisibility(View.VISIBLE);
				// The i-th selected picture fills slot i, so pic_number ends as the number of
				// pictures selected; for example, picking two sets slots 0 and 1 and leaves
				// pic_number at 2.
				for (int i = 0; i < mSelectPath.size(); i++) {
					image_bac[i]
							.setBackgroundDrawable(new BitmapDrawable(PicUtils
									.MaxBitMap(BitmapFactory
											.decodeFile(mSelectPath.get(i).toString()),
											true)));
					pic_number = i + 1;
					imageViews[i].setVisibility(View.VISIBLE);
					image_bac[i].setClickable(false);
					if (i == 0) {
						one_sub_pic = mSelectPath.get(i).toString();
						one_get_pic = mSelectPath.get(i).toString();
					} else if (i == 1) {
						two_sub_pic = mSelectPath.get(i).toString();
						two_get_pic = mSelectPath.get(i).toString();
					} else if (i == 2) {
						three_sub_pic = mSelectPath.get(i).toString();
						three_get_pic = mSelectPath.get(i).toString();
					}
				}
				break;
			case 1000:
				// teacher_mem_ids is what submit checks and sends; the name label is shown only
				// when a non-empty name is returned.
				teacher_mem_ids = data.getStringExtra("value");
				if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
					teacher_name.setVisibility(View.VISIBLE);
					teacher_name.setText(data.getStringExtra("name"));
				}
				break;
			case 200://选择图片
				image_bac[0]
						.setBackgroundDrawable(new BitmapDrawable(PicUtils
								.MaxBitMap(BitmapFactory.decodeFile(mSelectPath.get(0)
										.toString()), true)));
				pic_number++;
				imageViews[0].setVisibility(View.VISIBLE);
				image_bac[0].setClickable(false);
				one_sub_pic = mSelectPath.get(0).toString();
				one_get_pic = mSelectPath.get(0).toString();
				break;
			case 300:
				image_bac[1]
						.setBackgroundDrawable(new BitmapDrawable(PicUtils
								.MaxBitMap(BitmapFactory.decodeFile(mSelectPath.get(0)
										.toString()), true)));
				pic_number++;
				imageViews[1].setVisibility(View.VISIBLE);
				image_bac[1].setClickable(false);
				two_sub_pic = mSelectPath.get(0).toString();
				two_get_pic = mSelectPath.get(0).toString();
				break;
			case 400://选择图片
				image_bac[2]
						.setBackgroundDrawable(new BitmapDrawable(PicUtils
								.MaxBitMap(BitmapFactory.decodeFile(mSelectPath.get(0)
										.toString()), true)));
				pic_number++;
				imageViews[2].setVisibility(View.VISIBLE);
				image_bac[2].setClickable(false);
				three_sub_pic = mSelectPath.get(0).toString();
				three_get_pic = mSelectPath.get(0).toString();
				break;
			// Path and display name are appended together, so index i in choose_wj_path and in
			// choose_wj_name refers to the same file.
			case 106://文件列表选择后返回
				//文件path
				choose_wj_path.add(data.getStringExtra("path"));
				//文件名字
				choose_wj_name.add(data.getStringExtra("name"));
				//重新加载
				adapter.reloadData(choose_wj_name);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}

	}

	public void success() {
		finish();
	}
    
	/**
	 * 上传文件到服务器
	 * @param geturl 要上传的本地文件路径
	 * @param to_over_write
	 * @param url 原始文件路径
	 */
	public void doUploadWJFile(final ArrayList<String> geturl, boolean to_over_write, final ArrayList<String> url) {
		// Every picked file is left out when none of them could be saved, and nothing is sent.
		if (geturl.isEmpty()) {
			Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
			error();
			return;
		}
		String appId = "YOUR_COS_APP_ID";
		// 桶名称
		String bucket = "fang";
		// 持久化标识
		String persistenceId = "null";
		// A new client and configuration are built for every single upload.
		COSClientConfig config = new COSClientConfig();
		config.setEndPoint(COSEndPoint.COS_SH);

		COSClient cos = new COSClient(this, appId, config, persistenceId);
		// Remote path is "/wealth/work/" plus the class_id extra plus the local file name; for
		// example, class "12" and "/sdcard/x/a.pdf" give "/wealth/work/12/a.pdf". number picks the
		// file to send.
		String cosPath = "/wealth/work/"+ getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(number).toString()).getName(); // 将来的路径
		PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucket);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(geturl.get(number).toString());
		//签名赋值
		putObjectRequest.setSign(signs);
		putObjectRequest.setListener(new IUploadTaskListener() {

			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
				PutObjectResult result = (PutObjectResult) cosResult;
				if (result != null) {
					// count decides when the last file is done, and number selects the next file;
					// the picture phase never changes number, so it still starts at 0.
					count++;
					number++;
					
					if (count >= geturl.size()) {
						// Appends every file's remote path to submit_picurl, after any picture
						// paths; for example, "/wealth/work/12/p.jpg" becomes
						// "/wealth/work/12/p.jpg,/wealth/work/12/a.pdf".
						for (int i = 0; i < geturl.size(); i++) {
							if (!TextUtils.isEmpty(submit_picurl)) {
								submit_picurl = submit_picurl + ","
										+ "/wealth/work/"+ getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(i).toString()).getName();
							} else {
								submit_picurl = submit_picurl + "/wealth/work/"+ getIntent().getStringExtra("class_id")+"/"+
										new File(geturl.get(i).toString())
												.getName();
							}
						}
						// Posts the URL-encoded title, an empty second field, the joined paths,
						// the teacher ids and the class id.
						new NewWorkAsyn(UploadingDataTwoActivity.this)
								.postHttp(
										mQueue,
										Uri.encode(ed_headline.getText()
												.toString().trim()),
										"", submit_picurl, teacher_mem_ids,getIntent().getStringExtra("class_id"));
					} else {
						// Uploads run one after another: the next file starts only after the
						// previous one succeeds.
						doUploadWJFile(geturl, false, url);
					}
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult) {
				// Any failure ends the whole chain: later files are never sent, and the screen
				// closes without posting.
				count++;
				number++;
				Toast.makeText(UploadingDataTwoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}

			@Override
			public void onProgress(COSRequest cosRequest, long progress,
					long total) {
				float percentage = (float) progress / (float) total * 100.0F;
			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult) {
				count++;
				number++;
				Toast.makeText(UploadingDataTwoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}
		});

		// 千万别忘了
		cos.putObject(putObjectRequest);
	}

	/**
	 * 上传图片到服务器
	 * @param geturl
	 * @param to_over_write
	 * @param url
	 */
	
	public void doUploadFile(final ArrayList<String> geturl, boolean to_over_write, final ArrayList<String> url) {
		String appId = "YOUR_COS_APP_ID";
		// 桶名称
		String bucket = "fang";
		// 持久化标识
		String persistenceId = "null";
		COSClientConfig config = new COSClientConfig();
		config.setEndPoint(COSEndPoint.COS_SH);

		COSClient cos = new COSClient(this, appId, config, persistenceId);
		// count is both the index of the picture being sent and the number already finished.
		String cosPath = "/wealth/work/"+ getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(count).toString()).getName(); // 将来的路径
		PutObjectRequest putObjectRequest = new PutObjectRequest();
		putObjectRequest.setBucket(bucket);
		putObjectRequest.setCosPath(cosPath);
		putObjectRequest.setSrcPath(geturl.get(count).toString());
		//设置签名
		putObjectRequest.setSign(signs);
		putObjectRequest.setListener(new IUploadTaskListener() {

			@Override
			public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
				PutObjectResult result = (PutObjectResult) cosResult;
				if (result != null) {
					// Stores the remote path of the picture just uploaded at the same index in
					// pic_get_url.
					if (count == 0) {
						pic_get_url[0] = "/wealth/work/"+getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(0).toString()).getName();
					} else if (count == 1) {
						pic_get_url[1] = "/wealth/work/"+getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(1).toString()).getName();
					} else if (count == 2) {
						pic_get_url[2] = "/wealth/work/"+getIntent().getStringExtra("class_id")+"/"+new File(geturl.get(2).toString()).getName();
					}
					count++;
					if (count >= geturl.size()) {
						// Joins the non-empty entries in index order with commas, adding no
						// leading comma.
						for (int i = 0; i < pic_get_url.length; i++) {
							if (!TextUtils.isEmpty(pic_get_url[i])) {
								if (!TextUtils.isEmpty(submit_picurl)) {
									submit_picurl = submit_picurl + ","
											+ pic_get_url[i];
								} else {
									submit_picurl = submit_picurl
											+ pic_get_url[i];
								}
							}
						}
						// With no picked files the submission is posted now; otherwise the files
						// are copied and the file phase starts.
						if (choose_wj_name.size() <= 0) {
							new NewWorkAsyn(UploadingDataTwoActivity.this)
									.postHttp(
											mQueue,
											Uri.encode(ed_headline.getText()
													.toString().trim()),
											"", submit_picurl, teacher_mem_ids,getIntent().getStringExtra("class_id"));
						} else {
							ArrayList<String> urls = new ArrayList<String>();
							for (int i = 0; i < choose_wj_path.size(); i++) {
								// The extension comes from the display name stored at the same
								// index, while the copy is made from the path.
								File f = new File(choose_wj_name.get(i));
								String name = f.getName();
								String prefix = name.substring(name
										.lastIndexOf(".") + 1);
								try {
									urls.add(PicUtils.saveFile(UploadingDataTwoActivity.this,
											choose_wj_path.get(i), prefix));
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// 文件上传重新计数
							count = 0;
							doUploadWJFile(urls, false, choose_wj_path);
						}
					} else {
						doUploadFile(geturl, false, url);
					}
				}
			}

			@Override
			public void onFailed(COSRequest cosRequest, COSResult cosResult) {
				// A failed or cancelled picture stops the chain and closes the screen.
				count++;
				Toast.makeText(UploadingDataTwoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}

			@Override
			public void onProgress(COSRequest cosRequest, long progress,
					long total) {
				float percentage = (float) progress / (float) total * 100.0F;
			}

			@Override
			public void onCancel(COSRequest cosRequest, COSResult cosResult) {
				count++;
				Toast.makeText(UploadingDataTwoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
				error();
			}
		});

		// 千万别忘了
		cos.putObject(putObjectRequest);
	}
   /**
    * 请求签名成功后返回的数据
    * @param sign--签名
    */
	public void getSign(String sign) {
		// Called by GetSignasyn once the signature request succeeds; later uploads read this value
		// when they start.
		signs = sign;
	}

	public void error() {
		// Every upload failure path ends here, closing the screen without setting a result.
		finish();
	}
}
