/*
 * Builds a home-page live section: a HomeTitleUtil title above a grid of live entries backed by
 * LiveGridViewAdapter. The constructor inflates the layout and wires it through initVie. The class
 * itself acts as the listener for both the "more" text and the grid items. The "more" click opens
 * CaisiNowLiveActivity with the class id, the title, live_type "1" and a list URL. An item click
 * hands the shared list and the clicked position to LiveIntentModel.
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
import com.ralnenor.live.CaisiNowLiveActivity;
import com.ralnenor.live.LiveIntentModel;
import com.zenvafen.adapter.LiveGridViewAdapter;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;

import java.util.List;

/**
 * 首页直播
 */

public class LiveUtils implements View.OnClickListener, AdapterView.OnItemClickListener {
	View view;
	MyGridView grid_view;
	Context context;
	LinearLayout add_view;
	TextView again;
	ChangeColorUtil changeColorUtil;
	/**
	 * The same list is given to the adapter and read in onItemClick, so a position reported by the
	 * grid indexes straight into it.
	 */
	List<LiveListModel> liveListModels;
	String class_id,title;
	public LiveUtils(Context context,String title,List<LiveListModel> liveListModels,String class_id) {
		this.context = context;
		this.title = title;
		this.class_id = class_id;
		LayoutInflater inflaters = LayoutInflater.from(context);
		// The view is inflated with a null parent; callers attach the view returned by getView
		// themselves.
		view =inflaters.inflate(R.layout.load_more, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.liveListModels = liveListModels;
		initVie(view);
	}
	public View getView() {
		return view;
	}
	public void initVie(View view) {
		HomeTitleUtil titleUtil = new HomeTitleUtil(context, title);
		add_view = (LinearLayout) view.findViewById(com.calranix.R.id.vp_gv);
		// Clearing the container first keeps exactly one title view in it if initVie is run again
		// on the same view.
		add_view.removeAllViews();
		add_view.addView(titleUtil.getView());
		grid_view = (MyGridView) view.findViewById(com.calranix.R.id.da_bac_iv);
		grid_view.setFocusable(false);
		LiveGridViewAdapter adapter = new LiveGridViewAdapter(context, liveListModels);
		grid_view.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		// Registering this object as the listener means onClick must switch on the view id to tell
		// which view was tapped.
		again.setOnClickListener(this);
		grid_view.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.result_right_layout:{
			Intent intent = new Intent(context, CaisiNowLiveActivity.class);
			intent.putExtra("class_id",class_id);
			intent.putExtra("live_type", "1");
			intent.putExtra("title", title);
			intent.putExtra("url_path", "http://app.example/genii/wealthVod/getLiveList.php");
			context.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		LiveIntentModel intentModel = new LiveIntentModel(context);
		// arg2 is the clicked grid position, which LiveIntentModel uses together with the list and
		// the class id to choose where to go next.
		intentModel.intentActivity(liveListModels,arg2,class_id);//跳转下个活动
		
	}

}
