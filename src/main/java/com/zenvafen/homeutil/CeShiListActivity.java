/*
 * Lists tests and opens the chosen one in two network steps. onCreate fires GetCareerTestListasyn,
 * whose result comes back through successValues and fills the list; tapping an item fires
 * GetCharacterListasyn with "1" or "2", and that request's getList callback hands the papers to
 * DiscOrMbtiUtil, which starts the test screen. The title text is taken from the launching
 * intent's "title" extra.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.ceping.GetCharacterListModel;
import com.ralnenor.ceping.GetCharacterListasyn;
import com.zenvafen.adapter.NewTikuAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetCareerTestListasyn;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class CeShiListActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private RelativeLayout title_bar_layout;
	private TextView title;
	private Button leftBtn;
	ChangeColorUtil changeColorUtil;
	ListView no_scroll_listview;
	MyApplication application;
	RequestQueue mQueue;
	 /**
	  * Starts empty and is replaced by successValues, so item positions match the list the adapter
	  * was last built from.
	  */
	 List<CertificateListModel> columnListModels=new ArrayList<CertificateListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getpaperlistactivity_item);
		changeColorUtil=new ChangeColorUtil(this);
		application=(MyApplication)getApplicationContext();
        application.addActivity(this);
        mQueue=application.getRequestQueue();
        new GetCareerTestListasyn(this).postHttp(mQueue);
        initView();
		changeColor();
	}
	
	public void changeColor(){
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView(){
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		no_scroll_listview=(ListView)findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Keeps the list for onItemClick and builds a fresh NewTikuAdapter each time it is called.
	 */
	public void successValues(List<CertificateListModel> columnListModels){
		this.columnListModels = columnListModels;
		NewTikuAdapter adapter=new NewTikuAdapter(this,"2",columnListModels);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A test_id of "1" requests set "1"; every other id, including unexpected ones, requests
		// set "2".
		if(columnListModels.get(position).getTest_id().equals("1")){
			new GetCharacterListasyn(this).postHttp(mQueue,"1");
		}else{
			new GetCharacterListasyn(this).postHttp(mQueue,"2");
		}
		
	}
	
	/**
	 * The id echoes the value sent in onItemClick, and DiscOrMbtiUtil uses it to pick which entry
	 * of the list to open.
	 */
	public void getList(List<GetCharacterListModel> list,String id){
		DiscOrMbtiUtil util=new DiscOrMbtiUtil(this);
		util.getValuesIntent(list, id);
		
	}
}
