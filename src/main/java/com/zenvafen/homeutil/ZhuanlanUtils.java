/*
 * Builds a home-page section that holds a title, a grid of column entries and a "more" link, and
 * hands it out through getView. The constructor stores the inputs and then calls initVie, which
 * binds the list to a ZhuanLanGridViewAdapter and hides the title when the list is empty. Tapping
 * a grid item opens ZhuanlanInformationActivity for that entry with type "2". Tapping "more" opens
 * ZhuanlanListActivity with class_id "0", which that activity turns back into type "2" for its own
 * item clicks.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.adapter.ZhuanLanGridViewAdapter;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;

import java.util.List;

public class ZhuanlanUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 上下文对象
	Context context;
	// 标题
	String title;
	// 业务大类标题动态添加当前一大类列表的View
	View view;
	ChangeColorUtil changeColorUtil;
	TextView again;
	TextView title_tv;
	MyGridView grid_view;
	List<ColumnListModel> columnListModels;
	ZhuanLanGridViewAdapter adapter;

	/**
	 * title and columnListModels must be set before initVie, which reads both. The layout is
	 * inflated with no parent, so the caller attaches the view returned by getView.
	 */
	public ZhuanlanUtils(Context context, String title, List<ColumnListModel> columnListModels) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.activity_zuoyedafen, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.columnListModels = columnListModels;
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
		title_tv = (TextView) view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		grid_view = (MyGridView) view.findViewById(com.calranix.R.id.da_bac_iv);
		// Keeps the grid from taking focus inside whatever layout the section is added to.
		grid_view.setFocusable(false);
		grid_view.setOnItemClickListener(this);
		//将题目添加到界面中
		adapter = new ZhuanLanGridViewAdapter(context, columnListModels);
		grid_view.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		// Only the title is hidden for an empty list; the grid and the "more" link stay in place.
		if (columnListModels.size() <= 0) {
			title_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * 监听
	 * 
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// 更多
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context, ZhuanlanListActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("class_id", "0");
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(context, ZhuanlanInformationActivity.class);
		// arg2 is a position in columnListModels, the same list given to the adapter, so the ids
		// sent match the tapped cell.
		intent.putExtra("column_id", columnListModels.get(arg2).getColumn_id());
		intent.putExtra("column_name", columnListModels.get(arg2).getColumn_name());
			intent.putExtra("type", "2");
		context.startActivity(intent);
	}
}
