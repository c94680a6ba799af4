/*
 * Lists the products of the group named by the "group_id" extra and lets the user open, add or
 * delete them. initView sends NewGetAllProListasyn, and the reply lands in cs, which turns each
 * NewGetAllProListModel into a MessageProductSureBean and rebuilds the adapter. list (beans) and
 * listtwo (models) stay index-aligned, so delete can drop the same position from both. The "type"
 * extra picks the mode: "1" with role "1" edits, "1" with another role only shows, and any other
 * type also shows the next button. A child screen returning 1000 for request 1000 reloads the list
 * and switches the returned result code from 2000 to 1000.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.MessageProductSureAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewDeleteProductasyn;
import com.zenvafen.asyn.NewGetAllProListasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.MessageProductSureBean;
import com.galrero.model.NewGetAllProListModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MessageProductSureActivity extends Activity implements
		View.OnClickListener {
	ListView listview_product;
	MessageProductSureAdapter adapter;
	/**
	 * Beans shown by the adapter, in the same order as listtwo; both are indexed by list position.
	 */
	List<MessageProductSureBean> list = new ArrayList<MessageProductSureBean>();
	ImageView imagview; // 图片
	Button leftBtn, rightBtn; // 左、右点击事件
	TextView title_text, textview_next, textview;// 标题
	RequestQueue mQueue;
	RelativeLayout title_bar_layout; // 标题
	ChangeColorUtil changeColorUtil; // 颜色工具
	/**
	 * Defaults to "1" and is replaced from the "role_type" extra only when type is "1", so the
	 * adapter always gets "1" in the other mode.
	 */
	String role_type = "1"; // 成员身份
	MyApplication application;
	/**
	 * Result code returned when type is not "0": 2000 until onActivityResult sees 1000.
	 */
	int number = 2000;
	/**
	 * Raw models from the last non-empty reply; passed whole to AddProductActivity.
	 */
	List<NewGetAllProListModel> listtwo = new ArrayList<NewGetAllProListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mokuai_setting);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(MessageProductSureActivity.this);
		initView(); // 初始化按钮
		// Called after initView, since it tints textview_next, which initView looks up.
		changeColer();
	}

	// 设置标题栏及按钮颜色
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_next, changeColorUtil.color(), 200);
	}

	// 设置监听事件
	private void initView() {
		// The list request is sent before the views are looked up; rows appear only when cs is
		// called with the reply.
		new NewGetAllProListasyn(this).postHttp(mQueue, getIntent()
				.getStringExtra("group_id"));
		textview = (TextView) findViewById(com.calranix.R.id.tv_bankname);
		imagview = (ImageView) findViewById(com.calranix.R.id.play_image);
		textview_next = (TextView) findViewById(com.calranix.R.id.textview_submitimage);
		textview_next.setOnClickListener(this);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("添加");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		listview_product = (ListView) findViewById(com.calranix.R.id.information);
		// The launching Intent must carry "type" (and "role_type" when type is "1"), since equals
		// is called on the extras directly.
		if (getIntent().getStringExtra("type").equals("1")) {
			textview_next.setVisibility(View.GONE);
			textview.setVisibility(View.GONE);
			role_type = getIntent().getStringExtra("role_type");
			if (getIntent().getStringExtra("role_type").equals("1")) {
				title_text.setText("产品管理");
				imagview.setVisibility(View.INVISIBLE);
				rightBtn.setVisibility(View.VISIBLE);
				// Tapping a row opens ProductCompileActivity in mode "1" with that product's
				// fields, using request code 1000 so a 1000 reply triggers a reload.
				listview_product
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(
										MessageProductSureActivity.this,
										ProductCompileActivity.class);
								intent.putExtra("name", list.get(position)
										.getProduct_name());
								intent.putExtra("integral", list.get(position)
										.getProduct_jifen());
								intent.putExtra("plan", list.get(position)
										.getProduct_plan());
								intent.putExtra("unit", list.get(position)
										.getProduct_danwei());
								intent.putExtra("pro_id", list.get(position)
										.getPro_id());
								intent.putExtra("short_term", list.get(position)
										.getShort_term());
								intent.putExtra("type", "1");
								intent.putExtra("endDate", list.get(position)
										.getEndDate());
								intent.putExtra("startDate", list.get(position)
										.getStartDate());
								startActivityForResult(intent, 1000);
							}
						});
				// Long press asks for confirmation before deleting; returning true consumes the
				// press so no click follows.
				listview_product
						.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
							@Override
							public boolean onItemLongClick(
									AdapterView<?> parent, View view,
									int position, long id) {
								dialog("您确定要删除"
										+ list.get(position).getProduct_name()
										+ "产品吗？", position, "确定", "取消",
										list.get(position).getPro_id());
								return true;
							}
						});
			} else {
				// Any other role gets a read-only list: no add button and no row listeners.
				title_text.setText("产品信息");
				rightBtn.setVisibility(View.GONE);
				imagview.setVisibility(View.GONE);
			}
		} else {
			// Any type other than "1" shows the next button and hint text, and wires the same tap
			// and long-press behavior as the editing role.
			title_text.setText("产品管理");
			textview_next.setVisibility(View.VISIBLE);
			textview.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			imagview.setVisibility(View.INVISIBLE);
			listview_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(MessageProductSureActivity.this,
							ProductCompileActivity.class);
					intent.putExtra("name", list.get(position).getProduct_name());
					intent.putExtra("integral", list.get(position)
							.getProduct_jifen());
					intent.putExtra("plan", list.get(position)
							.getProduct_plan());
					intent.putExtra("unit", list.get(position)
							.getProduct_danwei());
					intent.putExtra("pro_id", list.get(position).getPro_id());
					intent.putExtra("short_term", list.get(position)
							.getShort_term());
					intent.putExtra("type", "1");
					intent.putExtra("endDate", list.get(position).getEndDate());
					intent.putExtra("startDate", list.get(position)
							.getStartDate());
					startActivityForResult(intent, 1000);
				}
			});
			listview_product
					.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							dialog("您确定要删除" + list.get(position).getProduct_name()
									+ "产品吗？", position, "确定", "取消", list
									.get(position).getPro_id());
							return true;
						}
					});
		}
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			// Type "0" returns by opening ContentframeActivity for the group instead of handing a
			// result back.
			if (getIntent().getStringExtra("type").equals("0")) {
				Intent leftintent = new Intent(this, ContentframeActivity.class);
				leftintent.putExtra("group_id",
						getIntent().getStringExtra("group_id"));
				leftintent.putExtra("chuanzhi", "0");
				startActivity(leftintent);
			} else {
				setResult(number);
			}
			finish();
			break;
		case com.calranix.R.id.tv_post_name: // 增加产品
			// In mode "1", adding goes to AddProductActivity with the current models; otherwise
			// ProductCompileActivity opens in mode "0" with blank fields and short_term "0".
			if (getIntent().getStringExtra("type").equals("1")) {
				Intent secretIntent = new Intent(this, AddProductActivity.class);
				secretIntent.putExtra("group_id",
						getIntent().getStringExtra("group_id"));
				secretIntent.putExtra("bankcode",
						getIntent().getStringExtra("bankcode"));
				// The cast works only if listtwo's runtime list is Serializable, as the initial
				// ArrayList is.
				secretIntent.putExtra("listtwo", (Serializable) listtwo);
				startActivityForResult(secretIntent, 1000);
			} else {
				Intent secretIntent = new Intent(this,
						ProductCompileActivity.class);
				secretIntent.putExtra("name", "");
				secretIntent.putExtra("integral", "");
				secretIntent.putExtra("plan", "");
				secretIntent.putExtra("unit", "");
				secretIntent.putExtra("type", "0");
				secretIntent.putExtra("group_id",
						getIntent().getStringExtra("group_id"));
				secretIntent.putExtra("short_term", "0");
				secretIntent.putExtra("endDate", "");
				secretIntent.putExtra("startDate", "");
				startActivityForResult(secretIntent, 1000);
			}
			break;
		case com.calranix.R.id.textview_submitimage:
			Intent intent = new Intent(MessageProductSureActivity.this,
					CompilePostActivity.class);
			intent.putExtra("type", "0");
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("chuanzhi", "0");
			startActivity(intent);
			// This screen closes once the post screen in mode "0" is started.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getIntent().getStringExtra("type").equals("0")) {
				Intent leftintent = new Intent(this, ContentframeActivity.class);
				leftintent.putExtra("group_id",
						getIntent().getStringExtra("group_id"));
				leftintent.putExtra("chuanzhi", "0");
				startActivity(leftintent);
			} else {
				setResult(number);
			}
			finish();
		}
		// Returns false for every key without calling super, so the default key handling never
		// runs here; the back key is handled entirely above.
		return false;
	}

	/** 弹出dialog */
	public void dialog(String message, final int position, String ok,
			String cancle, final String pro_id) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(ok);
		alertDialogBase
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						// Both the product id and its row position go with the delete request.
						new NewDeleteProductasyn(MessageProductSureActivity.this)
								.postHttp(mQueue, pro_id, position);
						alertDialogBase.dismiss();
					}
				});
		alertDialogBase.setCancle(cancle);
		alertDialogBase
				.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						alertDialogBase.dismiss();
					}
				});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	// 删除产品
	public void delete(int position) {
		// Removing the same index from both lists keeps them aligned; for example, deleting
		// position 2 of five rows leaves four, and the old rows 3 and 4 move to 2 and 3. adapter
		// is the one set by cs.
		list.remove(position);
		listtwo.remove(position);
		adapter.notifyDataSetChanged();
	}

	// 获得产品列表
	public void cs(List<NewGetAllProListModel> listone) {
		// An empty reply returns early, so the previous rows and adapter stay as they were.
		if (listone.size() != 0) {
			list.clear();
			// listtwo now refers to the reply's own list object rather than a copy, so delete also
			// changes it.
			listtwo = listone;
			for (int i = 0; i < listone.size(); i++) {
				MessageProductSureBean bean = new MessageProductSureBean();
				bean.setPro_id(listone.get(i).getPro_id());
				bean.setProduct_danwei(listone.get(i).getUnit());
				bean.setProduct_jifen(listone.get(i).getUnit_score());
				bean.setProduct_name(listone.get(i).getPro_name());
				bean.setProduct_plan(listone.get(i).getPro_plan_total());
				bean.setShort_term(listone.get(i).getShort_term());
				bean.setStartDate(listone.get(i).getStartDate());
				bean.setEndDate(listone.get(i).getEndDate());
				list.add(bean);
			}
			// A new adapter is built on every non-empty reply, carrying role_type.
			adapter = new MessageProductSureAdapter(
					MessageProductSureActivity.this, list, role_type);
			listview_product.setAdapter(adapter);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On a 1000 reply the list is fetched again and number becomes 1000, so the caller gets
		// 1000 when this screen closes.
		if (requestCode == 1000 && resultCode == 1000) {
			number = 1000;
			new NewGetAllProListasyn(this).postHttp(mQueue, getIntent()
					.getStringExtra("group_id"));
		}
	}
}
