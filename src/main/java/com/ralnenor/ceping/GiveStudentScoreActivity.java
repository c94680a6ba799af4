/*
 * Shows the members this user scores in one class, chosen by the "class_id" intent extra, and lets
 * the user open, add or delete them. The member list is requested from the server when the screen
 * starts and again whenever the add screen (request 100) or the scoring screen (request 200)
 * returns data. delScuess(List) swaps in a fresh list and rebinds the list view. Deletion starts
 * with a long press, passes three checks and a confirm dialog, sends the delete request, and
 * delScuess(int) then drops that row. list_b drives row clicks, long presses and the nine-member
 * limit.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.NoScrollListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *学员打分列表界面
 *	
 */
public class GiveStudentScoreActivity extends Activity implements View.OnClickListener{

	
	CircleImageView avatar;
	/** 头部标题   */
	TextView title_text;
	/**
	 * Title bar action; initView hides it, and onClick has no case for its id.
	 */
	TextView tv_post_name_three;
	/**  头部返回键*/
	Button leftBtn;
	/**整个头部的Layout**/
	RelativeLayout title_bar_layout;
	/** 添加学生的Button   */
	RelativeLayout add_student;
	/**显示被打分人的ListView   */
	NoScrollListView select_listview;
	/**
	 * Both delScuess methods replace this with a new adapter instead of updating it in place.
	 */
	StudentAdapter adapter;
	List<StudentBean> list=new ArrayList<StudentBean>();
	/** 传给添加学员界面的列表**/
	List<String> list_string=new ArrayList<String>();
	List<String> list_name=new ArrayList<String>();
	/*** 网络请求队列*/
	RequestQueue mQueue ;
	/*** 全局变量*/
	MyApplication application;
	/*** 换肤工具*/
	ChangeColorUtil changeColorUtil;
	/**
	 * Rows currently shown; list view positions index straight into it, so it must match what the
	 * adapter shows.
	 */
	List<getMemListBean> list_b=new ArrayList<getMemListBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goldenricestrategy);
		application=(MyApplication)getApplicationContext();
		// Shared Volley queue from the application; every request sent from this screen goes
		// through it.
		mQueue =application.getRequestQueue();
		application.addActivity(this);

		initView();
		changeColer();
	}
	public void changeColer()
	{
		changeColorUtil=new ChangeColorUtil(this);
		// Finds the title bar itself, since initView does not bind it, and paints it in the skin
		// colour.
		title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	/**
	 * Sends the member-list request first, then binds the title, back button, list and add button.
	 */
	private void initView() {
		/**请求本班已添加的学员列表 */
		new getHasMemListAsyn(GiveStudentScoreActivity.this)
		.postHttp(mQueue, getIntent().getStringExtra("class_id"));
		title_text=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("学员");
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		tv_post_name_three=(TextView)findViewById(com.calranix.R.id.disc_four);
		tv_post_name_three.setVisibility(View.GONE);
		tv_post_name_three.setText("编辑");
		tv_post_name_three.setOnClickListener(this);
		select_listview=(NoScrollListView)findViewById(com.calranix.R.id.tv_fund_sale_share);
		add_student=(RelativeLayout)findViewById(com.calranix.R.id.tv_fund_new_worth);
		add_student.setOnClickListener(this);
		select_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Passes the tapped member's id, number, evaluation flag and image plus the class
				// id; request code 200 makes onActivityResult reload the list when this screen
				// returns data.
				Intent intent=new Intent(GiveStudentScoreActivity.this , GiveStudentScoreItemActivity.class);
				intent.putExtra("to_memid", list_b.get(arg2).getTo_memid());
				intent.putExtra("memno", list_b.get(arg2).getMemno());
				intent.putExtra("is_evaluate", list_b.get(arg2).getIs_evaluate());
				intent.putExtra("memimg", list_b.get(arg2).getMemimg());
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivityForResult(intent, 200);
			}
		});
		select_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {
					// Deletion is refused, checked in this order, when the member was already
					// evaluated ("1"), was invited by a teacher (non-empty teacher id) or is the
					// user stored under "memid"; only otherwise does the confirm dialog open.
					if(list_b.get(arg2).getIs_evaluate().equals("1")){
						Toast.makeText(GiveStudentScoreActivity.this, "该学员已评价过不可删除", Toast.LENGTH_LONG).show();
					}else if(!TextUtils.isEmpty(list_b.get(arg2).getTeacher_memid())){
						Toast.makeText(GiveStudentScoreActivity.this, "该学员是老师邀请不可删除", Toast.LENGTH_LONG).show();
					}else if(list_b.get(arg2).getTo_memid().equals(SPFUtile.getSharePreferensFinals("memid", GiveStudentScoreActivity.this))){
						Toast.makeText(GiveStudentScoreActivity.this, "不能删除自己", Toast.LENGTH_LONG).show();
					}else{
						dialog(arg2);
							  	
					}
				// Returning true consumes the long press, so no normal item click follows it.
				return true;
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_fund_new_worth://添加学生按钮
			// Caps the list at nine members: with 9 or more rows the add screen never opens.
			if(list_b.size()>=9){
				Toast.makeText(GiveStudentScoreActivity.this, "最多给9名同学打分", Toast.LENGTH_LONG).show();
				return;
			}else{
				Intent intent=new Intent(GiveStudentScoreActivity.this, AddStudentActivity.class);
				// The cast is needed for putExtra; the field holds an ArrayList, which is
				// Serializable.
				intent.putExtra("list_string", (Serializable)list_string);
				intent.putExtra("class_id", getIntent().getStringExtra("class_id"));
				startActivityForResult(intent, 100);

			}
			break;


		default:
			break;
		}

	}
	/**********************************回调方法**********************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result without data, such as backing out of the child screen, causes no reload.
		if(data==null){
			return ;
		}
		// Both request codes lead to the same full reload from the server, not a local edit.
		switch (requestCode) {
			case 100:
				new getHasMemListAsyn(GiveStudentScoreActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("class_id"));
			break;
			case 200:
				new getHasMemListAsyn(GiveStudentScoreActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("class_id"));
			break;
			default:
			break;
		}

	}

	public void delScuess(List<getMemListBean> list_bean){
		// Empties the old list first, then points the field at the new one and binds a new adapter
		// to it.
		list_b.clear();
		list_b=list_bean;
		adapter=new StudentAdapter(this,list_b);
		select_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * num is the row index captured at the long press; it is read again when OK is pressed to get
	 * the member id.
	 */
	public void dialog(final int num){

		/**提示框*/
		final AlertDialogBase alertDialogBase=new AlertDialogBase(this,0.8,-1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage("确定要删除改学员");
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {  
			
			// Sends the delete for this class and member with num, so the success callback can
			// remove the same row; the dialog closes without waiting for the reply.
			@Override
			public void onBtnClicked() {
				new delEvaluatedMemAsyn(GiveStudentScoreActivity.this)
				.postHttp(mQueue, getIntent().getStringExtra("class_id"), list_b.get(num).getTo_memid(), num);
				alertDialogBase.dismiss();
			}
		});
	}

	public void delScuess(int num) {
		// Removes by index, so num must still point at the deleted member when the reply arrives.
		list_b.remove(num);
		adapter=new StudentAdapter(this,list_b);
		select_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
	}
}
