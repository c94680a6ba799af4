/*
 * Shows one student's evaluation page for a class. When its view is created it looks up its
 * widgets and starts GetMyEvaluationasyn with the class id. The results come back later through
 * getInfor, which fills the six-score grid, the name, the avatar, the count and the first
 * evaluation entries. The fragment registers itself on CaisiTextActivity so that activity can
 * reach it with those results. The count label opens SayMeActivity with the class id and the total
 * count. The score button opens GiveStudentScoreActivity with the class id.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.zuoye.GetWorkDetailBean;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.CircleImageView;
import com.zenvafen.view.util.MyGridView;
import com.zenvafen.view.util.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CaisiTextstudentFragment extends Fragment implements
        View.OnClickListener {
    MyApplication application;
    /**
     * Holds the total evaluation count as received in getInfor; it stays null until then and is
     * forwarded to SayMeActivity as "limit".
     */
    String limit;

    private MyGridView gridview;
    RequestQueue mQueue;
    View view;
    List<GetWorkDetailBean> list = new ArrayList<GetWorkDetailBean>();
    List<GetWorkDetailBean> listtwo = new ArrayList<GetWorkDetailBean>();
    StudentGridviewAdapter adapter;
    CaisiTextStudentListViewAdapter adapter_listview;
    NoScrollListView say_listview;
    TextView tv_zuname, tv_studentscore, tv_sayme, tv_saymore;
    CircleImageView tv_zuimage;
    ChangeColorUtil changeColorUtil;
    ScrollView scrollview;
    @SuppressLint("ValidFragment")
    String id;

    /**
     * Needed so the framework can recreate the fragment; the class id then comes from the
     * arguments bundle.
     */
    public CaisiTextstudentFragment() {
    }

    /**
     * Stores the class id in the arguments as well as the field, because only the arguments
     * survive when the fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public CaisiTextstudentFragment(String class_id) {
        this.id = class_id;
        Bundle arguments = new Bundle();
        arguments.putString("class_id", class_id);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A page restored after the activity is recreated comes back through the empty
        // constructor: it takes its class from the arguments and becomes the page that the
        // activity hands the evaluation to.
        id = getArguments().getString("class_id");
        ((CaisiTextActivity) getActivity()).student_fragment = this;
        view = inflater.inflate(R.layout.caisizuoyedetail_listview, null);
        changeColorUtil = new ChangeColorUtil(getActivity());
        application = (MyApplication) getActivity().getApplicationContext();
        mQueue = application.getRequestQueue();
        // initView must run before changeColor, because changeColor tints tv_studentscore, which
        // initView looks up.
        initView();
        changeColor();
        return view;
    }

    /**
     * 颜色变化
     */
    public void changeColor() {
        // Applies the current color from ChangeColorUtil to the score button.
        ChangeColorUtil.BitmapDra(tv_studentscore, changeColorUtil.color(), 30);
    }

    private void initView() {
        // Sending the request before the views are found works because Volley delivers responses
        // on the main thread. That thread is busy with this method until every view below is
        // assigned.
        new GetMyEvaluationasyn(getActivity()).postHttp(mQueue, id);
        scrollview = (ScrollView) view.findViewById(com.calranix.R.id.c_tv);
        tv_zuimage = (CircleImageView) view.findViewById(com.calranix.R.id.add_task_layout);
        tv_zuname = (TextView) view.findViewById(com.calranix.R.id.tv_joinmanage);
        tv_studentscore = (TextView) view
                .findViewById(com.calranix.R.id.gift_userheader_iv);
        tv_studentscore.setOnClickListener(this);
        tv_saymore = (TextView) view.findViewById(com.calranix.R.id.animation_person_rl);
        tv_saymore.setOnClickListener(this);
        tv_sayme = (TextView) view.findViewById(com.calranix.R.id.pop_tv);
        gridview = (MyGridView) view.findViewById(com.calranix.R.id.team_member_layout);

        gridview.setFocusable(true);
        gridview.setFocusableInTouchMode(true);
        gridview.requestFocus();
        gridview.requestFocusFromTouch();
        // A transparent selector hides the pressed highlight on grid cells.
        gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        say_listview = (NoScrollListView) view.findViewById(com.calranix.R.id.pop_listview);
        say_listview.setFocusable(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.calranix.R.id.animation_person_rl:
                Intent intent = new Intent(getActivity(),
                        SayMeActivity.class);
                intent.putExtra("class_id", id);
                intent.putExtra("limit",limit);
                startActivity(intent);
                break;
            case com.calranix.R.id.gift_userheader_iv:
                Intent intent_score = new Intent(getActivity(),
                        GiveStudentScoreActivity.class);
                intent_score.putExtra("class_id", id);
                startActivity(intent_score);
                break;
            default:
                break;
        }
    }

    /**
     * total must be a decimal integer string, or parseInt throws; evaluations must not be null.
     * The six scores are shown in the same order as the titles array built below.
     */
    public void getInfor(List<GetMyEvaluationModel> evaluations,
                         String leadershipScore, String influenceScore,
                         String communicationScore, String executionScore,
                         String professionalismScore, String expressionScore,
                         String total , String studentName,String avatar) {
        // The scroll container is made visible even when the null check below skips filling the
        // page.
        scrollview.setVisibility(View.VISIBLE);
        if(tv_sayme!=null) {
            String[] titles = {"领导力", "影响力", "沟通力",
                    "执行力", "专业度", "表达能力"};
            List<String> pictures = new ArrayList<String>();
            limit = total;
            pictures.add(leadershipScore);
            pictures.add(influenceScore);
            pictures.add(communicationScore);
            pictures.add(executionScore);
            pictures.add(professionalismScore);
            pictures.add(expressionScore);
            tv_sayme.setText("对我说   (" + total + ")");
            tv_zuname.setText(studentName);
            int number = Integer.parseInt(total);
            adapter = new StudentGridviewAdapter(titles, pictures, getActivity());
            gridview.setAdapter(adapter);
            // Counts the entries left out of the inline list. With total "12" and 3 entries, the
            // label reads 更多9条对我说...; with total "3" or fewer, it is hidden.
            if (number - evaluations.size() > 0) {
                tv_saymore.setText("更多" + (number - evaluations.size()) + "条对我说...");
            } else {
                tv_saymore.setVisibility(View.GONE);
            }
            // The avatar path is appended to a fixed base address, and the image options come from
            // the application.
            ImageLoader.getInstance().displayImage("http://cdn.example/" + avatar, tv_zuimage,
                    application.getOptions());
            // A new adapter is built on each call rather than reloading the earlier one.
            adapter_listview = new CaisiTextStudentListViewAdapter(
                    getActivity(), evaluations);
            say_listview.setAdapter(adapter_listview);
        }
    }
}
