/*
 * Shows a paged list of live courses for a class. onCreateView reads the request queue, class_id
 * and mon from MyApplication. onViewCreated then wires the list's refresh, load-more and
 * item-click handlers and posts the request for page 1 through GetWwcCourseasyn. getkecheng
 * accepts a page of results and errorkecheng handles a failed request; both end the list's loading
 * indicators. The page counter is shared by the refresh, load-more and result paths.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.live.LiveIntentModel;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetWwcCourseasyn;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
@SuppressLint("InflateParams")
public class StudyZhiboFragment extends Fragment {
	MorePageListView mycool_listview;
	/**
	 * Backing list shared with the adapter; getkecheng clears it for page 1 and appends to it for
	 * later pages.
	 */
	List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
	LiveAdapter adapter;
	/**
	 * The 1-based number of the last requested page. It is incremented before a load-more request
	 * and rolled back by errorkecheng.
	 */
	int page = 1;
	MyApplication applacation;
	RequestQueue mQueue;
	String class_id, mon;
	int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kuaibao_fenxiang, null);
		// These values are read here so they are ready when onViewCreated sends the first request.
		applacation = (MyApplication) getActivity().getApplicationContext();
		mQueue = applacation.getRequestQueue();
		class_id = applacation.getClass_id();
		mon = applacation.getMon();
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	/** 初始化控件 **/
	public void initView(View view) {
		mycool_listview = (MorePageListView) view.findViewById(com.calranix.R.id.top_tv);
		mycool_listview.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
		mycool_listview.setCanRefresh(true);
		mycool_listview.setCanLoadMore(true);
		mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The counter is incremented before the request, so from page 1 the request asks
				// for page 2.
				page++;
				new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id,
						page + "", "2", mon);
			}
		});
		mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resets to page 1 so that getkecheng replaces the old rows instead of appending
				// to them.
				page = 1;
				new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id,
						page + "", "2", mon);
			}
		});
		mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				LiveIntentModel intentModel = new LiveIntentModel(getActivity());
				// One is subtracted from the clicked position, so position 1 maps to the first
				// model in courseListModels.
				intentModel.intentActivity(courseListModels, arg2 - 1, class_id);
			}
		});
		adapter = new LiveAdapter(getActivity(), courseListModels, "1", "1","0");
		mycool_listview.setAdapter(adapter);
		// The first load uses page 1; "2" and mon are passed unchanged on every request.
		new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id,
				page + "", "2", mon);
	}

	/**
	 * Ends both the pull-to-refresh and the load-more indicators, whichever one was active.
	 */
	public void overRefresh() {
		mycool_listview.onRefreshComplete();
		mycool_listview.onLoadMoreComplete();
	}

	/** 课程 **/
	public void getkecheng(List<LiveListModel> courseListModels2) {
		overRefresh();
		if (page == 1) {
			courseListModels.clear();
		}
		courseListModels.addAll(courseListModels2);
		// A page with fewer than 10 rows is treated as the last one and turns load-more off; for
		// example, 7 rows stops paging, while exactly 10 keeps it on.
		if (courseListModels2.size() < 10) {
			mycool_listview.setCanLoadMore(false);
		} else {
			mycool_listview.setCanLoadMore(true);
		}
		adapter.setData(courseListModels);
		adapter.notifyDataSetChanged();
	}

	/** 错误 **/
	public void errorkecheng() {
		overRefresh();
		// Only pages after the first are rolled back: a failed page 3 request returns page to 2,
		// so the next load-more asks for 3 again, and page never drops below 1.
		if (page > 1) {
			page--;
		}
	}

}
