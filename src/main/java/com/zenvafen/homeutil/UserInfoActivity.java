/*
 * Edits a member's profile: on start it requests an upload signature and the member info, and
 * getInfo fills the nickname, name, email, sex and head image from a GetMemInfoModel. A tap on the
 * head image opens a photo popup once a signature is held. The sex field opens a two-row picker
 * that sets the sex code, and the submit button checks the three text fields before sending them
 * through GetSaveMemberasyn. Picked or captured photos come back through onActivityResult and go
 * to UploadManagerUtil.onShowPhoto with the stored signature. The fields signs, sex and
 * _sCurrPicPath carry state between these paths.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.briribex.org.widget.webview.utils.ToastUtil;
import com.ralnenor.R;
import com.ralnenor.login.ForgetActivity;
import com.zenvafen.adapter.StringAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.GetSaveMemberasyn;
import com.zenvafen.asyn.GetSignasyn;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.getTeacherTypeListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.UploadManagerUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends Activity implements OnClickListener {
	TextView title;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	MyPopupWindow myPopupWindow2, m_picDownPop;
	// 姓名邮箱
	private CircleImageView vHeadImgView;
	private EditText vEditNick;
	private EditText vEditEmail;
	private EditText vEditName;
	private TextView userupd_memtype_text_view;
	private Button vBtnSubmit;
	private View vUpdPwdLayout;
	private View vHeadImgLayout;
	private RelativeLayout userupd_quan_layout;
	private Button left;
	private RelativeLayout title_bar_layout;
	RequestQueue mQueue;
	UploadManagerUtil managerUtil;
	/**
	 * Upload signature stored by getSign; while it is empty, a tap on the head image requests it
	 * again instead of opening the photo popup.
	 */
	String signs;
	/**
	 * Path of the last picked image, set only for request code 1001; it keeps its old value when
	 * the MediaStore lookup finds no row.
	 */
	public String _sCurrPicPath;
	int screenWidth;
	View contentView;
	ListView listview;
	TextView textview_quxiao;
	TextView textview_wancheng;
	String[] array = { "男", "女" };
	/**
	 * Sex code sent on save: "0" until the picker or getInfo sets it to "1" or "2".
	 */
	String sex = "0";
	 getTeacherTypeListBean bean;
	 /**
	  * Rows of the sex picker, rebuilt by showSexPopup; the clicked row position indexes this
	  * list.
	  */
	 List<getTeacherTypeListBean> list = new ArrayList<getTeacherTypeListBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		managerUtil = new UploadManagerUtil(this, mQueue);
		changeColorUtil = new ChangeColorUtil(UserInfoActivity.this);
		// Asks for the signature early; until getSign stores it, head image taps repeat this
		// request.
		new GetSignasyn(this).postHttp(mQueue);
		left = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		left.setOnClickListener(this);
		// 昵称
		vEditNick = (EditText) findViewById(com.calranix.R.id.userupd_username_text_view);
		// 名字
		vEditName = (EditText) findViewById(com.calranix.R.id.userupd_mobile_text_view);
		userupd_memtype_text_view = (TextView) findViewById(com.calranix.R.id.line17);
		userupd_memtype_text_view.setOnClickListener(this);
		vBtnSubmit = (Button) findViewById(com.calranix.R.id.my_message_name);
		vHeadImgLayout = findViewById(com.calranix.R.id.line11);

		vHeadImgView = (CircleImageView) findViewById(com.calranix.R.id.userupd_nickname_lable_view);
		vEditEmail = (EditText) findViewById(com.calranix.R.id.userupd_memtype_text_view);
		vUpdPwdLayout = findViewById(com.calranix.R.id.userupd_submit_btn);
		userupd_quan_layout = (RelativeLayout) findViewById(com.calranix.R.id.userupd_modifypwd_lable_view);
		vBtnSubmit.setOnClickListener(this);
		vHeadImgLayout.setOnClickListener(this);
		vUpdPwdLayout.setOnClickListener(this);
		userupd_quan_layout.setOnClickListener(this);

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("个人信息");
		new GetMemInfoasyn(this).postHttp(mQueue);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Used as the width of the sex picker.
		screenWidth = dm.widthPixels;

		// Must run after vBtnSubmit is found, since changeColor paints that button.
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		// The radius 30 is passed as is, not converted from dp.
		ChangeColorUtil.BitmapDra(vBtnSubmit, changeColorUtil.color(), 30f);
	}

	@SuppressLint("InflateParams")
	private void initPhotoPopWnd() {
        // ↓↓↓ 为弹出框新建的xml <我的相片弹出框 />
		m_picDownPop = new MyPopupWindow(UserInfoActivity.this);
		// A new popup is built on every call, anchored to the head image row.
		m_picDownPop.setParentView(vHeadImgLayout);

		View contentView = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.postcollect_listview, null);
		Button captureImageButton = (Button) contentView.findViewById(com.calranix.R.id.textview_week);
		Button chooseFromLocalButton = (Button) contentView.findViewById(com.calranix.R.id.textview_month);
		Button cancelChooseButton = (Button) contentView.findViewById(com.calranix.R.id.textview_season);

		// 调用相机拍照
		captureImageButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before handing over, so the popup does not stay open behind the camera
				// or picker.
				m_picDownPop.dismiss();
				managerUtil.onStartPhoto();
			}
		});

		// 从本地选择图片
		chooseFromLocalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
				managerUtil.choosePictureFromLocal();
			}
		});

		// 取消拍照
		cancelChooseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				m_picDownPop.dismiss();
			}
		});

		m_picDownPop.setDimBackGroud(true);
		m_picDownPop.setContentView(contentView);
		// Full screen width and 200 dp high, sliding up from the bottom edge.
		m_picDownPop.setWindowSize(DensityUtil.getScreenWidth(UserInfoActivity.this),
				DensityUtil.dip2px(UserInfoActivity.this, 200));
		m_picDownPop.setAnimationStyle(R.style.AnimationBottomUp);
		m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
	}

	private void onSendData() {
		String nickName = vEditNick.getText().toString();
		String userName = vEditName.getText().toString();
		String emailName = vEditEmail.getText().toString();

		// Fields are checked in this order and only the first empty one is reported.
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.showToast(this, "请输入昵称");
		} else if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast(this, "请输入名字");
		} else if (TextUtils.isEmpty(emailName)) {
			ToastUtil.showToast(this, "请输入邮箱");
		} else {

			// Nickname and name are trimmed and URI-encoded, the email goes as typed, and the
			// second argument is always an empty string.
			new GetSaveMemberasyn(this).postHttp(mQueue, Uri.encode(vEditNick.getText().toString().trim()), "",
					Uri.encode(vEditName.getText().toString().trim()), sex, vEditEmail.getText().toString());

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.line11:
			// Without a signature the popup is not shown; the user has to tap again after getSign
			// has run.
			if (TextUtils.isEmpty(signs)) {
				new GetSignasyn(UserInfoActivity.this).postHttp(mQueue);
			} else {

				initPhotoPopWnd();
			}
			break;
		case com.calranix.R.id.line17:
			showSexPopup();
			break;

		case com.calranix.R.id.userupd_modifypwd_lable_view:
			Intent intent = new Intent(this, UserInfoMessageActivity.class);
			// Whatever result comes back, code 1000 makes onActivityResult reload the member info.
			startActivityForResult(intent, 1000);
			break;
		case com.calranix.R.id.userupd_submit_btn:
			// The view in vUpdPwdLayout opens ForgetActivity with type "false".
			intent = new Intent();
			intent.setClass(this, ForgetActivity.class);
			intent.putExtra("type", "false");
			startActivity(intent);
			break;
		case com.calranix.R.id.my_message_name:
			onSendData();
			break;

		}
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// Runs for any resultCode, so the form is refreshed even when the edit screen was
			// cancelled.
			new GetMemInfoasyn(UserInfoActivity.this).postHttp(mQueue);
			break;
		case 1001:
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					Cursor cursor = getContentResolver().query(uri, new String[] { "_data" }, null, null, null);
					// With no cursor the URI's own path is taken as the file path.
					if (cursor == null) {
						_sCurrPicPath = uri.getPath();
					} else {
						// On API 19+ a document URI whose id contains ':' is resolved through MediaStore,
						// using the part after the first ':' of the document id as the image _ID; the cursor from
						// the "_data" query is only a gate for this branch.
						if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)
								&& DocumentsContract.getDocumentId(uri).contains(":")) {
							String docId = DocumentsContract.getDocumentId(uri);
							String[] split = docId.split(":");
							// For example a document id "image:42" splits into "image" and "42",
							// and "42" is matched against _ID.
							String id = split[1];
							String[] column = { MediaStore.Images.Media.DATA };
							String sel = MediaStore.Images.Media._ID + "=?";
							Cursor cursors = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									column, sel, new String[] { id }, null);
							int columnIndex = cursors.getColumnIndex(column[0]);
							if (cursors.moveToFirst()) {
								_sCurrPicPath = cursors.getString(columnIndex);
							}
							cursors.close();
						} else {
							// Otherwise the path is read from the DATA column of the first row of
							// the original query.
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							_sCurrPicPath = cursor.getString(column_index);
						}
						// Closed after either branch; the MediaStore cursor is closed separately
						// above.
						cursor.close();
					}

					// 显示图片
					managerUtil.onShowPhoto("1", vHeadImgView, signs, _sCurrPicPath);
				}
			}
			break;
		case 1002:
			// Code 1002 shows the photo in mode "2" with an empty path, so _sCurrPicPath is not
			// used.
			managerUtil.onShowPhoto("2", vHeadImgView, signs, "");
			break;
		default:
			break;
		}

	}

	public void getSign(String sign) {
		signs = sign;
	}

	public void success() {
		Toast.makeText(this, "上传头像成功", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Closes with result code 1000, the same code this screen treats as a signal to reload member
	 * info.
	 */
	public void suc() {
		setResult(1000);
		finish();
	}
	@SuppressLint("InflateParams")
	private void showSexPopup() {
		// Clearing first keeps the list at exactly two rows however often the picker opens.
		list.clear();
		for(int i=0;i<2;i++){
			if(i==0){
				bean = new getTeacherTypeListBean();
				bean.setCodname("男");
				bean.setTeacher_type("1");
			}else{
				bean = new getTeacherTypeListBean();
				bean.setCodname("女");
				bean.setTeacher_type("2");
			}
			list.add(bean);
		}

		myPopupWindow2 = new MyPopupWindow(UserInfoActivity.this);
		contentView = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.shichyin, null);
		textview_quxiao = (TextView) contentView.findViewById(com.calranix.R.id.item_comment);
		textview_wancheng = (TextView) contentView.findViewById(com.calranix.R.id.item_name);
		// With both texts hidden, picking a row or touching outside are the only ways to close the
		// picker.
		textview_quxiao.setVisibility(View.GONE);
		textview_wancheng.setVisibility(View.GONE);
		listview = (ListView) contentView.findViewById(com.calranix.R.id.pop_timelistview);
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position maps straight to the list: position 1 shows "女" and sets sex to "2".
				userupd_memtype_text_view.setText(list.get(position).getCodname());
				sex=list.get(position).getTeacher_type();
				myPopupWindow2.dismiss();
			}
		});

		StringAdapter adapter = new StringAdapter(this, list);
		listview.setAdapter(adapter);
		myPopupWindow2.setParentView(vBtnSubmit);
		myPopupWindow2.setDimBackGroud(true);
		myPopupWindow2.setContentView(contentView);
		// Full screen width and 120 dp high.
		myPopupWindow2.setWindowSize(screenWidth, DensityUtil.dip2px(this, 120));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
		myPopupWindow2.setOutsideTouchable(true);
		myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);
	}
	public void getInfo(GetMemInfoModel getMemInfoModel) {
		if (!TextUtils.isEmpty(getMemInfoModel.getFilepath())) {
			// A non-empty file path is appended to a fixed base address; an empty one shows the
			// default drawable.
			ImageLoader.getInstance().displayImage("http://files.example/" + getMemInfoModel.getFilepath(),
					vHeadImgView, application.getOptions(), null);

		} else {
			vHeadImgView.setImageResource(R.drawable.myself_study_pic);
		}
		vEditNick.setText(getMemInfoModel.getMemname());
		vEditName.setText(getMemInfoModel.getRealname());
		vEditEmail.setText(getMemInfoModel.getEmail());
		// Codes other than "1" or "2" leave both the text and sex unchanged, so sex stays "0" or a
		// previous pick.
		if("1".equals(getMemInfoModel.getSex())){
			userupd_memtype_text_view.setText("男");
			sex = "1";
		}else if("2".equals(getMemInfoModel.getSex())){
			userupd_memtype_text_view.setText("女");
			sex = "2";	
		}
	}
}
