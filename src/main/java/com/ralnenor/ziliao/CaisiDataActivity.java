/*
 * Shows a class's document list in two tabs, loads it through GetDocumentListAsyn, and opens
 * detail, upload and delete flows from it. onCreate binds the views, tints them and then starts
 * the first fetch. The fetch calls back into sp_classlist, which replaces the shared list together
 * with a new adapter. The type field picks the tab ("1" for newest, "2" for mine) and is sent on
 * every fetch with the class_id extra and the search text, so the tab handlers set it before they
 * re-fetch. Long-press deletion goes through showDelDialog and is offered only on the "2" tab, and
 * delSuccess reloads with the current tab and keyword.
 */
package com.ralnenor.ziliao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.zuoye.UploadingDataActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class CaisiDataActivity extends Activity implements
		View.OnClickListener {
	Button leftBtn;
	TextView title_text;
	Button rightBtn;
	TextView tv_new;
	ListView listview_detail;
	ImageView zuixin_xian;
	TextView tv_my;
	ImageView my_xian;
	EditText et_search;
	Button btn_clear_search_text;
	/**
	 * Rows behind the list view. Item clicks index this list by position, so it must be the list
	 * held by the current adapter; sp_classlist keeps that true by replacing both at once.
	 */
	List<WorkListModel> list = new ArrayList<WorkListModel>();
	/**
	 * Tab selector sent as the "type" parameter: "1" for the newest tab, which is the default on
	 * open, and "2" for the mine tab, which also enables long-press deletion.
	 */
	private String type = "1";
	RequestQueue mQueue;
	MyApplication application;
	RelativeLayout title_bar_layout;
	ZuoYeAdapter adapter;
	ChangeColorUtil changeColorUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisireport);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// initView must run first, because changeColer tints tv_new and zuixin_xian and asynValues
		// reads et_search, and all three are assigned only in initView.
		initView();
		changeColer();
		asynValues();
	}

	/**
	 * Starts a fetch for the current tab and keyword. Each call makes a new GetDocumentListAsyn,
	 * so each response carries only its own rows. For a search box holding " math ", the trimmed
	 * "math" is encoded and sent.
	 */
	public void asynValues() {
		// 搜索关键字经 Uri.encode 转码后提交
		new GetDocumentListAsyn(CaisiDataActivity.this).postHttp(
				mQueue,
				CaisiDataActivity.this.getIntent()
						.getStringExtra("class_id"), type, Uri.encode(et_search
						.getText().toString().trim()));
	}

	/**
	 * Tints the title bar and the newest tab's label and underline, to match the default type "1".
	 * The mine tab keeps its layout colors until it is selected.
	 */
	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_new.setTextColor(changeColorUtil.color());
		zuixin_xian.setBackgroundColor(changeColorUtil.color());

	}

	@SuppressLint("NewApi")
	private void initView() {
		btn_clear_search_text = (Button) findViewById(com.calranix.R.id.tv_csdetail_content);
		btn_clear_search_text.setOnClickListener(this);
		et_search = (EditText) findViewById(com.calranix.R.id.tv_cadetail_teacher);

		tv_my = (TextView) findViewById(com.calranix.R.id.layout);
		tv_my.setOnClickListener(this);

		my_xian = (ImageView) findViewById(com.calranix.R.id.tv_csdetail_titel);
		tv_new = (TextView) findViewById(com.calranix.R.id.btn_clear_search_text);
		tv_new.setOnClickListener(this);
		zuixin_xian = (ImageView) findViewById(com.calranix.R.id.et_search);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("资料");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setOnClickListener(this);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("上传资料");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(12);
		listview_detail = (ListView) findViewById(com.calranix.R.id.cs_sp);
		listview_detail
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Deletion is offered only on the mine tab. Returning true in every case
						// consumes the long press, so no regular item click follows it.
						if ("2".equals(CaisiDataActivity.this.type)) {
							showDelDialog(list.get(position)
									.getZl_document_id());
						}
						return true;
					}
				});
		listview_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CaisiDataActivity.this,
						CaisiZiliaoDetailActivity.class);
				intent.putExtra("document_id", list.get(position)
						.getZl_document_id());
				intent.putExtra("document_type_name", list.get(position)
						.getZl_document_type_name());
				intent.putExtra("title", list.get(position)
						.getZl_document_title());
				CaisiDataActivity.this.startActivity(intent);

			}
		});

	}

	/**
	 * Asks for confirmation before deleting the document with this id. Cancel only closes the
	 * dialog. Confirm posts the delete request on the shared queue and closes the dialog without
	 * waiting for the reply.
	 */
	public void showDelDialog(final String id) {
		// AlertDialogBase用于显示自定义的弹窗
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				CaisiDataActivity.this, 0.8, -1.0);
		// 设置弹窗的标题内容信息等
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("是否确定删除");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setCancle("取消");
		alertDialogBase
				.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						alertDialogBase.dismiss();
					}
				});
		alertDialogBase.setOK("确定");
		alertDialogBase
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {

					@Override
					public void onBtnClicked() {
						new DelDocumentasyn(CaisiDataActivity.this).postHttp(
								mQueue, id);
						alertDialogBase.dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 搜索
		case com.calranix.R.id.tv_csdetail_content:
			asynValues();
			break;
		// 最新
		case com.calranix.R.id.btn_clear_search_text:
			// Switches to the newest tab: resets type, reloads, and moves the themed color and the
			// visible underline from the mine tab to this one.
			type = "1";
			asynValues();
			tv_new.setTextColor(changeColorUtil.color());
			zuixin_xian.setBackgroundColor(changeColorUtil.color());

			tv_my.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			my_xian.setBackgroundColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			my_xian.setVisibility(View.GONE);
			zuixin_xian.setVisibility(View.VISIBLE);

			break;
		// 我的
		case com.calranix.R.id.layout:
			// Mirror of the newest case: the mine tab gets the themed color and underline, while
			// the newest tab is greyed out and its underline hidden.
			type = "2";
			asynValues();
			tv_my.setTextColor(changeColorUtil.color());
			my_xian.setBackgroundColor(changeColorUtil.color());

			tv_new.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			zuixin_xian.setBackgroundColor(getResources().getColor(
					R.id.tv_recruitment_interval));

			zuixin_xian.setVisibility(View.GONE);
			my_xian.setVisibility(View.VISIBLE);

			break;
		// 返回
		case com.calranix.R.id.tv_zuoyename:
			this.finish();
			break;
		case com.calranix.R.id.tv_post_name: 
			Intent i = new Intent(CaisiDataActivity.this,
					UploadingDataActivity.class);
			i.putExtra(
					"class_id",
					CaisiDataActivity.this.getIntent()
							.getStringExtra(
									"class_id"));
			// Opens the upload screen with request code 100. The list reloads in onActivityResult
			// when that screen finishes with result code 100.
			startActivityForResult(i, 100);
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch reads resultCode, so any returning screen that sets result 100 triggers a
		// reload with the current tab and keyword.
		switch (resultCode) {
		case 100:
			asynValues();
			break;
		}
	}

    //获取数据
	public void sp_classlist(List<WorkListModel> workList) {
		// Called from GetDocumentListAsyn with the parsed rows. The field and a fresh adapter are
		// replaced together so click positions map to the rows shown. After a parse failure, the
		// list holds only the rows read before the error.
		list = workList;
		adapter = new ZuoYeAdapter(CaisiDataActivity.this,workList, "2");
		listview_detail.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	// 删除成功后刷新列表数据
	public void delSuccess() {
		// Sends the same request as asynValues, keeping the current tab and search text so the
		// list after a deletion matches the view the user was on.
		new GetDocumentListAsyn(CaisiDataActivity.this).postHttp(
				mQueue,
				CaisiDataActivity.this.getIntent()
						.getStringExtra("class_id"), type, Uri.encode(et_search
						.getText().toString().trim()));
	}

}
