/*
 * Builds an embeddable section consisting of a title and a non-scrolling list of LiveListModel
 * items shown by ShuxiangGongpinAdapter. Callers construct it and then insert the result of
 * getView(). Tapping the "again" text opens WenZhangFragment with the title "读书会" and type "2".
 * Tapping an item opens that course through IntentActivityUtil, using the item's course type,
 * course id and cover.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.ralnenor.R;
import com.ralnenor.dushuhui.WenZhangFragment;
import com.zenvafen.adapter.ShuxiangGongpinAdapter;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ShuxiangGongpinUtil implements OnClickListener,OnItemClickListener {
	Context context;
	View view;
	TextView title_tv;
	TextView again;
	String title;
	NoScrollListView no_scroll_listview;
	List<LiveListModel> readPartyListModels;
	/**
	 * title and the model list are stored before initView runs, because initView reads both.
	 */
	public ShuxiangGongpinUtil(Context context,String title,List<LiveListModel> readPartyListModels) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.kechengfragmentactivity, null);
		this.readPartyListModels = readPartyListModels;
		initView(view);
	}
	public View getView(){
		return view;
	}
	public void initView(View view){
		title_tv = (TextView) view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		no_scroll_listview = (NoScrollListView) view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		no_scroll_listview.setOnItemClickListener(this);
		// The adapter receives the same list that onItemClick indexes, which keeps positions and
		// models aligned.
		ShuxiangGongpinAdapter adapter = new ShuxiangGongpinAdapter(context, readPartyListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context,WenZhangFragment.class);
			intent.putExtra("title", "读书会");
			intent.putExtra("type", "2");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as an index into readPartyListModels; no header views are
		// added, so list row N is model N.
		IntentActivityUtil.kechengIntentActivity(context, "true", readPartyListModels.get(position).getKc_course_type(), 
				readPartyListModels.get(position).getKc_course_id(), "0",readPartyListModels.get(position).getCover());
	}
}
