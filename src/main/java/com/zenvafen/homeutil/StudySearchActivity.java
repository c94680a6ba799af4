/*
 * Lists a class's students with keyword search and paging. The class id and a filter come from the
 * launching intent's "class_id" and "learnzt" extras, and every request sends them with a keyword
 * and page number. onCreate loads page 1 with no keyword. The search button, the clear button and
 * pull-to-refresh restart at page 1, and load-more asks for the next page with the stored keyword.
 * Results arrive through getinfor, which replaces or appends rows.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.StudySearchAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetStudentListByZtasyn;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class StudySearchActivity extends Activity implements View.OnClickListener {
    MyApplication application;
    RequestQueue mQueue;
    private Button leftBtn, rightBtn;// 返回
    private TextView title;// 标题
    RelativeLayout search_relat;
    EditText search_et;
    TextView clear_tv;
    TextView search_tv;
    private RelativeLayout title_bar_layout;
    MorePageListView listview;
    /**
     * Page of the latest request, starting at 1. Search, clear, refresh and load-more all share
     * this one counter.
     */
    int page = 1;
    /**
     * Keyword of the query whose pages are loaded. It is set whenever a request restarts at page
     * 1, so load-more continues that query even after the text box changes.
     */
    String keyword = "";

    StudySearchAdapter adapter;
    ChangeColorUtil changeColorUtil;
    List<GetClassLearnInfoModel> classLearnInfoModels = new ArrayList<GetClassLearnInfoModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_infro);

        changeColorUtil = new ChangeColorUtil(this);
        application = (MyApplication) getApplicationContext();
        application.addActivity(this);
        mQueue = application.getRequestQueue();
        initView();
        changeColor();

        // The first load sends an empty keyword, matching the initial value of keyword.
        new GetStudentListByZtasyn(this).postHttp(mQueue, getIntent().getStringExtra("class_id"),
                getIntent().getStringExtra("learnzt"), "", page + "");
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());

    }

    private void initView() {

        title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
        title.setText("学员名单");

        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setBackgroundResource(R.drawable.arrow_right);
        leftBtn.setOnClickListener(this);

        rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
        rightBtn.setVisibility(View.GONE);

        search_relat = (RelativeLayout) findViewById(com.calranix.R.id.close_cs);

        search_tv = (TextView) findViewById(com.calranix.R.id.suiji_tv);
        search_tv.setOnClickListener(this);
        ChangeColorUtil.BitmapDra(search_tv, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
        search_et = (EditText) findViewById(com.calranix.R.id.one_statue_tv);
        ChangeColorUtil.BitmapDra(search_et, getResources().getColor(R.id.tv_years_yield),
                DensityUtil.dip2px(this, 5));

        clear_tv = (TextView) findViewById(com.calranix.R.id.relative);
        clear_tv.setOnClickListener(this);
        // Hidden at start because the box is empty; the watcher below keeps it visible only while
        // the box holds text.
        clear_tv.setVisibility(View.INVISIBLE);

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the clear button, which
                // hides that button again.
                if (s.length() > 0) {
                    clear_tv.setVisibility(View.VISIBLE);
                } else {
                    clear_tv.setVisibility(View.INVISIBLE);
                }

            }
        });

        listview = (MorePageListView) findViewById(com.calranix.R.id.pop_timelistview);
        listview.setCanRefresh(true);
        listview.setCanLoadMore(true);
        listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The keyword of the last loaded query is reused, so every page belongs to the same
                // query.
                page++;
                new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue, getIntent()
                        .getStringExtra("class_id"), getIntent().getStringExtra("learnzt"), keyword, page + "");
            }
        });
        listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // Refresh takes the text now in the box, trimmed, so a typed but unsubmitted term
                // applies here. keyword is updated to match so later pages use it.
                keyword = search_et.getText().toString().trim();
                new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue, getIntent()
                        .getStringExtra("class_id"), getIntent().getStringExtra("learnzt"), search_et
                        .getText().toString().trim(), page + "");
            }
        });
        adapter = new StudySearchAdapter(StudySearchActivity.this, classLearnInfoModels);
        listview.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.tv_zuoyename:
                finish();
                break;

            case com.calranix.R.id.relative:
                // Emptying the box and resetting page and keyword reloads the unfiltered list with
                // the same request onCreate sends.
                search_et.setText("");
                page = 1;
                keyword = "";
                new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue, getIntent()
                        .getStringExtra("class_id"), getIntent().getStringExtra("learnzt"), search_et
                        .getText().toString().trim(), page + "");
                break;
            case com.calranix.R.id.suiji_tv:
                // Text made only of spaces trims to empty and gets the prompt, so no request is
                // sent. "  abc " is searched as "abc".
                if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    page = 1;
                    keyword = search_et.getText().toString().trim();
                    new GetStudentListByZtasyn(StudySearchActivity.this).postHttp(mQueue,
                            getIntent().getStringExtra("class_id"), getIntent().getStringExtra("learnzt"),
                            search_et.getText().toString().trim(), page + "");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Ends both indicators, since either a refresh or a load-more may be waiting on the response.
     */
    public void overRefresh() {
        listview.onRefreshComplete();
        listview.onLoadMoreComplete();
    }

    public void getinfor(List<GetClassLearnInfoModel> list) {
        overRefresh();
        // Page 1 means a new query, so the old rows are dropped before the new ones are added.
        if (page == 1) {
            classLearnInfoModels.clear();
        }
        classLearnInfoModels.addAll(list);
        // Fewer than 10 rows marks the last page. For example, 4 rows turn load-more off, while 10
        // keep it on and the next scroll asks for page + 1.
        if (list.size() < 10) {
            listview.setCanLoadMore(false);
        } else {
            listview.setCanLoadMore(true);
        }
        // The adapter gets the same list object the activity keeps filling, and is then told to
        // redraw.
        adapter.setData(classLearnInfoModels);
        adapter.notifyDataSetChanged();
    }

    /**
     * On failure the indicators stop and the list keeps its rows. A failed later page is counted
     * back so it is requested again.
     */
    public void errorkecheng() {
        overRefresh();
        if (page > 1) {
            page--;
        }
    }
}
