/*
 * Builds a one-tap ranking selection screen: onCreate sends a group request, and yijian later
 * receives parent rows plus a per-parent list of child groups, counts the children and installs
 * the adapter. Tapping a row toggles its selection flag and all of its children's, adding or
 * removing each child's group id (with a trailing comma) in list_string. The header controls
 * toggle every row at once. The "all selected" icon is chosen by comparing the adapter's list size
 * with the child total in number, and the confirm button joins the selected ids and opens
 * RankingActivity.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.RankingFirstAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetGroupListByAreaasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.List;

public class RankingFirstActivity extends Activity implements View.OnClickListener {
	RelativeLayout title_bar_layout;
	Button leftBtn;
	TextView title_text, textview ,textview_pic,textview_all;
	ListView listview;
	RequestQueue mQueue;
	StringBuffer sb = new StringBuffer();
	MyApplication application;
	RankingFirstAdapter adapter;
	String group_ids = "";
	/**
	 * Selected child group ids, each stored as the id plus a trailing comma so they can be
	 * concatenated straight into a comma list.
	 */
	List<String> list_string = new ArrayList<String>();
	StringBuffer sbstring = new StringBuffer();
	boolean condition = false;// 判断是否选中整个页面
	List<RankingBean> listbean = new ArrayList<RankingBean>();
	/**
	 * Child groups per parent row; index i here matches row i in listbean, and the item click
	 * handler relies on that.
	 */
	List<List<RankingBean>> listtwobean=  new ArrayList<List<RankingBean>>();
	ChangeColorUtil changeColorUtil;
	int number = 0;// 集合里包含的数量
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redu_zhibo);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		// adapter stays null until yijian runs, which the select-all branch of onClick checks for.
		new NewGetGroupListByAreaasyn(this).postHttp(mQueue);
		// changeColer tints textview, so it has to run after initView has looked it up.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(RankingFirstActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview, changeColorUtil.color(), 200);
	}

	private void initView() {
		textview_pic = (TextView) findViewById(com.calranix.R.id.tv_fund_name);
		textview_pic.setOnClickListener(this);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("一键排名");
		textview_all = (TextView) findViewById(com.calranix.R.id.money);
		
		
		textview = (TextView) findViewById(com.calranix.R.id.tv_bankname);
		textview.setOnClickListener(this);
		textview_all.setOnClickListener(this);
		listview = (ListView) findViewById(com.calranix.R.id.pop_timelistview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
					
				// Type "1" marks a selected row; deselecting clears the row and its children and
				// removes each child's "id," entry.
				if(listbean.get(arg2).getType().equals("1")){
					listbean.get(arg2).setType("0");
					for (int i=0;i<listtwobean.get(arg2).size();i++) {
						
						listtwobean.get(arg2).get(i).setType("0");
						// Stepping j back after a removal keeps the element that shifts into slot
						// j from being skipped, so repeated entries for the id are all removed.
						for (int j = 0; j < list_string.size(); j++) {
							if (list_string.get(j).equals(listtwobean.get(arg2).get(i).getGroup_id()+",")) {
								list_string.remove(j);
								j--;
							}
						}
						
					}
					changeColorUtil.change(textview_pic, "noallselect.png",
							R.drawable.one_line_pic);
					adapter.changeString(list_string);
				}else {
					listbean.get(arg2).setType("1");
					for (int i=0;i<listtwobean.get(arg2).size();i++) {
						listtwobean.get(arg2).get(i).setType("1");
						list_string.add(listtwobean.get(arg2).get(i).getGroup_id()+",");
					}
					
					adapter.changeString(list_string);
				}
				
				// Full selection is judged only by count: with 3 children in total, the icon
				// switches to "all" once the adapter list holds 3 entries.
				if(adapter.getList().size() == number){
					changeColorUtil.change(textview_pic, "yesallselect.png",
							R.drawable.qcloud_player_icon_audio_vol);
				}else {
					changeColorUtil.change(textview_pic, "noallselect.png",
							R.drawable.one_line_pic);
				}
			
				adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_bankname:
			sbstring.delete(0, sbstring.length());
			// Before yijian has created the adapter, the activity's own list is checked instead.
			List<String> maplist = adapter == null ? list_string : adapter.getList();
			if (maplist.size() == 0) {
				Toast.makeText(this, "请选择选项", Toast.LENGTH_LONG).show();
			} else {
				for (int i = 0; i < maplist.size(); i++) {
					sbstring.append(maplist.get(i));
				}

				// Drops the comma after the last entry: "12," and "15," join to "12,15," and
				// become "12,15". The size check above ensures there is at least one entry to
				// trim.
				group_ids = sbstring.toString().substring(0,sbstring.toString().length() - 1);
				Intent intent = new Intent(RankingFirstActivity.this,RankingActivity.class);
				intent.putExtra("group_ids", group_ids);
				intent.putExtra("title", getIntent().getStringExtra("title"));
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				startActivity(intent);
			}
			break;
		case com.calranix.R.id.tv_fund_name:
		case com.calranix.R.id.money:
	
			if (adapter == null) {
				break;
			}
			// condition ends true only when something is selected and the count equals the child
			// total, meaning this tap should clear everything.
			List<String> maplisttwo = adapter.getList();
			if(maplisttwo.size()>0){
				condition = false;
				if(maplisttwo.size() == number){
					condition = true;
				}
			}else {
				condition = false;
			}
			// The current selection is emptied first; the clear branch then only resets flags,
			// while the select branch adds every child's id to list_string and hands that to the
			// adapter.
			maplisttwo.clear();
			adapter.changeString(maplisttwo);
			if(condition){
				for(int i=0;i<listbean.size();i++){
					listbean.get(i).setType("0");
				}
				for(int i=0;i<listtwobean.size();i++){
					
						for(int j=0;j<listtwobean.get(i).size();j++){
							listtwobean.get(i).get(j).setType("0");
						}
					}
					
				changeColorUtil.change(textview_pic, "noallselect.png",R.drawable.one_line_pic);
				condition = false;
			}else {
			
				for(int i=0;i<listbean.size();i++){
					listbean.get(i).setType("1");
				}
				for(int i=0;i<listtwobean.size();i++){
						for(int j=0;j<listtwobean.get(i).size();j++){
							listtwobean.get(i).get(j).setType("1");
							list_string.add(listtwobean.get(i).get(j).getGroup_id()+",");
						}
					}
					
				adapter.changeString(list_string);
				changeColorUtil.change(textview_pic, "yesallselect.png",R.drawable.qcloud_player_icon_audio_vol);
				condition = true;
			}
		
			adapter.notifyDataSetChanged();
		
			break;
		}
	}

	/**
	 * An empty parent list returns before any state changes and leaves the screen without an
	 * adapter. number becomes the total of all child list sizes, e.g. two parents with 2 and 3
	 * children give 5, and the adapter receives it too.
	 */
	public void yijian(List<RankingBean> list,List<List<RankingBean>> listtwo) {
		if(list.size() == 0){
			return;
		}
		listtwobean = listtwo;
		listbean = list;
		
		for(int i=0;i<listtwo.size();i++){
			for(int j=0;j<listtwo.get(i).size();j++){
				
				number++;
			}
		}
		adapter = new RankingFirstAdapter(RankingFirstActivity.this, list,listtwo,
				textview_pic,number);
		listview.setAdapter(adapter);
	}

}
