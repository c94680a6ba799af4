/*
 * Collects lecturer certification details: name, phone, email, an identity type picked from a
 * bottom popup, and a teaching direction. onCreate sends a teacher-type request through the shared
 * RequestQueue, builds the views in initView and tints the title bar. getInfor, given a non-empty
 * bean list, becomes the popup's data source. Picking a row or pressing Done writes both the rank
 * text and teacher_type. The submit path reads these after isFlag passes and posts the five values
 * with commitTeacherInfoAsyn. commit shows a confirmation dialog whose OK button opens
 * LectureRapproveActivity with is_authorised "0" and closes this screen.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.adapter.StringAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.getTeacherTypeListBean;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件说明：填写认证信息
 */
public class FillInLectureRapproveActivity extends Activity implements View.OnClickListener {

    EditText edittext_direction,edittext_name,eduttext_phone,edittext_meail;
    TextView textview_invite,edittext_rank;
    TextView title_text;
    Button leftBtn;
    ListView listview;
    /**
     * Starts empty and is replaced by getInfor. The row-click and Done handlers index into
     * whichever list is current.
     */
    List<getTeacherTypeListBean> list=new ArrayList<getTeacherTypeListBean>();
    /**
     * Reassigned on each grade() call, so the row-click listener set once in initView dismisses
     * the popup shown most recently.
     */
    MyPopupWindow myPopupWindow2;
    /**
     * Inflated once in initView and given to every popup instance that grade() creates, so its
     * list, cancel and done views stay the same objects.
     */
    View contentView;
    TextView textview_quxiao,textview_wancheng;
    int screenWidth;
    MyApplication application;
    RequestQueue mQueue;
    /**
     * Assigned only together with edittext_rank's text, so a non-empty rank text, which isFlag
     * checks, means a type has been chosen. It is null until then.
     */
    String teacher_type;
    LinearLayout linear_ranl;
    ChangeColorUtil changeColorUtil;
    private RelativeLayout title_bar_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findframe);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        new getTeacherTypeListAsyn(FillInLectureRapproveActivity.this).postHttp(mQueue);
        changeColorUtil=new ChangeColorUtil(FillInLectureRapproveActivity.this);
        initView();
        changeColor();
    }
    public void changeColor(){
        title_bar_layout=(RelativeLayout) this.findViewById(com.calranix.R.id.tv_m);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }
    private void initView(){
        myPopupWindow2=new MyPopupWindow(this);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width in pixels, later used as the popup width.
        screenWidth = dm.widthPixels;
        leftBtn = (Button) this.findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) this.findViewById(com.calranix.R.id.detail_imagelayout);
        title_text.setText("填写认证信息");
        edittext_name=(EditText)this.findViewById(com.calranix.R.id.tv_zktwo);
        eduttext_phone=(EditText)this.findViewById(com.calranix.R.id.gg_image);
        edittext_meail=(EditText)this.findViewById(com.calranix.R.id.gg_linearlayout);
        edittext_rank=(TextView)this.findViewById(com.calranix.R.id.tv_ggone);
        edittext_direction = (EditText) this.findViewById(com.calranix.R.id.tv_join_group);
        textview_invite = (TextView) this.findViewById(com.calranix.R.id.tv_rule_explain);
        textview_invite.setOnClickListener(this);
        linear_ranl=(LinearLayout)this.findViewById(com.calranix.R.id.tv_ggtwo);
        linear_ranl.setOnClickListener(this);

        contentView =LayoutInflater.from(FillInLectureRapproveActivity.this).inflate(R.layout.shichyin, null);
        edittext_rank.setOnClickListener(this);

        textview_quxiao=(TextView)contentView.findViewById(com.calranix.R.id.item_comment);
        textview_wancheng=(TextView)contentView.findViewById(com.calranix.R.id.item_name);
        listview=(ListView)contentView.findViewById(com.calranix.R.id.pop_timelistview);
        // A row tap copies that bean's codname into the rank view and its teacher_type into the
        // field, then closes the popup.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edittext_rank.setText(list.get(position).getCodname());
                teacher_type=list.get(position).getTeacher_type();
                myPopupWindow2.dismiss();
            }
        });
    }
    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case com.calranix.R.id.tv_zuoyename:
               finish();
             break;
             // Tapping the rank view opens the identity popup. Tapping the invite view submits the
             // form once isFlag passes.
             case com.calranix.R.id.tv_ggone:
             grade();
             break;
             case com.calranix.R.id.tv_rule_explain:
                 if(isFlag()){
                 // Arguments go in the order name, phone, email, teacher_type, direction.
                 new commitTeacherInfoAsyn(FillInLectureRapproveActivity.this).postHttp(mQueue, edittext_name.getText().toString(), eduttext_phone.getText().toString(), edittext_meail.getText().toString(), teacher_type,edittext_direction.getText().toString());
                 }
             break;
         }
    }
    public boolean  isFlag(){
        // Fields are checked in screen order, and only the first empty one is reported by toast.
        // flag becomes true only when all five are non-empty; their format is not checked.
        boolean flag=false;
        if(TextUtils.isEmpty(edittext_name.getText())){
          Toast.makeText(this,"请填写您的真实姓名",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(eduttext_phone.getText())){
          Toast.makeText(this,"请填写您的手机号码",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(edittext_meail.getText())){
          Toast.makeText(this,"请填写您的电子邮箱",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(edittext_rank.getText())) {
          Toast.makeText(this, "请选择您的身份", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(edittext_direction.getText())){
          Toast.makeText(this,"请填写您的授课方向",Toast.LENGTH_SHORT).show();
        }else{
         flag=true;
        }
        return flag;
    }

    public  static boolean isEmail(String strEmail) {
        String strPattern="^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);


        return m.matches();
    }
    public void commit(){
        // The dialog cannot be closed by touching outside it. Its OK button opens
        // LectureRapproveActivity showing the submitted state and then finishes this activity.
        final AlertDialogBase alertDialogBase=new AlertDialogBase(this,0.8,-1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("    你已成功提交认证信息,工作人员将会在3个工作日内联系您!请静候佳音！");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setOK("好的");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                Intent intent=new Intent(FillInLectureRapproveActivity.this,LectureRapproveActivity.class);
               intent.putExtra("is_authorised","0");
                startActivity(intent);
                alertDialogBase.dismiss();
                FillInLectureRapproveActivity.this.finish();
            }
        });
    }
    /**
     * grade(选择身份)
     */
    private void grade() {
        // Each call creates a new popup around the shared contentView. Cancel only closes it,
        // while Done follows the rule noted in its handler.
        myPopupWindow2=new MyPopupWindow(FillInLectureRapproveActivity.this);
        textview_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPopupWindow2.dismiss();
            }
        });
        textview_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Done" takes the first entry in the list, not the row that is highlighted. With
                // an empty list, nothing is picked and the popup just closes.
                if(!list.isEmpty()){
                    edittext_rank.setText(list.get(0).getCodname());
                    teacher_type=list.get(0).getTeacher_type();
                }
                myPopupWindow2.dismiss();
            }
        });
        myPopupWindow2.setParentView(textview_invite);
        myPopupWindow2.setDimBackGroud(true);
        myPopupWindow2.setContentView(contentView);
        // Width spans the whole screen, and height is 200dp converted to pixels for the current
        // density.
        myPopupWindow2.setWindowSize(screenWidth, DensityUtil.dip2px(FillInLectureRapproveActivity.this,200));
        myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);
        myPopupWindow2.setOutsideTouchable(true);
        // Shown at the bottom with zero offsets, anchored to textview_invite as its parent view,
        // with a dimmed background and a bottom-up animation.
        myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);
    }
    public void getInfor(List<getTeacherTypeListBean> list_bean){
          // An empty list is ignored, keeping the previous list and adapter. A non-empty one is
          // stored by reference and wrapped in a new StringAdapter, so the field and the adapter
          // share the caller's list.
          if(list_bean.size()!=0){
              list=list_bean;
              StringAdapter stringAdapter=new StringAdapter(FillInLectureRapproveActivity.this,list);
              listview.setAdapter(stringAdapter);
          }
    }
}
