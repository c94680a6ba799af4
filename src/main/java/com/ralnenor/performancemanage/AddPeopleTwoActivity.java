/*
 * Shows the members of the group named by the "group_id" extra in a list sorted by pinyin initial,
 * with a search box that filters it and a letter sidebar that jumps through it. Picking a member
 * who is not already an admin opens a confirm dialog that sends a role-change request for that
 * member. initView fires the member request; delScuess turns the fetched member beans into
 * SortModel rows, gives them sort letters through filledData, sorts them and installs the adapter.
 * sourcedate keeps the full sorted list, while SourceDateList is what the list currently shows,
 * either that same list or a filtered copy.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SortModel;
import com.ralnenor.R;
import com.ralnenor.ceping.getMemListBean;
import com.zenvafen.adapter.SortFiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewChangeRoleasyn;
import com.zenvafen.asyn.NewGetAllMembersAsyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddPeopleTwoActivity extends Activity implements View.OnClickListener{
	/**
	 * Shared Volley queue from MyApplication, used by both the member-list request and the
	 * role-change request.
	 */
	RequestQueue mQueue;
	Button leftBtn;
	TextView title_text;
	ListView sortListView;
	ClearEditText mClearEditText;
	PinyinComparator pinyinComparator;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	/**
	 * Holder of the last clicked row, read from the clicked view's tag and handed to the confirm
	 * dialog so it can toggle that row's radio button.
	 */
	SortFiveAdapter.ViewHolder holder;
	/**
     * 右侧侧边栏
     */
    SideBar sideBar;
    TextView dialog;
    SortFiveAdapter adapter;
    
    
    /**
     * Rows currently shown; item click positions index into this list, so it has to stay in the
     * adapter's order.
     */
    private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	List<String> list_string = new ArrayList<String>();
	List<String> list_name = new ArrayList<String>();
	/**
	 * Result code returned to the caller when leaving by the left button or the back key.
	 */
	int number = 2000;
	/**
	 * Raw rows built in delScuess before filledData copies them and adds sort letters.
	 */
	List<SortModel> list = new ArrayList<SortModel>();
	/**
	 * Full sorted member list; every filter pass starts from it, never from the filtered view.
	 */
	List<SortModel> sourcedate = new ArrayList<SortModel>();
	
	//拼音工具类
	CharacterParser characterParser;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addstudent);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(this);
		initView();
		
		changeColer();
		
		
	}
	
	
	public void changeColer(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView() {
		// The request goes out before any view is bound, and the adapter stays null until
		// delScuess installs one.
		new NewGetAllMembersAsyn(this).postHttp(mQueue, this.getIntent().getStringExtra("group_id"), "", "");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("选择新管理人员");
        pinyinComparator = new PinyinComparator();
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		sideBar = (SideBar) findViewById(com.calranix.R.id.submit);
        dialog = (TextView) findViewById(com.calranix.R.id.select_relative);
        sideBar.setTextView(dialog);
		sortListView = (ListView) findViewById(com.calranix.R.id.textview_add);
		//设置右侧触摸监听
				sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = adapter.getPositionForSection(s.charAt(0));
						if (position != -1) {
							sortListView.setSelection(position);
						}
					}
				});
				
				
				sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
						holder  = (SortFiveAdapter.ViewHolder) view.getTag();
						// A role type of "1" marks an existing admin; such a row only gets an
						// information dialog and no request.
						if (SourceDateList.get(position).getRole_type().toString().equals("1")) {
							dialogstring("您已是管理员。");
						}else{
							// The last argument is the member id.
							dialog("确定选择"+SourceDateList.get(position).getMem_group_name()+"为新管理员,您将自动放弃管理员身份。", view, position, holder, SourceDateList.get(position).getMemid());
						}

					}
				});
		mClearEditText = (ClearEditText) findViewById(com.calranix.R.id.textview_next);
		//根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key also sets the result before finishing, and the event still goes on to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK){  
			setResult(number);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 填充数据到列表中
	 * @param mStringList
	 * @return
	 */
	private List<SortModel> filledData(List<SortModel> mStringList) {
		// Only name, id, image and role type are copied into each new row. The sort letter is the
		// first pinyin character in upper case, or "#" when the pinyin is empty or does not start
		// with A to Z. For example, a name whose pinyin starts "zh" gets "Z", while one starting
		// with a digit gets "#".
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < mStringList.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setMem_group_name(mStringList.get(i).getMem_group_name());
			sortModel.setMemid(mStringList.get(i).getMemid());
			sortModel.setMemimg(mStringList.get(i).getMemimg());
			sortModel.setRole_type(mStringList.get(i).getRole_type());
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(mStringList.get(i).getMem_group_name());
			String sortString ;
			if(TextUtils.isEmpty(pinyin)){
				sortString =	"";
			}else{
				sortString = pinyin.substring(0, 1).toUpperCase();
			}
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				sortModel.setSortLetters(sortString.toUpperCase());
			}else{
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr){
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter restores the full list. Otherwise a row is kept when its display name
		// contains the text or its pinyin starts with it, so "li" matches a name whose pinyin
		// begins with "li".
		if(TextUtils.isEmpty(filterStr)){
			SourceDateList = sourcedate;
		}else{
			filterDateList.clear();
			for(SortModel sortModel : sourcedate){
				String name = sortModel.getMem_group_name();
				if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
					filterDateList.add(sortModel);

				}

			}
			SourceDateList = filterDateList;
		}

		// 根据a-z进行排序
		Collections.sort(SourceDateList, pinyinComparator);
		// Typing before the members have loaded finds no adapter, so only the field is updated.
		if (adapter != null) {
			adapter.updateListView(SourceDateList);
		}
	}

	public void delScuess(List<getMemListBean> list_bean) {
		list.clear();
		SourceDateList.clear();
		
			if (list_bean.size() >0) {
				sideBar.setVisibility(View.VISIBLE);
				for (int i = 0; i < list_bean.size(); i++) {
							SortModel sortmodel = new SortModel();
							// The display name is "name(job)", so both search and the sort letter
							// work on this combined string.
							sortmodel.setMem_group_name(list_bean.get(i).getMemname()+"("+list_bean.get(i).getJob_name()+")");
							sortmodel.setMemimg(list_bean.get(i).getMemimg());
							sortmodel.setMemid(list_bean.get(i).getMemid());
							sortmodel.setGroup_id(list_bean.get(i).getGroup_id());
							sortmodel.setJob_id(list_bean.get(i).getJob_id());
							sortmodel.setRole_type(list_bean.get(i).getRole_type());
							sortmodel.setMemno(list_bean.get(i).getMemno());
							list.add(sortmodel);
					
				}
				SourceDateList = filledData(list);
				
				// After a load, sourcedate and SourceDateList are the same object, so this one
				// sort orders both.
				sourcedate = SourceDateList;
				Collections.sort(sourcedate, pinyinComparator);
				adapter = new SortFiveAdapter(this, sourcedate);
				sortListView.setAdapter(adapter);
			}else{
				// An empty result hides the sidebar but leaves any earlier adapter in place.
				sideBar.setVisibility(View.GONE);
			}
	}
	
	/**
	 * On confirm, this toggles the row's radio button and stores its checked state in the
	 * adapter's map. It then sends a role change request for the group with the member id passed
	 * in memid.
	 */
	public void dialog(String string,View view,int position,SortFiveAdapter.ViewHolder holder,String memid) {
		
		final AlertDialogBase dialog = new AlertDialogBase( this,0.8,-1.0);
		dialog.setTitle("提示");
		dialog.setMessage(string);
		dialog.setOK("好的");
		
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				/**
				 * 切换条目
				 */
				holder.radioButton_two.toggle();
				/*
				 * 将点击的条目存到对应的map中，为了当再次进入activity的时候，读取map中get（position）的值，看其值是false或者true
				 */
				SortFiveAdapter.getIsSelected().put(position, holder.radioButton_two.isChecked());
				
				//执行接口
				NewChangeRoleasyn newChangeRoleasyn = new NewChangeRoleasyn(AddPeopleTwoActivity.this);
				// The group id comes from the launching intent and the member id from the clicked
				// row.
				newChangeRoleasyn.postHttp(mQueue, getIntent().getStringExtra("group_id"), memid);
				
				dialog.dismiss();
				
				
			}
		});
		dialog.setCancle("取消");
		dialog.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {

					dialog.dismiss();
				}
				
		
		});
		// The dialog cannot be dismissed by back or outside touch, only by its two buttons.
		dialog.setCancelable(false);
		dialog.show();

	}
	/**
	 * Single-button information dialog with the same look as the confirm dialog.
	 */
	public void dialogstring(String string) {
		final AlertDialogBase dialog = new AlertDialogBase( this,0.8,-1.0);
		dialog.setTitle("提示");
		dialog.setMessage(string);
		dialog.setOK("好的");
		dialog.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				dialog.dismiss();
				
				
			}
		});
		dialog.setCancelable(false);
		dialog.show();

	}
	/**
	 * Toasts the message and stores "codetwo" as "1000" in the "locktwo" preferences; commit
	 * writes it synchronously before the application's clear call and finish.
	 */
	public void addboard(String message) {
		Toast.makeText(this,message, Toast.LENGTH_LONG).show();
		SharedPreferences sp = getSharedPreferences("locktwo", MODE_PRIVATE);
		//编辑该sp
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("codetwo", "1000");
		edit.commit();
		myApplication.clearThreeJoinActivity();
		finish();
		
	}
}
