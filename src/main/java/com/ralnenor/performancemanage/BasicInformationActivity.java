/*
 * Collects the first-step details for creating a group (a trimmed name, a province-and-city
 * location and an institution) and submits them through NewCreateGroupasyn. The location and the
 * institution are picked in two dialogs. Their pickers write into shared fields: popupMenuTwo
 * fills pro_id or areano depending on isClick, and popupMenu fills bankno, bank_name and
 * produvt_flag. On submit, produvt_flag, areano and bankno are read from those fields, each
 * keeping its last pick until another pick replaces it. create then shows a prompt whose only
 * button opens AddPeopleActivity with the new group id and closes this screen.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.AddPopWindowFour;
import com.ralnenor.R;
import com.zenvafen.adapter.StringBaseAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewCreateGroupasyn;
import com.zenvafen.asyn.NewGetBankListasyn;
import com.zenvafen.asyn.NewGetBankareaOneasyn;
import com.zenvafen.asyn.NewGetBankprovasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.AlertDialogBase.OnBtnClickListener;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.model.GetBankprovModel;

import java.util.List;

@SuppressLint("ShowToast")
public class BasicInformationActivity extends Activity  implements OnClickListener{
	/*创建群组时    第一步 基本信息填写*/
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;
	MyApplication myApplication;
	Button leftBtn;
	List<String> list;
	AddPopWindowFour addpopwindow;

	LinearLayout relative_location;
	LinearLayout relative_bankname;
	TextView tv_location;
	TextView tv_bankname;
	/**
	 * Product flag of the institution picked in popupMenu; it is sent unchanged on submit and
	 * stays empty until an institution is picked.
	 */
	String produvt_flag="";
	/**
	 * Code of the picked institution, taken from getProvno in popupMenu; the OK button of
	 * dialog_two accepts the choice only while this is non-empty.
	 */
	String bankno="";
	/**
	 * City code written by popupMenuTwo when isClick is "two"; it is the area value sent on
	 * submit.
	 */
	String areano="";
	/**
	 * Holds "one" after the province tap and "two" after the city tap, so popupMenuTwo knows which
	 * code field a pick belongs to; it is null before the first tap and reset to "" after a
	 * confirmed location.
	 */
	private String isClick;
	/**
	 * Province code written by popupMenuTwo when isClick is "one"; the city request receives it as
	 * its parameter.
	 */
	private String pro_id="";
	
	TextView tv_submit;
	TextView tv_groupname;
	EditText ed_groupname;
	

	/**
	 * Name of the picked institution; it reaches tv_bankname only when OK is pressed in
	 * dialog_two.
	 */
	String bank_name="";
	int wid;
	int wid_branch;   //分行

	TextView title;
	TextView textview_sure;   //提交
	RelativeLayout title_bar_layout;

	/**
	 * Shared by dialog and dialog_two, and each call replaces it, so the dismiss calls in the
	 * listeners always act on the most recently built dialog.
	 */
	AlertDialog mAlertDialog;
	/**
	 * Along with ed_shi, rebound to the views of a new dialog every time dialog() runs.
	 */
	TextView ed_sheng;
	TextView ed_shi;
	String string;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customsearch_two);

		// The cast works only if the manifest declares MyApplication as the application class;
		// otherwise it throws ClassCastException.
		myApplication=(MyApplication)getApplicationContext();
		mQueue=myApplication.getRequestQueue();
		myApplication.addActivity(this);
		// initView must run before changeColer, because changeColer tints textview_sure, which is
		// looked up here; in the reverse order that view would still be null.
		initView();
		changeColer();
	}
	public void changeColer(){
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		changeColorUtil=new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		// The submit view gets the same color as the title bar.
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
	}
	
	private void initView() {
		textview_sure=(TextView)findViewById(com.calranix.R.id.dialog_sure);
		textview_sure.setVisibility(View.VISIBLE);
		textview_sure.setOnClickListener(this);
		
		tv_groupname=(TextView)findViewById(com.calranix.R.id.tv_submit);
		tv_groupname.setText("名称");
		
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("基本信息完善");
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		
		ed_groupname=(EditText)findViewById(com.calranix.R.id.textview_sure);

		relative_location=(LinearLayout)findViewById(com.calranix.R.id.message);
		relative_location.setOnClickListener(this);
		relative_bankname=(LinearLayout)findViewById(com.calranix.R.id.ed_shi);
		relative_bankname.setOnClickListener(this);
		tv_location=(TextView)findViewById(com.calranix.R.id.linear);
		tv_bankname=(TextView)findViewById(com.calranix.R.id.ed_xian);

		tv_submit=(TextView)findViewById(com.calranix.R.id.dialog_cancel);
		tv_submit.setOnClickListener(this);
		// This view is hidden, so submission goes only through textview_sure, the dialog_sure case
		// in onClick.
		tv_submit.setVisibility(View.GONE);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:   //返回
			finish();
			break;
			
		case com.calranix.R.id.message:    //省市
			dialog();
			break;
		case com.calranix.R.id.ed_shi:    //机构
			dialog_two();
			break;
		case com.calranix.R.id.dialog_sure:  //提交
			// Checks run in a fixed order, and only the first missing field is reported.
			if (TextUtils.isEmpty(ed_groupname.getText().toString().trim())) {
				Toast.makeText(this, "请填写群组名称", Toast.LENGTH_LONG).show();
			} else {
				if (TextUtils.isEmpty(tv_location.getText().toString())) {
					Toast.makeText(this, "请选择所在地", Toast.LENGTH_LONG).show();
				} else {
					if (TextUtils.isEmpty(tv_bankname.getText().toString())) {
						Toast.makeText(this, "请选择机构", Toast.LENGTH_LONG).show();
					} else {

						// Only the group name is trimmed and URI-encoded. The other three values
						// come from the picker fields, and the checks above test the visible texts
						// rather than those codes.
						new NewCreateGroupasyn(this).postHttp(mQueue,
								Uri.encode(ed_groupname.getText().toString().trim()),
										produvt_flag,
										areano, bankno);
					}
				}
			}
			break;
		default:
			break;
		}
	}

	// 选择省市
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is shown and its window content is then replaced by a fresh inflation of the
		// same layout, so the lookups below go through mAlertDialog and not through the inflated
		// view.
		mAlertDialog = builder.create();
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_customsearchview, null);
		mAlertDialog.setView(view);
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(
				R.layout.activity_customsearchview);
		
		LinearLayout linearlayout = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.textview_moods);
		// This layout is shared: one section is hidden and only the province-and-city section is
		// shown.
		linearlayout.setVisibility(View.GONE);
		LinearLayout ed_branch = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.ed_branch);   //省市
		ed_branch.setVisibility(View.VISIBLE);
		
		
		TextView btnNegative = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialogtwo_cancel);
		TextView btnPositive = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialog_sure);

		//省份
		ed_sheng = (TextView) mAlertDialog.findViewById(com.calranix.R.id.textview_titlename);
		//城市
		ed_shi = (TextView) mAlertDialog.findViewById(com.calranix.R.id.linaer_name);
		TextView ed_xian = (TextView) mAlertDialog.findViewById(com.calranix.R.id.tv_address);
		TextView text_x = (TextView) mAlertDialog.findViewById(com.calranix.R.id.ed_address);
		// The third-level field and its label are hidden, so the location has only two levels.
		text_x.setVisibility(View.GONE);
		ed_xian.setVisibility(View.GONE);
		ed_sheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before the request so that a later pick in popupMenuTwo is
				// stored in pro_id.
				isClick="one";
				new NewGetBankprovasyn(BasicInformationActivity.this).postHttp(
						mQueue, ed_sheng, ed_sheng);
			}
		});
		ed_shi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isClick="two";
				// A province must be chosen first, because the city request is keyed on pro_id.
				if (TextUtils.isEmpty(ed_sheng.getText().toString())) {
					Toast.makeText(BasicInformationActivity.this, "请先选择省份",
							Toast.LENGTH_SHORT).show();
				} else {
					new NewGetBankareaOneasyn(BasicInformationActivity.this).postHttp(
							mQueue, pro_id,  ed_shi, ed_shi);
				}
			}
		});
		ChangeColorUtil.BitmapDra(btnPositive, changeColorUtil.color(), 200);
		btnNegative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel clears only the two texts; pro_id and areano keep their last values.
				ed_sheng.setText("");
				ed_shi.setText("");
				mAlertDialog.dismiss();
			}
		});
		btnPositive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The location is accepted only when both parts are filled, and the two names are
				// joined with no separator into tv_location.
				if (!TextUtils.isEmpty(ed_sheng.getText().toString())
						&& !TextUtils.isEmpty(ed_shi.getText().toString())) {
					string = ed_sheng.getText().toString()
							+ ed_shi.getText().toString();
					tv_location.setText(string);
					mAlertDialog.dismiss();
					isClick="";
					ed_sheng.setText("");
					ed_shi.setText("");
				}
				// Dismissal happens in both branches, so pressing OK with a part missing closes
				// the dialog and leaves tv_location unchanged.
				mAlertDialog.dismiss();
			}
		});

	}

	public void dialog_two() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mAlertDialog = builder.create();
		View view_two = LayoutInflater.from(this).inflate(
				R.layout.activity_customsearchview2, null);
		mAlertDialog.setView(view_two);
		mAlertDialog.show();
		// The window content is replaced the same way as in dialog(); the date and category
		// sections of this layout are hidden below, leaving only the institution picker.
		mAlertDialog.getWindow().setContentView(
				R.layout.activity_customsearchview2);
		LinearLayout linearlayout_fen = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.et_search_fund);  //分类
		linearlayout_fen.setVisibility(View.GONE);
		LinearLayout linear = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.textview_back);    //起始日期
		linear.setVisibility(View.GONE);
		LinearLayout ed_bankname = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.decision_right_layout);   //机构
		ed_bankname.setVisibility(View.VISIBLE);
		TextView btnNegative = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialogtwo_cancel);     //取消
		TextView btnPositive = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialog_sure);      //确定
		//机构按钮弹框
		final LinearLayout tv_address = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.tv_search_delect);
		final TextView ed_address = (TextView) mAlertDialog.findViewById(com.calranix.R.id.search_listview);
		tv_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker anchor is tv_address and the text target is ed_address, which match
				// the parameter types of getbank.
				new NewGetBankListasyn(BasicInformationActivity.this).postHttp(mQueue,tv_address,ed_address);
			}
		});
		
		btnNegative.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		btnPositive.setText("好的");
		ChangeColorUtil.BitmapDra(btnPositive, changeColorUtil.color(), 200);
		btnPositive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check uses bankno and not the dialog text, and bankno persists between
				// dialogs, so reopening and pressing OK reuses the previous institution.
				if (!TextUtils.isEmpty(bankno)) {
					tv_bankname.setText(bank_name);
					mAlertDialog.dismiss();
				} else {
					Toast.makeText(BasicInformationActivity.this, "请选择机构",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	public void popupMenu(LinearLayout latouy, final TextView textview,
			final List<GetBankprovModel> bankprovModels) {
		// Each call builds a new popup and replaces addpopwindow, so the dismiss in the item
		// listener closes only this popup.
		addpopwindow = new AddPopWindowFour(this);
		addpopwindow.showPopupWindow(latouy);
		addpopwindow.teamMemberLayout().setVisibility(View.VISIBLE);
		StringBaseAdapter stringBaseAdapter = new StringBaseAdapter(this,
				bankprovModels);
		addpopwindow.teamMemberLayout().setAdapter(stringBaseAdapter);
		addpopwindow.teamMemberLayout().setOnItemClickListener(
				new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A pick sets four values together: the code, the shown text, bank_name
						// for the OK button and the product flag sent on submit.
						bankno = bankprovModels.get(position).getProvno();
						textview.setText(bankprovModels.get(position)
								.getProvname());
						bank_name=bankprovModels.get(position).getProvname();
						produvt_flag=bankprovModels.get(position).getProduct_flag();
						addpopwindow.teamMemberLayout().setVisibility(View.GONE);
						addpopwindow.dismiss();

					}
				});
	}

	public void popupMenuTwo(TextView latouy, final TextView textview,
			final List<GetBankprovModel> list) {
		// This is the same popup construction as popupMenu, but here the anchor is a TextView and
		// the pick sets only one code field.
		addpopwindow = new AddPopWindowFour(this);
		addpopwindow.showPopupWindow(latouy);
		addpopwindow.teamMemberLayout().setVisibility(View.VISIBLE);
		StringBaseAdapter stringBaseAdapter = new StringBaseAdapter(this,
				list);
		addpopwindow.teamMemberLayout().setAdapter(stringBaseAdapter);
		addpopwindow.teamMemberLayout().setOnItemClickListener(
				new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// If isClick is neither "one" nor "two", the pick changes only the text
						// and no code is stored.
						if ("one".equals(isClick)) {
							pro_id = list.get(position).getProvno();
						} else if ("two".equals(isClick)) {
							areano = list.get(position).getProvno();
						}
						textview.setText(list.get(position)
								.getProvname());
						addpopwindow.teamMemberLayout().setVisibility(View.GONE);
						addpopwindow.dismiss();
					}
				});
	}
	
	public void create(String group_id) {
		// The confirmation shows a fixed message and button label and carries the new group id to
		// the next screen.
		dialog("群组已创建成功,请接着完善其他信息吧", "确定",group_id);
	}
	
	public void dialog(String string, String sure,final String group_id) {
		// Calls the three-string overload of dialog, which differs from the no-argument location
		// dialog.
		final AlertDialogBase alertDialog = new AlertDialogBase(this, 0.8, -1);
		alertDialog.setMessage(string);
		alertDialog.setTitle("提示");
		alertDialog.setOK(sure);
		alertDialog.setOkListner(new OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				BasicInformationActivity.this.myApplication.clearJoinActivity();
				Intent intent = new Intent(BasicInformationActivity.this,AddPeopleActivity.class);
				// The next screen receives type "0" and the group id as string extras.
				intent.putExtra("type", "0");
				intent.putExtra("group_id", group_id);
				startActivity(intent);
				alertDialog.dismiss();
				// Calling finish keeps Back from AddPeopleActivity from returning to this form.
				finish();
			}
		});
		// The prompt cannot be cancelled, so the OK button is the only way forward.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	public void getcity(List<GetBankprovModel> list, TextView ed_sheng,
			TextView ed_shi) {
		// Despite the parameter names, the first view is the popup anchor and the second receives
		// the picked name.
		popupMenuTwo(ed_sheng, ed_shi, list);
	}

	public void getprovince(List<GetBankprovModel> list, TextView ed_sheng,
			TextView ed_shi) {
		// A new province list clears the city text on the activity field, not the parameter;
		// areano keeps its value until another city is picked.
		this.ed_shi.setText("");
		popupMenuTwo(ed_sheng, ed_shi, list);

	}

	public void getbank(List<GetBankprovModel> arrayList,
			LinearLayout ed_branch, TextView tv_branch) {
		// The institution list goes to popupMenu, anchored on the given layout, with the given
		// TextView showing the pick.
		popupMenu(ed_branch, tv_branch, arrayList);

	}

}
