/*
 * Lets the user pick members of the group named by the group_id extra from a list sorted and
 * indexed by pinyin initials. initView starts a member request with NewGetAllMembersAsyn, and
 * delScuess turns each returned getMemListBean into a SortModel. filledData gives each model its
 * sort letter, and the result is sorted with PinyinComparator. Typing in the search box narrows
 * the list through filterData, and the side bar jumps to a letter's first row. Tapping a row
 * toggles its check and keeps list_string and list_name in step. The type extra must be present
 * because several paths call equals on it: "0" returns to ContentframeActivity on leaving, and "1"
 * hides the next button.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.sortlistview.CharacterParser;
import com.example.sortlistview.ClearEditText;
import com.example.sortlistview.PinyinComparator;
import com.example.sortlistview.SideBar;
import com.example.sortlistview.SideBar.OnTouchingLetterChangedListener;
import com.example.sortlistview.SortModel;
import com.ralnenor.R;
import com.ralnenor.ceping.getMemListBean;
import com.zenvafen.adapter.SortFourAdapter;
import com.zenvafen.adapter.SortFourAdapter.ViewHolder;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetAllMembersAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.umeng.share.util.ShareUtile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class AddPeopleActivity  extends Activity implements OnClickListener {
	ClearEditText mClearEditText;
	Button leftBtn;
	TextView title_text;
	Button rightBtn;
	SortFourAdapter adapter;
	ListView sortListView;
	/**
	 * Rows currently shown: the full sorted list, or the filtered subset while the search box has
	 * text.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	TextView dialog;//显示大写字母
	/**
	 * Memids of checked rows; list_name holds the display name at the same index, so both must be
	 * added to and removed from together.
	 */
	List<String> list_string = new ArrayList<String>();
	List<String> list_name = new ArrayList<String>();
	/**
	 * Unsorted models built by delScuess; they are also passed to ContactListActivity.
	 */
	List<SortModel> list = new ArrayList<SortModel>();
	TextView addressbook_add;
	TextView wechat_add;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	MyApplication application; 
	TextView textview_next;
	RelativeLayout title_bar_layout;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addproduct);
		application = (MyApplication)getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
		
	}
	public void changeColer()
	{
		title_bar_layout = (RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_next, changeColorUtil.color(), 200);
	}
	private void initView() {
		NewGetAllMembersAsyn asyn = new NewGetAllMembersAsyn(this);
		// The empty strings are passed for the last two request parameters, and only group_id
		// comes from the intent.
		asyn.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");
		leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("添加人员");
		rightBtn = (Button)findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("下一步");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		
		textview_next = (TextView)findViewById(com.calranix.R.id.textview_submitimage);
		// For type "1" the next button is hidden and gets no click listener.
		if(getIntent().getStringExtra("type").equals("1"))
		{
			textview_next.setVisibility(View.GONE);
		}else{
			textview_next.setVisibility(View.VISIBLE);
			textview_next.setOnClickListener(this);
		}
		rightBtn.setOnClickListener(this);
		addressbook_add = (TextView)findViewById(com.calranix.R.id.addproduct);
		addressbook_add.setOnClickListener(this);
		wechat_add = (TextView)findViewById(com.calranix.R.id.textview_image);
		wechat_add.setOnClickListener(this);
		//语言拼音比较
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();
		sideBar = (SideBar) findViewById(com.calranix.R.id.submit);
		dialog = (TextView) findViewById(com.calranix.R.id.select_relative);
		sideBar.setTextView(dialog);
		
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// Skips the jump when the adapter reports -1 for the touched letter.
				if (position != -1) {
					sortListView.setSelection(position);
				}
				
			}
		});
		
		sortListView = (ListView) findViewById(com.calranix.R.id.textview_add);
		sortListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				ViewHolder holder = (ViewHolder) arg1.getTag();
				
				holder.radioButton_two.toggle();
				// 将CheckBox的选中状况记录下来
				SortFourAdapter.getIsSelected().put(arg2, holder.radioButton_two.isChecked());
				if(holder.radioButton_two.isChecked()==true)
				{
					list_string.add(SourceDateList.get(arg2).getMemid());
					list_name.add(SourceDateList.get(arg2).getMem_group_name());
				}else{
					for(int i = 0 ; i < list_string.size() ;i++)
					{
						// Compares by memid, so the same member is found in list_string whichever
						// row it was first checked from.
						if(TextUtils.equals(list_string.get(i), SourceDateList.get(arg2).getMemid()))
						{
							list_string.remove(i);
							list_name.remove(i);
						}
					}
				}
				
			}
		});
		
		mClearEditText = (ClearEditText) findViewById(com.calranix.R.id.textview_next);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With type "0" the previous screen is reopened with chuanzhi "0" before this one
			// finishes; for other types the screen just closes.
			if(getIntent().getStringExtra("type").equals("0"))
			{
				Intent intent = new Intent(this, ContentframeActivity.class);
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("chuanzhi", "0");
				startActivity(intent);
			}
			finish();
	   }
	   return false;
   }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			if(getIntent().getStringExtra("type").equals("0"))
			{
				Intent intent = new Intent(this, ContentframeActivity.class);
				intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
				intent.putExtra("chuanzhi", "0");
				startActivity(intent);
			}
			finish();
			break;
		case com.calranix.R.id.addproduct:
		Intent	intent = new Intent(this, ContactListActivity.class);
			// Passes the current member models to the contact list; request code 1000 is matched
			// in onActivityResult.
			intent.putExtra("list", (Serializable)list);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			intent.putExtra("type", "1");
			startActivityForResult(intent,1000);
			break;
		case com.calranix.R.id.textview_image:
			// Shares an invitation link whose query carries this group's group_id.
			new ShareUtile(this, 4, "您的好友邀请您使用慧通绩效管理器", "http://portal.example/genii/geniiIndex/inviter.php?group_id="+getIntent().getStringExtra("group_id")+"&type=1", "慧通").share("2");
			break;
		case com.calranix.R.id.textview_submitimage:
			if(getIntent().getStringExtra("type").equals("1"))
			{
				finish();
				return ;
			}
			Intent inten = new Intent(this, MessageProductSureActivity.class);
			inten.putExtra("type", "0");
			inten.putExtra("group_id", getIntent().getStringExtra("group_id"));
			startActivity(inten);
			finish();
			break;
		default:
			break;
		}
	}
	  CharacterParser characterParser;
	  PinyinComparator pinyinComparator;
	  SideBar sideBar;
	  /**
	   * Full sorted member list; after delScuess it is the same list object as SourceDateList, so
	   * sorting one sorts both.
	   */
	  List<SortModel>sourcedate  = new ArrayList<SortModel>();
	  /**
	   * Copies only the name, memid and image of each model and adds a sort letter. The letter is
	   * the first pinyin character in upper case; a name whose pinyin starts with "z" gets "Z",
	   * and an empty pinyin or a non-letter start gets "#".
	   */
	  private List<SortModel> filledData(List<SortModel> sourcedate) {
			List<SortModel> mSortList = new ArrayList<SortModel>();

			for (int i = 0; i < sourcedate.size(); i++) {
				SortModel sortModel = new SortModel();
				sortModel.setMem_group_name(sourcedate.get(i).getMem_group_name());
				sortModel.setMemid(sourcedate.get(i).getMemid());
				sortModel.setMemimg(sourcedate.get(i).getMemimg());
				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(sourcedate.get(i).getMem_group_name());
				String sortString = "";
				if(TextUtils.isEmpty(pinyin))
				{
					sortString ="";
				}else{
					sortString = pinyin.substring(0, 1).toUpperCase();	
				}

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}

				mSortList.add(sortModel);
			}
			return mSortList;

		}
	  /**
	   * Empty input restores the full sourcedate list; otherwise it filters the full sourcedate
	   * list, matching a substring of the name or a pinyin prefix.
	   */
	  private void filterData(String filterStr) {
			List<SortModel> filterDateList = new ArrayList<SortModel>();

			if (TextUtils.isEmpty(filterStr)) {
				SourceDateList = sourcedate;
			} else {
				filterDateList.clear();
				for (SortModel sortModel : sourcedate) {
					String name = sortModel.getMem_group_name();
					// A row matches when the query occurs anywhere in the name or begins its
					// pinyin, so typing "zh" matches names whose pinyin starts with "zh".
					if (name.indexOf(filterStr.toString()) != -1
							|| characterParser.getSelling(name).startsWith(
									filterStr.toString())) {
						filterDateList.add(sortModel);
					}
				}
				SourceDateList = filterDateList;
			}

			// 根据a-z进行排序
			Collections.sort(SourceDateList, pinyinComparator);
			// A new adapter is built and attached on every keystroke, which also rebuilds the list
			// view.
			adapter = new SortFourAdapter(this, sourcedate);
			adapter.updateListView(SourceDateList);
			sortListView.setAdapter(adapter);
		}
	/**
	 * Rebuilds the list from a new member result; each name is shown as memname followed by the
	 * job name in brackets, so A with job B appears as A(B).
	 */
	public void delScuess(List<getMemListBean> newlist) {
		list.clear();
		SourceDateList.clear();
		if(newlist.size()>0)
		{
		sideBar.setVisibility(View.VISIBLE);
		for(int i = 0 ;i < newlist.size() ; i++)
		{
			SortModel model = new SortModel();
			model.setMem_group_name(newlist.get(i).getMemname()+"("+newlist.get(i).getJob_name()+")");
			model.setMemimg(newlist.get(i).getMemimg());
			model.setMemid(newlist.get(i).getMemid());
			model.setGroup_id(newlist.get(i).getGroup_id());
			model.setJob_id(newlist.get(i).getJob_id());
			model.setRole_type(newlist.get(i).getRole_type());
			model.setMemno(newlist.get(i).getMemno());
			list.add(model);
		}
		SourceDateList = filledData(list);
		// Makes sourcedate the unfiltered list that filterData restores when the search text is
		// cleared.
		sourcedate = SourceDateList;
		 Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortFourAdapter(this, sourcedate);
		sortListView.setAdapter(adapter);
		}else{
			// With no members the index bar is hidden and the old adapter stays attached.
			sideBar.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refetches members only when the contact list closes with result code 1000 for request
		// 1000.
		if(requestCode==1000&&resultCode==1000)
		{
			 NewGetAllMembersAsyn	asyn = new NewGetAllMembersAsyn(this);
			asyn.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "");
		}
	}
}
