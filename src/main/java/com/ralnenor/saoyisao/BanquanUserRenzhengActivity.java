/*
 * Runs a screen that reads the "type" intent extra and either asks for a privilege code ("1") or a
 * real name ("2"). It sends the entered text through an async helper on the application's shared
 * request queue and handles results in success and successName. The entry field tequanma_et and
 * the type string are shared state between all of these. initView must run before changeColor and
 * getValueTypeSetting, because both use views it looks up.
 */
package com.ralnenor.saoyisao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.PrivilegeBindasyn;
import com.zenvafen.asyn.setRealnameAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.Location;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;

public class BanquanUserRenzhengActivity extends Activity implements View.OnClickListener {
    MyApplication application;
    RequestQueue mQueue;
    private TextView text;
    Button btn;
    private TextView saoyisao_tv;
    private EditText tequanma_et;
    private TextView title;
    private Button leftBtn;
    /**
     * Kept as the raw extra string. onClick compares it with "1" and "2" as text, while
     * getValueTypeSetting parses it as an integer.
     */
    String type;
    ChangeColorUtil changeColorUtil;
    private RelativeLayout title_bar_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caisicourse_listview);
        changeColorUtil = new ChangeColorUtil(this);
        application = (MyApplication) getApplicationContext();
        application.addActivity(BanquanUserRenzhengActivity.this);
        application.addLoginActivity(BanquanUserRenzhengActivity.this);
        mQueue = application.getRequestQueue();
        // When the extra is absent this is null. getValueTypeSetting then leaves the default
        // title, and onClick sends nothing.
        type = getIntent().getStringExtra("type");
        // Must come first, because changeColor and getValueTypeSetting dereference btn, title and
        // text, which are assigned here.
        initView();
        changeColor();

        getValueTypeSetting();
    }

    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        // The button starts in the same colour that afterTextChanged uses for an empty field, so
        // its look matches the empty input at launch.
        ChangeColorUtil.setBackColor(this, btn, DensityUtil.dip2px(this, 30), getResources().getColor(R.id.byxxwks_tv));
    }

    public void getValueTypeSetting() {
        if (!TextUtils.isEmpty(type)) {
            // Only 1 and 2 change the screen; any other number keeps the title set in initView.
            switch (Integer.valueOf(type)) {
                case 1:
                    title.setText("班群用户认证");
                    text.setText(Html.fromHtml("请输入特权码<br/>或者扫描二维码"));
                    break;
                case 2:
                    title.setText("设置真实姓名");
                    text.setText(Html.fromHtml("欢迎加入专属班群<br/>为方便成绩统计<br/>请填写您的真实姓名"));
                    tequanma_et.setHint("填写真实姓名");
                    btn.setText("进入班群");
                    // Real-name mode offers no QR scan, so hiding this also removes its click path
                    // to CaptureActivity.
                    saoyisao_tv.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        saoyisao_tv = (TextView) findViewById(com.calranix.R.id.tv_theme_post);
        saoyisao_tv.setOnClickListener(this);
        title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
        title.setText("二维码/识别码");
        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setBackgroundResource(R.drawable.arrow_right);
        leftBtn.setOnClickListener(this);
        text = (TextView) findViewById(com.calranix.R.id.country_lvcountry);
        btn = (Button) findViewById(com.calranix.R.id.tv_red);
        btn.setOnClickListener(this);
        tequanma_et = (EditText) findViewById(com.calranix.R.id.relativeLayout);
        tequanma_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the button between the empty-input colour and the theme colour on every
                // edit. Once length is not zero, the else-if test is always true.
                if (s.length() == 0) {
                    ChangeColorUtil.setBackColor(BanquanUserRenzhengActivity.this, btn, DensityUtil.dip2px(BanquanUserRenzhengActivity.this, 30), getResources().getColor(R.id.byxxwks_tv));
                } else if (s.length() > 0) {
                    ChangeColorUtil.setBackColor(BanquanUserRenzhengActivity.this, btn, DensityUtil.dip2px(BanquanUserRenzhengActivity.this, 30), changeColorUtil.color());
                }
            }
        });
    }

    /**
     * Created only in success for businessType "6", from the text entered in the field.
     */
    Location location;

    /**
     * Opens the scanner with type "1" and keeps this activity on the back stack, unlike the scan
     * link in onClick, which passes "3" and finishes.
     */
    public void backActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.tv_theme_post:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
                // Finishing here means that backing out of the scanner does not return to this
                // screen.
                finish();
                break;
            case com.calranix.R.id.tv_red:
                // The check uses trimmed text, so input made only of spaces also shows the toast
                // and sends nothing.
                if (TextUtils.isEmpty(tequanma_et.getText().toString().trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    if ("1".equals(type)) {
                        // The privilege code is sent exactly as typed, while the real-name branch
                        // below trims it and URI-encodes it first.
                        new PrivilegeBindasyn(BanquanUserRenzhengActivity.this).postHttp(mQueue, tequanma_et.getText().toString());
                    } else if ("2".equals(type)) {
                        new setRealnameAsyn(BanquanUserRenzhengActivity.this).postHttp(mQueue, Uri.encode(tequanma_et.getText().toString().trim()));
                    }
                }
                break;
            case com.calranix.R.id.tv_zuoyename:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 认证结果
     */
    public void success(String businessType, String businessId, String projectName, String returnmsg) {
        // Dispatch by business type: "6" starts a location lookup with the entered code, "3"
        // stores the class id and broadcasts, and "1" or any other value does nothing.
        if ("6".equals(businessType)) {
            location = new Location(this, tequanma_et.getText().toString());
            location.startLocation();
        } else {
            if ("3".equals(businessType)) {
                // Both branches overwrite welcome_class_id with businessId. Only the broadcast
                // action differs: "creat_homefragment" when no id was stored before,
                // "no_creat_homefragment" otherwise.
                if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("welcome_class_id", this))) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("welcome_class_id", businessId);
                    SPFUtile.saveSharePreferensFinals(hashMap, this);
                    Intent intent = new Intent("creat_homefragment");
                    sendBroadcast(intent);
                } else {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("welcome_class_id", businessId);
                    SPFUtile.saveSharePreferensFinals(hashMap, this);
                    Intent intent = new Intent("no_creat_homefragment");
                    sendBroadcast(intent);
                }

                // Only the "3" result closes this screen; the "6" path leaves it open while
                // location runs.
                finish();

            } else if ("1".equals(businessType)) {
            }
        }
    }

    /**
     * 真实姓名
     */
    public void successName() {
        Intent intent = new Intent();
        intent.putExtra("memname", tequanma_et.getText().toString().trim());
        // Returns the trimmed name under "memname" with result code 1 to the activity that started
        // this one for a result.
        this.setResult(1, intent);
        finish();
    }
}
