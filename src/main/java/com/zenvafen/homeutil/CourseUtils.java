/*
 * Builds a home-page course block in the same shape as the column block: the constructor inflates
 * the layout and initVie adds a HomeTitleUtil header, binds the courses to a LiveAdapter and wires
 * the clicks. The "again" text opens the full course list filtered by class_id and label_ids,
 * while tapping a row hands the list, position and class_id to KechengListModel.listVaules to pick
 * the destination.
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
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.kecheng.CaiSiCourseActivity;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class CourseUtils implements View.OnClickListener,AdapterView.OnItemClickListener{
	Context context;
	NoScrollListView no_scroll_listview;
	LinearLayout add_view;
	View view;
	TextView again;
	String title;
	String class_id;
	List<LiveListModel> courseListModels;
	ChangeColorUtil changeColorUtil;
	/**
	 * Label filter forwarded unchanged to the full course list.
	 */
	String label_ids;
	public CourseUtils(Context context,String title,List<LiveListModel> courseListModels,String class_id,String label_ids){
		this.context=context;
		this.title=title;
		this.class_id=class_id;
		this.label_ids=label_ids;
		view=LayoutInflater.from(context).inflate(R.layout.live_item, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.courseListModels=courseListModels;
		initVie(view);
	}
	public View getView(){
		return view;
	}
	public void initVie(View view){
		HomeTitleUtil HomeTitleUtil=new HomeTitleUtil(context,title);
		add_view=(LinearLayout)view.findViewById(com.calranix.R.id.vp_gv);
		// Clearing the container first keeps a single header if initVie runs again.
		add_view.removeAllViews();
		add_view.addView(HomeTitleUtil.getView());
		no_scroll_listview=(NoScrollListView)view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		LiveAdapter adapter=new LiveAdapter(context,courseListModels,"2","0","0");
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		again=(TextView)view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Clicks are matched by id, so only the "again" text starts CaiSiCourseActivity.
		switch (v.getId()) {
		case com.calranix.R.id.result_right_layout:
			Intent intent=new Intent(context,CaiSiCourseActivity.class);
			intent.putExtra("class_id", class_id);
			intent.putExtra("label_ids", label_ids);
			context.startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Routing for a tapped course is left to KechengListModel, using the same list the adapter
		// shows.
		KechengListModel.listVaules(context, courseListModels, position, class_id);
	}
}
