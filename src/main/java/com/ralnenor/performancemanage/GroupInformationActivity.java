/*
 * Shows one group's members and settings and lets the user change them. onCreate binds the views
 * and posts a group-info request; getinfor then splits the returned members by role type into
 * three lists, each shown in its own list view, and enables editing only when the viewer's role
 * type is "1". Member taps open an editor, long taps ask to delete, and buttons open rename,
 * manage and invite screens or leave the group. Every child screen uses request code 1000, and
 * onActivityResult reloads the group when a child reports 1000. The "locktwo" preferences also
 * carry change flags between screens, and number tells the caller on exit whether anything
 * changed.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.GroupInformationAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetGroupInfoasyn;
import com.zenvafen.asyn.delMemberAsyn;
import com.zenvafen.asyn.newGroupManagementAsyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.galrero.model.NewGetGroupInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员信息与修改群信息
 */
@SuppressLint("WorldWriteableFiles")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GroupInformationActivity extends Activity implements OnClickListener {

	Button leftBtn,rightBtn;
	TextView title_text;
	RelativeLayout title_bar_layout,invite_people;
	LinearLayout liear_groupmanage;
	CustomListview manage_listview,text_listview,look_listview;
	TextView one,two;
	TextView mamage,yuangong,look,textview_invite_people,privileged_code;
	TextView group_name_logo,textview_invite_people_logo,group_nametwo,copy;
	TextView ed_sheng,ed_shi;
	AlertDialog mAlertDialog;
	GroupInformationAdapter adapter,adaptertwo,adapterthree;
	ChangeColorUtil changeColorUtil;
	ScrollView scrollview;
	LinearLayout tequanma;
	/**
	 * Members whose role type is "1"; backs adapter and manage_listview and is filled only by
	 * getinfor.
	 */
	List<NewGetGroupInfoModel> list = new ArrayList<NewGetGroupInfoModel>();
	/**
	 * Members whose role type is "2"; backs adaptertwo and look_listview, and delect removes rows
	 * from it by position.
	 */
	List<NewGetGroupInfoModel> listtwo = new ArrayList<NewGetGroupInfoModel>();
	/**
	 * Members with any other role type; backs adapterthree and text_listview.
	 */
	List<NewGetGroupInfoModel> listthree = new ArrayList<NewGetGroupInfoModel>();
	/**
	 * Written only by the rename dialog's confirm button; nothing in this class reads it back.
	 */
	String group_name = "";
	MyApplication myApplication;
	RequestQueue mQueue;
	/**
	 * The viewing user's role type from the last getinfor call; "1" unlocks editing and is also
	 * handed to every adapter.
	 */
	String role_type = "";
	/**
	 * Result code returned to the caller on exit: 2000 when nothing changed, switched to 1000 once
	 * a child screen or the "codetwo" flag reports a change.
	 */
	int number = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_groupname);
		myApplication = (MyApplication) getApplicationContext();
		// Registers this screen with the application object before the request queue is fetched,
		// because initView posts a request on mQueue at once.
		myApplication.JoinTwoActivity(this);
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(this);
		initView();
		// Must run after initView, because it tints copy, textview_invite_people_logo and
		// group_name_logo, which initView looks up.
		changeColer();
	}

	/**
	 * 修改颜色
	 */
	public void changeColer() {
		// Applies the theme color from ChangeColorUtil to the title bar, the copy button (200 is
		// passed along with the color), the invite label and two icons.
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(copy,changeColorUtil.color(), 200);
		textview_invite_people = (TextView) findViewById(com.calranix.R.id.liear_groupmanage);
		textview_invite_people.setTextColor(changeColorUtil.color());
		changeColorUtil.change(textview_invite_people_logo, "invite_people.png", R.drawable.jianda_three);
		changeColorUtil.change(group_name_logo,  "compile_name.png", R.drawable.biao_two);
	}

	private void initView() {
		
		// The group-info request goes out before the views below are looked up; getinfor writes to
		// those views, so it must not run before initView has returned.
		new NewGetGroupInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");
		
		textview_invite_people_logo= (TextView) findViewById(com.calranix.R.id.copy);
		group_name_logo = (TextView) findViewById(com.calranix.R.id.tv_client_style_details);
		group_name_logo.setOnClickListener(this);

		manage_listview = (CustomListview) findViewById(com.calranix.R.id.textview_invite_people_logo);
		look_listview = (CustomListview) findViewById(com.calranix.R.id.mamage);
		tequanma = (LinearLayout) findViewById(com.calranix.R.id.tv_analyze);
		// Tapping a member in any of the three lists opens RedactPeopleActivity with that member's
		// details. The position indexes the list that backs the tapped view, so each listener must
		// read from its own list.
		manage_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					Intent intent = new Intent(GroupInformationActivity.this,RedactPeopleActivity.class);
					intent.putExtra("title", title_text.getText());
					intent.putExtra("group_id",getIntent().getStringExtra("group_id"));
					intent.putExtra("memid", list.get(position).getMemid());
					intent.putExtra("type", list.get(position).getType());
					intent.putExtra("name", list.get(position).getMemname());
					intent.putExtra("jobname", list.get(position).getJob_name());
					intent.putExtra("role_type", list.get(position).getRole_type());
					// Request code 1000 is what onActivityResult checks for when deciding whether
					// to reload.
					startActivityForResult(intent, 1000);
				}
		});
		look_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(GroupInformationActivity.this,RedactPeopleActivity.class);
				intent.putExtra("title", title_text.getText());
				intent.putExtra("group_id",getIntent().getStringExtra("group_id"));
				intent.putExtra("memid", listtwo.get(position).getMemid());
				intent.putExtra("type", listtwo.get(position).getType());
				intent.putExtra("name", listtwo.get(position).getMemname());
				intent.putExtra("jobname", listtwo.get(position).getJob_name());
				intent.putExtra("role_type", listtwo.get(position).getRole_type());
				startActivityForResult(intent, 1000);
			}
		});
		// Only the role-"2" and other-role lists offer delete on long press; the "2" or "3" passed
		// to dialog tells delect which list to shrink afterwards.
		look_listview.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog("确定要删除"+listtwo.get(position).getMemname()+"?", position, "确定", "取消", listtwo.get(position).getMemid(),"2");
				// Returning true consumes the long press, so the ordinary item click does not also
				// fire.
				return true;
			}
		});

		text_listview = (CustomListview) findViewById(com.calranix.R.id.looktwo);
		text_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
					Intent intent = new Intent(GroupInformationActivity.this,RedactPeopleActivity.class);
					intent.putExtra("title", title_text.getText());
					intent.putExtra("group_id",getIntent().getStringExtra("group_id"));
					intent.putExtra("memid", listthree.get(position).getMemid());
					intent.putExtra("type", listthree.get(position).getType());
					intent.putExtra("name", listthree.get(position).getMemname());
					intent.putExtra("jobname", listthree.get(position).getJob_name());
					intent.putExtra("role_type", listthree.get(position).getRole_type());
					startActivityForResult(intent, 1000);
			}
			
		});
		text_listview.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				dialog("确定要删除"+listthree.get(position).getMemname()+"?", position, "确定", "取消", listthree.get(position).getMemid(),"3");
				return true;
			}
		});
		mamage = (TextView) findViewById(com.calranix.R.id.invite_people);
		look = (TextView) findViewById(com.calranix.R.id.textview_invite_people);
		yuangong = (TextView) findViewById(com.calranix.R.id.manage_listview);

		scrollview = (ScrollView) findViewById(com.calranix.R.id.c_tv);

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent().getStringExtra("title"));
		
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("退出群组");
		// Removes the button background so the leave-group action shows as plain text in the title
		// bar.
		rightBtn.setBackground(null);
		rightBtn.setTextSize((float) 15.0);
		rightBtn.setOnClickListener(this);
		group_nametwo = (TextView) findViewById(com.calranix.R.id.tv_client_style);
		group_nametwo.setOnClickListener(this);

		// 特权码
		privileged_code = (TextView) findViewById(com.calranix.R.id.group_name);
		copy = (TextView) findViewById(com.calranix.R.id.group_name_logo);
		copy.setOnClickListener(this);
		invite_people = (RelativeLayout) findViewById(com.calranix.R.id.privileged_code);
		invite_people.setOnClickListener(this);
		
		liear_groupmanage = (LinearLayout) findViewById(com.calranix.R.id.tequanma);
		liear_groupmanage.setOnClickListener(this);
		one = (TextView) findViewById(com.calranix.R.id.et_fundname);
		two = (TextView) findViewById(com.calranix.R.id.et_investsum);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			// Back hands number to the caller, so 1000 reaches it only if a reload was triggered
			// while this screen was open. Keys other than back return false and are left to other
			// handlers.
			setResult(number);
			finish();
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		// Routes each clickable view by id; all child screens except AddPeopleActivity are started
		// for a result with code 1000.
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// The "0" type makes dialogtwo send a leave-group request instead of copying the code.
			dialogtwo("确定要退出该群组吗？", "0");
			break;
		case com.calranix.R.id.tv_client_style:
		// Both ids open BasicInformationActivityTwo for the current group.
		case com.calranix.R.id.tv_client_style_details:
			Intent revamp_name = new Intent(this, BasicInformationActivityTwo.class);
			revamp_name.putExtra("group_id", getIntent().getStringExtra("group_id"));
			startActivityForResult(revamp_name, 1000);
			break;
		case com.calranix.R.id.group_name_logo:
			dialogtwo("特权码已复制至您的剪切板", "1");
			break;
		case com.calranix.R.id.tequanma:
			Intent intentw = new Intent(this, GroupManageActivity.class);
			intentw.putExtra("group_id", getIntent().getStringExtra("group_id"));
			// Passes the group name as it is currently displayed, which may be a name typed in
			// dialog_two rather than the server's.
			intentw.putExtra("title", group_nametwo.getText().toString());
			startActivityForResult(intentw, 1000);
			break;
		case com.calranix.R.id.privileged_code:
			Intent intent = new Intent(this,AddPeopleActivity.class);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("type", "1");
			// Started without a result, so returning from the invite screen never triggers a
			// reload by request code.
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Shows a confirm dialog whose OK action depends on type. "1" copies the text of
	 * privileged_code to the clipboard and offers only OK. Any other value posts a
	 * newGroupManagementAsyn request for this group and adds a cancel button.
	 */
	public void dialogtwo(String message, final String type) {
		
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(message);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				if(type.equals("1")){
					ClipboardManager clip = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
			        String code = privileged_code.getText().toString();
			        // Copies the text shown in privileged_code, which getinfor sets from the
			        // server reply.
			        clip.setText(code); 
				}else {
					new newGroupManagementAsyn(GroupInformationActivity.this).postHttp(mQueue,
							getIntent().getStringExtra("group_id"));
				}
				alertDialogBase.dismiss();
			}
		});
		if(!type.equals("1")){
			alertDialogBase.setCancle("取消");
			alertDialogBase.setCancleListner(new OnBtnClickListener() {
				
				@Override
				public void onBtnClicked() {
					alertDialogBase.dismiss();
				}
			});
		}
		// Not cancelable, so the dialog closes only through its buttons.
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * Fills the three member lists from a group-info reply. The lists are cleared first so that
	 * repeated reloads do not duplicate rows. The title, name and privilege code are set even when
	 * modelList is empty; in that case the lists are emptied and the existing adapters are notified,
	 * but the adapters and list visibility are otherwise left as they were.
	 */
	public void getinfor(List<NewGetGroupInfoModel> modelList,
			String group_name,String privilege_code,String role_type) {
		
			// The lists are cleared in place, not replaced, because the adapters keep references
			// to these same list objects.
			list.clear();
			listtwo.clear();
			listthree.clear();
			if (adapter != null) adapter.notifyDataSetChanged();
			if (adaptertwo != null) adaptertwo.notifyDataSetChanged();
			if (adapterthree != null) adapterthree.notifyDataSetChanged();
			privileged_code.setText(privilege_code);
			title_text.setText(group_name);
			group_nametwo.setText(group_name);
			// Revealed on every reply, including an empty one.
			scrollview.setVisibility(View.VISIBLE);
			this.role_type = role_type;
		// With an empty reply the header text is set but visibility, enabled state and adapters
		// keep whatever the previous reply left.
		if (modelList.size() != 0) {
			
				// Role type "1" enables tapping in all three lists, shows the manage row and hides
				// the leave button. Any other role disables the lists and shows the leave button
				// instead.
				if(role_type.equals("1")){
					manage_listview.setEnabled(true);
					look_listview.setEnabled(true);
					text_listview.setEnabled(true);
					liear_groupmanage.setVisibility(View.VISIBLE);
					one.setVisibility(View.VISIBLE);
					group_nametwo.setVisibility(View.VISIBLE);
					rightBtn.setVisibility(View.GONE);
					// The group-name icon is retinted only when the "is_custom" setting is "1" for
					// role "1", but always for other roles.
					if("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))){
						changeColorUtil.change(group_name_logo,  "compile_name.png", R.drawable.biao_two);
					}
				}else{
					manage_listview.setEnabled(false);
					look_listview.setEnabled(false);
					text_listview.setEnabled(false);
					liear_groupmanage.setVisibility(View.GONE);
					one.setVisibility(View.GONE);
					rightBtn.setVisibility(View.VISIBLE);
					changeColorUtil.change(group_name_logo, "compile_name.png", R.drawable.biao_two);
				}
				// Sorts members by role type. For example, roles ["1","3","3"] give list 1 row,
				// listtwo 0 rows and listthree 2 rows, so look and look_listview are hidden below.
				for (int i = 0; i < modelList.size(); i++) {
					if (modelList.get(i).getRole_type().equals("1")) {
						list.add(modelList.get(i));
					} else if (modelList.get(i).getRole_type().equals("2")) {
						listtwo.add(modelList.get(i));
					} else {
						listthree.add(modelList.get(i));
					}
				}
				if (list.size() > 0) {
					mamage.setVisibility(View.VISIBLE);
					manage_listview.setVisibility(View.VISIBLE);
					// An adapter is built in both branches, so adapter, adaptertwo and
					// adapterthree are non-null after any non-empty reply, which delect relies on.
					adapter = new GroupInformationAdapter(
							GroupInformationActivity.this, list,role_type);
					manage_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}else{
					mamage.setVisibility(View.GONE);
					manage_listview.setVisibility(View.GONE);
					adapter = new GroupInformationAdapter(
							GroupInformationActivity.this, list,role_type);
					manage_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				if (listtwo.size() > 0) {
					adaptertwo = new GroupInformationAdapter(
							GroupInformationActivity.this, listtwo,role_type);
					look_listview.setAdapter(adaptertwo);
					look.setVisibility(View.VISIBLE);
					look_listview.setVisibility(View.VISIBLE);
					adaptertwo.notifyDataSetChanged();
				}else{
					adaptertwo = new GroupInformationAdapter(
							GroupInformationActivity.this, listtwo,role_type);
					look_listview.setAdapter(adaptertwo);
					look.setVisibility(View.GONE);
					look_listview.setVisibility(View.GONE);
					adaptertwo.notifyDataSetChanged();
				}
				
				if (listthree.size() > 0) {
					adapterthree = new GroupInformationAdapter(
							GroupInformationActivity.this, listthree,role_type);
					text_listview.setAdapter(adapterthree);
					text_listview.setVisibility(View.VISIBLE);
					yuangong.setVisibility(View.VISIBLE);
					adapterthree.notifyDataSetChanged();
				}else{
					adapterthree = new GroupInformationAdapter(
							GroupInformationActivity.this, listthree,role_type);
					text_listview.setAdapter(adapterthree);
					text_listview.setVisibility(View.GONE);
					yuangong.setVisibility(View.GONE);
					adapterthree.notifyDataSetChanged();
				}
			}
	}
	/**
	 * Shows a dialog for typing a new group name that reuses the activity_customsearchview2
	 * layout, hiding its search, delete and back rows and showing the decision and bank rows.
	 */
	public void dialog_two() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mAlertDialog = builder.create();
		// 显示对话框

		View view_two = LayoutInflater.from(this).inflate(
				R.layout.activity_customsearchview2, null);
		mAlertDialog.setView(view_two);
		mAlertDialog.show();
		// Replaces the window's content after show(); the lookups below search that window for the
		// layout's views.
		mAlertDialog.getWindow().setContentView(
				R.layout.activity_customsearchview2);
		LinearLayout et_search_fund = (LinearLayout) mAlertDialog
				.findViewById(com.calranix.R.id.et_search_fund);
		et_search_fund.setVisibility(View.GONE);
		LinearLayout tv_search_delect = (LinearLayout) mAlertDialog
				.findViewById(com.calranix.R.id.tv_search_delect);
		tv_search_delect.setVisibility(View.GONE);
		LinearLayout textview_back = (LinearLayout) mAlertDialog
				.findViewById(com.calranix.R.id.textview_back);
		textview_back.setVisibility(View.GONE);
		LinearLayout decision_right_layout = (LinearLayout) mAlertDialog
				.findViewById(com.calranix.R.id.decision_right_layout);
		decision_right_layout.setVisibility(View.VISIBLE);
		LinearLayout linearlayout_bank = (LinearLayout) mAlertDialog
				.findViewById(com.calranix.R.id.linearlayout_bank);
		linearlayout_bank.setVisibility(View.VISIBLE);
		TextView btnNegative = (TextView) mAlertDialog
				.findViewById(com.calranix.R.id.dialogtwo_cancel);
		TextView two = (TextView) mAlertDialog
				.findViewById(com.calranix.R.id.dialogtwo_sure);
		// This local two hides the field of the same name; the header of the name box is set here,
		// not on the activity's two.
		two.setText("名称");
		TextView btnPositive = (TextView) mAlertDialog
				.findViewById(com.calranix.R.id.dialog_sure);
		final EditText name = (EditText) mAlertDialog
				.findViewById(com.calranix.R.id.tv_pattern);
		btnNegative.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}

		});
		btnPositive.setText("好的");
		btnPositive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Updates only the stored field and the two visible labels; no request is sent
				// from here.
				group_name = name.getText().toString();
				title_text.setText(name.getText().toString());
				group_nametwo.setText(name.getText().toString());
				mAlertDialog.dismiss();
			}

		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child returning 1000 on request code 1000 marks the screen changed and reloads the
		// members.
		if(requestCode ==1000 && resultCode ==1000){
			number = 1000;
			new NewGetGroupInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");
		}
		// Checks the shared "codetwo" flag after every child returns, whatever the request or
		// result code, so changes made deeper in the flow also trigger a reload.
		SharedPreferences sharedPreferences = getSharedPreferences("locktwo", Activity.MODE_PRIVATE);
		String code = sharedPreferences.getString("codetwo", "");
		if(code.equals("1000")){
			number = 1000;
			new NewGetGroupInfoasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");
		}
		SharedPreferences preferences = getSharedPreferences("locktwo", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The flag is reset to "2000" after each return, so one "1000" triggers at most one reload
		// through this path.
		editor.putString("codetwo", "2000");
		editor.commit();
	}
/**
 * Removes the row at num from the list picked by type ("2" for listtwo, "3" for listthree), using
 * the same position and type that dialog passed to delMemberAsyn. Any other type only shows the
 * toast. Only the section headers are toggled afterwards; the list views themselves keep their
 * visibility.
 */
public void delect(int num,String type,String message){
	Toast.makeText(GroupInformationActivity.this,message, Toast.LENGTH_SHORT).show();
	if(type.equals("2")){
		// Positions are indexes into the list as it stood when the dialog opened, so the list must
		// not have been reloaded between the long press and this call.
		listtwo.remove(num);
		adaptertwo.notifyDataSetChanged();
	}else if(type.equals("3")){
		listthree.remove(num);
		adapterthree.notifyDataSetChanged();
	}
	if(listtwo.size()>0){
		look.setVisibility(View.VISIBLE);
	}else{
		look.setVisibility(View.GONE);
	}
	if(listthree.size()>0){
		yuangong.setVisibility(View.VISIBLE);
	}else{
		yuangong.setVisibility(View.GONE);
	}

}

	/**
	 * Asks for confirmation before deleting one member. OK posts delMemberAsyn with the group id,
	 * the member id, and the list position and type that later identify the row.
	 */
	public void dialog(String message,final int num,String sure,String no,final String memid,final String type){
		
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(sure);
		alertDialogBase.setOkListner(new OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				new delMemberAsyn(GroupInformationActivity.this).postHttp(mQueue,
						getIntent().getStringExtra("group_id"),memid,num,type);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle(no);
		alertDialogBase.setCancleListner(new OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	
	/**
	 * Sets the "name" key in "locktwo" to "1000" and closes the screen. It does not call
	 * setResult, so the caller receives whatever result was already set.
	 */
	public void success(){
		SharedPreferences sharedPreferences = getSharedPreferences("locktwo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("name", "1000");
		editor.commit();
		finish();
	}
}
