/*
 * Builds a home section of homework entries with the same structure as ZiLiaoUtils. It has a
 * HomeTitleUtil title, a NoScrollListView shown through ZuoYeAdapter in mode "1", and a "more"
 * link that opens CaiSiZuoyeActivity with class_id. Tapping an entry opens
 * CaisiZuoyeDetailActivity with the entry's work id, memid, title and class_id. The type extra is
 * "1" when the entry's memid equals the "memid" stored in shared preferences, and "0" otherwise.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.ralnenor.zuoye.CaiSiZuoyeActivity;
import com.ralnenor.zuoye.CaisiZuoyeDetailActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ZuoYeUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 上下文对象
	Context context;
	// 标题
	String title;
	// 业务大类标题动态添加当前一大类列表的View
	View view;
	LinearLayout add_view;
	TextView again;
	ChangeColorUtil changeColorUtil;
	List<WorkListModel> workListModels;
	NoScrollListView no_scroll_listview;
	String class_id;

	public ZuoYeUtils(Context context, String title, List<WorkListModel> workListModels, String class_id) {
		this.context = context;
		this.title = title;
		this.class_id = class_id;
		// The layout is inflated with no parent, so the caller attaches the view returned by
		// getView.
		view = LayoutInflater.from(context).inflate(R.layout.zyzl_list_item, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.workListModels = workListModels;
		initVie(view);
	}

	/**
	 * 添加业务大类标题和题目Layout
	 * 
	 */
	public View getView() {
		return view;
	}

	public void initVie(View view) {

		HomeTitleUtil homeTitleUtil = new HomeTitleUtil(context, title);
		// 线性布局，动态添加Layout
		add_view = (LinearLayout) view.findViewById(com.calranix.R.id.vp_gv);
		// Empties the container first, so after initVie it holds only the one title view added
		// next.
		add_view.removeAllViews();
		add_view.addView(homeTitleUtil.getView());
		no_scroll_listview = (NoScrollListView) view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		// 将题目添加到界面中
		ZuoYeAdapter adapter = new ZuoYeAdapter(context, workListModels, "1");
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}

	/**
	 * 监听
	 * 
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 点击"更多"
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context, CaiSiZuoyeActivity.class);
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent();
		intent.setClass(context, CaisiZuoyeDetailActivity.class);
		// Appending "" turns work_id into a string, whatever its type, because the extra is sent
		// as a String.
		intent.putExtra("work_id", workListModels.get(arg2).getWork_id() + "");
		// Both sides are compared as strings. If the stored memid is "42", an entry with memid 42
		// becomes "42" and gives type "1", while an entry with memid 43 gives "0".
		if (SPFUtile.getSharePreferensFinals("memid", context).equals(workListModels.get(arg2).getMemid() + "")) {
			intent.putExtra("type", "1");
		} else {
			intent.putExtra("type", "0");
		}
		// memid is sent as a string too, so the detail screen gets the same form that was used in
		// the comparison.
		intent.putExtra("memid", workListModels.get(arg2).getMemid() + "");
		intent.putExtra("class_id", class_id);
		intent.putExtra("title", workListModels.get(arg2).getWork_title());
		context.startActivity(intent);
	}
}
