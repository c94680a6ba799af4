/*
 * First registration step: collects a phone number, a verification code and a new password.
 * Tapping the Chronometer asks GetCodeasyn to send a code to the phone; success then disables that
 * view and runs a 60-second countdown on it. Tapping the view held in textview_next validates the
 * code and password and posts them through VerifyVcodeasyn. verifyVcode then passes phone, code
 * and password on to SingInNextActivity as extras; the eye view toggles password visibility as on
 * the login screen.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetCodeasyn;
import com.zenvafen.asyn.VerifyVcodeasyn;
import com.zenvafen.util.ChangeColorUtil;

public class SingInActivity extends Activity implements View.OnClickListener {

    EditText ed_auth_code, edittext_phone, ed_setpassword;
    ImageView regist_top;

    Chronometer textview_sendauthcode;
    TextView textview_next;
    /**
     * Seconds left on the resend countdown; set to 60 in success and decremented on each tick.
     */
    private int time = 0;
    RequestQueue mQueue;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_left_listview);
        mQueue = Volley.newRequestQueue(this);
        myApplication = (MyApplication) getApplicationContext();
        // Registers with the application so SingInNextActivity can later clear it with
        // clearLoginActivity.
        myApplication.addLoginActivity(this);

        initView();

    }

    TextView eye_tv;

    private void initView() {

        eye_tv = (TextView) findViewById(com.calranix.R.id.add_view_linear);
        eye_tv.setOnClickListener(this);
        regist_top = (ImageView) findViewById(com.calranix.R.id.left_img);
        edittext_phone = (EditText) findViewById(com.calranix.R.id.edittext_good);
        ed_auth_code = (EditText) findViewById(com.calranix.R.id.swipe_ly);
        ed_setpassword = (EditText) findViewById(com.calranix.R.id.add_slideshow_linear);
        textview_sendauthcode = (Chronometer) findViewById(com.calranix.R.id.textview_invite);
        ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(R.id.cp_name), 200);
        textview_next = (TextView) findViewById(com.calranix.R.id.textview_submitimage);
        textview_next.setOnClickListener(this);
        textview_sendauthcode.setOnClickListener(this);
        imgWH(1125, 617, regist_top);
        textview_sendauthcode.setText("发送验证码");
        textview_sendauthcode.setOnClickListener(this);
        // The Chronometer ticks about once a second from the base set in success. More than 60000
        // ms past that base, it stops, restores the prompt and becomes clickable again. Before
        // that, each tick prints the current value of time and then decrements it, so the label
        // counts down from 60.
        textview_sendauthcode.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // 如果计时到了一分钟，就停止计时
                if (SystemClock.elapsedRealtime() - chronometer.getBase() > 60 * 1000) {
                    textview_sendauthcode.stop();
                    textview_sendauthcode.setText("发送验证码");
                    ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(R.id.cp_name), 0);
                    textview_sendauthcode.setClickable(true);
                } else {
                    textview_sendauthcode.setText("剩余 " + time-- + " 秒");

                }
            }
        });
    }

    /**
     * Makes iv as wide as the default display and sets its height to keep the wi:hi ratio. With
     * 1125 and 617 on a 1080-pixel-wide screen, 1125/617 ≈ 1.823 and the height is (int)(1080 /
     * 1.823) = 592. The float cast matters: integer division would give a ratio of 1 and a square
     * image.
     */
    public void imgWH(int wi, int hi, ImageView iv) {

        ViewGroup.LayoutParams params = iv.getLayoutParams();

        int scaleWidth = getWindowManager().getDefaultDisplay().getWidth();

        params.width = scaleWidth;

        params.height = (int) (params.width / ((float) wi / hi));

        iv.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.textview_submitimage:
                // Only the code and password are checked here; the phone goes as typed, with the
                // REGISTER type.
                if (isFlag()) {
                    new VerifyVcodeasyn(this).
                            postHttp(mQueue, edittext_phone.getText().toString(), ed_auth_code.getText().toString(), "REGISTER");
                }
                break;
            case com.calranix.R.id.textview_invite:
                // A code request needs only a non-empty phone; nothing else about the number is
                // checked before GetCodeasyn posts it.
                if (TextUtils.isEmpty(edittext_phone.getText())) {
                    Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    new GetCodeasyn(this).postHttp(mQueue, edittext_phone.getText().toString(), "REGISTER");
                }
                break;
            case com.calranix.R.id.add_view_linear:
                if (!isClose) {
                    ed_setpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_tv.setBackgroundResource(R.drawable.yinyue_pic);

                } else {
                    eye_tv.setBackgroundResource(R.drawable.btn_bg_kkhy);
                    ed_setpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isClose = !isClose;
                ed_setpassword.postInvalidate();
                CharSequence text = ed_setpassword.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;

        }
    }

    public boolean isClose = false;

    /**
     * Checks in order: code non-empty, password non-empty, password length 6 to 16 inclusive. The
     * first failure shows a toast and returns false; a 5-character password fails and a
     * 16-character one passes.
     */
    public boolean isFlag() {
        boolean flag = false;
        if (TextUtils.isEmpty(ed_auth_code.getText())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(ed_setpassword.getText())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (ed_setpassword.getText().length() < 6 || ed_setpassword.getText().length() > 16) {
            Toast.makeText(this, "密码长度为6~16位", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Starts the resend countdown. time must be set before start because the tick listener reads
     * it. The base is now, so the 60-second check counts from this call, and the view stays
     * unclickable until that check re-enables it.
     */
    public void success() {
        time = 60;
        textview_sendauthcode.setClickable(false);
        ChangeColorUtil.BitmapDra(textview_sendauthcode, R.id.byxxwks_tv, 200);
        textview_sendauthcode.setBase(SystemClock.elapsedRealtime());
        textview_sendauthcode.start();
    }

    /**
     * Hands all three inputs to the next screen as string extras; this activity stays on the back
     * stack.
     */
    public void verifyVcode() {
        Intent intent = new Intent(this, SingInNextActivity.class);
        intent.putExtra("phone", edittext_phone.getText().toString());
        intent.putExtra("code", ed_auth_code.getText().toString());
        intent.putExtra("password", ed_setpassword.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops the Volley queue before the superclass teardown.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }

}
