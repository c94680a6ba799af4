/*
 * Shows one document's uploader, description and thumbnail, plus a grid of its files, and opens
 * each file in a viewer chosen by its type code. initView sends the detail request for the
 * document_id extra, sets an icon from the document_type_name extra and wires up the views. The
 * request's callback, sp_member_id, fills the text, loads the thumbnail and builds list_bean from
 * two comma-separated strings. Grid taps read list_bean by position, and error shows a failure
 * message in a dialog.
 */
package com.ralnenor.ziliao;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.zuoye.ImageActivity;
import com.ralnenor.zuoye.WenJianWebViewtActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.AlertDialogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiZiliaoDetailActivity extends Activity implements
		View.OnClickListener {
	ZiLiaoDetailAdapter adapter;
	MyApplication application;
	Button leftBtn;
	TextView title_text;
	TextView tv_ziliaodetail_teacher;
	TextView tv_ziliaodetail_title;
	ImageView image_ziliaodetail;
	ImageView image_ziliaodetail_below;
	GridView ziliaodetail_gridview;
	List<getDocumentDetailBean> list = new ArrayList<getDocumentDetailBean>();
	/**
	 * Reused by the grid click handler for the web-viewer and image-viewer screens. The
	 * system-viewer branch declares its own local variable with the same name.
	 */
	Intent intent;
	/**
	 * One entry per file of the document. Each entry holds the file's path and type code, taken
	 * from the same index in the two comma-separated strings.
	 */
	List<ZiLiaoDetailBean> list_bean = new ArrayList<ZiLiaoDetailBean>();
	RequestQueue mQueue;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compilepost);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		//更改颜色
		changeColer();
	}
	//更改颜色
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		// The detail request for the document_id extra is sent first. Its result comes back
		// through sp_member_id, which writes into the views looked up below.
		new getDocumentDetailAsyn(CaisiZiliaoDetailActivity.this).postHttp(
				mQueue,
				CaisiZiliaoDetailActivity.this.getIntent().getStringExtra(
						"document_id"));
		image_ziliaodetail_below = (ImageView) findViewById(com.calranix.R.id.tv_class);
		// Each check is independent, but the names differ, so at most one matches. Calling equals
		// on the literal copes with a missing extra, and an unknown or missing name leaves the
		// layout's own background in place.
		if ("WORD".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.wenjian_suoluo));
		}
		if ("PPT".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.product_yesalladd));
		}
		if ("EXCEL".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.feino_submit));
		}
		if ("PDF".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.pinglun_new_pic));
		}
		if ("图片".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.touxiang_three));
		}

		if ("文件夹".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.welcome_img));
		}

		if ("音频".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.yinchang_show_eres));
		}

		if ("视频".equals(getIntent().getStringExtra("document_type_name"))) {
			image_ziliaodetail_below.setBackground(getResources().getDrawable(
					R.drawable.show_eres));
		}

		tv_ziliaodetail_teacher = (TextView) findViewById(com.calranix.R.id.tv);
		tv_ziliaodetail_title = (TextView) findViewById(com.calranix.R.id.post_shezhi);
		image_ziliaodetail = (ImageView) findViewById(com.calranix.R.id.tv_class_bac);
		ziliaodetail_gridview = (GridView) findViewById(com.calranix.R.id.textview_finish);

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(this.getIntent().getStringExtra("title"));
		ziliaodetail_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Every tap first sends this Getasyn request with "data" and
						// "Material_information", then routes by the tapped file's type code.
						new Getasyn(CaisiZiliaoDetailActivity.this).postHttps(
								mQueue, "data", "Material_information");
						// image_ziliaodetail_gridview_below根据这个参数判断资料的类型
						if (list_bean
								.get(position)
								.getImage_ziliaodetail_gridview_below()
								.equals("5")
								|| list_bean
										.get(position)
										.getImage_ziliaodetail_gridview_below()
										.equals("6")) {
							// Codes "5" and "6" open the web viewer on a media address. The file
							// path is encoded except for "/", so "docs/a b.doc" becomes
							// "docs/a%20b.doc", and the stored token is appended as a second
							// parameter.
							intent = new Intent(
									CaisiZiliaoDetailActivity.this,
									WenJianWebViewtActivity.class);
							intent.putExtra("title",
									CaisiZiliaoDetailActivity.this
											.getIntent()
											.getStringExtra("title"));
							intent.putExtra("detail", list_bean.get(position)
									.getImage_ziliaodetail_gridview_below());
							intent.putExtra(
									"url",
									"http://portal.example/genii/cos/getMedia.php?filepath="
											+ Uri.encode(list_bean
													.get(position)
													.getImage_ziliaodetail_gridview(), "/")
											+ "&token="
											+ SPFUtile
													.getSharePreferensFinals(
															"token",
															CaisiZiliaoDetailActivity.this));
							CaisiZiliaoDetailActivity.this
									.startActivity(intent);

						} else {
							// Code "7" opens the in-app image viewer, with the file path appended
							// unencoded to the file host prefix.
							if (list_bean
									.get(position)
									.getImage_ziliaodetail_gridview_below()
									.equals("7")) {
								intent = new Intent(
										CaisiZiliaoDetailActivity.this,
										ImageActivity.class);
								intent.putExtra("title",
										CaisiZiliaoDetailActivity.this
												.getIntent().getStringExtra(
														"title"));
								intent.putExtra(
										"detail",
										list_bean
												.get(position)
												.getImage_ziliaodetail_gridview_below());
								intent.putExtra("url",
										"http://files.example/"
												+ list_bean.get(position)
														.getImage_ziliaodetail_gridview());
								CaisiZiliaoDetailActivity.this
										.startActivity(intent);

							} else {
								// 其他类型交由系统打开
								Intent intent = new Intent();
								// Any other code passes the file address to an installed app that
								// handles ACTION_VIEW for it.
								intent.setAction(Intent.ACTION_VIEW);
								Uri content_url = Uri
										.parse("http://files.example/"
												+ list_bean
														.get(position)
														.getImage_ziliaodetail_gridview());
								intent.setData(content_url);
								CaisiZiliaoDetailActivity.this
										.startActivity(intent);

							}

						}

					
					}
				});
	}

	@Override
	public void onClick(View v) {

		// Only the back button is registered with this listener, and it closes the screen.
		switch (v.getId()) {
		// 小返回
		case com.calranix.R.id.tv_zuoyename:
			this.finish();
			break;

		}

	}

	// 获取资料详情数据
	public void sp_member_id(getDocumentDetailBean bean) {
		// Callback for the detail request: fills in the uploader and description, then loads the
		// thumbnail asynchronously using the application's shared display options.
		tv_ziliaodetail_teacher.setText("上传人 : " + bean.getMemname());
		tv_ziliaodetail_title.setText(bean.getDocument_content());

		ImageLoader.getInstance().displayImage(
				"http://files.example/"
						+ bean.getThumbnail_path(), image_ziliaodetail,
				application.getOptions(), null);
		// file_path and single_file_type are parallel comma lists. For example, "a.doc,b.jpg" with
		// "5,7" gives two grid cells: the first opens the web viewer and the second the image
		// viewer. The loop follows the path count, so the type list needs at least as many
		// entries.
		String[] image_file_path = bean.getFile_path().split(",");
		String[] image_file_type = bean.getSingle_file_type().split(",");
		for(int i=0;i<image_file_path.length;i++){
			ZiLiaoDetailBean zbean = new ZiLiaoDetailBean();
			zbean.setImage_ziliaodetail_gridview(image_file_path[i]);
			zbean.setImage_ziliaodetail_gridview_below(image_file_type[i]);
			// Appends to list_bean without clearing it first; the grid shows every entry the list
			// holds.
			list_bean.add(zbean);
		}
		// A new adapter over list_bean is set, so grid positions line up with the list the click
		// handler reads.
		adapter = new ZiLiaoDetailAdapter(CaisiZiliaoDetailActivity.this,list_bean);
		ziliaodetail_gridview.setAdapter(adapter);

	}


	/**
	 * Reports the given message to the user in a dialog with a single confirm button.
	 */
	public void error(String message) {
		AlertDialogUtil.dialogShow(
				CaisiZiliaoDetailActivity.this, 6, message, "提示",
				"确定");
	}
}
