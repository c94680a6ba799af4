/*
 * Lets the user pick one or more recipients from a list and returns them to the calling screen.
 * initView picks a loader from the type extra: "true" loads teachers for class_id, and anything
 * else loads members for group_id. getTeacher_two and sp_classlist each install a received list
 * with a new adapter. Tapping a row flips its type between "1" and "0" and keeps the selected ids
 * and names in step. The done button joins both with commas and returns them with result code 100.
 */
package com.ralnenor.zuoye;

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
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CaisiTiJiaoObjectActivity extends Activity implements View.OnClickListener {
CaisiZuoyeTIjiaoAdapter adapter;
ListView teacher_listview;
TextView tv_post_name;
/**
 * Holds the selected member ids; list_name holds the matching names at the same indexes, and the
 * two lists always change together.
 */
ArrayList<Integer> list_string = new ArrayList<Integer>();
ArrayList<String> list_name = new ArrayList<String>();
boolean flag = false;
Button leftBtn;
TextView title_text;
StringBuffer sb = new StringBuffer(); 
StringBuffer sb_name = new StringBuffer(); 
List<TeacherListBean>list_teacher = new ArrayList<TeacherListBean>();
MyApplication application;
RequestQueue mQueue;
ChangeColorUtil changeColorUtil;
RelativeLayout title_bar_layout;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_caisizuoye_gridview_item);
	application = (MyApplication) getApplicationContext();
	// The application's shared Volley queue is fetched before initView, because initView starts a
	// request with it.
	mQueue = application.getRequestQueue();
	application.addActivity(this);
	initView();
	// This runs after setContentView so that findViewById can reach the title bar.
	changeColer();
}
public void changeColer() {
	///换色
	changeColorUtil=new ChangeColorUtil(this);
	///标题栏
	title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
	title_bar_layout.setBackgroundColor(changeColorUtil.color());
}


private void initView() {
	title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
	title_text.setText("选择提交对象");
	leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
	leftBtn.setOnClickListener(this);
	tv_post_name = (TextView) findViewById(com.calranix.R.id.disc_four);
	tv_post_name.setVisibility(View.VISIBLE);
	tv_post_name.setText("完成");
	tv_post_name.setOnClickListener(this);
	teacher_listview = (ListView) findViewById(com.calranix.R.id.tv_canyutaoluns);
	teacher_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			///选中
			if(list_teacher.get(position).getType().equals("1")){
				///未选中
				list_teacher.get(position).setType("0");
				// Deselecting removes the id and its name at the same index, which keeps the two
				// lists aligned for the join in onClick.
				for (int i = 0; i < list_string.size(); i++) {
					if(list_string.get(i) == list_teacher.get(position).getMemid()){
						list_name.remove(i);
						list_string.remove(i);
					}
				}
			}else{
				list_teacher.get(position).setType("1");
				list_string.add(list_teacher.get(position).getMemid());
				list_name.add(list_teacher.get(position).getTeacher_name());
			}
			adapter.notifyDataSetChanged();
		}
	});
	// Only the exact string "true" selects the teacher loader; an absent extra leads to the member
	// loader.
	if("true".equals(getIntent().getStringExtra("type")))
		new GetWorkTeacherAsyn(this).postHttp(mQueue,getIntent().getStringExtra("class_id"));
	else
		new GetAllMembersTwoAsyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"));
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	case com.calranix.R.id.tv_zuoyename:
		finish();
		break;
	case com.calranix.R.id.disc_four:
		if(list_string.size()>0){
			for (int i = 0; i < list_string.size(); i++) {
				sb.append(list_string.get(i)+",");
				sb_name.append(list_name.get(i)+",");
			}
			Intent intent = new Intent();
			// This drops the trailing comma: ids 3 and 8 give "3,8", and names A and B give "A,B".
			intent.putExtra("value", sb.deleteCharAt(sb.length() -1).toString());
			intent.putExtra("name", sb_name.deleteCharAt(sb_name.length() -1)
					.toString());
			// The caller receives result code 100 together with the value and name extras.
			setResult(100,intent);
			finish();
		}else{
			if("true".equals(getIntent().getStringExtra("type")))
				Toast.makeText(this, "请选择老师", Toast.LENGTH_LONG).show();
			else
				Toast.makeText(CaisiTiJiaoObjectActivity.this, "请选择提交对象", Toast.LENGTH_LONG).show();
		}
		break;
	default:
		break;
	}
}
/**
 * ListView数据
 * @param teacherList
 */
public void getTeacher_two(List<TeacherListBean> teacherList) {
	list_teacher.clear();
	// Pointing the field at the new list makes the click handler index into the same list that the
	// adapter shows, so each row position maps to its own bean.
	list_teacher = teacherList;
	adapter = new CaisiZuoyeTIjiaoAdapter(teacherList, this);
	teacher_listview.setAdapter(adapter);
	adapter.notifyDataSetChanged();
}
/*
 * 根据值, 获取键
 * 并且可以判断该值是否在map中存在
 * */
public static Integer keyString(HashMap<Integer, Boolean> map,Boolean value) { 
    Integer key = null;
    // Returns the first key whose value equals the given one, in HashMap iteration order, or null
    // when no entry matches.
    for (Iterator<Integer> it = map.keySet().iterator(); it.hasNext();) { 
        key = it.next(); 
        if (map.get(key).equals(value)) { 
            return key; 
        } 
    } 
    return null; 
} 
public void sp_classlist(List<TeacherListBean> teacherList) {
	list_teacher.clear();
	list_teacher = teacherList;
	adapter = new CaisiZuoyeTIjiaoAdapter(teacherList, this);
	teacher_listview.setAdapter(adapter);
	adapter.notifyDataSetChanged();
}
}
