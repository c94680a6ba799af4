/*
 * Shows homework attachments as swipeable pages of three items each and opens the one that is
 * tapped. The list constructor inflates a layout holding a ViewPager, computes the page count in
 * initDots, then builds one three-column GridView per page in setAdapter; initDots must run first
 * because setAdapter loops over viewPager_size. The AttributeSet constructor only inflates the
 * layout and leaves the list null, so it shows no pages. Tapping an item sends a request through
 * Getasyn with the name given at construction, then starts a screen chosen by the item's file
 * type.
 */
package com.ralnenor.zuoye;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.ViewPager_GridView_Adapter;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.List;

public class GridViewGalleryTwo extends LinearLayout{
	


	private Context context;
	private ViewPager viewPager;
	private int viewPager_size;
	private String title;
	private List<View> list_Views;
	/**
	 * Items per page; the click handler uses a literal 3 for the same value, so both must change
	 * together.
	 */
	private int pageItemCount = 3;
	private List<ZuoyeDetailGridviewBean> list;
	private RequestQueue mQueue;
	private String name;
	Intent intent;
	public GridViewGalleryTwo(Context context, AttributeSet attrs,
			RequestQueue mQueue) {
		super(context, attrs);
		this.context = context;
		this.list = null;
		this.mQueue = mQueue;
		initView();
		
	} 

	public GridViewGalleryTwo(Context context, List<ZuoyeDetailGridviewBean> list,
			String title, RequestQueue mQueue,String name) { 
		super(context);
		this.context = context;
		this.list = list;
		this.title = title;
		this.mQueue = mQueue;
		this.name = name;
		
		initView();
		initDots();
		setAdapter();
	} 

	private void setAdapter() {
		list_Views = new ArrayList<View>();
		for (int i = 0; i < viewPager_size; i++) {
			list_Views.add(getViewPagerItem(i));
		} 

		viewPager.setAdapter(new ViewPager_GridView_Adapter(list_Views));
	} 

	private void initView() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.channel_gridview_item, null);
		viewPager = (ViewPager) view.findViewById(com.calranix.R.id.animation_num);
		addView(view);
	} 

	private void initDots() {
		// Rounds the page count up: 6 items give 2 pages, 7 items give 7/3+1 = 3, and an empty
		// list gives 0.
		if (list.size() % pageItemCount == 0) {
			viewPager_size = list.size() / pageItemCount;
		} else if (list.size() % pageItemCount != 0) {
			viewPager_size = list.size() / pageItemCount + 1;
		}
	}

	private View getViewPagerItem(final int index) { 
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.child_expandable, null);
		GridView gridView = (GridView) view.findViewById(com.calranix.R.id.GridView);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setNumColumns(3);
		// The adapter receives the whole list plus this page's index and the page size, not a
		// sublist.
		ViewPager_GV_ItemTwoAdapter adapter = new ViewPager_GV_ItemTwoAdapter(
				context, list, index,pageItemCount);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				new Getasyn(context).postHttps(mQueue, "operation", name);
				// types 5 and 6 open in a web view, 7 is an image, anything else goes to the browser
				if(list.get(index * 3 + position).getSingle_file_type().equals("5")||list.get(index * 3 + position).getSingle_file_type().equals("6")){
					intent = new Intent(getContext(),WenJianWebViewtActivity.class);
					intent.putExtra("detail", "" + list.get(index * 3 + position).getSingle_file_type());
					intent.putExtra("title", title);
					// The file path is percent-encoded except for "/", so path separators stay
					// literal, and the saved token is appended to the query.
					intent.putExtra("url", "http://api.example/genii/cos/getMedia.php?filepath="+Uri.encode(list.get(index * 3 + position).getFile_type_name(), "/")+"&token="+SPFUtile.getSharePreferensFinals("token", context));
					getContext().startActivity(intent);
				}else if(list.get(index * 3 + position).getSingle_file_type().equals("7")){
					intent = new Intent(getContext(),ImageActivity.class);
					intent.putExtra("detail", "" + list.get(index * 3 + position).getSingle_file_type());
					intent.putExtra("url", "http://files.example/"+list.get(index * 3 + position).getFile_type_name());
					intent.putExtra("title", title);
					getContext().startActivity(intent);
				}else{
					// Any type other than 5, 6 or 7 goes to whatever app handles an http VIEW
					// intent; startActivity throws ActivityNotFoundException if no app does.
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");    
					Uri content_url = Uri.parse("http://files.example/"+list.get(index * 3 + position).getFile_type_name());   
					intent.setData(content_url);  
					getContext().startActivity(intent); 
				}
			}
		});
		return gridView;
	}

}
