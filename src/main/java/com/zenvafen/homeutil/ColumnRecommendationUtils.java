/*
 * Builds a self-contained home-page block for recommended columns. The constructor inflates the
 * layout once and initVie wires it: a HomeTitleUtil header replaces whatever the container held,
 * the list is bound to a RecommendationAdapter over the given columns, and the "again" text opens
 * the full column list for the same title and class_id. The host takes the finished view from
 * getView.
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
import com.zenvafen.adapter.RecommendationAdapter;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class ColumnRecommendationUtils implements AdapterView.OnItemClickListener{
	Context context;
	NoScrollListView no_scroll_listview;
	LinearLayout add_view;
	View view;
	TextView again;
	List<ColumnListModel> columnListModels;
	ChangeColorUtil changeColorUtil;
	String title;
	String class_id;
	public ColumnRecommendationUtils(Context context,String title,List<ColumnListModel> columnList,String class_id){
		this.context=context;
		this.title=title;
		this.class_id=class_id;
		view=LayoutInflater.from(context).inflate(R.layout.comment_item, null);
		changeColorUtil=new ChangeColorUtil(context);
		columnListModels=columnList;
		initVie(view);
	}
	public View getView(){
		return view;
	}
	/**
	 * Called from the constructor with the freshly inflated view; removing the container's
	 * children first means a repeat call leaves one header, not two.
	 */
	public void initVie(View view){
		again=(TextView)view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ZhuanlanListActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("class_id", class_id);
				context.startActivity(intent);
			}
		});
		HomeTitleUtil HomeTitleUtil=new HomeTitleUtil(context,title);
		add_view=(LinearLayout)view.findViewById(com.calranix.R.id.vp_gv);
		add_view.removeAllViews();
		add_view.addView(HomeTitleUtil.getView());
		no_scroll_listview=(NoScrollListView)view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		no_scroll_listview.setOnItemClickListener(this);
		RecommendationAdapter adapter=new RecommendationAdapter(context,columnListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent(context,ZhuanlanInformationActivity.class);
		intent.putExtra("column_id", columnListModels.get(position).getColumn_id());
		intent.putExtra("column_name", columnListModels.get(position).getColumn_name());
        intent.putExtra("type","1");
        context.startActivity(intent);
	}
}
