/*
 * Shows a daily test question and, once it has been answered, the correct answer and the user's
 * answer. onCreate sets the layout, registers the activity with the application, and calls
 * initView. initView binds all views and starts EveryInferInformationasyn with the "qstid" intent
 * extra. inferinformation fills the screen from the returned model and sets qstid and isfav. It
 * then marks the options through danxuan for single choice or duoxuanValues for multiple choice.
 * The favourite button sends Isfavasyn with the current qstid and isfav, and isfav() flips the
 * icon and the flag between "true" and "false".
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.EveryInferInformationasyn;
import com.zenvafen.asyn.Isfavasyn;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

public class MRYCActivity extends Activity implements View.OnClickListener{
	TextView choose_one_infor,choose_two_infor,
	choose_three_infor,choose_four_infor;
	ChangeColorUtil changeColorUtil;
	/**
	 * The four option views are filled from buttonId in order, so answer number n is shown by
	 * buttonTv[n-1].
	 */
	TextView[] buttonTv = new TextView[4];
	/**
	 * initView loops over these five ids to fill star, so this array must never hold more than the
	 * five slots star has.
	 */
	int[] star_iv = {R.id.five_nandu,R.id.infor_tv,R.id.a_relative,R.id.choose_one
			,R.id.choose_one_infor};
	RequestQueue mQueue;
	int[] buttonId = {R.id.choose_two_infor,R.id.choose_three_infor,R.id.choose_four_infor,
			R.id.left_rl};
	InferInformationModel inferModel;
	MyApplication application;
	ImageView[] star = new ImageView[5];
	private Button leftBtn;
	private TextView title,right_pic,share_tv,type_persion,infor_tv,count_tv,infor;
	private TextView istrue;
	private LinearLayout isshow_ll;
	/**
	 * isfav holds "true" or "false" as text and stays null until inferinformation runs.
	 */
	private String isfav;
	private String qstid;
	private RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.ralnenor.R.layout.activity_setting);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		// initView must run before changeColor, because changeColor styles share_tv and initView
		// is what assigns it.
		initView();
		changeColor();
	}
	
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(share_tv, getResources().getColor(com.ralnenor.R.id.tv_investsum), DensityUtil.dip2px(this, 10));
	}
	private void initView() {
		for (int i = 0; i < star_iv.length; i++) {
			star[i] = (ImageView) findViewById(star_iv[i]);
		}
		for (int i = 0; i < buttonId.length; i++) {
			buttonTv[i] = (TextView) findViewById(buttonId[i]);
		}
		choose_one_infor = (TextView) findViewById(R.id.c_relative);
		choose_two_infor = (TextView) findViewById(R.id.d_relative);
		choose_three_infor = (TextView) findViewById(R.id.istrue);
		choose_four_infor = (TextView) findViewById(R.id.enter_phone_et);
		title = (TextView) findViewById(R.id.detail_imagelayout);
		title.setText("每日一测");
		leftBtn = (Button) findViewById(R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(com.ralnenor.R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		right_pic = (TextView) findViewById(R.id.rightBtnthree);
		right_pic.setVisibility(View.VISIBLE);
		right_pic.setOnClickListener(this);
		right_pic.setBackgroundResource(com.ralnenor.R.drawable.warning_icon_green);
		isshow_ll = (LinearLayout) findViewById(R.id.linear_cyc_choose_two);
		// The answer area stays hidden until inferinformation makes it visible after the data has
		// arrived.
		isshow_ll.setVisibility(View.GONE);
		share_tv = (TextView) findViewById(R.id.refresh_tv); 
		share_tv.setOnClickListener(this);
		type_persion = (TextView) findViewById(R.id.three_nandu);
		infor_tv = (TextView) findViewById(R.id.b_relative);
		count_tv = (TextView) findViewById(R.id.close_tv);
		istrue = (TextView) findViewById(R.id.clear_iv);
		infor = (TextView) findViewById(R.id.tv_zuoyetitle);
		new EveryInferInformationasyn(this).postHttp(mQueue, getIntent().getStringExtra("qstid"));
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_zuoyename:
			finish();
			break;
		case R.id.rightBtnthree:{
			// Before data arrives, qstid and isfav are still null, and this request is sent with
			// those values.
			new Isfavasyn(this).postHttp(mQueue,qstid,isfav);
			break;
		}
		case R.id.refresh_tv:{//分享
			// Sharing is ignored until a question has loaded, because the share text comes from
			// the model's description.
			if (inferModel == null) {
				break;
			}
			ShareDialogUtil.shareDialog(this, inferModel.getQstdesc(),
					"http://app.example/genii/dailytest/doTest.php?shareflag=1&type=8",
					"每日一测", "2");
			break;
		}
		default:
			break;
		}
		
	}
	String jiexi;
	public void inferinformation (InferInformationModel inferInformationModels) {
		this.inferModel = inferInformationModels;
		isshow_ll.setVisibility(View.VISIBLE);
		jiexi = inferInformationModels.getAnalysis();
		qstid = inferInformationModels.getQstid();//题目id
		ChangeColorUtil.BitmapDraS(istrue, getResources().getColor(com.ralnenor.R.id.tv_years_yield), 0, 2,
				getResources().getColor(com.ralnenor.R.id.tv_investsum));
		// "0" means not a favourite and shows the green icon with isfav "false"; any other value,
		// including null, shows the red icon with isfav "true".
		if ("0".equals(inferInformationModels.getIsfav())) {
			right_pic.setBackgroundResource(com.ralnenor.R.drawable.warning_icon_green);
			isfav = "false";
		}else{
			right_pic.setBackgroundResource(com.ralnenor.R.drawable.warning_icon_red);
			isfav = "true";
		}
		if (!TextUtils.isEmpty(inferInformationModels.getQstlevel())) {
			// The level is parsed as an integer and shows that many stars from the first; for
			// example "3" shows star[0] to star[2]. The level must be between 0 and 5 to stay
			// within star.
			for(int i=0;i<Integer.valueOf(inferInformationModels.getQstlevel());i++){
				star[i].setVisibility(View.VISIBLE);
			}
		}
		type_persion.setText("分类:"+inferInformationModels.getQstlabel());//分类
		infor_tv.setText("("+inferInformationModels.getQsttype()+")"+inferInformationModels.getQstdesc());
		choose_one_infor.setText(inferInformationModels.getOption1());
		choose_two_infor.setText(inferInformationModels.getOption2());
		choose_three_infor.setText(inferInformationModels.getOption3());
		choose_four_infor.setText(inferInformationModels.getOption4());
		// getOnce must be numeric text because of Integer.valueOf; the count is wrapped in a
		// coloured font tag and rendered through Html.fromHtml.
		count_tv.setText(Html.fromHtml("<font color='#4D7986'>"+Integer.valueOf(inferInformationModels.getOnce())
				+"</font>人已作答"));
		// A non-empty rsmemid means the user has answered; only then are the real answer, the
		// user's answer and the analysis shown.
		if (!"".equals(inferInformationModels.getRsmemid())
				&&inferInformationModels.getRsmemid()!=null) {
			istrue.setText("正确答案是    "+inferInformationModels.getRealanswer()+
					"      您的回答是    "+inferInformationModels.getRsanswer());
			if ("0".equals(inferInformationModels.getRscorrect())) {//用户回答错误
				infor.setText("解析:"+inferInformationModels.getAnalysis());
				
			}else{//用户回答正确
				infor.setText("解析:"+inferInformationModels.getAnalysis());
			}
		}
		 
		if (!"".equals(inferInformationModels.getRsmemid())
				&&inferInformationModels.getRsmemid()!=null) {
			// Only the exact type "多选" takes the multiple-choice path; every other type is treated
			// as single choice with a numeric answer from 1 to 4.
			if ("多选".equals(inferInformationModels.getQsttype())) {
				duoxuanValues(inferInformationModels.getRealanswer(),inferInformationModels.getRsanswer());
			}else{
				if (inferInformationModels.getRealanswer().equals(inferInformationModels.getRsanswer())) {
					if (!TextUtils.isEmpty(inferInformationModels.getRealanswer())
							&&!TextUtils.isEmpty(inferInformationModels.getRsanswer())) {
						// A correct answer passes j=100, which matches no index from 0 to 3; for
						// example, a real answer of "2" gives i=1, and only buttonTv[1] gets the
						// correct style.
						danxuan(Integer.valueOf(inferInformationModels.getRealanswer()).intValue()-1,true,100);
					}
				}else{
					if (!TextUtils.isEmpty(inferInformationModels.getRealanswer())
							&&!TextUtils.isEmpty(inferInformationModels.getRsanswer())) {
						// For a wrong answer, for example real "3" and user "1", index 2 gets
						// d_pic, index 0 gets the selected style and indexes 1 and 3 get
						// right_sanjiao.
						danxuan(Integer.valueOf(inferInformationModels.getRealanswer()).intValue()-1,true,Integer.valueOf(inferInformationModels.getRsanswer()).intValue()-1);
					}
				 
				}
			}
		}
		
	}
	/**
	 * 单选题
	 * @param i：实际答案
	 * @param isFlag
	 * @param j:用户选择的答案
	 */
	public void danxuan(int i, boolean isFlag,int j) {
		// Each option index gets exactly one style: the real answer i, the user's choice j, or the
		// neutral background for the rest.
		for (int m = 0; m < buttonTv.length; m++) {
			if (m == i) {
				if (!isFlag) {
					changeColorUtil.change(buttonTv[m],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
				}else{
					// j==100 marks the user's choice as the real answer, so the real answer's view
					// takes the correct style instead of d_pic.
					if (j==100) {
						changeColorUtil.change(buttonTv[m],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					}else{
						buttonTv[m].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
					}
				}
			}else if (m==j) {
				changeColorUtil.change(buttonTv[m],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
			}else{
				buttonTv[m].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
			}
		}
	}
	/**
	 * 多选题
	 */
	String flagA="F",flagB="F",flagC="F",flagD="F";
	/**
	 * 多选题
	 * @param jiexis:解析的正确答案
	 * @param rsanwers:用户选择的答案
	 */
	public void duoxuanValues(String jiexis,String rsanwers) {

		// Two passes are made. The first marks each chosen option with the selected style and sets
		// its letter flag. The second styles each correct option: chosen and correct gets the
		// correct style, and correct but not chosen gets d_pic. The flags are fields, so letters
		// set in one call remain set for later calls.
		if (!TextUtils.isEmpty(rsanwers)) {
			// Answers are comma-separated numbers such as "1,3"; each part must parse as an
			// integer, and numbers outside 1 to 4 fall to default and are skipped.
			String[] answers = rsanwers.split(",");
			for (int i = 0; i < answers.length; i++) {
				switch (Integer.valueOf(answers[i])) {
				case 1:
					flagA = "A";
					changeColorUtil.change(buttonTv[0],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
					break;
				case 2:
					flagB = "B";
					changeColorUtil.change(buttonTv[1],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
					break;
				case 3:
					flagC = "C";
					changeColorUtil.change(buttonTv[2],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
					break;
				case 4:
					flagD = "D";
					changeColorUtil.change(buttonTv[3],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
					break;
				default:
					break;
				}
			}
			
		}
		// For example, user "1,3" and real "1,2" gives A the correct style and B d_pic, while C
		// keeps the selected style from the first pass.
		if (!TextUtils.isEmpty(jiexis)) {
			String[] answers = jiexis.split(",");
			for (int i = 0; i < answers.length; i++) {
				switch (Integer.valueOf(answers[i])) {
				case 1:
					
					if (flagA.equals("A")) {
						changeColorUtil.change(buttonTv[0],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					}else{
						buttonTv[0].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
					}
					break;
				case 2:
					if (flagB.equals("B")) {
						changeColorUtil.change(buttonTv[1],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					}else{
						buttonTv[1].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
					}
					break;
				case 3:
					if (flagC.equals("C")) {
						changeColorUtil.change(buttonTv[2],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					}else{
						buttonTv[2].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
					}
					break;
				case 4:
					if (flagD.equals("D")) {
						changeColorUtil.change(buttonTv[3],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					}else{
						buttonTv[3].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
					}
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * Only flips the local icon and flag; while isfav is still null neither branch matches, so
	 * nothing changes.
	 */
	public void isfav () {//切换收藏状态
		if ("true".equals(isfav)) {
			right_pic.setBackgroundResource(com.ralnenor.R.drawable.warning_icon_green);
			isfav = "false";
		}else if ("false".equals(isfav)) {
			right_pic.setBackgroundResource(com.ralnenor.R.drawable.warning_icon_red);
			isfav = "true";
		}
	}
}
