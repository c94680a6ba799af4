/*
 * Shows a paged, pull-to-refresh list of LiveListModel rows for the class id and mon value held by
 * the application object. onCreateView reads the request queue, class id and mon from the
 * application. onViewCreated then wires the list and sends the first request, so those fields are
 * set before any request uses them. Results come back through getkecheng, which replaces the rows
 * on page 1 and appends them otherwise. errorkecheng stops the indicators and steps the page
 * counter back.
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
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetWwcCourseasyn;
import com.zenvafen.kecheng.KechengListModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StudyKechengFragment extends Fragment {

    MyApplication applacation;
    RequestQueue mQueue;
    MorePageListView mycool_listview;
    List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
    LiveAdapter adapter;

    String class_id;
    /**
     * Page number of the latest request, starting at 1. Load-more raises it before requesting and
     * a failure lowers it again, so it tracks the last page asked for.
     */
    int page = 1;
    String mon;
    int position;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kuaibao_fenxiang, null);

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

    public void initView(View view) {


        mycool_listview = (MorePageListView) view.findViewById(com.calranix.R.id.top_tv);
        mycool_listview.setDividerHeight(DensityUtil.dip2px(getActivity(), 10));
        mycool_listview.setCanRefresh(true);
        mycool_listview.setCanLoadMore(true);
        mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Raised before the request, so with page 3 shown the next call sends "4".
                page++;
                new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page + "", "1", mon);

            }
        });
        mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to 1 makes getkecheng clear the old rows when the answer arrives
                // instead of appending to them.
                page = 1;
                new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page + "", "1", mon);
            }
        });
        mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // List positions are one ahead of the data: position 1 maps to index 0 of
                // courseListModels.
                KechengListModel.listVaules(getActivity(), courseListModels, arg2 - 1, class_id);
            }
        });

        adapter = new LiveAdapter(getActivity(), courseListModels, "2", "0", "0");
        mycool_listview.setAdapter(adapter);

        // The initial load asks for page 1, since page starts at 1.
        new GetWwcCourseasyn(getActivity()).postHttp(mQueue, class_id, page + "", "1", mon);

    }


    /**
     * Ends both the refresh and the load-more indicator, because either may be running when a
     * response or failure arrives.
     */
    public void overRefresh() {
        mycool_listview.onRefreshComplete();
        mycool_listview.onLoadMoreComplete();
    }


    public void getkecheng(List<LiveListModel> list) {
        overRefresh();
        if (page == 1) {
            courseListModels.clear();
        }
        courseListModels.addAll(list);
        // A page shorter than 10 rows is taken as the last one. For example, 7 rows turn load-more
        // off, while 10 rows keep it on.
        if (list.size() < 10) {
            mycool_listview.setCanLoadMore(false);
        } else {
            mycool_listview.setCanLoadMore(true);
        }
        adapter.setData(courseListModels);
        adapter.notifyDataSetChanged();
    }

    public void errorkecheng() {
        overRefresh();
        // Page 1 is never decremented, so the counter stays at 1 or more.
        if (page > 1) {
            page--;
        }
    }

}
