/*
 * Builds a home section of documents: a title view from HomeTitleUtil placed in a container, a
 * NoScrollListView of WorkListModel entries shown through ZuoYeAdapter in mode "2", and a "more"
 * link. The constructor stores class_id before calling initVie, so the "more" link can pass it on
 * to CaisiDataActivity. Tapping an entry opens CaisiZiliaoDetailActivity with that entry's
 * document id, type name and title.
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
import com.ralnenor.ziliao.CaisiDataActivity;
import com.ralnenor.ziliao.CaisiZiliaoDetailActivity;
import com.zenvafen.adapter.ZuoYeAdapter;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ZiLiaoUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 上下文对象
	Context context;
	// 标题
	String title;
	// 业务大类标题动态添加当前一大类列表的View
	View view;
	LinearLayout add_view;
	TextView again;
	ChangeColorUtil changeColorUtil;
	List<WorkListModel> docListModels;
	NoScrollListView no_scroll_listview;
	String class_id;

	public ZiLiaoUtils(Context context, String title, List<WorkListModel> docListModels, String class_id) {

		this.context = context;
		this.title = title;
		this.class_id = class_id;
		// Uses the same item layout as ZuoYeUtils. The two sections differ only in adapter mode,
		// the fields they read and the screens they open.
		view = LayoutInflater.from(context).inflate(R.layout.zyzl_list_item, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.docListModels = docListModels;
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
		// Clears any children the inflated container already has, so it holds exactly one title
		// view, the one added next.
		add_view.removeAllViews();
		add_view.addView(homeTitleUtil.getView());
		no_scroll_listview = (NoScrollListView) view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		// 将题目添加到界面中
		ZuoYeAdapter adapter = new ZuoYeAdapter(context, docListModels, "2");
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
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context, CaisiDataActivity.class);
			// class_id is forwarded exactly as the constructor received it.
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(context, CaisiZiliaoDetailActivity.class);
		// arg2 indexes docListModels, the list given to the adapter; the three extras come from
		// the zl_ document fields of that entry.
		intent.putExtra("document_id", docListModels.get(arg2).getZl_document_id());
		intent.putExtra("document_type_name", docListModels.get(arg2).getZl_document_type_name());
		intent.putExtra("title", docListModels.get(arg2).getZl_document_title());
		context.startActivity(intent);
	}
}
