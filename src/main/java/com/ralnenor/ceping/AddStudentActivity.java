/*
 * Lets the user choose members of a class from a list that is sorted by pinyin and can be
 * searched, and then submit them. onCreate builds the views and requests the roster for the
 * intent's class_id. delScuess turns the fetched beans into sorted rows and keeps a full copy for
 * filtering. Tapping a row switches its type between "1" and "0", and keeps the selected ids and
 * names in two parallel lists. Typing filters the full copy, and clearing the text fetches the
 * roster again. The confirm button joins the selected ids with commas and posts them with the
 * user's stored memid. deal closes the screen with result 100, and dealtwo shows a message.
 */
package com.ralnenor.ceping;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.example.sortlistview.SortThreeAdapter;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AddStudentActivity extends Activity implements View.OnClickListener {
	private SideBar sideBar;
	private TextView dialog;
	SortThreeAdapter adapter;
	private ClearEditText mClearEditText;
	private ListView sortListView;
	Button rightBtn, leftBtn;
	MyApplication application;

	/**
	 * The rows now on screen. filterData and delScuess replace it, and item clicks index into it
	 * by position.
	 */
	private List<SortModel> SourceDateList = new ArrayList<SortModel>();
	/**
	 * Full sorted rows from the last server reply. Every non-empty filter runs on this list.
	 */
	private List<SortModel> allDateList = new ArrayList<SortModel>();

	/**
	 * Raw rows that delScuess appends to before letters are added. filterData clears it before a
	 * refetch so rows are not added twice.
	 */
	List<SortModel> list = new ArrayList<SortModel>();
	RequestQueue mQueue;
	String to_memids;
	/**
	 * Selected member ids. list_name holds the matching name at the same index, so the two lists
	 * are always added to and removed from together.
	 */
	List<String> list_string = new ArrayList<String>();
	List<String> list_name = new ArrayList<String>();
	/**
	 * Builds the comma-joined id string on submit. Cleared before each submit and by dealtwo.
	 */
	StringBuffer sb = new StringBuffer();
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;
	CircleImageView ss;
	TextView title_text;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	CircleImageView myself_image;
	LinearLayout search_linear;
	TextView tv_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisicourse);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		// 初始化
		initView();
		changeColer();
	}

	public void changeColer() {
		// 标题颜色变化

		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		// 获取班级名单
		new getMemListAsyn(AddStudentActivity.this).postHttp(mQueue, getIntent()
				.getStringExtra("class_id"));

		// 实例化汉字转拼音类
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();

		myself_image = (CircleImageView) findViewById(com.calranix.R.id.poplistview);
		// The avatar URL is the base address followed by the stored "filepath" preference.
		ImageLoader.getInstance().displayImage(
				"http://files.example/"
						+ SPFUtile.getSharePreferensFinals("filepath", this),
				myself_image, application.getOptions(), null);
		
		tv_no = (TextView) findViewById(com.calranix.R.id.no_text);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("选择学员");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("确定");
		// setBackground needs API 16, which the TargetApi annotation on the class covers.
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		sideBar = (SideBar) findViewById(com.calranix.R.id.submit);
		dialog = (TextView) findViewById(com.calranix.R.id.select_relative);
		sideBar.setTextView(dialog);
		search_linear = (LinearLayout) findViewById(com.calranix.R.id.listview);
		// 设置右侧触摸监听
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

		sortListView = (ListView) findViewById(com.calranix.R.id.textview_add);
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

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Type "1" marks a selected row. Unselecting removes the row's id and the name at
				// the same index.
				if (SourceDateList.get(arg2).getType().equals("1")) {
					SourceDateList.get(arg2).setType("0");

					for (int i = 0; i < list_string.size(); i++) {
						if (list_string.get(i).equals(SourceDateList.get(arg2)
								.getMemid())) {
							list_string.remove(i);

							list_name.remove(i);
						}
					}
				} else {
					SourceDateList.get(arg2).setType("1");
					// Selecting appends the id and the name together, so both lists keep the same
					// order.
					list_string.add(SourceDateList.get(arg2).getMemid());

					list_name.add(SourceDateList.get(arg2).getMem_group_name());
				}

				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Copies each row and sets its sort letter to the first pinyin letter in upper case. A pinyin
	 * of "zhang" gives "Z". An empty pinyin, or one that starts with anything other than A–Z,
	 * gives "#".
	 */
	private List<SortModel> filledData(List<SortModel> list) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < list.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setMem_group_name(list.get(i).getMem_group_name());
			sortModel.setMemid(list.get(i).getMemid());
			sortModel.setMemimg(list.get(i).getMemimg());
			sortModel.setType(list.get(i).getType());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(list.get(i)
					.getMem_group_name());
			String sortString = TextUtils.isEmpty(pinyin) ? "" : pinyin
					.substring(0, 1).toUpperCase();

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
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		// A non-empty filter always searches allDateList, so both longer and shorter text match
		// against every row. For example, "li" keeps names that contain "li" or whose pinyin
		// starts with "li".
		if (!TextUtils.isEmpty(filterStr)) {
			filterDateList.clear();
			for (SortModel sortModel : allDateList) {
				String name = sortModel.getMem_group_name();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}

			SourceDateList.clear();
			// From here on, item clicks index into the filtered rows.
			SourceDateList = filterDateList;
		}

		// Empty text clears the raw list before fetching again, because delScuess appends to that
		// list.
		if (TextUtils.isEmpty(filterStr)) {
			SourceDateList.clear();
			list.clear();
			// 获取班级名单
			new getMemListAsyn(AddStudentActivity.this).postHttp(
					mQueue,
					getIntent().getStringExtra(
							"class_id"));
		} else {
			// 根据a-z进行排序 源数据
			Collections.sort(filterDateList, pinyinComparator);
			adapter = new SortThreeAdapter(AddStudentActivity.this,
					filterDateList,"0");
			sortListView.setAdapter(adapter);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// 提交
			if (list_string.size() <= 0) {
				Toast.makeText(this, "请选择人员", Toast.LENGTH_LONG).show();
			} else {
				// The buffer is reset before appending, so tapping twice does not repeat the ids.
				sb.setLength(0);
				for (int i = 0; i < list_string.size(); i++) {
					sb.append(list_string.get(i) + ",");
				}

				// Drops the trailing comma, so ids "12" and "7" give "12,7". The non-empty check
				// above ensures there is a comma to remove.
				to_memids = sb.deleteCharAt(sb.length() - 1).toString();
				// 添加学员
				new addEvaluatedMemAsyn(AddStudentActivity.this).postHttp(getIntent()
						.getStringExtra("class_id"), to_memids, SPFUtile
						.getSharePreferensFinals("memid", this));
			}

			break;

		default:
			break;
		}
	}

	/**
	 * A non-empty roster shows the side bar, confirm button and search box, and builds the rows.
	 * An empty one hides them and shows tv_no instead.
	 */
	public void delScuess(List<getMemListBean> list_bean) {
		if (list_bean.size() > 0) {
			sideBar.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
			tv_no.setVisibility(View.GONE);
			search_linear.setVisibility(View.VISIBLE);
		
			for (int i = 0; i < list_bean.size(); i++) {
				SortModel sortModel = new SortModel();
				// The memno value is used as the display name, and the pinyin sort uses it too.
				sortModel.setMem_group_name(list_bean.get(i).getMemno());
				sortModel.setType(list_bean.get(i).getType());
				// Ids already chosen stay marked "1" when the roster is fetched again, for example
				// after the search text is cleared.
				if (list_string.contains(list_bean.get(i).getMemid()))
					sortModel.setType("1");
				// A member without an image gets the default image path.
				if (TextUtils.isEmpty(list_bean.get(i).getMemimg()))
					sortModel.setMemimg("data/upload/document/1/default_memimg.png");
				else
					sortModel.setMemimg(list_bean.get(i).getMemimg());
				sortModel.setMemid(list_bean.get(i).getMemid());
				list.add(sortModel);
			}
			SourceDateList = filledData(list);

			// 根据a-z进行排序源数据
			Collections.sort(SourceDateList, pinyinComparator);
			// A separate copy is kept so that filterData's SourceDateList.clear() cannot empty the
			// list that filters search.
			allDateList = new ArrayList<SortModel>(SourceDateList);
			adapter = new SortThreeAdapter(AddStudentActivity.this,
					SourceDateList,"0");
			sortListView.setAdapter(adapter);
		}else {
			sideBar.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
			tv_no.setVisibility(View.VISIBLE);
			search_linear.setVisibility(View.GONE);
		}
	}

	/**
	 * Closes the screen with result code 100 and an empty intent.
	 */
	public void deal() {
		// 通知关闭界面
		Intent intent = new Intent();

		setResult(100, intent);
		finish();

	}

	/**
	 * Resets the id buffer and to_memids, then shows str. The selections in list_string and
	 * list_name are kept.
	 */
	public void dealtwo(String str) {
		sb.delete(0, sb.length());
		to_memids = "";
		Toast.makeText(AddStudentActivity.this, str, Toast.LENGTH_LONG)
				.show();
	}
}
