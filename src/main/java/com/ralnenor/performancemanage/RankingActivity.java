/*
 * Shows a performance ranking across several groups. onCreate sets up the title bar and two list
 * views, then sends a one-key rank request with the "group_ids" extra. home(newModels) fills two
 * parallel lists from the same models, ranks and scores in one and group names and ids in the
 * other, so row i of each list refers to the same group. The right title button builds a share
 * link from the stored token, the group ids and the title extra, then opens the share dialog.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.Paiming_listviewadapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewOneKeyRankasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.galrero.bean.Paiming_listviewbean;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewOneKeyRankModel;

import java.util.ArrayList;
import java.util.List;

/** 多群组排名 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class RankingActivity extends Activity implements
		View.OnClickListener {

	MyApplication application;
	RequestQueue mQueue;
	RelativeLayout title_bar_layout;
	/** 设置颜色 */
	ChangeColorUtil changeColorUtil;
	// 标题
	TextView title_text;

	Button leftBtn;
	Button rightBtn;

	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();

	Paiming_listviewadapter list_Adapter;
	List<Paiming_listviewbean> list = new ArrayList<Paiming_listviewbean>();
	JiXiaoListviewAdapter adapter;
	CustomListview name_listview, paiming_listview;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redactpeople);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
		// The request is sent after initView, so both list views exist when home() fills them with
		// the results.
		NewOneKeyRankasyn asyn = new NewOneKeyRankasyn(this);
		asyn.postHttp(mQueue, getIntent().getStringExtra("group_ids"));
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);

		title_text.setText("多群组绩效排名");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);

		// The right title button shows a share icon instead of text and opens the share dialog
		// when clicked.
		rightBtn.setBackground(getResources().getDrawable(R.drawable.shouchang_live_s));
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		name_listview = (CustomListview) findViewById(com.calranix.R.id.time_end);
		paiming_listview = (CustomListview) findViewById(com.calranix.R.id.qixian);
	}

	@Override public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:

			share();
			break;
		default:
			break;
		}

	}

	// 分享
	public void share() {
		// 预览地址
		String shareurl = "http://share.example/genii/newGroupShare/onekeyrank.php?token=" + Uri.encode(SPFUtile
				.getSharePreferensFinals("token", this)) + "&group_ids=" + Uri.encode(getIntent().getStringExtra(
				"group_ids")) + "&group_name=" + Uri.encode(getIntent().getStringExtra("title")) + "&type=12";

		String str = "示例绩效管理器，目标导向，敏捷管理！";

		// The "title" extra is used both in the link and as the start of the share title; the
		// token, group ids and title are URL-encoded before being put into the link.
		ShareDialogUtil.shareDialog(this, str, shareurl, getIntent().getStringExtra("title") + "等多群组绩效排名", "2");
	}

	public void home(List<NewOneKeyRankModel> newModels) {
		// Both backing lists are cleared first, so a repeated call replaces rows instead of adding
		// to them; an empty result only clears them and sets no adapter.
		list.clear();
		jx_list.clear();
		if (newModels.size() != 0) {

			for (int i = 0; i < newModels.size(); i++) {

				Paiming_listviewbean beantwo = new Paiming_listviewbean();
				// Each row holds yesterday's rank and score followed by the year's rank and score,
				// in that column order.
				beantwo.setTextview_one(newModels.get(i).getYesterday_rank());
				beantwo.setTextview_two(newModels.get(i).getYesterday_score());
				beantwo.setTextview_three(newModels.get(i).getYear_rank());
				beantwo.setTextview_four(newModels.get(i).getYear_score());
				list.add(beantwo);
			}
			list_Adapter = new Paiming_listviewadapter(this, list);
			paiming_listview.setAdapter(list_Adapter);

			for (int i = 0; i < newModels.size(); i++) {
				PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
				// Filled in the same model order as the ranking rows above, so the group name on
				// row i matches the scores on row i.
				bean.setPro_name(newModels.get(i).getGroup_name());
				bean.setPro_id(newModels.get(i).getGroup_id());
				jx_list.add(bean);
			}
			adapter = new JiXiaoListviewAdapter(this, jx_list, "1");
			name_listview.setAdapter(adapter);
		}
	}
}
