/*
 * Lays out a list of ButtonListModel entries as swipeable pages, each a five-column GridView
 * holding up to pageItemCount items, and starts a different activity when a cell is tapped. The
 * data constructors must call initView, initDots and setAdapter in that order. initView creates
 * viewPager and sizes it from the list. initDots turns the list size into a page count. setAdapter
 * builds one grid per page from that count. A tap maps the cell back to its list index and picks a
 * target from the item's numeric module id, passing class_id and sometimes label_ids or the module
 * name as extras. Two indicator views, one and two, are recolored as pages change.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.ceping.CaisiTextActivity;
import com.ralnenor.dushuhui.WenZhangFragment;
import com.ralnenor.kechengku.KeChengFragmentActivity;
import com.ralnenor.live.CaisiNowLiveActivity;
import com.ralnenor.mianfei.MianFeiActivity;
import com.ralnenor.performancemanage.ContentframeActivity;
import com.ralnenor.saoyisao.CaptureActivity;
import com.ralnenor.ziliao.CaisiDataActivity;
import com.ralnenor.zuoye.CaiSiZuoyeActivity;
import com.zenvafen.adapter.ViewPager_GV_ItemAdapter;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.homeutil.StudyScheduleActivity;
import com.zenvafen.kecheng.CaiSiCourseActivity;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.fenvilor.activity.WenDaActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own pager so that onPageSelected can recolor the two indicator views.
 */
public class GridViewGallery extends LinearLayout implements
		ViewPager.OnPageChangeListener {
	private ViewPager viewPager;

	/**
	 * Shared by every page adapter and click handler: the cell at position c on page p is
	 * list.get(c + p * pageItemCount).
	 */
	private List<ButtonListModel> list = new ArrayList<ButtonListModel>();

	private List<View> list_Views;// gridview的集合

	/**
	 * Cells per page, which makes two rows with the five-column grid; also the divisor for the
	 * page count and the offset for click indexes.
	 */
	private int pageItemCount = 10;

	/**
	 * Page count set by initDots; while it is 0, setAdapter builds no pages.
	 */
	private int viewPager_size;

	private Context context;

	ChangeColorUtil changeColorUtil;
	
	/**
	 * Indicator views for the first and second page.
	 */
	private TextView one;
	private TextView two;

	RequestQueue mQueue;

	String class_id;

	String  label_ids;
	SanAndProfessionInfoModel andProfessionInfoModel;

	/**
	 * Inflation path: only initView runs, against an empty list, so the indicators stay hidden,
	 * the pager gets the 92dp height and no adapter is set.
	 */
	public GridViewGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		list = new ArrayList<ButtonListModel>();
		changeColorUtil = new ChangeColorUtil(context);
		initView();// 初始化视图
	}

	/**
	 * class_id and label_ids are kept only to be forwarded as intent extras when a cell is tapped.
	 */
	public GridViewGallery(Context context, List<ButtonListModel> list,
			RequestQueue mQueue, String class_id, String label_ids) {
		super(context);
		this.context = context;
		this.list = list;
		this.mQueue = mQueue;
		this.class_id = class_id;
		this.label_ids = label_ids;
		
		changeColorUtil = new ChangeColorUtil(context);
		initView();// 初始化视图
		initDots();
		setAdapter();
	}

	public GridViewGallery(Context context, List<ButtonListModel> list,
			RequestQueue mQueue,
			String class_id, String label_ids,SanAndProfessionInfoModel andProfessionInfoModel) {
		super(context);
		this.context = context;
		this.list = list;
		this.mQueue = mQueue;
		this.class_id = class_id;
		this.label_ids = label_ids;
		this.andProfessionInfoModel = andProfessionInfoModel;
		changeColorUtil = new ChangeColorUtil(context);
		initView();// 初始化视图
		initDots();
		setAdapter();
	}

	/**
	 * Builds every page up front; it relies on initDots having set viewPager_size, otherwise the
	 * pager gets zero pages.
	 */
	private void setAdapter() {
		list_Views = new ArrayList<View>();
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		}
		ViewPager_GridView_Adapter adapter = new ViewPager_GridView_Adapter(
				list_Views);
		viewPager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reads list.size(), so the constructor must assign list before calling this.
	 */
	private void initView() {
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.channel_gridview_item, null);
		viewPager = (ViewPager) view.findViewById(com.calranix.R.id.animation_num);
		viewPager.setOnPageChangeListener(this);
		one = (TextView) view.findViewById(com.calranix.R.id.et_fundname);
		two = (TextView) view.findViewById(com.calranix.R.id.et_investsum);
			ChangeColorUtil.BitmapDra(one, changeColorUtil.color(), 200);
			ChangeColorUtil.BitmapDra(two,context.getResources().getColor(R.id.tv_recruitment_interval),
					200);
			// Six or more items spill into a second five-column row, so the pager needs 166dp;
			// fewer fit one row at 92dp. For example, 5 items give 92dp and 7 give 166dp.
			if (list.size()>=6) {
				LinearLayout.LayoutParams paramsthree = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,166));
				viewPager.setLayoutParams(paramsthree);
			} else {
				LinearLayout.LayoutParams paramsthree = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 92));
				viewPager.setLayoutParams(paramsthree);
			}
			 // The indicators appear only when the items exceed one page: 11 items show them,
			 // exactly 10 hide them.
			 if (list.size()>pageItemCount) {
			 two.setVisibility(View.VISIBLE);
			 one.setVisibility(View.VISIBLE);
			 }else {
			 two.setVisibility(View.GONE);
			 one.setVisibility(View.GONE);
			}
		
		// The layout was inflated without a parent, so it only becomes part of this view once it
		// is added here.
		addView(view);
	}


	/**
	 * Ceiling division of the list size by pageItemCount: 23 items give 2 pages plus remainder 3,
	 * so 3 pages; 20 give 2; 0 give 0.
	 */
	private void initDots() {
		if (list.size() % pageItemCount == 0) {
			viewPager_size = list.size() / pageItemCount;
		} else if (list.size() % pageItemCount != 0) {
			viewPager_size = list.size() / pageItemCount + 1;
		}
	}

	/**
	 * Each page gets its own GridView and adapter; the adapter receives the full list together
	 * with this page's index and the page size.
	 */
	private View getViewPagerItem(int index) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		GridView gridView = (GridView) mInflater.inflate(
				R.layout.child_expandable, null).findViewById(
				com.calranix.R.id.GridView);
		// A transparent selector removes the default highlight drawn on pressed cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setNumColumns(5);// 每行显示5个图标
		ViewPager_GV_ItemAdapter adapter = new ViewPager_GV_ItemAdapter(
				context, list, index, pageItemCount);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position is local to this page, so the page offset is added: cell 3 on page 1 is
				// list index 13. Items with an empty module id do nothing on tap.
				if (TextUtils.isEmpty(list.get(position + index * pageItemCount)
						.getModule_id())) {
					
				}else {
					
					// The module id string is parsed to an int, and a non-numeric id throws
					// NumberFormatException. Ids with no matching case fall through to default and
					// do nothing.
					switch (Integer.valueOf(list.get(
							position + index * pageItemCount).getModule_id())) {
						
					case 5:// 课程资料
						
						Intent intent = new Intent(context,
								CaisiDataActivity.class);
						intent.putExtra("class_id", class_id);
						context.startActivity(intent);
						
						break;
						
					case 6:
						Intent intent8 = new Intent(context,
								CaisiTextActivity.class);
						intent8.putExtra("class_id", class_id);
						context.startActivity(intent8);
						
						break;
						
					case 2:// 课程表
						Intent intent3 = new Intent(context,
								CaiSiCourseActivity.class);
						intent3.putExtra("class_id", class_id);
						intent3.putExtra("label_ids", label_ids);
						context.startActivity(intent3);
						
						break;
						
					// Ids 3 and 102 open the same screen, with the tapped item's module name
					// passed as its title.
					case 3:// 问答
					case 102:
						Intent intent4 = new Intent(context,
								WenDaActivity.class);
						intent4.putExtra("class_id", class_id);
						intent4.putExtra("title",list.get(
								position + index * pageItemCount).getModule_name());
						context.startActivity(intent4);
						break;
						
					case 4:// 作业,
						Intent intent5 = new Intent(context,
								CaiSiZuoyeActivity.class);
						intent5.putExtra("class_id", class_id);
						context.startActivity(intent5);
						
						break;
					
					case 101:
						
						Intent intent13 = new Intent(context, KeChengFragmentActivity.class);
						context.startActivity(intent13);
						break;

					// Ids 1 and 103 both open CaisiNowLiveActivity and differ only in the
					// live_type extra ("1" vs "2") and the url_path extra.
					case 1:// 正在直播
						Intent intent6 = new Intent(context,
								CaisiNowLiveActivity.class);
						intent6.putExtra("class_id", class_id);
						intent6.putExtra("live_type", "1");
						intent6.putExtra("title",list.get(
								position + index * pageItemCount).getModule_name());
						intent6.putExtra("url_path", "http://app.example/genii/wealthVod/getLiveList.php");
						context.startActivity(intent6);
						
						break;
						
					case 103:// 课程回顾
						Intent intent7 = new Intent(context,
								CaisiNowLiveActivity.class);
						intent7.putExtra("class_id", class_id);
						intent7.putExtra("live_type", "2");
						intent7.putExtra("title",list.get(
								position + index * pageItemCount).getModule_name());
						intent7.putExtra("url_path", "http://app.example/genii/vod/getLiveList.php");
						context.startActivity(intent7);
						break;
						
					case 10:// 扫一扫
						Intent zhuli = new Intent(context,
								CaptureActivity.class);
						zhuli.putExtra("type", "1");
						context.startActivity(zhuli);
						break;
					case 14:// 课程表
						Intent CourseSchedule = new Intent(context,
								StudyScheduleActivity.class);
						CourseSchedule.putExtra("class_id", class_id);
						context.startActivity(CourseSchedule);
						break;
					case 104:
						Intent jixu2 = new Intent(context, WenZhangFragment.class);
						jixu2.putExtra("title", "读书会");
						jixu2.putExtra("type", "2");
						context.startActivity(jixu2);
						break;
					case 105://免费学习页面
						Intent intentmianfei = new Intent(context,
								MianFeiActivity.class);
						context.startActivity(intentmianfei);
						break;
					case 106:// 绩效考核
						Intent guanli = new Intent(context,
								ContentframeActivity.class);
						guanli.putExtra("chuanzhi", "0");
						context.startActivity(guanli);
						break;
					default:
						break;
				}
		
			}
		}
				});
		
		return gridView;
	}

	/**
	 * Empty implementation required by the listener interface.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * The selected page's indicator gets the theme color from changeColorUtil and the other gets
	 * the fixed resource color. Only pages 0 and 1 are handled, so on later pages the colors stay
	 * as they were.
	 */
	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
			
		case 0:
			ChangeColorUtil.BitmapDra(one, changeColorUtil.color(), 200);
			ChangeColorUtil.BitmapDra(two,context.getResources().getColor(R.id.tv_recruitment_interval),
					200);
			break;
		case 1:
			ChangeColorUtil.BitmapDra(two, changeColorUtil.color(), 200);
			ChangeColorUtil.BitmapDra(one,context.getResources().getColor(R.id.tv_recruitment_interval),
					200);
			break;
		default:
			break;
		}
	}
	
	

}
