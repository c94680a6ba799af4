/*
 * Backs a screen that creates or edits a product with a name, unit points, plan amount, unit name
 * and an optional short-term start/end date row. onCreate prepares the date formatters and today's
 * month and day, then initView fills the fields and the date row from the launching Intent's
 * extras. onClick validates and submits, switches the date row on and off, and opens the date
 * pickers. The "type" extra chooses the request: "0" sends an add request and anything else sends
 * an update. short_term and condition always flip together, so the flag that is sent matches
 * whether the date row is shown. home() and add() both close the screen with result 1000, while
 * the back button returns number, which is 2000 unless the success dialog set it to 1000.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.MessageProductSureAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddProductasyn;
import com.zenvafen.asyn.NewUpdateProductasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.MessageProductSureBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 产品编辑 */
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class ProductCompileActivity extends Activity implements
		View.OnClickListener {
	SimpleDateFormat df;
	ListView listview_product;
	MessageProductSureAdapter adapter;
	List<MessageProductSureBean> list = new ArrayList<MessageProductSureBean>();
	Button leftBtn;
	Button rightBtn;
	TextView title_text;

	MyApplication application;
	RequestQueue mQueue;
	RelativeLayout title_bar_layout;
	ImageView imageview;

	// 产品名称
	EditText ed_productname;
	// 单位积分
	EditText ed_productjifen;

	// 计划额
	EditText ed_productjihua;
	// 单位名称
	EditText ed_productdanwei;

	/** 设置颜色 */
	ChangeColorUtil changeColorUtil;
	/**
	 * Sent as-is with every submit; the date-row toggle sets it to "1" or "0", and it starts as
	 * the Intent's "short_term" extra.
	 */
	String short_term = "";
	RelativeLayout realativelayout, realativelayout_time;

	/** 多选框 */
	TextView check;

	TextView textview_tishi;
	/** 开始时间 */
	TextView time_start;
	/** 结束时间 */
	TextView time_end;
	/**
	 * Both date pickers open on this shared Calendar and write the picked date back into it, so
	 * each picker starts at the last date chosen in either one (today at first).
	 */
	Calendar cd, ca;
	SimpleDateFormat dffour;
	SimpleDateFormat dffive;
	SimpleDateFormat dftwo;
	SimpleDateFormat dfthree;
	String yearString = "";
	/**
	 * True while the date row is visible; the next click on the toggle row reads it to decide
	 * whether to hide or show the row.
	 */
	boolean condition = false;
	// 年
	int year;
	// 月
	int month;
	/**
	 * Current month as two digits, read once in onCreate; the default end date is worked out from
	 * it.
	 */
	String mm;
	// 日
	int day;
	/**
	 * Current day of month as two digits; it becomes the day part of the default end date, trimmed
	 * by endDay when the target month is shorter.
	 */
	String dd;
	/**
	 * Two-digit month of the default end date, three months after mm.
	 */
	String time = "";
	/**
	 * Result code the back button returns; the success dialog changes it to 1000 before finishing.
	 */
	int number = 2000;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pupup_item);

		// Registers the screen with the application and borrows its shared Volley queue, which the
		// add and update requests use.
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		dffour = new SimpleDateFormat("yyyy-MM-dd");
		// 实例化SimpleDateFormat并指定格式
		dffive = new SimpleDateFormat("yyyy");
		df = new SimpleDateFormat("MM.dd");
		dftwo = new SimpleDateFormat("MM");
		dfthree = new SimpleDateFormat("dd");
		// 获取当前月、日
		mm = dftwo.format(new Date());
		dd = dfthree.format(new Date());
		// 日历
		cd = Calendar.getInstance();
		initView();
		changeColer();
	}

	/**
	 * Colours the title bar background and the hint text with the colour that ChangeColorUtil
	 * supplies.
	 */
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		textview_tishi = (TextView) findViewById(com.calranix.R.id.tv_day4);
		textview_tishi.setTextColor(changeColorUtil.color());
	}

	private void initView() {

		time_start = (TextView) findViewById(com.calranix.R.id.groupproduct_listview);
		time_start.setOnClickListener(this);

		time_end = (TextView) findViewById(com.calranix.R.id.relative_listview);
		time_end.setOnClickListener(this);
		realativelayout = (RelativeLayout) findViewById(com.calranix.R.id.et_money);
		realativelayout.setOnClickListener(this);
		realativelayout_time = (RelativeLayout) findViewById(com.calranix.R.id.tv_add);

		imageview = (ImageView) findViewById(com.calranix.R.id.top_ll);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);

		title_text.setText("编辑");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("完成");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);

		ed_productname = (EditText) findViewById(com.calranix.R.id.et_deadline);
		ed_productjifen = (EditText) findViewById(com.calranix.R.id.tv_day2);
		ed_productjihua = (EditText) findViewById(com.calranix.R.id.et_years_yield);
		ed_productdanwei = (EditText) findViewById(com.calranix.R.id.tv_day3);
		check = (TextView) findViewById(com.calranix.R.id.et_recruitment_interval);
		// Kept so the toggle branches and the submit request know whether the product started as
		// short-term.
		short_term = getIntent().getStringExtra("short_term");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
			ed_productname.setText(getIntent().getStringExtra("name"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("integral"))) {
			ed_productjifen.setText(getIntent().getStringExtra("integral"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("plan"))) {
			ed_productjihua.setText(getIntent().getStringExtra("plan"));
		}
		if (!TextUtils.isEmpty(getIntent().getStringExtra("unit"))) {
			ed_productdanwei.setText(getIntent().getStringExtra("unit"));
		}
		// 产品
		if (getIntent().getStringExtra("type").equals("1")) {
			if (short_term.equals("1")) {
				realativelayout_time.setVisibility(View.VISIBLE);
				imageview.setVisibility(View.VISIBLE);
				// When the "is_custom" preference is "1", the checked mark is an image loaded at
				// runtime through changeiamge; otherwise the bundled drawable is used.
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {

					changeiamge("yes_check", check);
				} else {
					check.setBackground(getResources().getDrawable(R.drawable.xzls));
				}
				condition = true;
				if (!TextUtils.isEmpty(getIntent().getStringExtra("endDate"))) {
					time_end.setText(getIntent().getStringExtra("endDate"));
				}

				if (!TextUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
					time_start.setText(getIntent().getStringExtra("startDate"));
				}

			} else {
				realativelayout_time.setVisibility(View.GONE);
				imageview.setVisibility(View.GONE);
				check.setBackground(getResources().getDrawable(R.drawable.one_caise_pic));
				time_end.setText("");
				time_start.setText("");
				condition = false;
			}
		} else {
			realativelayout_time.setVisibility(View.GONE);
			imageview.setVisibility(View.GONE);
			check.setBackground(getResources().getDrawable(R.drawable.one_caise_pic));
			time_start.setText("");
			time_end.setText("");
			condition = false;
		}
	}

	@Override public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			// Back returns number without submitting anything.
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// Checks run in on-screen order; the first field that is empty after trimming shows a
			// toast and stops the submit.
			if (TextUtils.isEmpty(ed_productname.getText().toString().trim())) {
				Toast.makeText(this, "请填写产品名称", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productjifen.getText().toString().trim())) {
				Toast.makeText(this, "请填写单位积分", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productjihua.getText().toString().trim())) {
				Toast.makeText(this, "请填写计划额", Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(ed_productdanwei.getText().toString().trim())) {
				Toast.makeText(this, "请填写单位名称", Toast.LENGTH_LONG).show();
				return;
			}
			// Runs only when both dates are set. compare_date returns -1 only when the end date is
			// strictly earlier, so equal dates pass and a date that fails to parse (0) also
			// passes.
			if (!TextUtils.isEmpty(time_end.getText().toString()) && !TextUtils.isEmpty(
					time_start.getText().toString()) && compare_date(time_end.getText().toString(), time_start
					.getText().toString()) == -1) {
				Toast.makeText(this, "结束时间不能小于开始时间", Toast.LENGTH_LONG).show();
				return;
			}
			// Adds pass the "group_id" extra and updates pass "pro_id". Text fields are
			// URL-encoded with Uri.encode, while the yyyy-MM-dd dates are sent unencoded.
			if (getIntent().getStringExtra("type").equals("0")) {
				NewAddProductasyn asyn = new NewAddProductasyn(this);
				asyn.postHttp(mQueue, Uri.encode(ed_productname.getText().toString()), Uri.encode(
						ed_productjihua.getText().toString()), short_term, Uri.encode(ed_productdanwei.getText()
						.toString()), Uri.encode(ed_productjifen.getText().toString()),
						time_start.getText().toString(), time_end.getText().toString(), getIntent()
								.getStringExtra("group_id"));

			} else {
				NewUpdateProductasyn asyn = new NewUpdateProductasyn(this);
				asyn.postHttp(mQueue, getIntent().getStringExtra("pro_id"), Uri.encode(ed_productname.getText()
						.toString()), Uri.encode(ed_productjihua.getText().toString()), short_term, Uri
						.encode(ed_productdanwei.getText().toString()), Uri.encode(ed_productjifen.getText()
						.toString()), time_start.getText().toString(), time_end.getText().toString());
			}

			break;

		// Switches the short-term date row on or off.
		case com.calranix.R.id.et_money:

			// short_term is reassigned inside these branches. Once an edited type "1" product is
			// switched off, the next click takes the default-date branch below instead of
			// restoring the Intent dates.
			if (getIntent().getStringExtra("type").equals("1")) {
				if (short_term.equals("1")) {
					if (condition) {
						short_term = "0";
						realativelayout_time.setVisibility(View.GONE);
						imageview.setVisibility(View.GONE);
						check.setBackground(getResources().getDrawable(R.drawable.one_caise_pic));
						time_start.setText("");
						time_end.setText("");
						condition = false;
					} else {
						short_term = "1";
						if (!TextUtils.isEmpty(getIntent().getStringExtra("endDate"))) {
							time_end.setText(getIntent().getStringExtra("endDate"));
						}
						if (!TextUtils.isEmpty(getIntent().getStringExtra("startDate"))) {
							time_start.setText(getIntent().getStringExtra("startDate"));
						}
						if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {

							changeiamge("yes_check", check);
						} else {
							check.setBackground(getResources().getDrawable(R.drawable.xzls));
						}
						realativelayout_time.setVisibility(View.VISIBLE);
						imageview.setVisibility(View.VISIBLE);
						condition = true;

					}

				}
				else {

					if (condition) {
						short_term = "0";
						realativelayout_time.setVisibility(View.GONE);
						imageview.setVisibility(View.GONE);
						check.setBackground(getResources().getDrawable(R.drawable.one_caise_pic));
						time_start.setText("");
						time_end.setText("");
						condition = false;
					} else {
						short_term = "1";
						realativelayout_time.setVisibility(View.VISIBLE);
						imageview.setVisibility(View.VISIBLE);
						if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {

							changeiamge("yes_check", check);
						} else {
							check.setBackground(getResources().getDrawable(R.drawable.xzls));
						}
						// 开始时间
						time_start.setText(dffour.format(new Date()));

						// The following year is needed only when the month is 10 to 12, because
						// adding three months then passes December.
						yearString = (Integer.parseInt(dffive.format(new Date())) + 1) + "";

						// Month 10 goes to January of the next year; dd is used without trimming
						// because January has 31 days.
						if (mm.equals("10")) {
							time = "01";
							time_end.setText(yearString + "-" + time + "-" + dd);

						} else if (mm.equals("11")) {
							time = "02";
							time_end.setText(yearString + "-" + time + "-" + endDay(yearString, time));
						} else if (mm.equals("12")) {
							time = "03";
							time_end.setText(yearString + "-" + time + "-" + dd);
						} else {
							// Months 1 to 9 add three in the same year and pad to two digits: "05"
							// gives "08", "07" gives "10". endDay then trims the day, so day 31 in
							// month 01 ends on day 30 of month 04.
							time = (Integer.parseInt(mm) + 3 < 10 ? "0" : "") + (Integer.parseInt(mm) + 3);
							time_end.setText(Integer.parseInt(dffive.format(new Date())) + "-" + time + "-" + endDay(dffive.format(new Date()), time));
						}

						condition = true;

					}

				}
			} else {
				// For products that are not type "1", the toggle depends only on condition;
				// switching on always fills today plus about three months.
				if (condition) {
					short_term = "0";
					realativelayout_time.setVisibility(View.GONE);
					imageview.setVisibility(View.GONE);
					check.setBackground(getResources().getDrawable(R.drawable.one_caise_pic));
					time_start.setText("");
					time_end.setText("");
					condition = false;
				} else {
					short_term = "1";
					realativelayout_time.setVisibility(View.VISIBLE);
					imageview.setVisibility(View.VISIBLE);
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", this))) {

						changeiamge("yes_check", check);
					} else {
						check.setBackground(getResources().getDrawable(R.drawable.xzls));
					}
					// 开始时间
					time_start.setText(dffour.format(new Date()));

					yearString = (Integer.parseInt(dffive.format(new Date())) + 1) + "";

					if (mm.equals("10")) {
						time = "01";
						time_end.setText(yearString + "-" + time + "-" + dd);

					} else if (mm.equals("11")) {
						time = "02";
						time_end.setText(yearString + "-" + time + "-" + endDay(yearString, time));
					} else if (mm.equals("12")) {
						time = "03";
						time_end.setText(yearString + "-" + time + "-" + dd);
					} else {
						time = (Integer.parseInt(mm) + 3 < 10 ? "0" : "") + (Integer.parseInt(mm) + 3);
						time_end.setText(Integer.parseInt(dffive.format(new Date())) + "-" + time + "-" + endDay(dffive.format(new Date()), time));
					}

					condition = true;

				}
			}
			break;
		case com.calranix.R.id.groupproduct_listview:
			// Picks the start date, opening on cd and writing yyyy-MM-dd into time_start.
			final DatePickerDialog dialog = new DatePickerDialog(ProductCompileActivity.this,
					new DatePickerDialog.OnDateSetListener() {

						@Override public void onDateSet(DatePicker arg0, int year, int monthOfYear,
								int dayOfMonth) {
							cd.set(year, monthOfYear, dayOfMonth);
							time_start.setText(DateFormat.format("yyyy-MM-dd", cd));
						}
					}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			break;
		case com.calranix.R.id.relative_listview:

			// Shares cd with the start picker, so the end picker opens on whichever date was
			// picked last.
			final DatePickerDialog dialogtwo = new DatePickerDialog(ProductCompileActivity.this,
					new DatePickerDialog.OnDateSetListener() {

						@Override public void onDateSet(DatePicker arg0, int year, int monthOfYear,
								int dayOfMonth) {

							cd.set(year, monthOfYear, dayOfMonth);

							time_end.setText(DateFormat.format("yyyy-MM-dd", cd));
						}
					}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd.get(Calendar.DAY_OF_MONTH));
			dialogtwo.show();
			break;
		default:
			break;
		}

	}

	/**
	 * Shows a dialog that cannot be cancelled and has a single OK button. OK sets number to 1000,
	 * returns it as the result, then finishes the screen and dismisses the dialog.
	 */
	public void dialog(String name) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1);
		alertDialogBase.setMessage(name);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("好的");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override public void onBtnClicked() {
				number = 1000;
				setResult(number);
				finish();
				alertDialogBase.dismiss();

			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	// 提交成功
	public void home() {
		// Shows the submit-success dialog, whose OK button closes the screen with result 1000.
		dialog("提交成功");
	}

	/**
	 * Returns dd, capped at the length of month m in year y; for example, y "2024" and m "02" with
	 * dd "31" give "29". clear() wipes the current time so only the year, month and day set here
	 * count, and m is turned into Calendar's 0-based month.
	 */
	private String endDay(String y, String m) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(Integer.parseInt(y), Integer.parseInt(m) - 1, 1);
		int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		return Integer.parseInt(dd) > max ? String.valueOf(max) : dd;
	}

	// 添加完成后返回
	public void add() {
		// Closes with result code 1000, the same code the success dialog returns.
		setResult(1000);
		finish();
	}

	/***
	 *
	 * 返回 1，date1晚于或等于date2 返回 -1，date1早于date2 解析失败返回 0
	 */
	public static int compare_date(String DATE1, String DATE2) {

		// Builds a new formatter on every call because the method is static. Any parse exception
		// is printed and falls through to 0.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() >= dt2.getTime()) {
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				return -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return 0;
	}

	/**
	 * Loads the named PNG through ChangeColorUtil.getPic, sizes the drawable to the bitmap's own
	 * width and height, and sets it as the view's background.
	 */
	public void changeiamge(String imageName, TextView view) {
		Drawable bitmapDrawable_add = new BitmapDrawable(ChangeColorUtil.getPic(imageName + ".png"));
		int width = ChangeColorUtil.getPic(imageName + ".png").getWidth();
		int hig = ChangeColorUtil.getPic(imageName + ".png").getHeight();
		bitmapDrawable_add.setBounds(0, 0, width, hig);
		view.setBackground(bitmapDrawable_add);
	}
}
