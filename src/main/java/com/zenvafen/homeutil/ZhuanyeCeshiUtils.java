/*
 * Builds a home section that lists test entries in a NoScrollListView under a title, with a "more"
 * link that opens CeShiListActivity. The constructor stores the context, title, list and Volley
 * queue, then initView binds a NewTikuAdapter in mode "2" and wires both listeners. Tapping an
 * entry does not open a screen directly. It sends a GetCharacterListasyn request on the shared
 * queue with "1" or "2", chosen from the entry's test_id.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.ceping.GetCharacterListasyn;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

@SuppressLint("InflateParams")
public class ZhuanyeCeshiUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 上下文对象
	Context context;
	// 标题
	String title;
	// 业务大类标题动态添加当前一大类列表的View
	View view;
	TextView again;
	TextView title_tv;
	NoScrollListView no_scroll_listview;
	ImageView line;
	List<CertificateListModel> careerTestListModels;
	RequestQueue mQueue;

	/**
	 * mQueue is not used to build the view. It is kept only for the request sent in onItemClick.
	 */
	public ZhuanyeCeshiUtils(Context context, String title, List<CertificateListModel> careerTestListModels,
			RequestQueue mQueue) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.zuoye, null);
		this.careerTestListModels = careerTestListModels;
		this.mQueue = mQueue;
		initView(view);
	}

	/**
	 * 添加业务大类标题和题目Layout
	 * 
	 */
	public View getView() {
		return view;
	}

	public void initView(View view) {
		line = (ImageView) view.findViewById(com.calranix.R.id.tv_sure);
		title_tv = (TextView) view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		no_scroll_listview = (NoScrollListView) view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		// 将题目添加到界面中
		NewTikuAdapter adapter = new NewTikuAdapter(context, "2", careerTestListModels);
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
			// Only the title is forwarded; no list or class id goes to the "more" screen.
			Intent intent = new Intent(context, CeShiListActivity.class);
			intent.putExtra("title", title);
			context.startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// test_id "1" sends "1"; any other value, for example "3", sends "2". equals is called on
		// the test_id value, so each entry needs a non-null test_id.
		if (careerTestListModels.get(position).getTest_id().equals("1")) {
			new GetCharacterListasyn(context).postHttp(mQueue, "1");
		} else {
			new GetCharacterListasyn(context).postHttp(mQueue, "2");
		}
	}
}
