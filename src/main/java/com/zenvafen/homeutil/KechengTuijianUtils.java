/*
 * Builds a detached recommended-courses block: a title, a non-scrolling list of the given course
 * models shown through LiveAdapter, and a "more" link. A list tap hands the chosen course to
 * IntentActivityUtil with class_id "0", so the course screen gets "home_find" false. The more link
 * opens KeChengFragmentActivity.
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
import com.ralnenor.kechengku.KeChengFragmentActivity;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class KechengTuijianUtils implements OnClickListener {
	NoScrollListView no_scroll_listview;
	Context context;
	String title;
	TextView line_text,again;
	View view;
	ChangeColorUtil changeColorUtil;
	List<LiveListModel> courseListModels;
	TextView title_tv;
	public KechengTuijianUtils(Context context,String title,List<LiveListModel> courseListModels){
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.kechengfragmentactivity, null);
		changeColorUtil = new ChangeColorUtil(context);
		this.courseListModels = courseListModels;
		initVie(view);
	}
	public View getView(){
		return view;
	}
	public void initVie(View view){
		title_tv = (TextView)view.findViewById(R.dimen.folder_cover_size);
		title_tv.setText(title);
		line_text=(TextView)view.findViewById(com.calranix.R.id.tv_job_name);
		line_text.setVisibility(View.GONE);
		no_scroll_listview=(NoScrollListView)view.findViewById(com.calranix.R.id.linealayout);
		// Keeps the list itself from taking focus.
		no_scroll_listview.setFocusable(false);
		LiveAdapter adapter=new LiveAdapter(context, courseListModels,"3","0","0");
		no_scroll_listview.setAdapter(adapter);
		// Kept in sync with courseListModels, because item clicks index that same list by
		// position.
		adapter.notifyDataSetChanged();
//------------More-------------------
		again=(TextView)view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
//-------------Recommend courses Listview Item-----------------
		no_scroll_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position in courseListModels. context must be an Activity,
				// because IntentActivityUtil casts it to one.
				IntentActivityUtil.kechengIntentActivity(context, "true",
						courseListModels.get(arg2).getKc_course_type(),
						courseListModels.get(arg2).getKc_course_id(), "0", 
						courseListModels.get(arg2).getCover());
			}
		});
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.result_right_layout:
//----------More--------------------
			Intent intent = new Intent(context, KeChengFragmentActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}
