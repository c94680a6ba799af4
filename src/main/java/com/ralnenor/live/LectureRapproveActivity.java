/*
 * Lecturer certification landing screen whose visible views are chosen by the "is_authorised"
 * string extra. With "0" only ok_textview shows; with "-1" the explanation text, the invite view
 * and the apply view show instead. The apply view opens FillInLectureRapproveActivity and finishes
 * this screen. That form's confirmation dialog then starts this screen again with "0". The invite
 * view opens a share dialog through ShareDialogUtil.
 */
package com.ralnenor.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * 文件说明：讲师认证
 */
public class LectureRapproveActivity extends FragmentActivity  implements View.OnClickListener {
    TextView textview_rappove,textview_invite,textview,ok_textview;
    TextView title_text;
    Button leftBtn;
    RelativeLayout rl_bac;
    RequestQueue mQueue;
    MyApplication application;
    ChangeColorUtil changeColorUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_main_streaming);
        changeColorUtil=new ChangeColorUtil(this);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        initView();
    }
    private void initView(){
        rl_bac=(RelativeLayout)this.findViewById(com.calranix.R.id.kechengwzmore_listview);
        DensityUtil.setParams(this, 1134, 2015, rl_bac);
        leftBtn = (Button) this.findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) this.findViewById(com.calranix.R.id.detail_imagelayout);
        title_text.setText("讲师认证");
        textview_rappove=(TextView)this.findViewById(com.calranix.R.id.textview_rappove);
        textview_invite=(TextView)this.findViewById(com.calranix.R.id.tv_rule_explain);
        textview_rappove.setOnClickListener(this);
        textview_invite.setOnClickListener(this);
        textview=(TextView)this.findViewById(com.calranix.R.id.tv_bankname);
        ok_textview=(TextView)this.findViewById(com.calranix.R.id.ok_textview);

        // The extra must be present, since equals is called on the value that getStringExtra
        // returns. Any value other than "0" or "-1" leaves the layout's own visibility untouched.
        if(getIntent().getStringExtra("is_authorised").equals("0")){
            ok_textview.setVisibility(View.VISIBLE);
            textview.setVisibility(View.GONE);
            textview_invite.setVisibility(View.GONE);
            textview_rappove.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("is_authorised").equals("-1")){
            ok_textview.setVisibility(View.GONE);
            textview.setVisibility(View.VISIBLE);
            textview_invite.setVisibility(View.VISIBLE);
            textview_rappove.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
           case com.calranix.R.id.tv_zuoyename:
             finish();
           break;
            case com.calranix.R.id.tv_rule_explain:
                // Shares a fixed invitation message and link; the title and type strings are
                // passed as given to ShareDialogUtil.
                ShareDialogUtil.shareDialog(LectureRapproveActivity.this, "您的好友邀请您成为星禾讲师。传播大爱，幸福万家！！", "http://www.example/genii/geniiIndex/teacherAuth.php?type=9", "星禾", "2");
                break;
            case com.calranix.R.id.textview_rappove:
                // The form starts with no extras and this screen finishes. The form's confirmation
                // later starts a new instance of this screen with is_authorised "0".
                Intent intent=new Intent(LectureRapproveActivity.this, FillInLectureRapproveActivity.class);
                startActivity(intent);
                this.finish();
            break;
        }
    }

}
