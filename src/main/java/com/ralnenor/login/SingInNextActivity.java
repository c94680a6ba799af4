/*
 * Second registration step: reads the phone, code and password extras passed by SingInActivity,
 * adds a name and an invitation code, and posts everything through Registasyn. success saves the
 * returned LoginModel fields with the phone and password from the intent, then requests data
 * through GetClassIdasyn. getClassId stores that data under welcome_ keys, opens MainActivity,
 * updates the application's login state and ends with clearLoginActivity. A second view opens an
 * agreement page in WebViewtTwoActivity.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Registasyn;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.AES;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.JpushUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;

public class SingInNextActivity extends Activity implements View.OnClickListener {
    ImageView regist_two_top;
    EditText ed_name, ed_invite_code;
    TextView textview_finish, to_web;
    RequestQueue mQueue;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_more);
        mQueue = Volley.newRequestQueue(this);
        myApplication = (MyApplication) getApplicationContext();
        // Joins the registered activities that getClassId later clears through clearLoginActivity.
        myApplication.addLoginActivity(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        // The queue is stopped after the superclass teardown.
        super.onDestroy();
        if (mQueue != null) {
            mQueue.stop();
        }
    }

    private void initView() {
        regist_two_top = (ImageView) findViewById(com.calranix.R.id.linearlayout_fund);
        ed_name = (EditText) findViewById(com.calranix.R.id.left_fundname);
        ed_invite_code = (EditText) findViewById(com.calranix.R.id.left_fundcode);
        textview_finish = (TextView) findViewById(com.calranix.R.id.ed_groupname);
        textview_finish.setOnClickListener(this);
        DensityUtil.setParams(this, 1125, 617, regist_two_top);
        to_web = (TextView) findViewById(com.calranix.R.id.ll_tv);
        to_web.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.ed_groupname:
                // This screen must be started with a password extra, as verifyVcode does, because
                // getBytes is called on it directly. The name is URI-encoded so non-ASCII and
                // reserved characters survive; the invitation code goes as typed, and may be
                // empty.
                AES aes = new AES();
                new Registasyn(this).postHttp(getIntent().getStringExtra("phone"), getIntent().getStringExtra("code"),
                        aes.encrypt(getIntent().getStringExtra("password").getBytes()),
                        Uri.encode(ed_name.getText().toString()), ed_invite_code.getText().toString() + "", "1");
                break;
            case com.calranix.R.id.ll_tv:
                // Opens the agreement page with a fixed title, URL and type "-2".
                Intent intent = new Intent(this, WebViewtTwoActivity.class);
                intent.putExtra("title", "示例应用使用协议");
                intent.putExtra("url", "http://agreement.example/genii/data/protocol/protocol.htm");
                intent.putExtra("type", "-2");
                startActivity(intent);
                break;

        }
    }

    /**
     * Stores the same map as the login screen, but the phone and password come from the intent
     * extras, so the saved password is the one typed in step one.
     */
    public void success(LoginModel loginModel) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginModel.getToken());
        map.put("memno", loginModel.getMemno());
        map.put("memid", loginModel.getMemid());
        map.put("memname", loginModel.getMemname());
        map.put("filepath", loginModel.getFilepath());
        map.put("userSig", loginModel.getUserSig());
        map.put("phone", getIntent().getStringExtra("phone"));
        map.put("password", getIntent().getStringExtra("password"));
        map.put("invitationcode", loginModel.getInvitationcode());
        SPFUtile.saveSharePreferensFinals(map, this);
        new GetClassIdasyn(this).postHttp(mQueue);
    }

    /**
     * Saves the welcome_ values, then starts MainActivity. Next it calls login and forceOffline on
     * the application and sets the push alias. Finally it clears the registered login activities
     * instead of calling finish directly.
     */
    public void getClassId(String msg, String code, String class_id, String version_notice, String app_url, String force_update) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("welcome_msg", msg);
        hashMap.put("welcome_code", code);
        hashMap.put("welcome_class_id", class_id);
        hashMap.put("welcome_version_notice", version_notice);
        hashMap.put("welcome_app_url", app_url);
        hashMap.put("welcome_force_update", force_update);
        SPFUtile.saveSharePreferensFinals(hashMap, this);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        myApplication.login();
        myApplication.forceOffline();
        new JpushUtil(this).setAlias();
        myApplication.clearLoginActivity();
    }
}
