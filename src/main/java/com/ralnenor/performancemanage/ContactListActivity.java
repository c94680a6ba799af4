/*
 * Picks phone contacts to add to a group as new members. onCreate reads the group's current
 * members from the "list" extra and starts an asynchronous query of the phone's contact numbers.
 * When the query finishes, MyAsyncQueryHandler keeps the first number of each contact and drops
 * any contact whose number matches a member's memno. setAdapter and filledData then turn the rest
 * into sorted SortModel rows. Tapping a row toggles its selection and records its phone in
 * list_string, and the add button posts those phones with the "group_id" extra.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.zenvafen.adapter.SortThreeTwoAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddGroupMemberasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.ContactBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ContactListActivity extends Activity implements View.OnClickListener {
	private ListView contactList;
	private AsyncQueryHandler asyncQueryHandler;

	private SideBar alphabeticBar;
	/**
	 * Contacts built from the query, one per contact id; beans is later pointed at this same list
	 * object.
	 */
	private List<ContactBean> list = new ArrayList<ContactBean>();
	List<ContactBean> beans = new ArrayList<ContactBean>();
	private Map<Integer, ContactBean> contactIdMap = null;
	/**
	 * Phone numbers of the rows currently marked as selected, in the order they were tapped; the
	 * add button reads only this list.
	 */
	List<String> list_string = new ArrayList<String>();
	Button leftBtn, rightBtn;
	TextView dialog, title;
	ClearEditText filter_edit;
	RequestQueue mQueue;
	List<SortModel> listmodel = new ArrayList<SortModel>();
	SortThreeTwoAdapter adapterthree;
	RelativeLayout phone_rl;
	// 设置颜色
	RelativeLayout title_bar_layout;
	// 设置颜色工具类
	ChangeColorUtil changeColorUtil;
	MyApplication myApplication;
	CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	/**
	 * Accumulates one SortModel per contact passed to setAdapter and is never cleared, so a second
	 * call would append to the first batch.
	 */
	List<SortModel> list_model = new ArrayList<SortModel>();
	/**
	 * Rows currently shown in the list, either the same object as sourcedate or a filtered subset
	 * of it, so row positions index into this list.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	/**
	 * The full sorted contact rows that filtering always starts from.
	 */
	List<SortModel> sourcedate = new ArrayList<SortModel>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contentfragment);
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();
		// Current group members; each entry's getMemno is compared with contact phones so that
		// existing members are not offered again.
		listmodel = (List<SortModel>) getIntent().getSerializableExtra("list");

		myApplication = (MyApplication) getApplicationContext();
		// Cleared here because the query handler appends every kept contact number to this
		// application-wide list.
		myApplication.list_phone.clear();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(ContactListActivity.this);
		contactList = (ListView) findViewById(com.calranix.R.id.add_view);
		contactList.setSelector(R.drawable.home_hui);
		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Type "1" marks a selected row and "0" an unselected one; the flag lives on the
				// shared SortModel, so it survives the adapter being rebuilt while filtering.
				if (SourceDateList.get(arg2).getType().equals("1")) {
					SourceDateList.get(arg2).setType("0");
					for (int h = 0; h < list_string.size(); h++) {

						if (list_string.get(h) == SourceDateList.get(arg2)
								.getPhone()) {

							list_string.remove(h);

						}
					}
				} else {
					SourceDateList.get(arg2).setType("1");
					list_string.add(SourceDateList.get(arg2).getPhone());
				}

				adapterthree.notifyDataSetChanged();
			}
		});

		filter_edit = (ClearEditText) findViewById(com.calranix.R.id.textview_next);
		filter_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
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

		alphabeticBar = (SideBar) findViewById(com.calranix.R.id.commentItemImg);
		alphabeticBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = adapterthree.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							contactList.setSelection(position);
						}
					}
				});

		dialog = (TextView) findViewById(com.calranix.R.id.no_scroll_listview);
		alphabeticBar.setTextView(dialog);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("添加");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);

		// 显示标题

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("通讯录朋友");

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);

		phone_rl = (RelativeLayout) findViewById(com.calranix.R.id.dialog);
		phone_rl.setOnClickListener(this);

		asyncQueryHandler = new MyAsyncQueryHandler(getContentResolver());

		init();
		changeColer();
	}

	// 设置颜色
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(ContactListActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		// 返回

		case com.calranix.R.id.tv_zuoyename:
			this.finish();

			break;

		// 添加

		case com.calranix.R.id.tv_post_name:

			// Becomes true only when at least one phone is selected, so an empty selection shows
			// the toast instead of sending a request.
			boolean type = false;

			List<HashMap<String, String>> listmap = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < list_string.size(); i++) {
				HashMap<String, String> hashMaptwo = new HashMap<String, String>();
				type = true;
				// Each selected phone is sent as a one-entry map under the key "memno", the same
				// field used to match existing members.
				hashMaptwo.put("memno", list_string.get(i));

				listmap.add(hashMaptwo);

			}

			if (type == false) {
				Toast.makeText(ContactListActivity.this, "请选择要添加的对象",
						Toast.LENGTH_SHORT).show();
			} else {
				NewAddGroupMemberasyn mNewAddGroupMemberasyn = new NewAddGroupMemberasyn(
						this);

				mNewAddGroupMemberasyn.postHttp(mQueue,
						getIntent().getStringExtra("group_id"), listmap);
			}

			break;
		// 手机号码添加
		case com.calranix.R.id.dialog:
			// Opens the phone number search with the same member list and group id this screen
			// received.
			Intent intent = new Intent(this, SearchPhoneActivity.class);
			intent.putExtra("list", (Serializable) listmodel);
			intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	// 更换图标
	public void changeiamge(String address, CheckBox textview) {

		// Loads the image named by address with ".png" appended through ChangeColorUtil.getPic,
		// resets the checkbox scale to 1, and uses the image as its check drawable.
		BitmapDrawable bitmapDrawable_add = new BitmapDrawable(
				ChangeColorUtil.getPic(address + ".png"));
		textview.setScaleX(1f);
		textview.setScaleY(1f);
		textview.setButtonDrawable(bitmapDrawable_add);

	}

	// 添加成功
	public void addScuess() {
		// Both methods return result code 1000 to the calling activity and then close this screen.
		setResult(1000);
		finish();
	}

	public void submit() {
		this.setResult(1000);
		this.finish();
	}

	/**
	 * 初始化方法 查询通讯录
	 */
	private void init() {
		// 获得通讯录信息 ，URI是ContactsContract.CommonDataKinds.Phone.CONTENT_URI
		Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		// onQueryComplete reads columns by index, so this order (id, name, number, sort key,
		// contact id, photo id, lookup key, photo URI) must not change.
		String[] projection = { ContactsContract.CommonDataKinds.Phone._ID,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID, Phone.PHOTO_ID,
				Phone.LOOKUP_KEY, Phone.PHOTO_URI };
		// 按照sort_key升序查詢
		asyncQueryHandler.startQuery(0, null, uri, projection, null, null,
				"sort_key COLLATE LOCALIZED asc");
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// An empty filter shows the full list again by pointing SourceDateList at sourcedate, so
		// the sort below reorders sourcedate in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			SourceDateList = sourcedate;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : sourcedate) {
				String name = sortModel.getMem_group_name();
				// A row matches when the text appears anywhere in the name or its pinyin begins
				// with it; for example "zh" matches a name whose pinyin starts with "zh".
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

		// The adapter is rebuilt on every text change and then given the filtered list to show.
		adapterthree = new SortThreeTwoAdapter(this, sourcedate, "1");
		adapterthree.updateListView(SourceDateList);
		contactList.setAdapter(adapterthree);
	}

	/**
	 * 为ListView填充数据
	 */
	private List<SortModel> filledData(List<SortModel> list) {

		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setMem_group_name(list.get(i).getMem_group_name());

			sortModel.setType("0");

			sortModel.setPhone(list.get(i).getPhone());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i)
					.getMem_group_name());
			// The section letter is the uppercased first character of the pinyin, for example "li"
			// gives "L"; an empty pinyin or a first character outside A–Z, such as "3", gives "#".
			String sortString = "";
			if (TextUtils.isEmpty(pinyin)) {
				sortString = "";
			} else {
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

	private void setAdapter(List<ContactBean> list) {

		adapterthree = new SortThreeTwoAdapter(ContactListActivity.this,
				sourcedate, "1");
		// With no contacts left, the side bar and add button are hidden so nothing can be selected
		// or sent.
		if (list.size() > 0) {
			alphabeticBar.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			if (list != null && list.size() > 0) {
				SortModel sortModel;
				for (int i = 0; i < list.size(); i++) {
					sortModel = new SortModel();

					sortModel.setMem_group_name(list.get(i).getDesplayName());
					sortModel.setPhone(list.get(i).getPhone());
					sortModel.setType("0");

					list_model.add(sortModel);
				}

				SourceDateList = filledData(list_model);
				sourcedate = SourceDateList;
				Collections.sort(sourcedate, pinyinComparator);
				// The adapter was built before sourcedate was replaced, so it is handed this sorted list.
				adapterthree.updateListView(sourcedate);
				contactList.setAdapter(adapterthree);

			}

		} else {
			alphabeticBar.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
		}

	}

	private class MyAsyncQueryHandler extends AsyncQueryHandler {
		public MyAsyncQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@SuppressLint("UseSparseArrays")
		@Override
		protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
			ContactBean contact = null;
			// A null or empty cursor skips all processing and no toast is shown, but the cursor is
			// still closed below.
			if (cursor != null && cursor.getCount() > 0) {
				contactIdMap = new HashMap<Integer, ContactBean>();
				rightBtn.setVisibility(View.VISIBLE);
				cursor.moveToFirst(); // 游标移动到第一项
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String name = cursor.getString(1);
					String number = cursor.getString(2);
					// Removes every run of spaces so that, for example, "12 34" becomes "1234"
					// before it is compared with member numbers.
					number = number.replaceAll(" +", "");
					String sortKey = cursor.getString(3);
					int contactId = cursor.getInt(4);
					Long photoId = cursor.getLong(5);
					String lookUpKey = cursor.getString(6);
					String meming = cursor.getString(7);

					// The phone table has one row per number, so only the first number of each
					// contact id becomes a ContactBean.
					if (contactIdMap.containsKey(contactId)) {
						// 无操作
					} else {
						// 创建联系人对象
						contact = new ContactBean();
						contact.setDesplayName(name);
						contact.setPhoneNum("0");
						contact.setPhone(number);
						contact.setSortKey(sortKey);
						contact.setPhotoId(photoId);
						contact.setLookUpKey(lookUpKey);
						contact.setMeming(meming);
						list.add(contact);
						// 添加到联系人Map中
						myApplication.list_phone.add(number);
						contactIdMap.put(contactId, contact);
					}
				}

				// beans and list are the same object, so removals below also shrink list, and the
				// inner loops see the shorter size.
				beans = list;

				boolean typetwo = false;
				// Both branches remove every contact whose phone equals some member's memno; the
				// larger list only decides which loop is the outer one.
				if (list.size() >= listmodel.size()) {
					typetwo = true;
				} else {
					typetwo = false;
				}

				if (typetwo == true) {
					for (int j = 0; j < listmodel.size(); j++) {
						for (int h = 0; h < list.size(); h++) {

							if (listmodel.get(j).getMemno()
									.equals(list.get(h).getPhone()))

							{
								// Stepping h back rechecks the element that shifted into this
								// slot; with phones A, B, C and member B, B is removed at h=1, h
								// returns to 0, the loop continues at h=1 with C, and A, C remain.
								beans.remove(h);
								h--;

							}
						}
					}
				} else {
					for (int j = 0; j < list.size(); j++) {
						for (int h = 0; h < listmodel.size(); h++) {

							if (list.get(j).getPhone()
									.equals(listmodel.get(h).getMemno()))

							{
								// Stepping j back rechecks the shifted contact, and break stops
								// comparing the removed contact with other members.
								beans.remove(j);
								j--;
								break;

							}
						}
					}
				}

				if (beans.size() > 0) {
					setAdapter(beans);
				} else {
					Toast.makeText(ContactListActivity.this, "暂无联系人",
							Toast.LENGTH_SHORT).show();
				}

			}
			super.onQueryComplete(token, cookie, cursor);
			if (cursor != null) {
				// The cursor is closed here after all rows have been copied into beans.
				cursor.close();
			}
		}
	}

}
