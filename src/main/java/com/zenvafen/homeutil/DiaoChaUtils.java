/*
 * Builds a home-page questionnaire block and tracks which questionnaires are done. The constructor
 * inflates the layout and initVie adds a HomeTitleUtil header and binds the list through
 * setValues; setItemValues lets the host mark a subject as done and redraw. A row whose hasdone
 * flag is not "0" answers a tap with a toast saying it was already submitted.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnenor.R;
import com.zenvafen.adapter.OnlyKaoShiAdapter;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;

import java.util.List;

public class DiaoChaUtils implements View.OnClickListener,AdapterView.OnItemClickListener{
	Context context;
	NoScrollListView no_scroll_listview;
	LinearLayout add_view;
	View view;
	TextView again;
	String title;
	String class_id;
	ChangeColorUtil changeColorUtil;
	List<QuestionnaireListModel> questionnaireListModels;
	public DiaoChaUtils(Context context,String title,List<QuestionnaireListModel> questionnaireListModels,String class_id){
		this.context=context;
		this.title=title;
		this.class_id=class_id;
		view=LayoutInflater.from(context).inflate(R.layout.live_item, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.questionnaireListModels=questionnaireListModels;
		initVie(view);
	}
	public View getView(){
		return view;
	}
	public void initVie(View view){
		HomeTitleUtil HomeTitleUtil=new HomeTitleUtil(context,title);
		add_view=(LinearLayout)view.findViewById(com.calranix.R.id.vp_gv);
		add_view.removeAllViews();
		add_view.addView(HomeTitleUtil.getView());
		no_scroll_listview=(NoScrollListView)view.findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setFocusable(false);
		setValues(questionnaireListModels);
		again=(TextView)view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		no_scroll_listview.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.result_right_layout:
			break;
		default:
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only "0" counts as not done; any other value, including the "1" set by setItemValues,
		// shows the toast, and a row not yet done does nothing here.
		if(!questionnaireListModels.get(position).getHasdone().equals("0")){
			Toast.makeText(context,"您该调查问卷已提交", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds a new OnlyKaoShiAdapter on each call rather than updating the old one, so the list
	 * shows the flags as they stand at that call.
	 */
	public void setValues(List<QuestionnaireListModel> list){
		OnlyKaoShiAdapter adapter=new OnlyKaoShiAdapter(context,list,"2");
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	/**
	 * Marks each entry whose subject_id equals the given id as done, so duplicates are all
	 * flagged; with no match the list is unchanged but is still redrawn.
	 */
	public void setItemValues(String stringExtra) {
		for(int i=0;i<questionnaireListModels.size();i++){
			if(stringExtra.equals(questionnaireListModels.get(i).getSubject_id())){
				questionnaireListModels.get(i).setHasdone("1");
			}
		}
		setValues(questionnaireListModels);
	}
}
