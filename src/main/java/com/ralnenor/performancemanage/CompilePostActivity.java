/*
 * Lets a user set up, pick or edit the posts of a group, with the screen chosen by the intent
 * extra "type": "1" manages the list, "2", "10" and "11" pick one post from a grid, and any other
 * value edits through a popup list. onCreate asks NewGetAllJobListasyn for the group's posts.
 * Results come back through the public methods getList, addpost, delectpost and jobSaved, which
 * update the shared list and adapter. The flag field holds the delete mode that the adapter's
 * delete callback and the done button both read. job_id and jobtwo hold the chosen post until the
 * confirm button sends it with NewSetMemberJobasyn.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.adapter.CompilePostAdapter;
import com.zenvafen.adapter.StringTwoAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddJobasyn;
import com.zenvafen.asyn.NewDeleteJobasyn;
import com.zenvafen.asyn.NewGetAllJobListasyn;
import com.zenvafen.asyn.NewSetMemberJobasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.CompilePostBean;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompilePostActivity extends Activity implements View.OnClickListener {
    TextView tv_selectpost, textview_quxiao, textview_wancheng, post_shezhi;
    ListView listview;
    Button leftBtn, rightBtn;
    EditText ed_post;
    List<CompilePostBean> list = new ArrayList<CompilePostBean>();
    TextView title_text;
    RequestQueue mQueue;
    String type = "0";
    View contentView;
    MyPopupWindow myPopupWindow2;
    int screenWidth;
    ImageView imageviewtwo, imageview;
    TextView textview, textview_finish, tv, submit;
    CompilePostAdapter adapter;
    /**
     * flag is true while the grid is in delete mode, where every item has type "1". flagtwo is
     * true while the post input is highlighted after a touch, and clicking submit clears it.
     */
    boolean flag = false, flagtwo = false;
    RelativeLayout title_bar_layout;
    MyApplication application;
    /**
     * job_id and postname come from a grid tap in the selection types. postname is returned to the
     * caller only for type "11".
     */
    String job_id = "", jobtwo = "", postname = "";//jobtwo是弹窗中选择的岗位
    LinearLayout linearlayout, total;
    CompilePostBean bean;
    ChangeColorUtil changeColorUtil;
    MyGridView gridview;
    LinearLayout relativelayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creategroup_dialog);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        initView();
        // Mode "0" makes getList only fill the grid. The popup list opens only for mode "1".
        new NewGetAllJobListasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "0");
        // Runs after initView because it colours textview and textview_finish. It also sets
        // changeColorUtil, which the input's touch listener reads later.
        changeColer();
    }

    public void changeColer() {
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        changeColorUtil = new ChangeColorUtil(this);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(textview, changeColorUtil.color(), 200);
        textview_finish.setTextColor(changeColorUtil.color());
    }

    private void initView() {
        post_shezhi = (TextView) findViewById(com.calranix.R.id.tv_groupname);
        total = (LinearLayout) findViewById(com.calranix.R.id.relative_location);
        imageview = (ImageView) findViewById(com.calranix.R.id.top_ll);
        imageviewtwo = (ImageView) findViewById(com.calranix.R.id.image_location);
        linearlayout = (LinearLayout) findViewById(com.calranix.R.id.textview_moods);
        linearlayout.setOnClickListener(this);
        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setOnClickListener(this);
        textview = (TextView) findViewById(com.calranix.R.id.tv_bankname);
        textview.setOnClickListener(this);
        textview_finish = (TextView) findViewById(com.calranix.R.id.ed_groupname);
        textview_finish.setOnClickListener(this);
        tv_selectpost = (TextView) findViewById(com.calranix.R.id.relative_bankname);
        /**
         * 添加岗位
         */
        ed_post = (EditText) findViewById(com.calranix.R.id.tv_location);
        submit = (TextView) findViewById(com.calranix.R.id.listview_addproduct);
        submit.setOnClickListener(this);
        ed_post.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                flagtwo = true;
                // The touch highlights the input and the submit button together, and the submit
                // click undoes both.
                ed_post.setBackground(getResources().getDrawable(
                        R.drawable.huibian_sex));
                submit.setTextColor(changeColorUtil.color());
                // When the shared preference "is_custom" is "1", the icon is loaded by name
                // through changeiamge with type "0", which puts it on the left. Otherwise a
                // built-in drawable is placed on the left.
                if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", CompilePostActivity.this))) {
                    changeiamge("feiyes_submit", submit, "0");

                } else {
                    left(submit, R.drawable.fenxing_h);

                }

                // Returning false lets the EditText still handle the touch, so it keeps focus and
                // cursor handling.
                return false;

            }
        });
        title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
        tv = (TextView) findViewById(com.calranix.R.id.fx_listview);
        // The "type" extra must be present, since every branch calls equals on it. Type "1" titles
        // the screen as setting posts, "2", "10" and "11" as picking one, and anything else as
        // editing.
        if (getIntent().getStringExtra("type").equals("1")) {
            title_text.setText("设置岗位");
        } else {
            if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("10") || getIntent().getStringExtra("type").equals("11")) {
                title_text.setText("选择岗位");
                post_shezhi.setText("请选择您的岗位");
            } else {
                title_text.setText("编辑岗位");
            }
        }
        // Type "1" hides the popup trigger and its images but keeps the delete toggle and the add
        // area. The picking types hide all of these. Edit mode shows everything.
        if (getIntent().getStringExtra("type").equals("1")) {
            tv.setVisibility(View.GONE);
            linearlayout.setVisibility(View.GONE);
            imageview.setVisibility(View.GONE);
            imageviewtwo.setVisibility(View.GONE);
            textview_finish.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);
        } else {
            if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("10") || getIntent().getStringExtra("type").equals("11")) {
                tv.setVisibility(View.GONE);
                linearlayout.setVisibility(View.GONE);
                imageview.setVisibility(View.GONE);
                imageviewtwo.setVisibility(View.GONE);
                textview_finish.setVisibility(View.GONE);
                total.setVisibility(View.GONE);
            } else {

                tv.setVisibility(View.VISIBLE);
                linearlayout.setVisibility(View.VISIBLE);
                imageview.setVisibility(View.VISIBLE);
                imageviewtwo.setVisibility(View.VISIBLE);
                textview_finish.setVisibility(View.VISIBLE);
                total.setVisibility(View.VISIBLE);

            }

        }
        gridview = (MyGridView) findViewById(R.dimen.content_txt_smallest);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Taps only select in the picking types. In the other modes the grid's items react
                // only through the adapter's delete callback.
                if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("10") || getIntent().getStringExtra("type").equals("11")) {
                    adapter.setSelectItem(arg2);
                    adapter.notifyDataSetChanged();
                    job_id = list.get(arg2).getJob_id();
                    postname = list.get(arg2).getJob_name();

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // Back behaves like the cancel button. For types "2" and "0" it first opens
        // ContentframeActivity with the group id. The chuanzhi passed on is "1" only when this
        // screen got "1", and "0" otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (getIntent().getStringExtra("chuanzhi").equals("1")) {
                if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("0")) {
                    Intent intent = new Intent(CompilePostActivity.this, ContentframeActivity.class);
                    intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                    intent.putExtra("chuanzhi", "1");
                    startActivity(intent);
                }

                finish();
            } else {

                if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("0")) {
                    Intent intent = new Intent(CompilePostActivity.this, ContentframeActivity.class);
                    intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                    intent.putExtra("chuanzhi", "0");
                    startActivity(intent);
                }

                finish();

            }
        }
        // Returns false for every key, so other keys keep their default handling.
        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.listview_addproduct: // 确定
                // An empty input sends nothing. The input is cleared later in addpost, so a failed
                // add keeps the typed text.
                if (!TextUtils.isEmpty(ed_post.getText().toString())) {
                    new NewAddJobasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), ed_post.getText().toString());
                }
                // The highlight is reset whether or not a request was sent.
                if (flagtwo == true) {
                    flagtwo = false;
                    ed_post.setBackground(getResources().getDrawable(
                            R.drawable.i_pro_pic));
                    submit.setTextColor(getResources().getColor(
                            R.id.tv_recruitment_interval));
                    left(submit, R.drawable.fenxiang_three);
                }

                break;
            case com.calranix.R.id.textview_moods: // 弹出岗位列表
                // Mode "1" makes getList open the popup list with the fetched posts.
                new NewGetAllJobListasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), "1");
                break;
            case com.calranix.R.id.tv_zuoyename: // 取消
                if (getIntent().getStringExtra("chuanzhi").equals("1")) {
                    if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("0")) {
                        Intent intent = new Intent(CompilePostActivity.this, ContentframeActivity.class);
                        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                        intent.putExtra("chuanzhi", "1");
                        startActivity(intent);
                    }

                    finish();
                } else {

                    if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("0")) {
                        Intent intent = new Intent(CompilePostActivity.this, ContentframeActivity.class);
                        intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                        intent.putExtra("chuanzhi", "0");
                        startActivity(intent);
                    }

                    finish();

                }
                break;
            case com.calranix.R.id.ed_groupname: // 完成
                // The label names the next action. For example, with three items in normal mode
                // one tap sets all three to type "1", shows "完成" and sets flag. A second tap sets
                // them back to "0" and shows "删除".
                if (flag) {
                    for (int i = 0; i < list.size(); i++) {

                        list.get(i).setType("0");

                    }
                    textview_finish.setText("删除");
                    flag = false;
                } else {
                    for (int i = 0; i < list.size(); i++) {

                        list.get(i).setType("1");

                    }

                    textview_finish.setText("完成");
                    flag = true;
                }
                // The adapter exists only after getList got a non-empty list or addpost created
                // it, so a tap before that only flips the mode.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case com.calranix.R.id.tv_bankname: // 确定
                // Type "1" saves nothing here, because adds and deletes were already sent one by
                // one.
                if (getIntent().getStringExtra("type").equals("1")) {
                    //设置岗位
                    finish();
                } else {
                    //选择岗位
                    if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("10") || getIntent().getStringExtra("type").equals("11")) {

                        // job_id stays empty until a grid item is tapped. Type "11" also sends the
                        // intent's "memid", while the other picking types send an empty member id.
                        if(TextUtils.isEmpty(job_id)){
                            Toast.makeText(this,"请选择岗位",Toast.LENGTH_LONG).show();
                        }else{
                            if(getIntent().getStringExtra("type").equals("11")){
                                new NewSetMemberJobasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), job_id, getIntent().getStringExtra("memid"),getIntent().getStringExtra("type"));
                            }else{
                                new NewSetMemberJobasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), job_id, "",getIntent().getStringExtra("type"));
                            }
                        }


                    } else { //编辑岗位
                        // jobtwo is set only by a tap in the popup list built by grade.
                        if (TextUtils.isEmpty(jobtwo)) {
                            Toast.makeText(this, "请选择岗位", Toast.LENGTH_LONG).show();
                        } else {
                            new NewSetMemberJobasyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"), jobtwo, "",getIntent().getStringExtra("type"));

                        }

                    }
                }

                break;

            default:
                break;
        }
    }

    //提示对话框，确定后返回
    public void dialog(String message) {

        // setCancelable(false) keeps the user from dismissing the dialog without OK, so the
        // navigation below always runs before finish.
        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
        alertDialogBase.setMessage(message);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setOK("确定");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                // Types "2" and "0" move on to ContentframeActivity and forward the received
                // chuanzhi. Other types return result code 1000 to the caller, and only type "11"
                // adds the chosen postname.
                if (getIntent().getStringExtra("type").equals("2") || getIntent().getStringExtra("type").equals("0")) {
                    Intent intent = new Intent(CompilePostActivity.this, ContentframeActivity.class);
                    intent.putExtra("group_id", getIntent().getStringExtra("group_id"));
                    intent.putExtra("chuanzhi", getIntent().getStringExtra("chuanzhi"));
                    startActivity(intent);
                } else {
                    if (getIntent().getStringExtra("type").equals("11")) {
                        Intent intent = new Intent();
                        intent.putExtra("postname", postname);
                        setResult(1000, intent);
                    } else {
                        setResult(1000);
                    }
                }

                alertDialogBase.dismiss();
                finish();
            }
        });
        alertDialogBase.setCancelable(false);
        alertDialogBase.show();
    }


    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from its
     * minimum size first. Only the left slot is filled, and any other compound drawables are
     * cleared.
     */
    public void left(TextView v, int id) {
        Drawable img = getResources().getDrawable(id);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        v.setCompoundDrawables(img, null, null, null);
    }

    public void getList(List<CompilePostBean> list, String type) {
        // An empty result is ignored, so the grid keeps its earlier items and adapter.
        if (list.size() != 0) {
            this.list.clear();
            // From here the activity works on the passed list itself, so later adds and removes
            // change that object.
            this.list = list;
            adapter = new CompilePostAdapter(this, this.list, new CompilePostAdapter.updataList() {

                @Override
                public void updataAdapter(int postion, TextView textView, String type) {
                    // The adapter reports item events, but a delete request is sent only in delete
                    // mode. It carries the item's job id and position, and delectpost later
                    // matches the job id.
                    if (flag) {
                        new NewDeleteJobasyn(CompilePostActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"), CompilePostActivity.this.list.get(postion).getJob_id(), postion);
                    }

                }
            }, getIntent().getStringExtra("type"));
            gridview.setAdapter(adapter);
            // Only a mode "1" fetch opens the popup, and it gets the same list the grid shows.
            if (type.equals("1")) {
                grade(this.list); // 岗位
            }


        }

    }

    public void jobSaved() {
        // Reached after a successful save. The dialog then decides where the screen goes.
        dialog("信息完善成功");


    }

    /**
     * 成功之后 添加一个
     */
    public void addpost(String post) {
        CompilePostBean bean = new CompilePostBean();
        bean.setJob_name(post);
        // Copying the type of the first item lets the new entry show in the same delete or normal
        // mode as the rest. An empty list takes the type from the current mode. The new bean gets
        // no job id here.
        bean.setType(list.isEmpty() ? (flag ? "1" : "0") : list.get(0).getType());
        // Without an adapter the new item goes through getList with mode "0", which builds the
        // grid without opening the popup.
        if (adapter == null) {
            List<CompilePostBean> first = new ArrayList<CompilePostBean>();
            first.add(bean);
            getList(first, "0");
        } else {
            list.add(bean);
            adapter.notifyDataSetChanged();
        }
        // The input is cleared only here, after the server confirmed the add.
        ed_post.setText("");
    }

    /**
     * 服务器删除成功后 移除本地一项
     *
     * @param job_id
     */
    public void delectpost(String job_id) {
        // The item is found by the job id sent with the delete request, so an earlier delete
        // that answered first and moved the items does not make this one remove another.
        for (int i = 0; i < list.size(); i++) {
            if (job_id.equals(list.get(i).getJob_id())) {
                list.remove(i);
                break;
            }
        }
        // The adapter is not null here, because items to delete can only appear after getList or
        // addpost created it.
        adapter.notifyDataSetChanged();
    }

    /**
     * A new popup is built on each call, and the current list is bound to a StringTwoAdapter
     * inside it.
     */
    private void grade(final List<CompilePostBean> list) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        myPopupWindow2 = new MyPopupWindow(this);
        contentView = LayoutInflater.from(this).inflate(R.layout.shichyin,
                null);
        listview = (ListView) contentView.findViewById(com.calranix.R.id.pop_timelistview);
        textview_quxiao = (TextView) contentView
                .findViewById(com.calranix.R.id.item_comment);
        textview_wancheng = (TextView) contentView.findViewById(com.calranix.R.id.item_name);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The chosen id goes into jobtwo and its name into tv_selectpost. The edit-mode
                // confirm branch sends jobtwo later.
                jobtwo = list.get(arg2).getJob_id();
                tv_selectpost.setText(list.get(arg2).getJob_name());
                myPopupWindow2.dismiss();

            }
        });
        StringTwoAdapter adapter = new StringTwoAdapter(this, list);
        listview.setAdapter(adapter);
        // The layout's cancel and finish buttons are hidden, so a tap on an item or outside the
        // popup is the only way to close it.
        textview_quxiao.setVisibility(View.GONE);
        textview_wancheng.setVisibility(View.GONE);

        myPopupWindow2.setParentView(textview);// 设置弹窗的父视图
        myPopupWindow2.setDimBackGroud(true);// 设置黑色透明的背景
        myPopupWindow2.setContentView(contentView);// 自定义需要显示的头布局，放置控件等
        // Full screen width by 200 dp, converted by DensityUtil, with the popup shown at the
        // bottom.
        myPopupWindow2.setWindowSize(screenWidth, DensityUtil.dip2px(this, 200));// 设置窗口大小，宽高
        myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);// 设置动画效果
        myPopupWindow2.setOutsideTouchable(true);
        myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0, 0);

    }


    /**
     * Loads the picture named by string plus ".png", so "feiyes_submit" becomes
     * "feiyes_submit.png". Bounds are set from the bitmap's pixel size. Type "1" sets it as the
     * view's background, and any other type puts it as the left compound drawable.
     */
    public void changeiamge(String string, TextView textview, String type) {

        // 变色---------------------------
        android.graphics.drawable.BitmapDrawable bitmapDrawable_add = new BitmapDrawable(
                ChangeColorUtil.getPic(string + ".png"));

        int width_add = (ChangeColorUtil.getPic(string + ".png")).getWidth();

        int height_add = (ChangeColorUtil.getPic(string + ".png")).getHeight();

        bitmapDrawable_add.setBounds(0, 0, width_add, height_add);

        if (type.equals("1")) {
            textview.setBackground(bitmapDrawable_add);

        } else {
            textview.setCompoundDrawables(bitmapDrawable_add, null, null, null);// 画在左边
        }
    }
}
