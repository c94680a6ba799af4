/*
 * Shows a paged list of discussion items for the intent's class_id, with three tabs whose keys
 * "new", "hot" and "my" are held in name and sent as the list type. Every load asks
 * geniifrontgetDiscussListasyn for one page of "10" items, with page tracking the current page.
 * The tab clicks, pull-to-refresh, load-more and the return from MyQuizActivity all reset or
 * advance page before requesting. getInfor merges a received batch into list, errorwd undoes a
 * failed load-more, and deldiscuss removes a row once a delete confirmed through delDialog
 * succeeds.
 */
package com.fenvilor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.NiwenWodaAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class WenDaActivity extends Activity implements View.OnClickListener {

	RequestQueue mQueue;

	private RelativeLayout wode;

	private MorePageListView cs_wd_listview;

	private TextView zuixin, zuire, wd, wytw;

	ChangeColorUtil changeColorUtil;

	RelativeLayout title_bar_layout;

	private ImageView zx_red, zr_red, wd_red;

	/**
	 * Backing store shared with the adapter; it is cleared on a tab switch and whenever a page-1
	 * batch arrives in getInfor.
	 */
	List<DiscussListModel> list = new ArrayList<DiscussListModel>();
	/**
	 * Current tab key; it decides which type the refresh, load-more and reload paths request, and
	 * only one of their three branches can match.
	 */
	String name = "new";
	/**
	 * One-based page number; load-more raises it before requesting, refresh and tab switches set
	 * it back to 1, and errorwd lowers it after a failed load-more.
	 */
	int page = 1;
	/**
	 * True only while a load-more request is outstanding, so errorwd knows whether the page++
	 * below must be undone.
	 */
	boolean loadingMore = false;
	NiwenWodaAdapter adapter;
	MyApplication myApplication;
	DiscussListModel detailModel = new DiscussListModel();

	private Button leftBtn;

	TextView title;

	String[] string;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wenjian_list);
		myApplication = (MyApplication) WenDaActivity.this
				.getApplicationContext();
		myApplication.addActivity(WenDaActivity.this);
		mQueue = myApplication.getRequestQueue();
		changeColorUtil = new ChangeColorUtil(WenDaActivity.this);
		initView();
		changeColor();
	}

	public void initView() {
		title = (TextView) findViewById(R.dimen.folder_cover_size);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		wytw = (TextView) findViewById(com.calranix.R.id.realtive_jijinguanli);
		wytw.setOnClickListener(this);
		zuixin = (TextView) findViewById(com.calranix.R.id.relative_jijinzhenduan);
		zuixin.setOnClickListener(this);
		zuire = (TextView) findViewById(com.calranix.R.id.realtive_licai);
		zuire.setOnClickListener(this);
		wode = (RelativeLayout) findViewById(com.calranix.R.id.cba);
		wode.setOnClickListener(this);

		zx_red = (ImageView) findViewById(com.calranix.R.id.addcount);
		zr_red = (ImageView) findViewById(com.calranix.R.id.tv_buyjinmi);
		wd_red = (ImageView) findViewById(com.calranix.R.id.jinmi_count);

		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		wd = (TextView) findViewById(com.calranix.R.id.tx_iv);

		cs_wd_listview = (MorePageListView) findViewById(com.calranix.R.id.lianfa);
		cs_wd_listview.setCanRefresh(true);
		cs_wd_listview.setCanLoadMore(true);
		cs_wd_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// page is raised before the request is sent, e.g. from 2 to 3 so "3" is requested;
				// if that fails, errorwd brings it back to 2.
				page++;
				loadingMore = true;
				if (name.equals("new")) {
					new geniifrontgetDiscussListasyn(WenDaActivity.this)
							.postHttp(mQueue, "new", getIntent()
									.getStringExtra("class_id"), page + "", "10",1);
				}
				if (name.equals("hot")) {
					new geniifrontgetDiscussListasyn(WenDaActivity.this)
							.postHttp(mQueue, "hot", getIntent()
									.getStringExtra("class_id"), page + "", "10",1);
				}
				if (name.equals("my")) {
					new geniifrontgetDiscussListasyn(WenDaActivity.this)
							.postHttp(mQueue, "my", getIntent()
									.getStringExtra("class_id"), page + "", "10",1);
				}
			}
		});
		cs_wd_listview
				.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Resetting to 1 makes getInfor clear list before adding the fresh batch,
						// so a refresh replaces rather than appends.
						page = 1;
						if (name.equals("new")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "new", getIntent()
											.getStringExtra("class_id"), page
											+ "", "10",1);
						}
						if (name.equals("hot")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "hot", getIntent()
											.getStringExtra("class_id"), page
											+ "", "10",1);
						}
						if (name.equals("my")) {
							new geniifrontgetDiscussListasyn(WenDaActivity.this)
									.postHttp(mQueue, "my", getIntent()
											.getStringExtra("class_id"), page
											+ "", "10",1);
						}

					}
				});
		// The adapter's callback hands back a row position, which opens the delete confirmation
		// for that item.
		adapter = new NiwenWodaAdapter(this, list,
				new NiwenWodaAdapter.changeTextBac() {
					@Override
					public void changeTextBack(final int postion,TextView textView) {
						delDialog(postion);
					}
				},"2");
		cs_wd_listview.setAdapter(adapter);
		cs_wd_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(WenDaActivity.this,
						CaiSiWenDaDetailActivity.class);
				// Click positions are offset by one from list indexes, so position 1 opens list
				// item 0.
				intent.putExtra("Createtime",
						list.get(arg2 - 1).getCreatetime());
				intent.putExtra("Content", list.get(arg2 - 1).getContent()
						.toString());
				intent.putExtra("discuss_id",
						list.get(arg2 - 1).getDiscuss_id());
				intent.putExtra("class_id", "0");
				intent.putExtra("title", list.get(arg2 - 1).getTitle());
				intent.putExtra("tagname", list.get(arg2 - 1).getTagname());
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		changeColor();
		// Initial load on creation is page 1 of the "new" tab, matching the default value of name.
		new geniifrontgetDiscussListasyn(this).postHttp(mQueue, "new",
				getIntent().getStringExtra("class_id"), page + "", "10",0);
	}

	/**
	 * Asks for confirmation; on OK it sends the item's discuss_id together with its position, so
	 * postion must still index the same item in list when OK is pressed.
	 */
	public void delDialog(final int postion) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(
				WenDaActivity.this, 0.8, -1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("是否确定删除此问答");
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
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				new delDiscussasyn(WenDaActivity.this).postHttp(mQueue, list
						.get(postion).getDiscuss_id(), postion);
				alertDialogBase.dismiss();
			}
		});
	}

	/**
	 * Applies the theme colour from changeColorUtil to the title bar, the "new" tab text and all
	 * three tab indicators, and restyles the ask button.
	 */
	public void changeColor() {
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		zuixin.setTextColor(changeColorUtil.color());
		zx_red.setBackgroundColor(changeColorUtil.color());
		zr_red.setBackgroundColor(changeColorUtil.color());
		wd_red.setBackgroundColor(changeColorUtil.color());
		changeColorUtil.change(wytw, "woyaotiwenj.png", R.drawable.white_yuan);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.realtive_jijinguanli:
			Intent intent = new Intent(WenDaActivity.this,
					MyQuizActivity.class);
			intent.putExtra("class_id", getIntent()
					.getStringExtra("class_id"));
			// Request code 100 is matched in onActivityResult, which reloads the current tab after
			// the user returns.
			startActivityForResult(intent, 100);
			break;
		case com.calranix.R.id.relative_jijinzhenduan:

			// A tab switch empties list and refreshes the adapter at once, so rows from the
			// previous tab do not stay visible while the new page loads.
			adapter.setType("0");
			list.clear();
			adapter.notifyDataSetChanged();
			name = "new";
			zuixin.setTextColor(changeColorUtil.color());
			zuire.setTextColor(getResources()
					.getColor(R.id.tv_recruitment_interval));
			wd.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));

			zx_red.setVisibility(View.VISIBLE);
			zr_red.setVisibility(View.INVISIBLE);
			wd_red.setVisibility(View.INVISIBLE);
			page = 1;
			new geniifrontgetDiscussListasyn(this).postHttp(mQueue, "new",
					getIntent().getStringExtra("class_id"), page + "", "10",0);
			break;
		case com.calranix.R.id.realtive_licai:
			adapter.setType("0");
			list.clear();
			adapter.notifyDataSetChanged();
			name = "hot";
			zuixin.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			zuire.setTextColor(changeColorUtil.color());
			wd.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));

			zx_red.setVisibility(View.INVISIBLE);
			zr_red.setVisibility(View.VISIBLE);
			wd_red.setVisibility(View.INVISIBLE);
			page = 1;
			new geniifrontgetDiscussListasyn(this).postHttp(mQueue, "hot",
					getIntent().getStringExtra("class_id"), page + "", "10",0);
			break;
		case com.calranix.R.id.cba:
			// The "my" tab switches the adapter to type "1", while the other two tabs use "0".
			adapter.setType("1");
			list.clear();
			adapter.notifyDataSetChanged();
			name = "my";
			zuixin.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			zuire.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			wd.setTextColor(changeColorUtil.color());

			zx_red.setVisibility(View.INVISIBLE);
			zr_red.setVisibility(View.INVISIBLE);
			wd_red.setVisibility(View.VISIBLE);
			page = 1;
			new geniifrontgetDiscussListasyn(this).postHttp(mQueue, "my",
					getIntent().getStringExtra("class_id"), page + "", "10",0);
			break;
		default:
			break;
		}
	}

	/**
	 * Ends both the refresh and load-more indicators, then either replaces the list (page 1) or
	 * appends to it (later pages).
	 */
	public void getInfor(List<DiscussListModel> list2) {
		overRefresh();
		loadingMore = false;
		if (page == 1) {
			list.clear();
		}
		// Pull the text and image source out of each item's content blocks
		for (int i = 0; i < list2.size(); i++) {
			JSONArray array = list2.get(i).getContent();
			for (int j = 0; j < array.length(); j++) {
				try {
					if (array.getJSONObject(j).getString("type").equals("text")
							&& !TextUtils.isEmpty(array.getJSONObject(j)
									.getString("src"))) {
						list2.get(i).setText(
								array.getJSONObject(j).getString("src"));

					} else if (array.getJSONObject(j).getString("type")
							.equals("img")
							&& !TextUtils.isEmpty(array.getJSONObject(j)
									.getString("src"))) {
						list2.get(i).setSrc(
								array.getJSONObject(j).getString("src"));
					}
				} catch (JSONException e) {
					// A malformed block is skipped and the loop goes on with the next one, so one
					// bad entry does not drop the whole batch.
					e.printStackTrace();
				}
			}
		}
		list.addAll(list2);
		// A short batch marks the last page: 7 items disables load-more, while exactly 10 keeps it
		// enabled even if the next page turns out empty.
		if (list2.size() < 10) {
			if (cs_wd_listview != null) {
				cs_wd_listview.setCanLoadMore(false);
			}

		} else {
			if (cs_wd_listview != null) {
				cs_wd_listview.setCanLoadMore(true);
			}

		}
		if (adapter != null) {
			adapter.reloadData(list);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Removes by index, so the position must be the one captured when the dialog opened and list
	 * must not have changed since.
	 */
	public void deldiscuss(int postions) {
		list.remove(postions);
		adapter.reloadData(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Both completions are called because the same response path serves refresh, load-more and the
	 * first load.
	 */
	public void overRefresh() {
		if (cs_wd_listview != null) {
			cs_wd_listview.onRefreshComplete();
			cs_wd_listview.onLoadMoreComplete();
		}

	}

	/**
	 * Only a failed load-more rolls the page back, e.g. a failed page 3 returns to 2 so the next
	 * scroll requests page 3 again; a failed refresh leaves page at 1.
	 */
	public void errorwd() {
		overRefresh();
		if (loadingMore && page > 1) {
			page--;
		}
		loadingMore = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100:
			page = 1;
			if (name.equals("new")) {
				new geniifrontgetDiscussListasyn(this)
						.postHttp(mQueue, "new", getIntent().getStringExtra(
								"class_id"), "1", "10",0);
			}
			if (name.equals("hot")) {
				new geniifrontgetDiscussListasyn(this)
						.postHttp(mQueue, "hot", getIntent().getStringExtra(
								"class_id"), "1", "10",0);
			}
			if (name.equals("my")) {
				new geniifrontgetDiscussListasyn(this)
						.postHttp(mQueue, "my", getIntent().getStringExtra(
								"class_id"), "1", "10",0);
			}
			break;

		default:
			break;
		}
	}

}
