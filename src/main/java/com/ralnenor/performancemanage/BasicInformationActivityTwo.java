/*
 * Lets the user edit a group's name, location (province plus city) and bank, then send the changes
 * back to the server. initView requests the group's current details, and firstpage fills the form
 * with them and seeds the codes bankno, areano and bank_name. The location and bank dialogs start
 * list requests, and getprovince, getcity and getbank hand the lists to popup menus. Picking an
 * item in a popup overwrites pro_id, areano or bankno. The confirm button checks the three fields
 * and posts the name with areano and bankno; submitsuccess returns result 1000, while leaving by
 * the arrow or back key returns 2000.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.zenvafen.asyn.NewGetBankListasyn;
import com.zenvafen.asyn.NewGetBankareaOneasyn;
import com.zenvafen.asyn.NewGetBankprovasyn;
import com.zenvafen.asyn.getBsaicInfoAsyn;
import com.zenvafen.asyn.setBsaicInfoAsyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.getBsaicInfoBean;
import com.galrero.model.GetBankprovModel;

import java.util.List;

//基本信息修改
public class BasicInformationActivityTwo extends Activity implements View.OnClickListener{
	RequestQueue mQueue;
	MyApplication application;
	AlertDialog mAlertDialog;
	TextView title,ed_sheng,ed_shi,tv_submit;
	Button leftBtn;
	/**
	 * Records which picker in the location dialog was tapped last, "one" for province and "two"
	 * for city; popupMenuTwo reads it to decide whether the chosen item's code goes into pro_id or
	 * areano.
	 */
	private String isClick;
	AddPopWindowFour addpopwindow;
	int wid_branch,wid;
	LinearLayout relative_bankname;
	TextView textview_sure,tv_groupname,tv_location,tv_bankname;
	EditText ed_groupname;
	LinearLayout relative_location;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	/**
	 * Set from the chosen bank's product flag in popupMenu.
	 */
	String produvt_flag= "";

	/**
	 * Bank code sent on submit; seeded by firstpage, replaced when a bank is picked in popupMenu,
	 * and restored when the bank dialog is cancelled.
	 */
	String bankno = "";
	/**
	 * City code sent on submit; seeded by firstpage, replaced when a city is picked in
	 * popupMenuTwo, and restored when the location dialog is cancelled.
	 */
	String areano = "";
	List<String> list;
	/**
	 * Province code, used only as the parameter of the city list request, so the cities offered
	 * depend on the province picked in the same dialog.
	 */
	private String pro_id= "";
	/**
	 * Bank name copied into tv_bankname when the bank dialog is confirmed.
	 */
	String bank_name = "";
	/**
	 * Province text followed by city text, as shown in tv_location.
	 */
	String string;
	getBsaicInfoBean bean = new getBsaicInfoBean();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customsearch_two);
		application =(MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// initView must run before changeColer, which tints textview_sure and would find it null
		// otherwise.
		initView();
		changeColer();
	}
	public void changeColer(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(BasicInformationActivityTwo.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
	}
	private void initView() {
        // Asks for the current basic information of the group whose id came in the launching
        // intent's "group_id" extra.
        new  getBsaicInfoAsyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"));
        textview_sure =  (TextView) findViewById(com.calranix.R.id.dialog_sure);
        textview_sure.setVisibility(View.VISIBLE);
        textview_sure.setOnClickListener(this);
		tv_groupname = (TextView) findViewById(com.calranix.R.id.tv_submit);
		tv_groupname.setText("名称");
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("基本信息修改");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		ed_groupname = (EditText) findViewById(com.calranix.R.id.textview_sure);
		relative_location = (LinearLayout) findViewById(com.calranix.R.id.message);
		relative_location.setOnClickListener(this);
		relative_bankname = (LinearLayout) findViewById(com.calranix.R.id.ed_shi);
		relative_bankname.setOnClickListener(this);
		tv_location = (TextView) findViewById(com.calranix.R.id.linear);
		tv_bankname = (TextView) findViewById(com.calranix.R.id.ed_xian);
		tv_submit = (TextView) findViewById(com.calranix.R.id.dialog_cancel);
		tv_submit.setOnClickListener(this);
		// The visible confirm control is textview_sure; this submit view is hidden.
		tv_submit.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			// Result 2000 tells the caller the screen closed without saving, as opposed to 1000
			// from submitsuccess.
			setResult(2000);
			finish();
			break;
		case com.calranix.R.id.message://所在地
			dialog();
			break;
		case com.calranix.R.id.ed_shi://银行
			dialog_two();
        	break;
		case com.calranix.R.id.dialog_sure:
			// Checks run in the order name, location, bank, and only the first missing one is
			// reported.
			if(TextUtils.isEmpty(ed_groupname.getText().toString())){
				Toast.makeText(BasicInformationActivityTwo.this, "请填写群组名称", Toast.LENGTH_LONG).show();
			}else if(TextUtils.isEmpty(tv_location.getText().toString())){
				Toast.makeText(BasicInformationActivityTwo.this, "请选择所在地", Toast.LENGTH_LONG).show();
			}else if(TextUtils.isEmpty(tv_bankname.getText().toString())){
				Toast.makeText(BasicInformationActivityTwo.this, "请选择银行", Toast.LENGTH_LONG).show();
			}else{
				// Sends the codes areano and bankno rather than the displayed text; both come
				// either from firstpage or from the pickers.
				new setBsaicInfoAsyn(BasicInformationActivityTwo.this).postHttp(mQueue,getIntent().getStringExtra("group_id"), ed_groupname.getText().toString(),areano,bankno);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The back key finishes with the same result 2000 as the arrow button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(2000);
			finish();
		}
		return false;
	}
	/**
	 * Builds the location dialog with a province picker and a city picker, and hides the county
	 * fields.
	 */
	public void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mAlertDialog = builder.create();
		View view = LayoutInflater.from(this).inflate(R.layout.activity_customsearchview, null);
		// Snapshot taken so that cancelling can undo a city picked while the dialog was open.
		final String areano_old = areano;
		mAlertDialog.setView(view);
		mAlertDialog.show();
		// Replaces the dialog window's content with the custom layout after show(); the lookups
		// below search this window, not the inflated view.
		mAlertDialog.getWindow().setContentView(R.layout.activity_customsearchview);
		LinearLayout linearlayout = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.textview_moods);
		linearlayout.setVisibility(View.GONE);//删除掉输入框
		LinearLayout ed_address = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.ed_branch);
		ed_address.setVisibility(View.VISIBLE);
		TextView btnNegative = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialogtwo_cancel);//取消
		TextView btnPositive = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialog_sure);//确定
		ed_sheng = (TextView) mAlertDialog.findViewById(com.calranix.R.id.textview_titlename);//省
		ed_shi = (TextView) mAlertDialog.findViewById(com.calranix.R.id.linaer_name);
		TextView ed_xian = (TextView) mAlertDialog.findViewById(com.calranix.R.id.tv_address);//县
		TextView text_x = (TextView) mAlertDialog.findViewById(com.calranix.R.id.ed_address);//县
		text_x.setVisibility(View.GONE);
		ed_xian.setVisibility(View.GONE);
		ed_sheng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks the province picker as active; the returned list is anchored at ed_sheng
				// and writes into it.
				isClick = "one";
				new NewGetBankprovasyn(BasicInformationActivityTwo.this).postHttp(mQueue,ed_sheng,ed_sheng);
			}
		});
		ed_shi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isClick = "two";
				// The city list needs pro_id, so a province must already be shown in ed_sheng.
				if(TextUtils.isEmpty(ed_sheng.getText().toString())){
					Toast.makeText(BasicInformationActivityTwo.this, "请先选择省份",Toast.LENGTH_SHORT).show();
				}else{
					new NewGetBankareaOneasyn(BasicInformationActivityTwo.this).postHttp(mQueue, pro_id,ed_shi,ed_shi);
				}
			}
		});
		ChangeColorUtil.BitmapDra(btnPositive, changeColorUtil.color(), 200);
		btnNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel restores the old city code and clears both pickers, but pro_id keeps the
				// last province picked.
				areano = areano_old;
				ed_sheng.setText("");
				ed_shi.setText("");
				mAlertDialog.dismiss();
			}
		});
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tv_location changes only when both pickers hold text, e.g. province "A" and city
				// "B" display as "AB"; otherwise the dialog still closes and the old location
				// stays.
				if(!TextUtils.isEmpty(ed_sheng.getText().toString()) && !TextUtils.isEmpty(ed_shi.getText().toString())){
					string = ed_sheng.getText().toString() + ed_shi.getText().toString();
					tv_location.setText(string);
					mAlertDialog.dismiss();
					isClick = "";
					ed_sheng.setText("");
					ed_shi.setText("");
				}
				
				mAlertDialog.dismiss();
			}
		});
	}
	/**
	 * Builds the bank dialog: the search box is hidden, and tapping the row fetches the bank list.
	 */
	public void dialog_two() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		mAlertDialog = builder.create();
		View view_two = LayoutInflater.from(this).inflate(R.layout.activity_customsearchview2, null);
		// Snapshots let cancel undo a bank picked while the dialog was open.
		final String bankno_old = bankno;
		final String bank_name_old = bank_name;
		mAlertDialog.setView(view_two);
		mAlertDialog.show();
		mAlertDialog.getWindow().setContentView(R.layout.activity_customsearchview2);
		LinearLayout linearlayout_fen = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.et_search_fund);
		linearlayout_fen.setVisibility(View.GONE);
		LinearLayout linear = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.textview_back);
		linear.setVisibility(View.GONE);//删除掉搜索框
		LinearLayout decision_right_layout = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.decision_right_layout);//右图
		decision_right_layout.setVisibility(View.VISIBLE);
		TextView btnNegative = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialogtwo_cancel);
		TextView btnPositive = (TextView) mAlertDialog.findViewById(com.calranix.R.id.dialog_sure);
		final LinearLayout tv_address = (LinearLayout) mAlertDialog.findViewById(com.calranix.R.id.tv_search_delect);
		final TextView ed_address = (TextView) mAlertDialog.findViewById(com.calranix.R.id.search_listview);
		tv_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bank popup is anchored at the row, and the chosen name is written into
				// ed_address.
				new NewGetBankListasyn(BasicInformationActivityTwo.this).postHttp(mQueue,tv_address,ed_address);
			}
		});
		btnNegative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankno = bankno_old;
				bank_name = bank_name_old;
				mAlertDialog.dismiss();
			}
		});
		btnPositive.setText("好的");
		ChangeColorUtil.BitmapDra(btnPositive, changeColorUtil.color(), 200);
		btnPositive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Confirm needs a non-empty bankno; because firstpage seeds it, confirming without
				// picking keeps the loaded bank.
				if(!TextUtils.isEmpty(bankno)){
					tv_bankname.setText(bank_name);
					mAlertDialog.dismiss();

				}else{
					Toast.makeText(BasicInformationActivityTwo.this, "请选择银行", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	/**
	 * Shows the bank list under the anchor; tapping an item stores its code, name and product flag
	 * and shows the name in textview.
	 */
	public void popupMenu(final LinearLayout anchor, final TextView textview, final List<GetBankprovModel> bankprovModels) {
		addpopwindow = new AddPopWindowFour(BasicInformationActivityTwo.this);
		addpopwindow.showPopupWindow(anchor);
		addpopwindow.teamMemberLayout().setVisibility(View.VISIBLE);
		
		StringBaseAdapter adapter = new StringBaseAdapter(BasicInformationActivityTwo.this, bankprovModels);
		addpopwindow.teamMemberLayout().setAdapter(adapter);
		addpopwindow.teamMemberLayout().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				bankno = bankprovModels.get(position).getProvno();
				textview.setText(bankprovModels.get(position).getProvname());
				bank_name = bankprovModels.get(position).getProvname();
				produvt_flag = bankprovModels.get(position).getProduct_flag();
				addpopwindow.teamMemberLayout().setVisibility(View.GONE);
				addpopwindow.dismiss();
			}
		});
	}
	
	/**
	 * Shared popup for the province and city lists; isClick decides which code field the chosen
	 * item fills.
	 */
	public void popupMenuTwo(final TextView anchor, final TextView textview,final List<GetBankprovModel> list) {
		addpopwindow = new AddPopWindowFour(BasicInformationActivityTwo.this);
		addpopwindow.showPopupWindow(anchor);
		addpopwindow.teamMemberLayout().setVisibility(View.VISIBLE);
		StringBaseAdapter adapter = new StringBaseAdapter(BasicInformationActivityTwo.this, list);
		addpopwindow.teamMemberLayout().setAdapter(adapter);
		addpopwindow.teamMemberLayout().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				 if("one".equals(isClick)){
 					 pro_id = list.get(position).getProvno();
 				 }else if("two".equals(isClick)){
 					 areano = list.get(position).getProvno();
 				 }
				textview.setText(list.get(position).getProvname());
				addpopwindow.teamMemberLayout().setVisibility(View.GONE);
				addpopwindow.dismiss();
			}
		});
	}
	/**
	 * Shows a prompt whose OK button opens AddPeopleActivity with type "0" and the group id, then
	 * closes this screen.
	 */
	public void create(String group_id){ 
		dialog("群组已创建成功,请接着完善其他信息吧", "确定",group_id);
	}
	public void dialog(String message,String sure,final String group_id){
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this,0.8,-1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(sure);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				Intent intent = new Intent(BasicInformationActivityTwo.this,AddPeopleActivity.class);
				intent.putExtra("type", "0");
				intent.putExtra("group_id", group_id);
				startActivity(intent);
				alertDialogBase.dismiss();
				finish();
			}
		});
		// With cancelling disabled, the OK button is the only way out of the prompt.
		alertDialogBase.setCancelable(false);
	alertDialogBase.show();
	}
	public void getcity(List<GetBankprovModel> models,TextView anchor,TextView tview){
		popupMenuTwo(anchor,tview,models);
	}
	public void getprovince(List<GetBankprovModel> models,TextView anchor,TextView tview){
		// A city from the previous province would no longer match, so its text is cleared before
		// the new province list opens.
		ed_shi.setText("");//当改为省份时，要先删掉上次的地级市
		popupMenuTwo(anchor,tview,models);
	}
	public void getbank(List<GetBankprovModel> bankprovModels,LinearLayout anchor,TextView tview){
		popupMenu(anchor,tview,bankprovModels);
	}
	/**
	 * Fills the form from the loaded record; location shows province name plus area name, but only
	 * the area code is kept, so pro_id stays empty until a province is picked again.
	 */
	public void firstpage(getBsaicInfoBean loadedBean){
		bean = loadedBean;
		ed_groupname.setText(bean.getGroup_name());
		tv_location.setText(bean.getProvname()+bean.getAreaname());
		tv_bankname.setText(bean.getBankname());
		bank_name = bean.getBankname();
		areano = bean.getAreano();
		bankno = bean.getBankcode();
	}
	/**
	 * Result 1000 tells the caller the update went through.
	 */
	public void submitsuccess(String message){
		setResult(1000);
		finish();
	}
}
