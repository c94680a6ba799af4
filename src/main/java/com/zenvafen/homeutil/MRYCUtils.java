/*
 * Builds and drives one quiz question view. The constructor inflates the layout, wires every
 * option and marker view to this one click listener, then fills the text from the model. If the
 * model already carries a member answer, it also paints the graded state. Option taps go through
 * onClick into clickTextview, which toggles a choice in multi-select mode (duoxuan) or marks a
 * single choice (danxuan). Submit posts the chosen option numbers, and getAnswerDanXuan paints the
 * result afterwards. The submit label doubles as state: once it reads the view-analysis text,
 * option taps are ignored and submit opens MRYCActivity instead.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.share.ShareDialogUtil;
import com.calranix.R;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.SubmitAnswerasyn;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class MRYCUtils implements View.OnClickListener {
	Context context;
	String title;
	View view;
	TextView submit_tv, infor_tv, title_tv, share_tv;
	TextView choose_one_infor, choose_two_infor, choose_three_infor,
			choose_four_infor;
	/**
	 * Marker views, one per option, in option order; buttonTv[i] shows the state of option i+1.
	 * onClick maps each of these ids to the same index as the matching option text view.
	 */
	int[] buttonId = { R.id.choose_two_infor, R.id.choose_three_infor,
			R.id.choose_four_infor, R.id.left_rl };
	TextView[] buttonTv = new TextView[4];
	 InferInformationModel model;
	 ChangeColorUtil changeColorUtil;

	/**
	 * Each multi-select flag is 0 when clear and holds its option's number when picked (chooseA 1,
	 * chooseB 2, chooseC 3, chooseD 4). clickNum is the zero-based single-choice pick and stays -1
	 * until an option is tapped.
	 */
	int chooseA = 0, chooseB = 0, chooseC = 0, chooseD = 0, clickNum=-1;
	RequestQueue mQueue;
	/**
	 * Set to the letter when the member's answer includes that option; duoxuanValues reads them to
	 * tell correct picks from missed ones. Nothing here sets them back to F, so they keep their
	 * value for the life of this object.
	 */
	String choiceLetterA="F",choiceLetterB="F",choiceLetterC="F",choiceLetterD="F";
	public MRYCUtils(Context context,String title, InferInformationModel model,
			RequestQueue mQueue) {
		this.context = context;
		this.title=title;
		view = LayoutInflater.from(context).inflate(
				com.ralnenor.R.layout.mycollectradiofragment, null);
		changeColorUtil=new ChangeColorUtil(context);
		this.mQueue = mQueue;
		this.model = model;
		// initView must run before getValues, because getValues writes into the text views that
		// initView looks up.
		initView(view);
		getValues();
	}

	public View getView() {
		return view;
	}

	public void initView(View view) {
		submit_tv = (TextView) view.findViewById(R.id.jinmi_item);
		submit_tv.setOnClickListener(this);
		share_tv=(TextView)view.findViewById(R.id.refresh_tv);
		share_tv.setOnClickListener(this);
	    ChangeColorUtil.BitmapDra(submit_tv, context.getResources().getColor(com.ralnenor.R.id.tv_fund_forshort), DensityUtil.dip2px(context, 5.0f));
	    ChangeColorUtil.BitmapDra(share_tv, context.getResources().getColor(com.ralnenor.R.id.tv_investsum), DensityUtil.dip2px(context, 5.0f));
		title_tv = (TextView) view.findViewById(com.ralnenor.R.dimen.folder_cover_size);
		title_tv.setText(title);
		infor_tv = (TextView) view.findViewById(R.id.b_relative);
		choose_one_infor = (TextView) view.findViewById(R.id.c_relative);
		choose_one_infor.setOnClickListener(this);
		choose_two_infor = (TextView) view.findViewById(R.id.d_relative);
		choose_two_infor.setOnClickListener(this);
		choose_three_infor = (TextView) view.findViewById(R.id.istrue);
		choose_three_infor.setOnClickListener(this);
		choose_four_infor = (TextView) view.findViewById(R.id.enter_phone_et);
		choose_four_infor.setOnClickListener(this);

		// Registers the four marker views with the same listener, so tapping either an option's
		// text or its marker selects that option.
		for (int i = 0; i < 4; i++) {
			buttonTv[i] = (TextView) view.findViewById(buttonId[i]);
			buttonTv[i].setOnClickListener(this);
		}
	}

	public void getValues() {
		// Shows the question type in parentheses, followed by the description.
		infor_tv.setText("("+model.getQsttype()+")"+model.getQstdesc());
		choose_one_infor.setText(model.getOption1());
		choose_two_infor.setText(model.getOption2());
		choose_three_infor.setText(model.getOption3());
		choose_four_infor.setText(model.getOption4());
		// A non-empty member id means the question is already answered. The label switches to
		// view-analysis mode, which locks option taps, and the stored answers are painted.
		if(!"".equals(model.getRsmemid())&&model.getRsmemid()!=null)
		{
			submit_tv.setText("查看解析");
			if("多选".equals(model.getQsttype())){
				duoxuanValues(model.getRealanswer(), model.getRsanswer());
			}else{
				// When the stored answer matches the correct one, passing 100 tells danxuan there
				// is no separate wrong pick to show. Otherwise the member's index is passed:
				// correct "2" with member "4" gives danxuan(1, true, 3). A non-numeric answer
				// throws NumberFormatException.
				if(model.getRealanswer().equals(model.getRsanswer()))
				{  
					if(!TextUtils.isEmpty(model.getRealanswer())&&!TextUtils.isEmpty(model.getRsanswer()))
			          danxuan(Integer.valueOf(model.getRealanswer())-1,true,100);
				}else{
					if(!TextUtils.isEmpty(model.getRealanswer())&&!TextUtils.isEmpty(model.getRsanswer()))
			           danxuan(Integer.valueOf(model.getRealanswer())-1,true,Integer.valueOf(model.getRsanswer())-1);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh_tv:
			// Posts a share request through Getasyn before opening the share dialog.
			new Getasyn(context).postHttps(mQueue, "share", "find");
			shareDialog();
			break;
		// Each option's text view and its marker map to the same zero-based index. Taps are
		// ignored once the label reads view-analysis.
		case R.id.c_relative:
		case R.id.choose_two_infor:
			if(!"查看解析".equals(submit_tv.getText())){
				clickNum=0;
				clickTextview(clickNum);
			}
			break;
		case R.id.d_relative:
		case R.id.choose_three_infor:
			if(!"查看解析".equals(submit_tv.getText())){
				clickNum=1;
				clickTextview(clickNum);
			}
			break;
		case R.id.istrue:
		case R.id.choose_four_infor:
			if(!"查看解析".equals(submit_tv.getText())){
				clickNum=2;
				clickTextview(clickNum);
			}
			break;
		case R.id.enter_phone_et:
		case R.id.left_rl:
			if(!"查看解析".equals(submit_tv.getText())){
				clickNum=3;
				clickTextview(clickNum);
			}
			break;

		case R.id.jinmi_item:
			// Every submit tap first posts this Getasyn request, whichever branch follows.
			new Getasyn(context).postHttps(mQueue, "submitMedth", "find");
			if ("查看解析".equals(submit_tv.getText())) {
				// The question is already answered, so this opens MRYCActivity with an empty
				// question id instead of submitting.
				Intent intents = new Intent(context, MRYCActivity.class);
				intents.putExtra("qstid", "");
				context.startActivity(intents);
			} else if ("多选".equals(model.getQsttype())) {
				// With nothing picked the tap does nothing and shows no prompt, unlike the
				// single-choice branch.
				if (chooseA == 0 && chooseB == 0 && chooseC == 0 && chooseD == 0) {
					
				} else {
					// Kept in a field because getAnswerDanXuan later regrades from it. Picked
					// numbers are joined in option order with commas, so picking A and C gives
					// "1,3".
					answerBuffer = new StringBuffer("");
					List<String> selected = new ArrayList<String>();
					if (chooseA == 1) {
						selected.add("1");
					}
					if (chooseB == 2) {
						selected.add("2");
					}
					if (chooseC == 3) {
						selected.add("3");
					}
					if (chooseD == 4) {
						selected.add("4");
					}
					for (int i = 0; i < selected.size(); i++) {
						answerBuffer.append(selected.get(i).toString());
						if (i != selected.size() - 1) {
							answerBuffer.append(",");
						}
					}
					new SubmitAnswerasyn(context).postHttp(mQueue,
							model.getQstid(), model.getBuilddate(),
							answerBuffer.toString());
				}
			} else { 
				// -1 means no option has been tapped yet. Otherwise the zero-based pick is sent
				// one-based, so clickNum 2 submits "3".
				if (-1==clickNum) {
					Toast.makeText(context, "请选择答案", Toast.LENGTH_SHORT).show();
				} else {
					new SubmitAnswerasyn(context).postHttp(mQueue,
							model.getQstid(), model.getBuilddate(),
							(clickNum+1)+"");
				}
			}
			break;
		default:
			break;
		}
	}

	// 多选
	public void duoxuan(int i) {
		// Toggles option i. A clear flag takes the option's number and the marker gets the
		// selected style; a set flag goes back to 0 and the marker returns to right_sanjiao.
		// Repeated taps therefore alternate between the two.
		switch (i) {
		case 0:
			if (chooseA == 0) {
				chooseA=1;
				changeColorUtil.change(buttonTv[0],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
			} else {
				chooseA = 0;
				buttonTv[0].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
			}
			break;
		case 1:
			if (chooseB == 0) {
				chooseB = 2;
				changeColorUtil.change(buttonTv[1],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
			} else {
				chooseB = 0;
				buttonTv[1].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
			}
			break;
		case 2:
			if (chooseC == 0) {
				chooseC = 3;
				changeColorUtil.change(buttonTv[2],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
			} else {
				chooseC = 0;
				buttonTv[2].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
			}
			break;
		case 3:
			if (chooseD == 0) {
				chooseD = 4;
				changeColorUtil.change(buttonTv[3],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
			} else {
				chooseD = 0;
				buttonTv[3].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
			}
			break;
		}
	}

	// 单选
	public void danxuan(int i, boolean showResult,int clicknum) {
		// Paints all four markers in one pass. Without showResult, index i gets the selected style
		// and every other marker resets, which gives radio behaviour. With showResult, i is the
		// correct answer: it gets the correct style when clicknum is 100 and d_pic otherwise. Any
		// other index equal to clicknum keeps the selected style, marking the member's wrong pick.
		// Because 100 matches no index, that case leaves only i marked.
		for (int j = 0; j < buttonTv.length; j++) {
			if (j == i) {
				if(!showResult){
					changeColorUtil.change(buttonTv[j],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);	
				}else{
						if(clicknum==100){
							changeColorUtil.change(buttonTv[j],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
						}else{
							buttonTv[j].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
						}
					}
			} else {
					if(j==clicknum)
					{
						changeColorUtil.change(buttonTv[j],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
					}else{
							buttonTv[j].setBackgroundResource(com.ralnenor.R.drawable.right_sanjiao);
						}
			}
		}
	}

	public void duoxuanValues(String answer, String user_answer) {
		// The first pass marks every option the member picked and records its letter. The second
		// pass draws each correct option with the correct style if it was picked, or d_pic if it
		// was missed. Picks outside the answer keep the selected style. Example: answer "1,3" with
		// picks "1,2" gives A correct, B selected, C d_pic and D untouched. Numbers outside 1 to 4
		// are skipped.
		if(!TextUtils.isEmpty(user_answer))
		{
			String[] user_answers=user_answer.split(",");
        for (int i = 0; i < user_answers.length; i++) {
			switch (Integer.valueOf(user_answers[i])) {
			case 1:
				choiceLetterA="A";
				changeColorUtil.change(buttonTv[0],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
				break;
			case 2:
				choiceLetterB="B";
				changeColorUtil.change(buttonTv[1],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
				break;
			case 3:
				choiceLetterC="C";
				changeColorUtil.change(buttonTv[2],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
				break;
			case 4:
				choiceLetterD="D";
				changeColorUtil.change(buttonTv[3],"register_radiobutton.png",com.ralnenor.R.drawable.right_jiantouthree);
				break;
			}}
		}
		if(!TextUtils.isEmpty(answer)){
		String[] answers = answer.split(",");
		for (int i = 0; i < answers.length; i++) {
			switch (Integer.valueOf(answers[i])) {
			case 1:
				if(choiceLetterA.equals("A"))
				{
					changeColorUtil.change(buttonTv[0],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					
				}else{
					buttonTv[0].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
				}
				break;
			case 2:
				if(choiceLetterB.equals("B"))
				{
					changeColorUtil.change(buttonTv[1],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					
				}else{
					buttonTv[1].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
				}
				break;
			case 3:
				if(choiceLetterC.equals("C"))
				{
					changeColorUtil.change(buttonTv[2],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					
				}else{
					buttonTv[2].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
				}				
				break;
			case 4:
				if(choiceLetterD.equals("D"))
				{
					changeColorUtil.change(buttonTv[3],"dui_three.png",com.ralnenor.R.drawable.duo_cuo_three);
					
				}else{
					buttonTv[3].setBackgroundResource(com.ralnenor.R.drawable.d_pic);
				}
				break;
			}
		 }
		}
	}

	public void shareDialog() {
		// Opens the share dialog with the question description as its text.
		ShareDialogUtil.shareDialog(context, model.getQstdesc(),
				"http://quiz.example/dailytest/doTest.php?shareflag=1&type=8","每日一测", "2");
	}

	public void getAnswerDanXuan(String isTrue, String answer) {
		// Switches to view-analysis mode and paints the graded result from the returned answer.
		// The multi-select branch regrades against answerBuffer, which only the multi-select
		// submit sets, so a submit from this object must come first. For single choice, a match
		// draws the pick as correct; otherwise the correct index is drawn and clickNum marks the
		// wrong pick.
		submit_tv.setText("查看解析");
		if("多选".equals(model.getQsttype()))
		{
			duoxuanValues(answer, answerBuffer.toString());
		}else{
			if (((clickNum+1)+"").equals(answer)) {
				danxuan(clickNum, true,100);
			} else if(!TextUtils.isEmpty(answer)){
				danxuan(Integer.valueOf(answer)-1,true,clickNum);
			}
		}
		// An isTrue of "0" selects the first message and title pair. Any other value shows the
		// second pair plus a toast with the model's price.
		if ("0".equals(isTrue)) {
			AlertDialogUtil.dialogShow(context, 4, model.getMessage1(), model.getTitle1(),"查看解析");
		} else {
			AlertDialogUtil.dialogShow(context, 4, model.getMessage(), model.getTitle(),"查看解析");
			Toast.makeText(context, "恭喜获得"+model.getPrice()+"金米",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Last submitted multi-select answer; it is null until a multi-select submit runs.
	 */
	StringBuffer answerBuffer;

	public void clickTextview(int num) {
		// Acts only while the model has no member answer, so a question loaded as answered never
		// changes its markers here.
		if("".equals(model.getRsmemid())||model.getRsmemid()==null){
		if ("多选".equals(model.getQsttype())) {
			duoxuan(num);
	  }else{
		  danxuan(num,false,100);
	  }
	}
	}
}
