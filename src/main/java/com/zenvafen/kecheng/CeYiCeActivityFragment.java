/*
 * Shows one quiz question as a fragment page, records the user's choice and grades it after
 * submission. onCreateView binds the layout, fills up to four option rows from the GetQuesBean and
 * labels the question type. onClick stores single-choice, multiple-choice or true/false selections
 * in per-option fields. On the submit button it hands the answer and the shared Volley queue to a
 * gateway or course commit helper, chosen by `string`. getAnswer, reached through infer_commit or
 * infer2_commit, marks each option as matched, wrongly chosen or missed, shows the analysis and
 * correct letters, locks the rows and updates navigation views owned by the host activity, which
 * must implement both callback interfaces.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * ValidFragment silences the lint check on the argument-taking constructor, and NewApi covers the
 * setBackground calls, which need API 16 (JELLY_BEAN).
 */
@SuppressLint({ "ValidFragment", "NewApi" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CeYiCeActivityFragment extends Fragment implements
		android.view.View.OnClickListener{
	RelativeLayout relativelayout;
	// Question type used by onClick and the label: "1" is single choice, "2" is multiple choice,
	// and any other value is handled as true/false.
	String type;
	TextView above;
	TextView next;
	LinearLayout isshow_ll ,content_lineat,linear_select_ti;
	View view;
	// Source of the option texts, analysis and description, and of the qsttype that the submit
	// branch switches on.
	GetQuesBean getQuesBean;
	// Zero-based position of this page in list; also used as the root view id, in the "n/total"
	// label and for the first/last page checks.
	int number;
	String ques_num;
	TextView title_text;
	Button leftBtn;
	LinearLayout linear_cyc_choose_one,linear_my;
	LinearLayout linear_cyc_choose_two;
	LinearLayout linear_cyc_choose_three;
	LinearLayout linear_cyc_choose_four;
	LinearLayout linear_cyc_choose_five;
	// Marker backgrounds by role as used below: 0 unselected, 1 chosen (or chosen but wrong after
	// grading), 2 chosen and correct, 3 correct but not chosen; index 4 is not read here.
	int [] drawable={R.drawable.right_sanjiao,R.drawable.right_jiantouthree,R.drawable.duo_cuo_three,R.drawable.d_pic,R.drawable.duo_threetwo};
	/** 设置字体*/
	TextView tv_one_image;
	TextView tv_two_image;
	TextView tv_three_image;
	TextView tv_four_image;
	TextView tv_five_image;
	boolean flag=false;
	// Option markers in row order A to E, so index = answer code - 1, e.g. code "3" maps to index
	// 2.
	List<TextView> list_textview=new ArrayList<TextView>();
	TextView tv_cyc_choose_one;
	TextView tv_cyc_choose_two;
	TextView tv_cyc_choose_three;
	TextView tv_cyc_choose_four;
	TextView tv_cyc_choose_five;
	/**显示答案*/
	TextView tv_analysis;
	// Digit codes of the checked options in a multiple-choice question; each is "" while its
	// option is unchecked.
	String one="";
	String two="";
	String three="";
	String four="";
	/**多选单选字母*/
	String one_a="";
	String two_b="";
	String three_c="";
	String four_d="";
	String ss="";
	/**是否中间改变图片*/
	boolean flag_one=false;
	boolean flag_two=false;
	boolean flag_three=false;
	boolean flag_four=false;
	boolean flag_five=false;
	boolean flag_sex=false,flag_seven=false,flag_eight=false;
	StringBuffer sb=new StringBuffer();
	TextView tv_mywrong;
	TextView tv_mywrongimage;
	TextView tv_analysis_content;
	/**获取答案*/
	TextView tv_may_answer;
	TextView tv_cyc_sure;
	TextView tv_pattern;
	TextView tv_number;
	TextView tv_pattern_content;
	CommitGateWayQuesAsyn commitques;
	RequestQueue mQueue;
	String projectId;
	String route_id;
	String gateway_id;
	String course_id;
	// Answer as submitted and later graded: a single digit, or comma-joined digits for multiple
	// choice, e.g. "1,3".
	String myAnswer="";
	String panduan="";
	String times="";
	String zt="";
	String string="";
	// Per-instance wrong counter; getAnswer increments it and sends it to the host.
	int wrong=0;
	/**单选多选 字母*/
	String dan_num="";
	String duo_num="";
	String pandan_num="";
	String myAnswer_num="";

	StringBuffer ab_num=new StringBuffer();
	ChangeColorUtil changeColorUtil ;
	/**接取本地题号*/
	List<GetQuesBean> list;
	int n=1;
	String save_answer="";
	String analysis_content="";
    String save_zqanswer="";
	String save_myAnswer_num="";
    String save_sb_answer="";
	boolean issee=false;
	StringBuffer sb_answer=new StringBuffer();
	int max;
	int number_add;
	int pds;
	String sanswer;
	int strings;
	String zqanswer;

	// The host must build the page through this constructor; list must hold an entry at index
	// number, since its qstid is what gets submitted.
	public CeYiCeActivityFragment(int number,String type,GetQuesBean getQuesBean,String ques_num,String times,String string,
			String projectId,String route_id,String gateway_id,String course_id,List<GetQuesBean> list,String string2) {
		super();
		this.number=number;
		this.type=type;
		this.getQuesBean=getQuesBean;
		this.ques_num=ques_num;
		this.times=times;
		this.string=string;
		this.projectId=projectId;
		this.route_id=route_id;
		this.gateway_id=gateway_id;
		this.course_id=course_id;
		this.list=list;
		this.string2=string2;
	}

	/**传递到选择题*/
	public interface CallBackValue
	{
		/**
		 * Receives this page's running wrong count after a graded answer is wrong.
		 */
		void SendMessage(int count);
	}
	// Assigned in onAttach from the host activity.
	CallBackValue callBackValue;

	/**传递到选择题2*/
	public interface CallBackValueTWo
	{
		void SendMessagetwo(int count);
	}
	CallBackValueTWo callBackValuetwo;

	// Both casts target the same activity, so a host that lacks either interface throws
	// ClassCastException here.
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callBackValue = (CallBackValue)getActivity();
		callBackValuetwo=(CallBackValueTWo)getActivity();
	}
	String string2;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout params are not resolved against a
		// container; setId(number) gives each question page's root its own id.
		view=inflater.inflate(R.layout.activity_class_selection_item,null);
		view.setId(number);
		// Requires the application class to be MyApplication, whose request queue is reused for
		// every submit.
		MyApplication application = (MyApplication) getActivity().getApplicationContext();
		mQueue = application.getRequestQueue();
		changeColorUtil=new ChangeColorUtil(getActivity());
		// initView must run first because changeColor styles tv_cyc_sure, which initView binds.
		initView();
		changeColor();
		return view;
	}

	public void changeColor() {
		// Applies the colour from changeColorUtil to the submit button.
		ChangeColorUtil.BitmapDra(tv_cyc_sure,changeColorUtil.color(),20.0F);
	}
	private void initView() {
		content_lineat = (LinearLayout) view.findViewById(com.calranix.R.id.shapan_class);
		tv_mywrong=(TextView) view.findViewById(com.calranix.R.id.ziliaodetail_gridview);

		tv_mywrongimage=(TextView) view.findViewById(com.calranix.R.id.tv_ziliaodetail_title);
		linear_my=(LinearLayout) view.findViewById(com.calranix.R.id.imageview);
		
		// Each option is a clickable row plus a marker TextView; onClick switches on the ids
		// looked up here, so an id changed here must also change in the matching case label.
		linear_cyc_choose_one = (LinearLayout) view.findViewById(com.calranix.R.id.tv_cyc_choose_three);
		linear_cyc_choose_one.setOnClickListener(this);
		tv_one_image = (TextView) view.findViewById(com.calranix.R.id.linear_cyc_choose_four);

		linear_cyc_choose_two = (LinearLayout) view.findViewById(com.calranix.R.id.tv_cyc_choose_four);
		linear_cyc_choose_two.setOnClickListener(this);
		tv_two_image = (TextView) view.findViewById(com.calranix.R.id.linear_cyc_choose_five);

		linear_cyc_choose_three = (LinearLayout) view
				.findViewById(com.calranix.R.id.tv_cyc_choose_five);
		linear_cyc_choose_three.setOnClickListener(this);
		tv_three_image = (TextView) view.findViewById(com.calranix.R.id.tv_cyc_sure);

		linear_cyc_choose_four = (LinearLayout) view
				.findViewById(com.calranix.R.id.tv_may_answer);
		linear_cyc_choose_four.setOnClickListener(this);
		tv_four_image = (TextView) view.findViewById(com.calranix.R.id.tv_mywrongimage);

		linear_cyc_choose_five = (LinearLayout) view
				.findViewById(com.calranix.R.id.content_lineat);
		linear_cyc_choose_five.setOnClickListener(this);
		// Only the first four rows are set clickable here, and getAnswer later turns off the same
		// four.
		linear_cyc_choose_one.setClickable(true);
		linear_cyc_choose_two.setClickable(true);
		linear_cyc_choose_three.setClickable(true);
		linear_cyc_choose_four.setClickable(true);
		tv_five_image = (TextView) view.findViewById(com.calranix.R.id.tv_checkmore_analysis);
		isshow_ll = (LinearLayout) view.findViewById(com.calranix.R.id.linear_cyc_choose_two);

		// above and next belong to the activity's layout, not this page's view, so every page
		// shares them and getAnswer toggles their state.
		above=(TextView)getActivity().findViewById(com.calranix.R.id.tv_one_image);
		next=(TextView)getActivity().findViewById(com.calranix.R.id.tv_cyc_choose_one);

		tv_cyc_sure = (TextView) view.findViewById(com.calranix.R.id.image_ziliaodetail);
		tv_cyc_sure.setOnClickListener(this);
		tv_pattern = (TextView) view.findViewById(com.calranix.R.id.tv_cyc_choose_two);
		relativelayout = (RelativeLayout)view.findViewById(com.calranix.R.id.tv_two_image);
		// Focus is pulled onto this layout when the page is built.
		relativelayout.setFocusable(true);
		relativelayout.setFocusableInTouchMode(true);
		relativelayout.requestFocus();
		relativelayout.requestFocusFromTouch();
		tv_number = (TextView) view.findViewById(com.calranix.R.id.linear_cyc_choose_three);
		tv_pattern_content=(TextView)view.findViewById(com.calranix.R.id.tv_three_image);

		tv_cyc_choose_one=(TextView)view.findViewById(com.calranix.R.id.tv_four_image);
		tv_cyc_choose_two=(TextView)view.findViewById(com.calranix.R.id.tv_five_image);
		tv_cyc_choose_three=(TextView)view.findViewById(com.calranix.R.id.tv_analysis);
		tv_cyc_choose_four=(TextView)view.findViewById(com.calranix.R.id.tv_mywrong);
		tv_cyc_choose_five=(TextView)view.findViewById(com.calranix.R.id.tv_analysis_content);

		tv_analysis=(TextView)view.findViewById(com.calranix.R.id.image_ziliaodetail_below);
		tv_may_answer=(TextView)view.findViewById(com.calranix.R.id.tv_ziliaodetail_teacher);
		tv_analysis_content=(TextView)view.findViewById(com.calranix.R.id.cs_list);
		list_textview.add(tv_one_image);
		list_textview.add(tv_two_image);
		list_textview.add(tv_three_image);
		list_textview.add(tv_four_image);
		list_textview.add(tv_five_image);
		// Every marker starts with the unselected background.
		for (int i = 0; i < list_textview.size(); i++) {
			setImage(list_textview.get(i), drawable[0]);
			}
		// An empty option hides its row, e.g. a true/false question with empty options 3 and 4
		// shows only rows A and B.
		if (!TextUtils.isEmpty(getQuesBean.getOption1().toString())){
		tv_cyc_choose_one.setText(getQuesBean.getOption1());
		linear_cyc_choose_one.setVisibility(View.VISIBLE);
		}else{
			linear_cyc_choose_one.setVisibility(View.GONE);	
		}
		if (!TextUtils.isEmpty(getQuesBean.getOption2().toString())){
            tv_cyc_choose_two.setText(getQuesBean.getOption2());
		linear_cyc_choose_two.setVisibility(View.VISIBLE);
		}else{
            linear_cyc_choose_two.setVisibility(View.GONE);	
            }
		if (!TextUtils.isEmpty(getQuesBean.getOption3().toString())){
            tv_cyc_choose_three.setText(getQuesBean.getOption3());
            linear_cyc_choose_three.setVisibility(View.VISIBLE);
		}else{
            linear_cyc_choose_three.setVisibility(View.GONE);	
            }
		if (!TextUtils.isEmpty(getQuesBean.getOption4().toString())){
            tv_cyc_choose_four.setText(getQuesBean.getOption4());
            linear_cyc_choose_four.setVisibility(View.VISIBLE);
            }else{
                linear_cyc_choose_four.setVisibility(View.GONE);	
            }
		if (!TextUtils.isEmpty(getQuesBean.getAnalysis().toString())){
            tv_analysis_content.setText(getQuesBean.getAnalysis());
		}
		if(!TextUtils.isEmpty(getQuesBean.getQstdesc().toString())){
            tv_pattern_content.setText(getQuesBean.getQstdesc());
        }
        // Label follows the constructor's type, not the bean's qsttype.
        if(type.equals("1")){
            tv_pattern.setText("单选题");
		}else if(type.equals("2")){
            tv_pattern.setText("多选题");
		}else{
            tv_pattern.setText("判断题");
		}
        // Position label, e.g. number 0 with ques_num "10" gives "1/10".
        tv_number.setText((number+1)+"/"+ques_num);
	}
	// Digit code of the single-choice selection; stays "" until an option is clicked, which makes
	// submit show the "please choose" toast.
	String num="";
	int m=0;
	@Override
	public void onClick(View arg0) {
		// Cases cover the first four option rows and the submit button; any other click falls
		// through with no effect.
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_cyc_choose_three:
			// Single choice: the clicked marker is set and the other three reset, and num/dan_num
			// are overwritten, so the last click wins.
			if (type.equals("1")) {
				// With the is_custom preference set to "1", a custom image is tried first and
				// drawable[1] is the fallback.
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(0),1);
				}else {
					setImage(list_textview.get(0), drawable[1]);		
				}
				setImage(list_textview.get(1), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				setImage(list_textview.get(3), drawable[0]);
				num="1";
				dan_num="A";
			}else if(type.equals("2")){
				// Multiple choice toggles: flag_one records whether A is checked, and a second
				// click clears its code and letter.
				if (flag_one) {
					setImage(list_textview.get(0), drawable[0]);
					one="";
					one_a="";
					flag_one=false;
				}else {
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
					{
						changeiamge("register_radiobutton", list_textview.get(0),1);
					}else {
						setImage(list_textview.get(0), drawable[1]);
					}
					one="1";
					one_a="A";
					flag_one=true;	
				}
			}else{
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(0),1);
				}else {
					setImage(list_textview.get(0), drawable[1]);		
				}
				setImage(list_textview.get(1), drawable[0]);
				panduan="1";
				pandan_num="A";
			}
			 zt="a";
			break;
			
		case com.calranix.R.id.tv_cyc_choose_four:
			if (type.equals("1")) {
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(1),1);
				}else {
					setImage(list_textview.get(1), drawable[1]);
				}
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				setImage(list_textview.get(3), drawable[0]);
				num="2";
				dan_num="B";
			}else if (type.equals("2")) {
				if (flag_two) {
					setImage(list_textview.get(1), drawable[0]);
					two_b="";
					two="";
					flag_two=false;
				}else {
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
					{
						changeiamge("register_radiobutton", list_textview.get(1),1);
					}else {
						setImage(list_textview.get(1), drawable[1]);
					}
					two="2";
					two_b="B";
					flag_two=true;
				}
			}else{
				// Second row of a true/false question: resets the first marker and records
				// "2"/"B".
				setImage(list_textview.get(0), drawable[0]);
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(1),1);
				}else {
					setImage(list_textview.get(1), drawable[1]);
				}
				panduan="2";
				pandan_num="B";
			}
			zt="a";
			break;
		// The third and fourth rows have no true/false branch because such questions use only two
		// rows.
		case com.calranix.R.id.tv_cyc_choose_five:
			if (type.equals("1")) {
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(1), drawable[0]);
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(2),1);
				}else {
					setImage(list_textview.get(2), drawable[1]);
				}
				setImage(list_textview.get(3), drawable[0]);
				num="3";
				dan_num="C";
			}else if(type.equals("2")){
				if (flag_three) {
					setImage(list_textview.get(2), drawable[0]);
					three="";
					three_c="";
					flag_three=false;
				}else {
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
					{
						changeiamge("register_radiobutton", list_textview.get(2),1);
					}else {
						setImage(list_textview.get(2), drawable[1]);
					}
					three="3";
					three_c="C";
					flag_three=true;
				}			
			}
			 zt="a";
			break;
		case com.calranix.R.id.tv_may_answer:
			if (type.equals("1")) {
				setImage(list_textview.get(0), drawable[0]);
				setImage(list_textview.get(1), drawable[0]);
				setImage(list_textview.get(2), drawable[0]);
				if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
				{
					changeiamge("register_radiobutton", list_textview.get(3),1);
				}else {
					setImage(list_textview.get(3), drawable[1]);
				}
				num="4";
				dan_num="D";
			}else if (type.equals("2")) {
				if (flag_four) {
					setImage(list_textview.get(3), drawable[0]);
					four="";
					four_d="";
					flag_four=false;
				}else {
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", getActivity())))
					{
						changeiamge("register_radiobutton", list_textview.get(3),1);
					}else {
						setImage(list_textview.get(3), drawable[1]);						
					}
					four="4";
					four_d="D";
					flag_four=true;
				}
			}
			zt="a";
			break;

		// The branch comes from the bean's qsttype, while selections were stored by `type`, so
		// both must agree for the right fields to be read.
		case com.calranix.R.id.image_ziliaodetail:
			if (getQuesBean.getQsttype().equals("1")) {
				// Nothing chosen: only a toast, and no request is sent.
				if (TextUtils.isEmpty(num)) {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}else {
					myAnswer=num;
					myAnswer_num=dan_num;
					// "guanka" sends to the gateway endpoint; any other value sends to the course
					// endpoint with course_id added; both send the qstid from list.get(number).
					if (string.equals("guanka")) {
						commitques=new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue,projectId, route_id,gateway_id,list.get(number).getQstid() , myAnswer, times);
					} else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue,projectId, route_id,gateway_id,course_id,list.get(number).getQstid(), myAnswer, times);
					}
				}
			} else if (getQuesBean.getQsttype().equals("2")) {
				// Cleared on every submit so that repeated submits do not pile up codes.
				sb.setLength(0);
				ab_num.setLength(0);
				// Codes are appended in A-to-D order whatever the click order, e.g. checking C
				// then A gives sb "1,3," and ab_num "AC".
				if (!TextUtils.isEmpty(one)) {
					sb.append(one+",");
					ab_num.append(one_a);
				}if (!TextUtils.isEmpty(two)) {
					sb.append(two+",");
					ab_num.append(two_b);
				}if (!TextUtils.isEmpty(three)) {
					sb.append(three+",");
					ab_num.append(three_c);
				}if (!TextUtils.isEmpty(four)) {
					sb.append(four+",");
					ab_num.append(four_d);
				}
				if (sb.length()>0) {
					// Drops the trailing comma, so "1,3," becomes "1,3".
					ss=sb.toString().substring(0, sb.length()-1);
					myAnswer_num=ab_num.toString();
					myAnswer=ss;
					if (string.equals("guanka")) {
						commitques=new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue,projectId, route_id,gateway_id,list.get(number).getQstid() , myAnswer, times);
					} else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue,projectId, route_id,gateway_id,course_id,list.get(number).getQstid(), myAnswer, times);
					}
				}else {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}
			} else if(getQuesBean.getQsttype().equals("3")){
				// True/false submit mirrors single choice, using panduan and pandan_num.
				if (TextUtils.isEmpty(panduan)) {
					Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_LONG).show();
				}else {
					myAnswer=panduan;
					myAnswer_num=pandan_num;
					if (string.equals("guanka")) {
						commitques=new CommitGateWayQuesAsyn(getActivity());
						commitques.postHttp(mQueue,projectId, route_id,gateway_id,list.get(number).getQstid() , myAnswer, times);
					} else {
						new CommitCourseQuesAsyn(getActivity()).postHttp(mQueue,projectId, route_id,gateway_id,course_id,list.get(number).getQstid(), myAnswer, times);
					}
				}
			}
			break;
		}
	}
	/** 设置字体颜色的左边图片，第一个参数是drawable的id,第二个参数是TextView对象*/
	public void leftimage(int drawable,TextView textview){
		Drawable drawable1 = getResources().getDrawable(drawable);
		drawable1.setBounds(0, 0, DensityUtil.dip2px(getActivity(),20), DensityUtil.dip2px(getActivity(), 20));				
		textview.setCompoundDrawables(drawable1, null, null, null);
	}

	// Forwards unchanged to getAnswer, as infer_commit does, so both entry points grade the same
	// way.
	public void infer2_commit(String correct,String answer) {
		getAnswer(correct, answer);
	}
	
	public void infer_commit(String correct,String answer) {
		getAnswer(correct, answer);
	}
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getAnswer(String correct,String answer){
        // An empty answer leaves the page untouched and the rows still clickable.
        if (!TextUtils.isEmpty(answer)) {
            setImage(list_textview.get(0), drawable[0]);
            setImage(list_textview.get(1), drawable[0]);
            setImage(list_textview.get(2), drawable[0]);
            setImage(list_textview.get(3), drawable[0]);
            // Keeps the raw correct answer.
            save_zqanswer = answer;
            content_lineat.setVisibility(View.VISIBLE);
            // A comma means several correct codes; only multiple-choice questions are graded in
            // this branch.
            if (answer.contains(",")) {
                if (list.get(number).getQsttype()
                        .equals("2")) {
                    for (int i = 0; i < list_textview.size(); i++) {
                        setImage(list_textview.get(i),
                                drawable[0]);
                        }
                    // With no submitted answer no marks are drawn, but the selection fields below
                    // are still cleared.
                    if (!TextUtils.isEmpty(myAnswer)) {
                        String[] answerCodes = answer.split(",");
                        String[] myCodes = myAnswer.split(",");
                        // Each chosen code is checked by substring against answer: a hit gets the
                        // correct image, a miss gets the chosen image and sets flag_five.
                        for (int i = 0; i < myCodes.length; i++) {
                            if (answer.contains(myCodes[i])) {
                                if ("1".equals(SPFUtile
                                        .getSharePreferensFinals("is_custom",getActivity()))) {
                                    changeiamge("dui_three", list_textview.get(Integer.parseInt(myCodes[i]) - 1), 2);
                                }else {
                                    setImage(list_textview.get(Integer.parseInt(myCodes[i]) - 1),
                                            drawable[2]);						
                                }
                            } else {
                                if ("1".equals(SPFUtile
                                        .getSharePreferensFinals("is_custom",getActivity()))) {
                                    changeiamge("register_radiobutton", list_textview.get(Integer.parseInt(myCodes[i]) - 1), 1);
                                }else {
                                    setImage(list_textview.get(Integer.parseInt(myCodes[i]) - 1), drawable[1]);							
                                }
                                flag_five = true;
                                }
                            }
                        // Each correct code the user did not choose gets drawable[3]; e.g. answer
                        // "1,3" and myAnswer "1,2" gives A correct, B chosen-wrong (flag_five), C
                        // missed (flag_sex).
                        for (int j = 0; j < answerCodes.length; j++) {
                            if(!myAnswer.contains(answerCodes[j])) {
                                setImage(list_textview.get(Integer.parseInt(answerCodes[j]) - 1),drawable[3]);
                                flag_sex = true;
                                }
                            }
                        // Either flag counts the question as wrong once; the flags are fields that
                        // nothing here resets.
                        if (flag_sex || flag_five) {
                            wrong++;
                            callBackValue.SendMessage(wrong);
                        }
                    }
                    // Clears the multiple-choice codes; flag_one to flag_four keep their values.
                    one = "";
                    two = "";
                    three = "";
                    four = "";
                    sb.setLength(0);
                    }
                }else {
                    // No comma: single-choice and true/false answers land here; a multiple-choice
                    // answer with one code also lands here, where neither type check matches, so
                    // its markers stay reset.
                    if (list.get(number).getQsttype().equals("1")) {
                        if (myAnswer == null) {
                            return;
                        }
                        // Codes are 1-based, so code - 1 indexes list_textview.
                        int myCode = Integer.parseInt(myAnswer);
                        int answerCode = Integer.parseInt(answer);
                        for (int i = 0; i < list_textview.size(); i++) {
                            setImage(list_textview.get(i), drawable[0]);
                            }
                        // Trace with answer "2" and myAnswer "3": every pass sets flag_seven,
                        // index 1 gets drawable[3] and index 2 gets the chosen-wrong image.
                        for( int i=0;i<list_textview.size();i++){
                            if(answer.equals(myAnswer)){
                                if(i==myCode-1){
                                    if ("1".equals(SPFUtile
                                            .getSharePreferensFinals("is_custom",
                                                    getActivity())))
                                    {
                                    changeiamge("dui_three", list_textview.get(i), 2);
                                    }else {
                                        setImage(list_textview.get(i),drawable[2]);					
                                    }
                                 }
                            }else{
                                flag_seven=true;
                                if(i==answerCode-1){
                                    setImage(list_textview.get(i),drawable[3]);
                                }else if(i==myCode-1){
                                    if ("1".equals(SPFUtile
                                            .getSharePreferensFinals(
                                                    "is_custom", getActivity())))
                                             {
                                        changeiamge("register_radiobutton", list_textview.get(i), 1);
                                             }else {
                                                 setImage(list_textview.get(i), drawable[1]);									
                                            }
                                    }
                                }
                            }
                         // One wrong increment per graded question.
                         if(flag_seven){
                            wrong++;
                            callBackValue.SendMessage(wrong);
                            }
                        }
                     if (list.get(number).getQsttype()
                               .equals("3")) {
                          if (myAnswer == null) {
                             return;
                          }
                       // Only the first two rows are graded for true/false.
                       int pd=Integer.parseInt(myAnswer);
                     pds=Integer.parseInt(answer);
                    // Trace with answer "1" and myAnswer "2": i=0 equals pds-1 and gets
                    // drawable[3], i=1 equals pd-1 and gets the chosen image, and flag_eight is
                    // set.
                    for( int i=0;i<2;i++){
                            if(answer.equals(myAnswer)){
                            if(i==pd-1){
                                if ("1".equals(SPFUtile
                                        .getSharePreferensFinals("is_custom", getActivity())))
                                {
                                    changeiamge("dui_three", list_textview.get(i), 2);
                                }else {
                                    setImage(list_textview.get(i),drawable[2]);					
                                }
                            }else{
                                setImage(list_textview.get(i),drawable[0]);
                            }
                        }else{
                            if(i==pd-1){
                                if ("1".equals(SPFUtile
                                        .getSharePreferensFinals("is_custom",
                                                getActivity()))) {
                                    changeiamge("register_radiobutton", list_textview.get(i), 1);	
                                }else {
                                    setImage(list_textview.get(i), drawable[1]);									
                                }
                                }else if(i==pds-1){
                                    setImage(list_textview.get(i),drawable[3]);
                                }
                            flag_eight=true;
                            }
                        }
                     if(flag_eight){
                         wrong++;
                         callBackValue.SendMessage(wrong);
                               }
                        }
                    }
            // Locks the four rows so the graded selection cannot change; the fifth row is not
            // locked here.
            linear_cyc_choose_one.setClickable(false);
            linear_cyc_choose_two.setClickable(false);
            linear_cyc_choose_three.setClickable(false);
            linear_cyc_choose_four.setClickable(false);
            // Falls back to a "no analysis yet" placeholder when the bean has none.
            if (!TextUtils.isEmpty(getQuesBean.getAnalysis())) {
                tv_analysis_content.setText(getQuesBean.getAnalysis());
            }else {
                tv_analysis_content.setText("暂无解析");
            }
            analysis_content = tv_analysis_content.getText().toString();
            tv_analysis_content.setVisibility(View.VISIBLE);
            /**显示正确答案*/
            sb_answer.setLength(0);
            // Builds the correct letters by digit containment in A-to-D order, e.g. "1,3" becomes
            // "AC".
            if(answer.contains("1")){
                sb_answer.append("A");
                }
            if(answer.contains("2")){
                sb_answer.append("B");
                }
            if(answer.contains("3")){
                sb_answer.append("C");
                }
            if(answer.contains("4")){
                sb_answer.append("D");
                }
            // "0" gives wrong styling with the user's letters in red; any other value shows them
            // in green.
            if (correct.equals("0")) {
                tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_examzuoti));
                tv_mywrong.setText("回答错误");
                linear_my.setBackground(getResources().getDrawable(R.drawable.news_diang_hover));
                tv_may_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" +sb_answer.toString()
                        + "</font> ," + "您的选项是 <font color='#ff3434'>" + myAnswer_num + "</font>"));
            }else {
                tv_mywrongimage.setBackground(getResources().getDrawable(R.drawable.new_nosubmit));
                tv_mywrong.setText("回答正确");
                linear_my.setBackground(getResources().getDrawable(R.drawable.news_diang));
                tv_may_answer.setText(Html.fromHtml("正确答案是 <font color='#64ba62'>" +sb_answer.toString() + "</font>, " +
                        "您的选项是 <font color='#64ba62'>" + myAnswer_num +"</font>" ));
                }
            // Keeps the displayed letters and result text after grading.
            save_myAnswer_num = myAnswer_num;
            save_sb_answer = sb_answer.toString();
            save_answer = tv_may_answer.getText().toString();
            tv_may_answer.setVisibility(View.VISIBLE);
            // The shared above view is hidden on the first page, and on the last page next is
            // relabelled to hand in the paper.
            if (number==0) {
                above.setVisibility(View.GONE);
            }else{
                above.setVisibility(View.VISIBLE);
                }
            if (number==list.size()-1) {
                next.setText("交卷");
                    }
             next.setVisibility(View.VISIBLE);
            // The submit button is hidden once grading has run, and the second callback is told 2.
            tv_cyc_sure.setVisibility(View.GONE);
            callBackValuetwo.SendMessagetwo(2);
        }
    }
	String aa="";
	String bb="";
	StringBuffer save_buffer=new StringBuffer();
	StringBuffer save_mybuffer=new StringBuffer();
	/**设置四个字体图片*/
	public void setImage(TextView textview,int drawable){
		textview.setBackgroundResource(drawable);
	}
	
	/**优先使用自定义图片作背景，取不到时用默认图片*/
	public void changeiamge(String picName,TextView group_view,int position){
		BitmapDrawable bitmapDrawable_add=new BitmapDrawable(ChangeColorUtil.getPic(picName+".png"));
		if(ChangeColorUtil.getPic(picName+".png")!=null){
			group_view.setBackground(bitmapDrawable_add);
		}else{
			setImage(group_view,drawable[position]);
		}
	}
}
