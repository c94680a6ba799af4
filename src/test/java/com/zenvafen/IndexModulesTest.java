/*
 * Robolectric tests that log member 1 into the main screen against an in-process backend, then
 * check each module of the class page and of the find page against the rows of the backend store:
 * how many rows it shows, the texts it shows, and the Intent it starts on a tap. Several tests
 * change store rows (display flags, balances, answers, added lives) and put them back in a finally
 * block, so a failed assertion does not leave the change for the next reader of the store.
 * openClassPage saves a login to shared preferences and builds MainActivity. openFindPage goes
 * through the class page and then taps the find tab. module and holding find a module by a text it
 * shows, using a depth-first search of the module container.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.homeutil.HomeWebViewtActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.time.LocalDate;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The modules of the class page (HomeFragment) and of the find page (FindFragment), in the order
 * and with the rows the index answers: each shows its rows and opens its screen on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexModulesTest {
	/**
	 * Set before each test; tests read and write its store directly to arrange rows and to compute
	 * the expected values.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	// ---- the class page ----

	@Test
	public void classPageShowsTheDisplayedModulesInTheClassOrder() {
		// The module list of class 1 gives the order the page must follow. Its last entry is
		// hidden for this test by setting display to "0".
		JSONArray order = backend.store.find("classes", "class_id", "1").getJSONArray("modules");
		JSONObject hidden = order.getJSONObject(order.size() - 1);
		try {
			hidden.put("display", "0");
			MainActivity main = openClassPage();
			ViewGroup modules = modules(main.homeFragment);
			// Index of the previously seen shown module. Starting at -1 lets a first module at
			// child index 0 pass the at > last check.
			int last = -1;
			for (Object row : order) {
				String name = ((JSONObject) row).getString("module_name");
				// An identity check is enough, since hidden is the very object taken from the same
				// array.
				if (row == hidden) {
					assertNull(name, holding(modules, name));
				} else if (!"14".equals(((JSONObject) row).getString("module_id"))) { // the study summary has no title
					int at = modules.indexOfChild(module(main.homeFragment, name));
					assertTrue(name + " after the one before", at > last);
					last = at;
				}
			}
		} finally {
			// Puts display back to "1", the value this test expects the row to hold outside it.
			hidden.put("display", "1");
		}
	}

	@Test
	public void aBannerOpensItsCourseInTheClass() {
		MainActivity main = openClassPage();
		// Clicks the first banner of the slideshow. Its course must be one of the two banner
		// courses, 101 or 102, as the regex 10[12] allows.
		main.homeFragment.add_slideshow_linear.findViewById(com.calranix.R.id.tv_realization_earnings).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertTrue(next.getStringExtra("course_id").matches("10[12]"));
		assertEquals("1", next.getStringExtra("class_id"));
	}

	@Test
	public void studySummaryShowsTheLearnedCoursesAndOpensTheSchedule() {
		JSONObject course = rows("courses", "class_id", "1").getJSONObject(0);
		// Marks the first class-1 course as learned today by member "1": the map key is the member
		// id and the value is today's ISO date. This makes the today count below read "1".
		course.put("learned_on", new JSONObject().fluentPut("1", LocalDate.now().toString()));
		try {
			MainActivity main = openClassPage();
			View study = holding(modules(main.homeFragment), "已学习微课");
			// Counts the class-1 courses whose learners array holds "1". A row without learners
			// counts as not learned, so the label should read the prefix, this count and the
			// suffix.
			int learned = 0;
			for (Object row : rows("courses", "class_id", "1")) {
				JSONArray learners = ((JSONObject) row).getJSONArray("learners");
				learned += learners != null && learners.contains("1") ? 1 : 0;
			}
			// the class's courses, as 我的学习 counts them (StudyJobsTest); member 2 and the teacher have learned fewer
			assertEquals("已学习微课" + learned + "节", text(study, com.calranix.R.id.tv_select_sure));
			assertEquals("学习已超过2人", text(study, com.calranix.R.id.textview_quxiao));
			assertEquals("1", text(study, com.calranix.R.id.tv_choose_group)); // learned today
			study.findViewById(com.calranix.R.id.result_right_layout).performClick();
			Intent next = AppTestSupport.nextStarted(main);
			assertEquals("com.zenvafen.homeutil.StudyScheduleActivity", next.getComponent().getClassName());
			assertEquals("1", next.getStringExtra("class_id"));
		} finally {
			// Removes only the key this test added, leaving the course row as it was.
			course.remove("learned_on");
		}
	}

	@Test
	public void classLivesShowAndOpenTheLive() {
		MainActivity main = openClassPage();
		// The live grid inside the module titled with the class-live label. Its count must equal
		// the number of lives with class_id "1".
		AdapterView<?> grid = (AdapterView<?>) module(main.homeFragment, "班级直播").findViewById(com.calranix.R.id.da_bac_iv);
		assertEquals(rows("lives", "class_id", "1").size(), grid.getCount());
		JSONObject live = rows("lives", "class_id", "1").getJSONObject(0);
		Intent next = tap(main, grid, 0);
		assertTrue(next.getComponent().getClassName().startsWith("com.ralnenor.live.Live")); // the live or its replay
		assertEquals(live.getString("live_id"), next.getStringExtra("live_id"));
	}

	@Test
	public void classCoursesShowAndOpenTheCourse() {
		MainActivity main = openClassPage();
		AdapterView<?> list = list(module(main.homeFragment, "班级课程"));
		JSONObject course = rows("courses", "class_id", "1").getJSONObject(0);
		assertEquals(rows("courses", "class_id", "1").size(), list.getCount());
		// getView with a null convertView builds row 0 fresh. holding then checks that the row
		// shows the course title.
		assertNotNull(holding(list.getAdapter().getView(0, null, list), course.getString("title")));
		Intent next = tap(main, list, 0);
		assertEquals(course.getString("course_id"), next.getStringExtra("course_id"));
		assertEquals("1", next.getStringExtra("class_id"));
	}

	@Test
	public void homeworkShowsAndOpensTheWork() {
		MainActivity main = openClassPage();
		AdapterView<?> list = list(module(main.homeFragment, "班级作业"));
		JSONObject work = rows("homework", "class_id", "1").getJSONObject(0);
		assertEquals(rows("homework", "class_id", "1").size(), list.getCount());
		assertNotNull(holding(list.getAdapter().getView(0, null, list), work.getString("work_title")));
		Intent next = tap(main, list, 0);
		assertEquals("com.ralnenor.zuoye.CaisiZuoyeDetailActivity", next.getComponent().getClassName());
		assertEquals(work.getString("work_id"), next.getStringExtra("work_id"));
	}

	@Test
	public void documentsShowAndOpenTheDocument() {
		MainActivity main = openClassPage();
		AdapterView<?> list = list(module(main.homeFragment, "课程资料"));
		JSONObject doc = rows("documents", "class_id", "1").getJSONObject(0);
		assertEquals(rows("documents", "class_id", "1").size(), list.getCount());
		Intent next = tap(main, list, 0);
		assertEquals("com.ralnenor.ziliao.CaisiZiliaoDetailActivity", next.getComponent().getClassName());
		assertEquals(doc.getString("document_id"), next.getStringExtra("document_id"));
	}

	@Test
	public void financeDailyShowsTheLatestAudioAndOpensItsText() {
		MainActivity main = openClassPage();
		View daily = module(main.homeFragment, "每日财经");
		// Daily 602 is the one the module must show as the latest.
		JSONObject latest = backend.store.find("dailies", "docid", "602");
		assertNotNull(holding(daily, latest.getString("title")));
		daily.findViewById(com.calranix.R.id.xiangxi_tv).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.WebViewtTwoActivity", next.getComponent().getClassName());
		// The text page is reached by a URL ending in the daily's docid.
		assertTrue(next.getStringExtra("url").endsWith("docid=602"));
	}

	@Test
	public void dailyWithoutTextHidesTheLinkToIt() {
		JSONObject latest = backend.store.find("dailies", "docid", "602");
		try {
			// With hasContent "0", the link is made INVISIBLE, not GONE, so it keeps its space in
			// the layout.
			latest.put("hasContent", "0");
			MainActivity main = openClassPage();
			View daily = module(main.homeFragment, "每日财经");
			assertEquals(View.INVISIBLE, daily.findViewById(com.calranix.R.id.xiangxi_tv).getVisibility());
		} finally {
			latest.put("hasContent", "1");
		}
	}

	@Test
	public void questionnairesShowAndASubmittedOneSaysSo() {
		MainActivity main = openClassPage();
		AdapterView<?> list = list(module(main.homeFragment, "问卷调查"));
		assertEquals(rows("questionnaires", "class_id", "1").size(), list.getCount());
		assertNotNull(holding(list.getAdapter().getView(0, null, list), "开班学习需求调查"));
		// Counts toasts before the taps. A tap on a questionnaire the member has not submitted
		// must add no toast at all.
		int toasts = ShadowToast.shownToastCount();
		list.performItemClick(null, 1, 1); // not yet done by member 1: nothing to say
		assertEquals(toasts, ShadowToast.shownToastCount());
		list.performItemClick(null, 0, 0); // done by member 1
		assertEquals("您该调查问卷已提交", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void classColumnsShowAndOpenTheColumnOrTheirList() {
		MainActivity main = openClassPage();
		View columns = module(main.homeFragment, "专栏推荐");
		AdapterView<?> list = list(columns);
		assertEquals(rows("columns", "class_id", "1").size(), list.getCount());
		Intent next = tap(main, list, 0);
		assertEquals("com.zenvafen.homeutil.ZhuanlanInformationActivity", next.getComponent().getClassName());
		// A class column opens with type "1". The same screen opened from the find page gets type
		// "2".
		assertEquals("703", next.getStringExtra("column_id"));
		assertEquals("1", next.getStringExtra("type"));
		columns.findViewById(com.calranix.R.id.result_right_layout).performClick();
		next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.ZhuanlanListActivity", next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("class_id"));
	}

	@Test
	public void classBannerOpensItsCourseAndTheNoticeShowsTheBulletin() {
		MainActivity main = openClassPage();
		// The banner pager sits inside the slideshow container of the class page.
		ViewPager pager = main.homeFragment.getView().findViewById(com.calranix.R.id.rule_listview).findViewById(com.calranix.R.id.text_tubiao);
		assertEquals(2, pager.getAdapter().getCount());
		// instantiateItem builds page 0 directly, so its click can be tested without scrolling the
		// pager.
		View page = (View) pager.getAdapter().instantiateItem(pager, 0);
		page.findViewById(com.calranix.R.id.tv_realization_earnings).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.kecheng.NewWebViewtActivity", next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("course_id"));

		// Tapping the notice opens a dialog whose message is the class bulletin from the store.
		main.homeFragment.getView().findViewById(com.calranix.R.id.find_ll).performClick();
		assertEquals(backend.store.find("classes", "class_id", "1").getString("bulletin"), dialogMessage());
	}

	// ---- the find page ----

	@Test
	public void dailyTestRightAnswerEarnsItsPriceAndOpensTheAnalysis() {
		JSONObject member = backend.store.find("members", "memid", "1");
		// The balance is kept as its string so the finally block can restore it exactly.
		String membal = member.getString("membal");
		try {
			MainActivity main = openFindPage();
			View test = module(main.findFragment, "每日一测");
			assertEquals("(多选)下列哪些属于家庭资产配置要考虑的因素？", text(test, com.calranix.R.id.b_relative));
			// Options 1 and 3 together are the right answer; option 2 alone is wrong in the next
			// test.
			test.findViewById(com.calranix.R.id.c_relative).performClick(); // option 1
			test.findViewById(com.calranix.R.id.istrue).performClick(); // option 3
			test.findViewById(com.calranix.R.id.jinmi_item).performClick();
			// The submit button's text changes to the view-analysis label once the answer is
			// saved, which marks the request as done.
			AppTestSupport.waitFor(() -> "查看解析".equals(text(test, com.calranix.R.id.jinmi_item)));
			assertEquals("恭喜获得10金米", ShadowToast.getTextOfLatestToast());
			// The expected balance is the old one plus 10, compared as strings. For example "100"
			// gives "110" and "100.5" gives "110.5". toPlainString keeps the result free of
			// exponent notation.
			assertEquals(new java.math.BigDecimal(membal).add(java.math.BigDecimal.TEN).toPlainString(), member.getString("membal"));
			assertEquals("1", answerOf("1").getString("correct"));

			// After answering, the same button opens the analysis screen instead of submitting
			// again.
			test.findViewById(com.calranix.R.id.jinmi_item).performClick();
			assertEquals("com.zenvafen.homeutil.MRYCActivity", AppTestSupport.nextStarted(main).getComponent().getClassName());
			// the next load shows the answer already given
			View again = module(openFindPage().findFragment, "每日一测");
			assertEquals("查看解析", text(again, com.calranix.R.id.jinmi_item));
		} finally {
			// Removes the answer row this test created and restores the balance, so the next
			// daily-test run starts unanswered.
			backend.store.table("dailyanswers").remove(answerOf("1"));
			member.put("membal", membal);
		}
	}

	@Test
	public void dailyTestSendsNothingUnpickedAndAWrongAnswerEarnsNothing() {
		JSONObject member = backend.store.find("members", "memid", "1");
		String membal = member.getString("membal");
		try {
			MainActivity main = openFindPage();
			View test = module(main.findFragment, "每日一测");
			// Keeps the latest dialog before tapping submit. If no new dialog has appeared
			// afterwards, the test takes that as no request being sent.
			android.app.Dialog shown = ShadowDialog.getLatestDialog();
			test.findViewById(com.calranix.R.id.jinmi_item).performClick();
			assertSame("no request", shown, ShadowDialog.getLatestDialog());
			assertNull(answerOf("1"));

			test.findViewById(com.calranix.R.id.d_relative).performClick(); // option 2 only
			test.findViewById(com.calranix.R.id.jinmi_item).performClick();
			AppTestSupport.waitFor(() -> "查看解析".equals(text(test, com.calranix.R.id.jinmi_item)));
			// A wrong answer is still saved, with correct "0", and leaves the balance unchanged.
			assertEquals("0", answerOf("1").getString("correct"));
			assertEquals(membal, member.getString("membal"));
			assertEquals("回答错误", dialogTitle());
			assertEquals("很遗憾答错了，看看解析吧", dialogMessage());
		} finally {
			backend.store.table("dailyanswers").remove(answerOf("1"));
			member.put("membal", membal);
		}
	}

	@Test
	public void financeAudioAndBulletinsShowAndOpen() {
		MainActivity main = openFindPage();
		ViewGroup modules = modules(main.findFragment);
		assertNotNull(holding(modules, backend.store.find("dailies", "docid", "602").getString("title")));
		View news = module(main.findFragment, "学院快报");
		// The news module shows course 104 and the sharing module shows course 103, each by title.
		assertEquals(backend.store.find("courses", "course_id", "104").getString("title"), text(news, com.calranix.R.id.b_relative));
		View share = module(main.findFragment, "重要分享");
		assertEquals(backend.store.find("courses", "course_id", "103").getString("title"), text(share, com.calranix.R.id.b_relative));

		// The title button opens course 104. The picture opens the bulletin list with type "1".
		news.findViewById(com.calranix.R.id.button_deal).performClick();
		assertEquals("104", AppTestSupport.nextStarted(main).getStringExtra("course_id"));
		news.findViewById(com.calranix.R.id.gl_one_pic).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.FinancebulletinActivity", next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("type"));
	}

	@Test
	public void recommendedCoursesShowAndOpenTheCourse() {
		MainActivity main = openFindPage();
		AdapterView<?> list = list(module(main.findFragment, "课程推荐"));
		// Recommended courses are the store's courses with class_id "0", in store order.
		JSONObject course = rows("courses", "class_id", "0").getJSONObject(0);
		assertEquals(rows("courses", "class_id", "0").size(), list.getCount());
		assertNotNull(holding(list.getAdapter().getView(0, null, list), course.getString("title")));
		assertEquals(course.getString("course_id"), tap(main, list, 0).getStringExtra("course_id"));
	}

	@Test
	public void liveCarouselOpensAFreeLiveAndAsksBeforeAPaidOne() {
		MainActivity main = openFindPage();
		// The live carousel pager is searched for from the module container of the find page.
		ViewPager pager = modules(main.findFragment).findViewById(com.calranix.R.id.text_tubiao);
		JSONArray lives = rows("lives", "class_id", "0");
		assertEquals(lives.size(), pager.getAdapter().getCount());
		// Page 1 holds live 204, which opens at once. Page 0 holds a paid live, which asks for
		// confirmation first.
		View free = (View) pager.getAdapter().instantiateItem(pager, 1);
		assertNotNull(holding(free, lives.getJSONObject(1).getString("title")));
		free.findViewById(com.calranix.R.id.mbti_rl_six_d).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertTrue(next.getComponent().getClassName().startsWith("com.ralnenor.live.Live")); // the live or its replay
		assertEquals("204", next.getStringExtra("live_id"));

		View paid = (View) pager.getAdapter().instantiateItem(pager, 0);
		paid.findViewById(com.calranix.R.id.mbti_rl_six_d).performClick();
		// The confirmation message names the live's live_cost from the store.
		assertEquals("观看本次直播需要花费" + lives.getJSONObject(0).getString("live_cost") + "金米,确定支付?", dialogMessage());
	}

	@Test
	public void hotLivesShowAndOpenAFreeLive() {
		MainActivity main = openFindPage();
		View hot = module(main.findFragment, "热门直播");
		JSONArray lives = rows("lives", "class_id", "0");
		assertEquals(lives.getJSONObject(0).getString("title"), text(hot, com.calranix.R.id.capture_containter));
		assertEquals(lives.getJSONObject(1).getString("title"), text(hot, com.calranix.R.id.right_mask));
		// With only two public lives, the link to the full list stays GONE.
		assertEquals(View.GONE, hot.findViewById(com.calranix.R.id.textview_all).getVisibility());
		hot.findViewById(com.calranix.R.id.bottom_mask).performClick();
		assertEquals("204", AppTestSupport.nextStarted(main).getStringExtra("live_id"));
	}

	@Test
	public void hotLivesShowTheFirstThreeOfMore() {
		// Adds two copies of the second public live, with ids 290 and 291, giving four public
		// lives. The third slot should then show the first copy.
		JSONArray added = new JSONArray();
		for (int i = 0; i < 2; i++) {
			// clone gives a separate object, so the puts below do not rename the original row.
			JSONObject live = (JSONObject) rows("lives", "class_id", "0").getJSONObject(1).clone();
			live.put("live_id", "29" + i);
			live.put("title", "公开直播" + i);
			added.add(live);
		}
		backend.store.table("lives").addAll(added);
		try {
			View hot = module(openFindPage().findFragment, "热门直播");
			assertEquals("公开直播0", text(hot, com.calranix.R.id.post));
		} finally {
			// Removes the two added rows, so the public live count is back to two.
			backend.store.table("lives").removeAll(added);
		}
	}

	@Test
	public void columnsShowAndOpenTheColumnOrTheirList() {
		MainActivity main = openFindPage();
		View columns = module(main.findFragment, "明星专栏");
		AdapterView<?> grid = (AdapterView<?>) columns.findViewById(com.calranix.R.id.da_bac_iv);
		assertEquals(rows("columns", "class_id", "0").size(), grid.getCount());
		Intent next = tap(main, grid, 0);
		assertEquals("com.zenvafen.homeutil.ZhuanlanInformationActivity", next.getComponent().getClassName());
		assertEquals("701", next.getStringExtra("column_id"));
		assertEquals("2", next.getStringExtra("type"));
		columns.findViewById(com.calranix.R.id.result_right_layout).performClick();
		next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.ZhuanlanListActivity", next.getComponent().getClassName());
		assertEquals("0", next.getStringExtra("class_id"));
	}

	@Test
	public void readingPartyShowsAndOpensTheCourse() {
		MainActivity main = openFindPage();
		AdapterView<?> list = list(module(main.findFragment, "书香共品"));
		// read_party lists course ids. Each list row opens the course with the id at its position.
		JSONArray readParty = backend.store.data.getJSONObject("portal").getJSONArray("read_party");
		assertEquals(readParty.size(), list.getCount());
		assertEquals(readParty.getString(0), tap(main, list, 0).getStringExtra("course_id"));
	}

	@Test
	public void questionsShowAndOpenTheQuestion() {
		MainActivity main = openFindPage();
		AdapterView<?> list = list(module(main.findFragment, "你问我答"));
		// Only discussions with ispublic "1" are listed, in store order.
		JSONArray shown = rows("discussions", "ispublic", "1");
		assertEquals(shown.size(), list.getCount());
		Intent next = tap(main, list, 0);
		assertEquals("com.fenvilor.activity.CaiSiWenDaDetailActivity", next.getComponent().getClassName());
		assertEquals(shown.getJSONObject(0).getString("discuss_id"), next.getStringExtra("discuss_id"));
	}

	@Test
	public void careerTestsShowAndOpenTheirList() {
		MainActivity main = openFindPage();
		View tests = module(main.findFragment, "专业测评");
		assertEquals(backend.store.table("evaluations").size(), list(tests).getCount());
		tests.findViewById(com.calranix.R.id.result_right_layout).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.CeShiListActivity", next.getComponent().getClassName());
		assertEquals("专业测评", next.getStringExtra("title"));
	}

	@Test
	public void certificatesShowWithTheirMessage() {
		MainActivity main = openFindPage();
		View certificates = module(main.findFragment, "考证题库");
		assertEquals(backend.store.table("certificates").size(), list(certificates).getCount());
		assertEquals(backend.store.data.getJSONObject("portal").getString("kz_msg"),
				text(certificates, com.calranix.R.id.country_lvcountry));
	}

	@Test
	public void toolsOpenThePerformanceManagementAndTheFourPages() {
		MainActivity main = openFindPage();
		View tools = module(main.findFragment, "营销工具");
		// The performance management entry opens its container screen.
		tools.findViewById(com.calranix.R.id.listview_funddetail).performClick();
		Intent performance = AppTestSupport.nextStarted(main);
		assertEquals("com.ralnenor.performancemanage.ContentframeActivity", performance.getComponent().getClassName());
		// the post chooser it may lead to reads this when left
		assertEquals("0", performance.getStringExtra("chuanzhi"));
		// The four tiles in order open the same web page screen, with types "1" to "4".
		int[] tiles = { com.calranix.R.id.student_image, com.calranix.R.id.score, com.calranix.R.id.student_name,
				com.calranix.R.id.tv_powergrade };
		Intent next = null;
		for (int i = 0; i < tiles.length; i++) {
			tools.findViewById(tiles[i]).performClick();
			next = AppTestSupport.nextStarted(main);
			assertEquals(HomeWebViewtActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), next.getStringExtra("type"));
		}
		// Builds the screen from the last Intent, which has type "4", to check the page it loads
		// and its title.
		HomeWebViewtActivity page = Robolectric.buildActivity(HomeWebViewtActivity.class, next).setup().get();
		WebView web = page.findViewById(com.calranix.R.id.tv_phone);
		assertEquals("http://app-host.example/genii//vip/app/4.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("营销工具", text(page.getWindow().getDecorView(), com.calranix.R.id.detail_imagelayout));
	}

	@Test
	public void findBannerOpensItsColumnAndTheNoticeShowsTheBulletin() {
		MainActivity main = openFindPage();
		View slides = main.findFragment.getView().findViewById(com.calranix.R.id.rule_listview);
		ViewPager pager = slides.findViewById(com.calranix.R.id.text_tubiao);
		JSONArray banners = backend.store.data.getJSONObject("portal").getJSONArray("banners");
		assertEquals(banners.size(), pager.getAdapter().getCount());
		// Banner 2 of the find page opens column 701.
		View page = (View) pager.getAdapter().instantiateItem(pager, 2);
		page.findViewById(com.calranix.R.id.tv_realization_earnings).performClick();
		Intent next = AppTestSupport.nextStarted(main);
		assertEquals("com.zenvafen.homeutil.ZhuanlanInformationActivity", next.getComponent().getClassName());
		assertEquals("701", next.getStringExtra("column_id"));
		// The portal bulletin is shown somewhere among the modules of the find page.
		assertNotNull(holding(modules(main.findFragment), backend.store.data.getJSONObject("portal").getString("bulletin")));
	}

	// ---- helpers ----

	/** Member 1 of class 1, logged in the way LoginActivity saves it, on the class page. */
	private MainActivity openClassPage() {
		// The keys are saved the same way at login. A welcome_class_id of "1" makes the main
		// screen open on the class page.
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", backend.store.newToken("1"));
		login.put("memid", "1");
		login.put("memno", "13800000001");
		login.put("memname", "小李");
		login.put("welcome_class_id", "1");
		login.put("welcome_msg", "");
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
		// setup() runs the activity through create, start and resume before the wait below.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The modules load asynchronously, so the page is only returned once at least one module
		// is present.
		AppTestSupport.waitFor(() -> modules(main.homeFragment).getChildCount() > 0);
		return main;
	}

	/** The same member after a tap on the find tab. */
	private MainActivity openFindPage() {
		MainActivity main = openClassPage();
		// ed_password is the find tab in the bottom bar.
		main.findViewById(com.calranix.R.id.ed_password).performClick();
		// The find fragment's view stays null until it is first shown, so that check comes before
		// reading its modules.
		AppTestSupport.waitFor(() -> main.findFragment.getView() != null && modules(main.findFragment).getChildCount() > 0);
		return main;
	}

	/**
	 * Linear filter in table order. value must be non-null. A row whose field is missing never
	 * matches, because value.equals(null) is false.
	 */
	private JSONArray rows(String table, String field, String value) {
		JSONArray out = new JSONArray();
		for (Object row : backend.store.table(table)) {
			if (value.equals(((JSONObject) row).getString(field))) {
				out.add(row);
			}
		}
		return out;
	}

	/**
	 * Returns the first answer row of the member, or null when there is none.
	 */
	private JSONObject answerOf(String memid) {
		for (Object row : rows("dailyanswers", "memid", memid)) {
			return (JSONObject) row;
		}
		return null;
	}

	private static ViewGroup modules(Fragment page) {
		return (ViewGroup) page.getView().findViewById(com.calranix.R.id.result_listview);
	}

	/** The module of the page whose title reads the given text. */
	private static View module(Fragment page, String title) {
		// Fails with the title in the message when no child of the module container shows it.
		View module = holding(modules(page), title);
		assertNotNull("no module " + title, module);
		return module;
	}

	/** The child of the group (or the view itself) that holds a text view showing the text. */
	private static View holding(View view, String text) {
		// A text view matches when its text contains the given text, not only when it equals it.
		// So a short text can match a longer title.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text) ? view : null;
		}
		// Searches depth-first and returns the direct child of the group that holds the first
		// match. For example, the modules container → a module layout → its title view returns the
		// module layout. List rows inside an AdapterView are skipped.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (holding(group.getChildAt(i), text) != null) {
					return group.getChildAt(i);
				}
			}
		}
		return null;
	}

	private static AdapterView<?> list(View module) {
		return (AdapterView<?>) module.findViewById(com.calranix.R.id.linealayout);
	}

	private static Intent tap(MainActivity main, AdapterView<?> list, int position) {
		// Builds the row view, then clicks that position with an id equal to the position. Returns
		// the Intent the tap started.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return AppTestSupport.nextStarted(main);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String dialogMessage() {
		return AppTestSupport.dialogMessage((AlertDialogBase) ShadowDialog.getLatestDialog());
	}

	private static String dialogTitle() {
		AlertDialogBase dialog = (AlertDialogBase) ShadowDialog.getLatestDialog();
		// Reads the title text view from the dialog's decor view.
		return text(dialog.getWindow().getDecorView(), com.ralnenor.R.dimen.folder_cover_size);
	}
}
