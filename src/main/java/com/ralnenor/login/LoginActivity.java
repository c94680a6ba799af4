/*
 * Shows the login form, pre-filled from stored phone and password values, and signs in through two
 * requests. A tap on the view held in textview_register validates both fields and posts the phone
 * plus an AES-encrypted password through Loginasyn. success then stores the returned LoginModel
 * fields with the typed phone and password and asks GetClassIdasyn for more data. getClassId saves
 * that data, opens MainActivity and finishes. isClick blocks repeat submissions until error clears
 * it; the eye image toggles password visibility, and two other views open ForgetActivity and
 * SingInActivity.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassIdasyn;
import com.zenvafen.asyn.Loginasyn;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.AES;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.JpushUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;

import java.util.HashMap;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Created in onCreate, handed to GetClassIdasyn in getLogin, and stopped in onDestroy.
     */
    RequestQueue mQueue;
    EditText ed_phone, ed_password;
    ImageView eye_tv, login_top;
    TextView textview_register, textview_forget_password, textview_sign_in;
    /**
     * Submission gate: true allows a login request. It is cleared when a request is posted and set
     * back only by error, so taps while a request is pending do nothing.
     */
    boolean isClick = true;
    MyApplication myApplication;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marquee);
        mQueue = Volley.newRequestQueue(this);
        myApplication = (MyApplication) getApplicationContext();
        // The activity registers with the application object first; clearActivity and loginOut
        // then run before any view is built.
        myApplication.addLoginActivity(this);
        myApplication.clearActivity();
        myApplication.loginOut();
        initView();

    }

    private void initView() {
        eye_tv = (ImageView) findViewById(com.calranix.R.id.add_view_linear);
        eye_tv.setOnClickListener(this);
        login_top = (ImageView) findViewById(com.calranix.R.id.tv_xiala);
        ed_phone = (EditText) findViewById(com.calranix.R.id.jianjie);
        ed_password = (EditText) findViewById(com.calranix.R.id.playback_listview);
        textview_register = (TextView) findViewById(com.calranix.R.id.comment_listview);
        textview_forget_password = (TextView) findViewById(com.calranix.R.id.bczbsf_tv);
        textview_sign_in = (TextView) findViewById(com.calranix.R.id.money_et);
        textview_register.setOnClickListener(this);
        textview_forget_password.setOnClickListener(this);
        textview_sign_in.setOnClickListener(this);
        DensityUtil.setParams(this, 1125, 617, login_top);
        // Must run after the lookups above, since it writes into ed_phone and ed_password.
        getSharePreferensFinals();
    }

    /**
     * Each field is filled only when its stored value is non-empty, so a blank preference leaves
     * the field untouched; the store is read twice per key.
     */
    public void getSharePreferensFinals() {
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("phone", this))) {
            ed_phone.setText(SPFUtile.getSharePreferensFinals("phone", this));
        }
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("password", this))) {
            ed_password.setText(SPFUtile.getSharePreferensFinals("password", this));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.add_view_linear:
                // While isClose is false the first branch runs and shows the password as plain
                // text with the alternate icon; otherwise the text is masked again.
                if (!isClose) {
                    ed_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eye_tv.setBackgroundResource(R.drawable.yinyue_pic);

                } else {
                    eye_tv.setBackgroundResource(R.drawable.btn_bg_kkhy);
                    ed_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The flag is flipped after the branch so it always matches what the field now
                // shows.
                isClose = !isClose;
                ed_password.postInvalidate();
                // Changing the transformation method can move the cursor, so the selection is put
                // back at the end of the text when it is Spannable.
                CharSequence text = ed_password.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }

                break;
            case com.calranix.R.id.comment_listview:
                // Both inputs must pass isFlag and no request may be pending; isClick is cleared
                // before posting so a fast double tap sends only one login.
                if (isFlag() && isClick) {
                    isClick = false;
                    AES aes = new AES();
                    // Only the password is encrypted, from its bytes in the platform default
                    // charset; the phone goes as typed, with the ID from Util.getUniquePsuedoID
                    // and fixed values.
                    new Loginasyn(this).postHttp(ed_phone.getText().toString(), aes.encrypt(ed_password.getText().toString().getBytes()),
                            Util.getUniquePsuedoID(), "Android", "", "1");
                }
                break;
            case com.calranix.R.id.bczbsf_tv:
                Intent intent = new Intent(this, ForgetActivity.class);
                intent.putExtra("type", "true");
                startActivity(intent);
                break;
            case com.calranix.R.id.money_et:
                Intent intents = new Intent(this, SingInActivity.class);
                startActivity(intents);
                break;
        }
    }
    /**
     * Starts false, so the first tap on the eye image takes the show-text branch.
     */
    public boolean isClose = false;
    /**
     * Checks the phone before the password and shows a toast only for the first empty one; returns
     * true only when both hold text. Spaces count as text, since TextUtils.isEmpty checks length
     * only.
     */
    public boolean isFlag() {
        boolean flag = false;
        if (TextUtils.isEmpty(ed_phone.getText().toString())) {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(ed_password.getText().toString())) {
            Toast.makeText(this, "请输入您的密码", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Copies the token, member fields, user signature and invitation code from loginModel into one
     * map with the typed phone and password, and saves them in one SPFUtile call before the second
     * request starts. The saved phone and password are what getSharePreferensFinals pre-fills next
     * time.
     */
    public void success(LoginModel loginModel) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", loginModel.getToken());
        map.put("memno", loginModel.getMemno());
        map.put("memid", loginModel.getMemid());
        map.put("memname", loginModel.getMemname());
        map.put("filepath", loginModel.getFilepath());
        map.put("userSig", loginModel.getUserSig());
        map.put("phone", ed_phone.getText().toString());
        map.put("password", ed_password.getText().toString());
        map.put("invitationcode", loginModel.getInvitationcode());
        SPFUtile.saveSharePreferensFinals(map, this);
        getLogin();
    }

    public void getLogin() {
        new GetClassIdasyn(this).postHttp(mQueue);
    }

    /**
     * The six values are saved under welcome_ keys before MainActivity starts. The application is
     * then marked logged in, the push alias is set, and finish keeps back navigation from
     * returning here.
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
        new JpushUtil(this).setAlias();
        finish();
    }

    /**
     * Reopens the gate so the user can retry; without it the login tap would stay dead after a
     * failure.
     */
    public void error() {
        isClick = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue so its dispatcher threads end along with the activity.
        if (mQueue != null) {
            mQueue.stop();
        }
        super.onDestroy();
    }


}
