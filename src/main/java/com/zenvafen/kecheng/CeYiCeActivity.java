/*
 * Runs a quiz screen that pages through questions of one test. On creation the "type" extra
 * decides whether gateway ("0") or course ("1") questions are requested. The reply lands in infer2
 * or infer, which build one fragment per question and hand them to the ViewPager. The previous and
 * next buttons step through pages with the counters n and m, while flag, max and xs_position
 * decide when the buttons show. Fragments report wrong answers through SendMessage, which sets
 * flagtwo once the failure threshold is reached. Past the last page, next asks the server for the
 * pass result, and infer2_info or infer_info shows the closing dialog.
 */
package com.zenvafen.kecheng;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.MainFragmentPagerAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 测一测关卡和课题
 */
public class CeYiCeActivity extends FragmentActivity implements View.OnClickListener,
		CeYiCeActivityFragment.CallBackValue, CeYiCeActivityFragment.CallBackValueTWo {

	TextView previousButton, next, title_text;
	Button leftBtn;
	MainFragmentPagerAdapter pagerAdapter;
	RequestQueue mQueue;
	MyViewPagerTwo cyc_viewpger;
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	List<Fragment> list_fragment = new ArrayList<Fragment>();
	CeYiCeActivityFragment fragment;
	int position;
	/**
	 * One-based count of the page shown. With three pages, next moves n from 1 to 2 to 3; the
	 * press after that sends the pass query.
	 */
	int n = 1;
	/**
	 * Set when the user moves back or a page is selected. While it is true, forward moves onto
	 * pages already visited keep both buttons visible.
	 */
	boolean flag = false;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	private RelativeLayout title_bar_layout;
	/**
	 * Highest page index reached by a first-time forward move; compared with m to tell revisits
	 * from new pages.
	 */
	int max;
	String correctNums = "", courseQuesNums = "", gatewayQuesNums = "", gatewayNums = "", question_num = "", time = "";
	/**
	 * xs_position is the page on which onPageSelected hides both buttons, and it is advanced by
	 * SendMessagetwo. m is the current page index, which also picks the fragment that infer_commit
	 * and infer2_commit address.
	 */
	int wrongCount = 0, type = 0, xs_position = 0, m = 0;
	/**
	 * Once true, the next button stops paging and only re-evaluates the failure rule and shows the
	 * failure dialog.
	 */
	boolean flagtwo = false;
	float wrong_num;
	CeYiCeActivityFragment cycfragment;
	private Fragment mContent;
	LinearLayout view;

	/**
	 * The request queue must be fetched before initView, because initView sends the question
	 * request through it. initView must also run before changeColor, which tints the buttons it
	 * binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_class_selection);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) this.getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(previousButton, changeColorUtil.color(), 20);
		ChangeColorUtil.BitmapDra(next, changeColorUtil.color(), 20);
	}

	private void initView() {
		// The launching intent must carry "type", since equals is called on it directly. Volley
		// delivers the reply later on the main thread, after cyc_viewpger has been bound below.
		if (getIntent().getStringExtra("type").equals("0")) {
			new GetGatewayQuesAsyn(this).postHttp(mQueue, getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"));// 获取关卡测一测题目
		}
		if (getIntent().getStringExtra("type").equals("1")) {
			new GetCourseQuesAsyn(this).postHttp(mQueue, getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"));// 获取课程测一测题目
		}

		previousButton = (TextView) findViewById(com.calranix.R.id.tv_one_image);
		next = (TextView) findViewById(com.calranix.R.id.tv_cyc_choose_one);
		previousButton.setOnClickListener(this);
		next.setOnClickListener(this);
		cyc_viewpger = (MyViewPagerTwo) findViewById(com.calranix.R.id.tv_pattern_content);
		cyc_viewpger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// The last page labels the button 交卷 (submit); every other page labels it 下一题
				// (next question).
				if (arg0 != list_fragment.size() - 1) {
					next.setText("下一题");
				} else {
					next.setText("交卷");
				}
				if (next.equals("交卷")) {

				}
				// Pages before xs_position can be revisited, so both buttons show, except the
				// previous button on page 0.
				if (arg0 < xs_position) {
					previousButton.setVisibility(View.VISIBLE);
					next.setVisibility(View.VISIBLE);
					flag = true;
					if (arg0 == 0) {
						previousButton.setVisibility(View.GONE);
					}
				}
				// On page xs_position both buttons are hidden.
				if (arg0 == xs_position) {
					previousButton.setVisibility(View.GONE);
					next.setVisibility(View.GONE);
					flag = true;
				}
			}
		});
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);

		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("测一测");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_one_image:
			// Steps back one page. For example, n=3 becomes 2 and page 1 is shown. Reaching page 0
			// hides the previous button, and any page but the last gets the next-question label
			// back.
			n--;
			m = n;
			cyc_viewpger.setCurrentItem(m - 1);
			if (m == 1) {
				previousButton.setVisibility(View.GONE);
			}
			if (m != list_fragment.size()) {
				next.setText("下一题");
			}
			flag = true;
			break;
		case com.calranix.R.id.tv_cyc_choose_one:

			// The failure rules are the same as in SendMessage. Gateway tests fail above a 0.2
			// error rate; course tests fail at exactly two wrong answers. The dialog's type "0"
			// finishes without setting a result.
			if (flagtwo) {
				if (getIntent().getStringExtra("type").equals("0")) {
					if (!TextUtils.isEmpty(question_num)) {
						wrong_num = (float) wrongCount / Float.parseFloat(question_num);// 错误率
						if (wrong_num > 0.2f) {
							popnum("本关卡共" + question_num + "道题，您答错了" + wrongCount + "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
						}
					}

				}
				if (getIntent().getStringExtra("type").equals("1")) {
					if (wrongCount == 2) {
						popnum("本关卡共" + question_num + "道题，您答错了" + wrongCount + "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
					}
				}

			} else {
				// Forward move. With three pages, n=2 sets the submit label, shows page 2, and
				// leaves n=3.
				if (n < list_fragment.size()) {
					if (n == list_fragment.size() - 1) {
						next.setText("交卷");
					}
					m = n;
					n++;
					cyc_viewpger.setCurrentItem(m);
					// On a revisit, pages before max keep both buttons. Reaching max clears flag,
					// so later moves are treated as first visits.
					if (flag) {
						if (max > m) {
							next.setVisibility(View.VISIBLE);
							previousButton.setVisibility(View.VISIBLE);
						} else {
							flag = false;
						}
					} else {
						// On a first visit, max records the page and both buttons are hidden,
						// except on the submit page.
						max = m;
						if (next.getText().toString().equals("交卷")) {
							next.setVisibility(View.VISIBLE);
							previousButton.setVisibility(View.VISIBLE);
						} else {
							next.setVisibility(View.GONE);
							previousButton.setVisibility(View.GONE);
						}
						flag = false;
					}
				} else {
					// n has passed the last page, so the pass status is queried with the stored
					// time. The reply arrives in infer2_info or infer_info.
					if (getIntent().getStringExtra("type").equals("0")) {
						new GetGateWayPassInfoAsyn(this).postHttp(mQueue, getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), time);// 关卡是否通过查询
					} else {
						new GetCoursePassInfoAsyn(this).postHttp(mQueue, getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), time, getIntent().getStringExtra("course_id"));// 课程是否通过查询
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Callback for gateway questions; fragments are tagged "guanka". Question types other than
	 * "1"–"3" get no page, so a fragment's index i can differ from its page index. Fragments are
	 * appended to list_fragment without clearing it.
	 */
	public void infer2(String times, String ques_num, List<GetQuesBean> list) {
		question_num = ques_num;
		time = times;

		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getQsttype().equals("1")) {
					cycfragment = new CeYiCeActivityFragment(i, "1", list.get(i), ques_num, times, "guanka", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("2")) {
					cycfragment = new CeYiCeActivityFragment(i, "2", list.get(i), ques_num, times, "guanka", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("3")) {
					cycfragment = new CeYiCeActivityFragment(i, "3", list.get(i), ques_num, times, "guanka", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				}
			}
		}
		pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), list_fragment);
		// An offscreen limit equal to the page count keeps every question fragment alive while it
		// is off screen.
		cyc_viewpger.setOffscreenPageLimit(list_fragment.size());
		cyc_viewpger.setAdapter(pagerAdapter);
	}

	/**
	 * Callback for course questions; it is the same as infer2 except that fragments are tagged
	 * "keti".
	 */
	public void infer(String times, String ques_num, List<GetQuesBean> list) {
		question_num = ques_num;
		time = times;
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getQsttype().equals("1")) {
					cycfragment = new CeYiCeActivityFragment(i, "1", list.get(i), ques_num, times, "keti", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("2")) {
					cycfragment = new CeYiCeActivityFragment(i, "2", list.get(i), ques_num, times, "keti", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				} else if (list.get(i).getQsttype().equals("3")) {
					cycfragment = new CeYiCeActivityFragment(i, "3", list.get(i), ques_num, times, "keti", getIntent().getStringExtra("projectId"), getIntent().getStringExtra("route_id"), getIntent().getStringExtra("gateway_id"), getIntent().getStringExtra("course_id"), list, getIntent().getStringExtra("type"));
					list_fragment.add(cycfragment);
				}
			}
		}
		pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), list_fragment);
		cyc_viewpger.setOffscreenPageLimit(list_fragment.size());
		cyc_viewpger.setAdapter(pagerAdapter);
	}

	/**
	 * Forwards the commit result to the fragment at index m and then advances m. This relies on m
	 * matching the page that onClick last moved to.
	 */
	public void infer2_commit(String correct, String answer) {
		((CeYiCeActivityFragment) list_fragment.get(m)).infer2_commit(correct, answer);
		m++;
	}

	public void infer_commit(String correct, String answer) {
		((CeYiCeActivityFragment) list_fragment.get(m)).infer_commit(correct, answer);
		m++;
	}

	/**
	 * The dialog ignores touches outside it. OK dismisses it and finishes the activity, setting
	 * result code 1 first only when type is "1", so the caller can tell a pass.
	 */
	public void popnum(String message, String title, final String type) {

		final AlertDialogBase alertDialogBase = new AlertDialogBase(CeYiCeActivity.this, 0.8, -1);
		alertDialogBase.setTitle(title);
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		alertDialogBase.show();
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				if (type.equals("1")) {// 需要给前一个activity设置resultcode
					setResult(1);
				}
				finish();
			}
		});
	}

	/**
	 * 关卡测一测是否过关
	 */
	public void infer2_info(String isPass, String correctNum, String gatewayQuesNum) {
		gatewayNums = correctNum;
		gatewayQuesNums = gatewayQuesNum;
		if (!TextUtils.isEmpty(gatewayQuesNums) && !TextUtils.isEmpty(gatewayNums)) {
			// Passing needs a ratio strictly above 0.8: 8 of 10 fails, 9 of 10 passes. If either
			// count is empty, no dialog appears and the screen stays open.
			float gl = (Float.parseFloat(gatewayNums) / Float.parseFloat(gatewayQuesNums));// 正确率
			if (gl > 0.8) {
				popnum("本关卡共" + gatewayQuesNum + "道题，您答对了" + correctNum + "道，知识掌握的非常好！继续加油吧！", "恭喜你", "1");
			} else {
				popnum("本关卡共" + gatewayQuesNum + "道题，您答对了" + correctNum + "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
			}
		}
	}

	/**
	 * 课程测一测是否过关
	 */
	public void infer_info(String isPass, String correctNum, String courseQuesNum) {
		correctNums = correctNum;
		courseQuesNums = courseQuesNum;
		if (!TextUtils.isEmpty(courseQuesNums) && !TextUtils.isEmpty(correctNums)) {
			// Passing needs at least two correct answers, whatever the total.
			if (Integer.parseInt(correctNums) >= 2) {// 答对大于等于2道为通过
				popnum("本关卡共" + courseQuesNums + "道题，您答对了" + correctNums + "道，知识掌握的非常好！继续加油吧！", "恭喜你", "1");
			} else {
				popnum("本关卡共" + courseQuesNums + "道题，您答对了" + correctNums + "道，没有通过测试。继续学习吧，期待您更好的表现！", "很遗憾", "0");
			}
		}
	}

	@Override
	public void SendMessage(int wrong) {
		wrongCount++;
		if (getIntent().getStringExtra("type").equals("1")) {// 课程测一测规则
			if (wrongCount == 2) {
				flagtwo = true;
			}
		} else {
			if (getIntent().getStringExtra("type").equals("0")) {// 关卡测一测规则
				if (!TextUtils.isEmpty(question_num)) {
					wrong_num = (float) wrongCount / Float.parseFloat(question_num);// 错误率
					if (wrong_num > 0.2f) {
						flagtwo = true;
					}
				}
			}
		}

	}

	@Override
	public void SendMessagetwo(int wrong) {
		// A value of 2 moves the button-hiding page one step forward.
		if (wrong == 2) {
			xs_position++;
		}
	}
}
