/*
 * Drives the app's home-side screens under Robolectric against an in-process backend whose store
 * the tests both read and change. Each test builds activities, clicks views and waits through
 * AppTestSupport.waitFor for the asynchronous answers. It then checks what the screen shows, the
 * next started intent, toasts, dialogs or the rows the store now holds. Tests that add or edit
 * store data undo it in a finally block, so the store is as the test found it. The helpers at the
 * end give common starting points: a logged-in member 1, the start path, the class page and a sent
 * sign-in code. They also read list rows and texts.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralnenor.login.LoginActivity;
import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.zenvafen.homeutil.CeShiListActivity;
import com.zenvafen.homeutil.FinancebulletinActivity;
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.homeutil.MRYCActivity;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.homeutil.SettingActivity;
import com.zenvafen.homeutil.StudyWebViewtActivity;
import com.zenvafen.homeutil.WebViewtTwoActivity;
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
import com.zenvafen.homeutil.ZhuanlanListActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MokuaiSettingActivity;
import com.zenvafen.welcome.WelcomeActivity;

import backend.BackendServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the home pages lead to: the class switch, the member's module order, the daily sign-in, the
 * start screen's ad and the version check; search, bulletins, columns, the daily test screen, the
 * career tests and the web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	/**
	 * Store-backed server from AppTestSupport, fetched again before each test; tests read its
	 * tables to learn the expected values instead of hard-coding every one.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	// ---- class switch, module order ----

	@Test
	public void classSwitchListsTheMembersClassesAndOpensTheChosenOne() {
		MainActivity main = openClassPage();
		// Tapping tv_exit starts the class-switch screen; the test expects the intent to carry
		// "1", the class id login() saves as welcome_class_id.
		main.homeFragment.getView().findViewById(com.calranix.R.id.tv_exit).performClick();
		Intent toSwitch = AppTestSupport.nextStarted(main);
		assertEquals("1", toSwitch.getStringExtra("last_class_id"));
		GradeChangeActivity grade = Robolectric.buildActivity(GradeChangeActivity.class, toSwitch).setup().get();
		AdapterView<?> classes = grade.findViewById(com.calranix.R.id.imageviewtwo);
		// The list's adapter is set only once the class list has come back, so counting before
		// this would see no adapter.
		AppTestSupport.waitFor(() -> classes.getAdapter() != null);
		assertEquals(2, classes.getCount());
		assertNotNull(holding(classes.getAdapter().getView(1, null, classes), "退休规划进阶班"));

		// Clicking position 1 chooses the second class; the screen finishes with result code 3 and
		// the chosen class in its result intent.
		classes.performItemClick(null, 1, 1);
		assertTrue(grade.isFinishing());
		assertEquals(3, shadowOf(grade).getResultCode());
		// Robolectric does not pass a result between activities built on their own, so the switch
		// screen's result is handed to the main screen by hand.
		shadowOf(main).receiveResult(toSwitch, 3, shadowOf(grade).getResultIntent());
		// The home fragment reloads for the new class asynchronously; the header text changes only
		// when that load ends.
		AppTestSupport.waitFor(() -> "退休规划进阶班".equals(text(main.homeFragment.getView(), com.calranix.R.id.progess)));
		assertEquals("退休规划进阶班", text(main.homeFragment.getView(), com.calranix.R.id.progess));
	}

	@Test
	public void hidingAModuleIsKeptForTheMemberAndLeavesTheClassPage() {
		try {
			MainActivity main = openClassPage();
			// Before hiding, the class page shows the live module, which makes the later null
			// check meaningful.
			assertNotNull(holding(modules(main.homeFragment), "班级直播"));
			main.homeFragment.getView().findViewById(com.calranix.R.id.gxsz_linear).performClick();
			Intent toSettings = AppTestSupport.nextStarted(main);
			MokuaiSettingActivity settings = Robolectric.buildActivity(MokuaiSettingActivity.class, toSettings).setup().get();
			ListView shown = settings.findViewById(com.calranix.R.id.pop_timelistview);
			assertEquals("班级直播", text(row(shown, 1), com.ralnenor.R.id.drag_item_text));
			// The row's image moves the module from the shown list to the hidden list (jjyj_icon),
			// where it becomes row 0.
			row(shown, 1).findViewById(com.ralnenor.R.id.drag_item_image).performClick();
			ListView hidden = settings.findViewById(com.calranix.R.id.jjyj_icon);
			assertEquals("班级直播", text(row(hidden, 0), com.ralnenor.R.id.drag_item_text));

			// tv_post_name saves the order to the backend and finishes the screen only after the
			// answer, hence the wait on isFinishing.
			settings.findViewById(com.calranix.R.id.tv_post_name).performClick();
			AppTestSupport.waitFor(settings::isFinishing);
			JSONArray saved = memberOrder().getJSONArray("modules");
			// The hidden module is saved last with display "0", so the stored order still lists
			// every module.
			assertEquals("班级直播", saved.getJSONObject(saved.size() - 1).getString("module_name"));
			assertEquals("0", saved.getJSONObject(saved.size() - 1).getString("display"));
			// Result code 2 tells the main screen to rebuild its modules from the saved order.
			shadowOf(main).receiveResult(toSettings, 2, shadowOf(settings).getResultIntent());
			assertNull(holding(modules(main.homeFragment), "班级直播"));
			assertNotNull(holding(modules(main.homeFragment), "班级课程"));
			// the next load of the class page keeps the member's order
			assertNull(holding(modules(openClassPage().homeFragment), "班级直播"));
		} finally {
			// Removes the member's saved order so later class pages follow the class order again;
			// memberOrder() is looked up here, not kept from earlier, in case the save never
			// happened.
			backend.store.table("module_orders").remove(memberOrder());
		}
	}

	@Test
	public void resetBringsBackTheClassOrder() {
		// Reverses the class's own module list into a member order, so the reset has something
		// visible to undo.
		JSONArray classOrder = backend.store.find("classes", "class_id", "1").getJSONArray("modules");
		JSONArray reversed = new JSONArray();
		for (int i = classOrder.size() - 1; i >= 0; i--) {
			reversed.add(classOrder.get(i));
		}
		JSONObject order = new JSONObject();
		order.put("memid", "1");
		order.put("class_id", "1");
		order.put("modules", reversed);
		backend.store.table("module_orders").add(order);
		try {
			MainActivity main = openClassPage();
			main.homeFragment.getView().findViewById(com.calranix.R.id.gxsz_linear).performClick();
			MokuaiSettingActivity settings = Robolectric.buildActivity(MokuaiSettingActivity.class,
					AppTestSupport.nextStarted(main)).setup().get();
			ListView shown = settings.findViewById(com.calranix.R.id.pop_timelistview);
			// With the reversed order, row 0 shows what is the class order's last module.
			assertEquals("专栏推荐", text(row(shown, 0), com.ralnenor.R.id.drag_item_text));
			// jjyj_tv resets: the backend deletes the member's row and the list is refilled from
			// the class order, both checked by the two waits below.
			settings.findViewById(com.calranix.R.id.jjyj_tv).performClick();
			AppTestSupport.waitFor(() -> memberOrder() == null);
			AppTestSupport.waitFor(() -> "学习概况".equals(text(row(shown, 0), com.ralnenor.R.id.drag_item_text)));
			// After the reset every module of the class is shown again, as many rows as the class
			// order has entries.
			assertEquals(classOrder.size(), shown.getAdapter().getCount());
		} finally {
			// Removing the row is harmless if the reset already deleted it; it matters only when
			// the test fails before that.
			backend.store.table("module_orders").remove(order);
		}
	}

	// ---- daily sign-in ----

	@Test
	public void signInCodeLocatesTheMemberAndRecordsTheSignIn() {
		try {
			BanquanUserRenzhengActivity code = enterSignInCode();
			assertTrue(ShadowToast.showedToast("签到成功：财富管理精英一班签到"));
			// The record is looked up by member, so only one sign-in row for member 1 is expected.
			JSONObject signin = backend.store.find("signins", "memid", "1");
			assertEquals("QD8002", signin.getString("privilege_code"));
			// The address and longitude come from the location enterSignInCode delivers, which
			// shows that the reported position reaches the stored record.
			assertEquals("北京市西城区金融大街1号", signin.getString("address"));
			assertEquals("116.36", signin.getString("longitude"));
			// A successful sign-in leaves the code screen open.
			assertFalse(code.isFinishing());
		} finally {
			// Clears the whole signins table, not only this test's row.
			backend.store.table("signins").clear();
		}
	}

	@Test
	public void secondSignInOnOneDayIsRefused() {
		JSONObject earlier = new JSONObject();
		earlier.put("memid", "1");
		earlier.put("privilege_code", "QD8002");
		// signtime is built from today's date, so the backend sees the earlier sign-in as the same
		// day whenever the test runs.
		earlier.put("signtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 08:30:00");
		backend.store.table("signins").add(earlier);
		try {
			enterSignInCode();
			assertTrue(ShadowToast.showedToast("您今天已经签到过了"));
			// The refused attempt adds no row; only the seeded one remains.
			assertEquals(1, backend.store.table("signins").size());
		} finally {
			backend.store.table("signins").clear();
		}
	}

	// ---- the start screen's ad, the version check ----

	@Test
	public void startAdShowsAsOftenADayAsTheServerSaysThenTheStartGoesStraightOn() {
		// The number of daily showings comes from the first ad row, so the loop follows whatever
		// the store says.
		String times = backend.store.table("ads").getJSONObject(0).getString("ad_times");
		save("firstwelcome", "true");
		// For ad_times 3, starts 1, 2 and 3 each show the ad and leave addTimes at "1", "2" and
		// "3"; no login() is done here, so each start goes on to LoginActivity.
		for (int i = 1; i <= Integer.parseInt(times); i++) {
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
			AppTestSupport.waitFor(() -> welcome.findViewById(com.calranix.R.id.relative_jallator).getVisibility() == View.VISIBLE);
			assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(welcome).getComponent().getClassName());
			assertEquals(String.valueOf(i), SPFUtile.getSharePreferensFinals("addTimes", welcome));
		}
		// One start past the daily count: the ad view stays GONE and the next screen starts at
		// once.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(welcome).getComponent().getClassName());
		assertEquals(View.GONE, welcome.findViewById(com.calranix.R.id.relative_jallator).getVisibility());
	}

	@Test
	public void theStartLeftWithBackDuringTheAdOpensNothingAfterwards() {
		save("firstwelcome", "true");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppTestSupport.waitFor(() -> welcome.findViewById(com.calranix.R.id.relative_jallator).getVisibility() == View.VISIBLE);
		// Back is pressed while the ad is still on screen.
		welcome.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the ad's 2 s
		// Once the ad's delay has passed, the left screen has started nothing.
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void tapOnTheAdOpensItsCourse() {
		login();
		save("firstwelcome", "true");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppTestSupport.waitFor(() -> welcome.findViewById(com.calranix.R.id.relative_jallator).getVisibility() == View.VISIBLE);
		// A tap on the ad opens the course page with the ad's ad_course_id and finishes the start
		// screen.
		welcome.findViewById(com.calranix.R.id.relative_jallator).performClick();
		Intent next = AppTestSupport.nextStarted(welcome);
		assertEquals("com.zenvafen.kecheng.NewWebViewtActivity", next.getComponent().getClassName());
		assertEquals(backend.store.table("ads").getJSONObject(0).getString("ad_course_id"), next.getStringExtra("course_id"));
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void newerVersionIsOfferedOnceTheClassPageHasLoaded() {
		JSONObject app = backend.store.data.getJSONObject("app");
		// Keeps a copy of the app entry; putAll below writes those saved values back over the keys
		// this test changes.
		JSONObject before = app.clone();
		try {
			// A code above the one the settings test treats as this version, so the main screen
			// offers the update.
			app.put("code", "2");
			app.put("version_notice", "新增每日签到与课程搜索");
			app.put("url", "http://app-server.example/download/app-2.apk");
			// The main screen is built from the intent the start path produced, as it is on a real
			// start.
			Robolectric.buildActivity(MainActivity.class, throughWelcome()).setup();
			// The update dialog appears only after the class page's load, so the test waits for an
			// AlertDialogBase to be the latest dialog.
			AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
			View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
			assertEquals("发现新版本", text(dialog, com.ralnenor.R.dimen.folder_cover_size));
			assertEquals("新增每日签到与课程搜索", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		} finally {
			app.putAll(before);
		}
	}

	@Test
	public void settingsCheckSaysWhenTheAppIsTheNewest() {
		JSONObject app = backend.store.data.getJSONObject("app");
		// Only url is changed in this test, so only url is saved and restored.
		String url = app.getString("url");
		try {
			app.put("url", "http://app-server.example/download/app-1.apk"); // code "1", this version
			// Logs in and runs the start path; the returned intent is not needed here.
			throughWelcome();
			SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
			// The check runs when aaaaa is clicked; the answer arrives as a toast.
			settings.findViewById(com.calranix.R.id.aaaaa).performClick();
			assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		} finally {
			app.put("url", url);
		}
	}

	// ---- search ----

	@Test
	public void searchFindsCoursesLivesAndQuestionsAndOpensACourse() {
		login();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// search() types the keyword, sends it and returns the result list once the count line
		// shows.
		ListView list = search(search, "配置");
		assertEquals("共找到4条相关信息", text(search.getWindow().getDecorView(), com.calranix.R.id.room_ratingbar));
		// rows() counts data rows only; the list's header and footer are not counted.
		assertEquals(4, rows(list));
		// Position 1 is the first data row, because position 0 is the list's header.
		assertNotNull(holding(row(list, 1), "家庭资产配置实务"));
		// Position 4 is the last of the four data rows, a live marked with a prefix.
		assertNotNull(holding(row(list, 4), "[直播]"));
		assertNotNull(holding(row(list, 4), "家庭资产配置答疑"));
		// Clicking position 1 opens the first result, course 101.
		list.performItemClick(null, 1, 1);
		Intent next = AppTestSupport.nextStarted(search);
		assertEquals("com.zenvafen.kecheng.NewWebViewtActivity", next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("course_id"));
	}

	@Test
	public void searchLoadsTheNextPageAndRefusesAnEmptyKeyword() {
		login();
		JSONArray added = new JSONArray();
		// Adds 21 public questions whose titles hold the keyword; with the 4 matches already
		// stored that makes 25, more than one page of 20.
		for (int i = 0; i < 21; i++) {
			JSONObject question = new JSONObject();
			question.put("discuss_id", String.valueOf(900 + i));
			question.put("class_id", "0");
			question.put("ispublic", "1");
			question.put("title", "配置问答" + i);
			question.put("tagname", "资产配置");
			question.put("createtime", "2024-06-01 10:00:00");
			question.put("gold_amt", "0");
			question.put("goodcount", "0");
			added.add(question);
		}
		backend.store.table("discussions").addAll(added);
		try {
			SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
			// Sending an empty keyword only shows a toast; the result list stays GONE.
			search.findViewById(com.calranix.R.id.type_persion).performClick();
			assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
			assertEquals(View.GONE, search.findViewById(com.calranix.R.id.one_nandu).getVisibility());

			ListView list = search(search, "配置");
			assertEquals("共找到25条相关信息", text(search.getWindow().getDecorView(), com.calranix.R.id.room_ratingbar));
			// The first page holds 20 of the 25 matches.
			assertEquals(20, rows(list));
			footer(list).performClick(); // 加载更多: the keyword goes Uri-encoded
			// The second page adds the remaining 5, for 20 + 5 = 25 rows.
			AppTestSupport.waitFor(() -> rows(list) == 25);
			assertEquals(25, rows(list));
		} finally {
			// Removes exactly the added questions, leaving the stored discussions as they were.
			backend.store.table("discussions").removeAll(added);
		}
	}

	@Test
	public void searchFilterKeepsOnlyTheChosenKind() {
		login();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		// search_list opens the kind filter as a popup window; its content view is read from the
		// application's latest popup.
		search.findViewById(com.calranix.R.id.search_list).performClick();
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		filter.findViewById(com.calranix.R.id.total_day).performClick(); // 直播
		assertEquals("直播", text(search.getWindow().getDecorView(), com.calranix.R.id.search_list));
		// With the filter set before searching, only the one live among the four matches is
		// listed.
		ListView list = search(search, "配置");
		assertEquals(1, rows(list));
		assertNotNull(holding(row(list, 1), "家庭资产配置答疑"));
	}

	// ---- bulletins, columns ----

	@Test
	public void bulletinListsShowTheCollegeBulletinOrTheImportantSharesAndOpenTheCourse() {
		login();
		// Each entry holds the type extra, the expected page title and the portal key that lists
		// that page's course ids.
		String[][] types = { { "1", "学院快报", "finance_news" }, { "2", "重要分享", "important_shares" } };
		for (String[] type : types) {
			FinancebulletinActivity bulletins = Robolectric.buildActivity(FinancebulletinActivity.class,
					new Intent().putExtra("type", type[0]).putExtra("class_id", "0")).setup().get();
			ListView list = bulletins.findViewById(com.calranix.R.id.pop_timelistview);
			AppTestSupport.waitFor(() -> rows(list) > 0);
			assertEquals(type[1], text(bulletins.getWindow().getDecorView(), com.calranix.R.id.detail_imagelayout));
			JSONArray ids = backend.store.data.getJSONObject("portal").getJSONArray(type[2]);
			// The list shows one row per id in the portal list, and its first data row (position
			// 1, after the header) is the first id's course.
			assertEquals(ids.size(), rows(list));
			JSONObject course = backend.store.find("courses", "course_id", ids.getString(0));
			assertNotNull(holding(row(list, 1), course.getString("title")));
			list.performItemClick(null, 1, 1);
			// Clicking that row opens the same course.
			assertEquals(course.getString("course_id"), AppTestSupport.nextStarted(bulletins).getStringExtra("course_id"));
		}
	}

	@Test
	public void columnListOpensAColumnWhoseSectionsShowTheirCourses() {
		login();
		ZhuanlanListActivity columns = Robolectric.buildActivity(ZhuanlanListActivity.class,
				new Intent().putExtra("title", "明星专栏").putExtra("class_id", "0")).setup().get();
		// This list has no header: positions start at 0 with the first column.
		ListView list = columns.findViewById(com.calranix.R.id.linealayout);
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 0, 0);
		Intent toColumn = AppTestSupport.nextStarted(columns);
		// The first column opens with column_id "701" and type "2".
		assertEquals("701", toColumn.getStringExtra("column_id"));
		assertEquals("2", toColumn.getStringExtra("type"));

		ZhuanlanInformationActivity column = Robolectric.buildActivity(ZhuanlanInformationActivity.class, toColumn).setup().get();
		ListView courses = column.findViewById(com.calranix.R.id.linealayout);
		AppTestSupport.waitFor(() -> courses.getAdapter() != null);
		View screen = column.getWindow().getDecorView();
		assertEquals("明星理财师说", text(screen, com.calranix.R.id.detail_imagelayout));
		assertEquals("配置实战", text(screen, com.calranix.R.id.cs_wd_listview));
		assertEquals("保险规划", text(screen, com.calranix.R.id.mopuwenzhang_listview));
		// The first section's tab is selected at first, and it holds two courses.
		assertEquals(2, courses.getCount());
		assertNotNull(holding(courses.getAdapter().getView(0, null, courses), "宏观经济与大类资产"));

		// wenjian_listview switches to the second section, whose course list is loaded again and
		// shrinks to one course.
		column.findViewById(com.calranix.R.id.wenjian_listview).performClick();
		AppTestSupport.waitFor(() -> courses.getCount() == 1);
		assertNotNull(holding(courses.getAdapter().getView(0, null, courses), "保险规划入门"));
		courses.performItemClick(null, 0, 0);
		assertEquals("104", AppTestSupport.nextStarted(column).getStringExtra("course_id"));
	}

	// ---- the daily test screen, career tests ----

	@Test
	public void dailyTestScreenShowsTheAnswerGivenItsStarsAndKeepsItAsAFavourite() {
		// The stored answer uses the question's own builddate, so the screen shows question 1102
		// as already answered by member 1, with the answer given ("1,2") differing from the right
		// one ("1,3").
		JSONObject test = backend.store.find("dailytests", "qstid", "1102");
		JSONObject answer = new JSONObject();
		answer.put("id", "1");
		answer.put("memid", "1");
		answer.put("qstid", "1102");
		answer.put("builddate", test.getString("builddate"));
		answer.put("answer", "1,2");
		answer.put("correct", "0");
		answer.put("realanswer", "1,3");
		answer.put("createtime", "2024-06-04 09:00:00");
		backend.store.table("dailyanswers").add(answer);
		try {
			login();
			// The screen is opened with an empty qstid.
			MRYCActivity screen = Robolectric.buildActivity(MRYCActivity.class, new Intent().putExtra("qstid", "")).setup().get();
			View view = screen.getWindow().getDecorView();
			// The multi-choice layout turns visible only after the question has loaded, so that is
			// the signal to wait for.
			AppTestSupport.waitFor(() -> view.findViewById(com.calranix.R.id.linear_cyc_choose_two).getVisibility() == View.VISIBLE);
			assertEquals("(多选)" + test.getString("qstdesc"), text(view, com.calranix.R.id.b_relative));
			int[] stars = { com.calranix.R.id.five_nandu, com.calranix.R.id.infor_tv, com.calranix.R.id.a_relative,
					com.calranix.R.id.choose_one, com.calranix.R.id.choose_one_infor };
			for (int i = 0; i < stars.length; i++) {
				// With five star views, i = 0, 1, 2 must be VISIBLE and i = 3, 4 GONE.
				assertEquals(i < 3 ? View.VISIBLE : View.GONE, view.findViewById(stars[i]).getVisibility()); // qstlevel 3
			}
			// The spacing inside this text must match the screen's format exactly.
			assertEquals("正确答案是    1,3      您的回答是    1,2", text(view, com.calranix.R.id.clear_iv));
			assertEquals("解析:" + test.getString("analysis"), text(view, com.calranix.R.id.tv_zuoyetitle));
			assertEquals("1人已作答", text(view, com.calranix.R.id.close_tv));

			View favourite = view.findViewById(com.calranix.R.id.rightBtnthree);
			// The first click adds member 1 to the question's fav_by list and turns the background
			// red.
			favourite.performClick();
			// the screen flips its own state when the answer arrives, after the store has changed
			AppTestSupport.waitFor(() -> shadowOf(favourite.getBackground()).getCreatedFromResId()
					== com.ralnenor.R.drawable.warning_icon_red);
			assertTrue(test.getJSONArray("fav_by").contains("1"));
			// The second click removes the favourite again and the background turns green.
			favourite.performClick();
			AppTestSupport.waitFor(() -> shadowOf(favourite.getBackground()).getCreatedFromResId()
					== com.ralnenor.R.drawable.warning_icon_green);
			assertFalse(test.getJSONArray("fav_by").contains("1"));
		} finally {
			backend.store.table("dailyanswers").remove(answer);
			// Takes member 1 out of fav_by in case the test stopped between the two clicks.
			test.getJSONArray("fav_by").remove("1");
		}
	}

	@Test
	public void careerTestListOpensTheChosenTest() {
		login();
		CeShiListActivity tests = Robolectric.buildActivity(CeShiListActivity.class,
				new Intent().putExtra("title", "专业测评")).setup().get();
		ListView list = tests.findViewById(com.calranix.R.id.linealayout);
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		// One row per stored evaluation; this list has no header, so position 1 is the second
		// test.
		assertEquals(backend.store.table("evaluations").size(), list.getCount());
		assertNotNull(holding(list.getAdapter().getView(1, null, list), "DISC行为风格测试"));
		// The chosen test opens its info screen with paper_id "2" and its title.
		list.performItemClick(null, 1, 1);
		Intent next = AppTestSupport.nextStarted(tests);
		assertEquals("com.ralnenor.ceping.TestInforActivity", next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("paper_id"));
		assertEquals("DISC行为风格测试", next.getStringExtra("title"));
	}

	// ---- web pages ----

	@Test
	public void webPagesLoadTheAddressTheyAreGiven() {
		// The token login() saved is the one the study page must put in its address.
		String token = login();
		Intent daily = new Intent().putExtra("title", "每日财经").putExtra("back", "false")
				.putExtra("url", "http://app.example/genii/showme/daily_detail.php?docid=602").putExtra("type", "602");
		WebViewtTwoActivity page = Robolectric.buildActivity(WebViewtTwoActivity.class, daily).setup().get();
		assertEquals("http://app.example/genii/showme/daily_detail.php?docid=602",
				shadowOf((WebView) page.findViewById(com.calranix.R.id.tv_phone)).getLastLoadedUrl());
		assertEquals("每日财经", text(page.getWindow().getDecorView(), com.calranix.R.id.detail_imagelayout));

		StudyWebViewtActivity study = Robolectric.buildActivity(StudyWebViewtActivity.class).setup().get();
		// The study page builds its own address, ending in the logged-in member's token.
		assertEquals("http://learn.example/genii/classLearn/LearnExplain.php?token=" + token,
				shadowOf((WebView) study.findViewById(com.calranix.R.id.tv_phone)).getLastLoadedUrl());
	}

	// ---- helpers ----

	/** Member 1 logged in the way LoginActivity saves it; returns the token. */
	private String login() {
		// A fresh token from the store for member 1; all session values are then written in one
		// call.
		String token = backend.store.newToken("1");
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", token);
		login.put("memid", "1");
		login.put("memno", "13800000001");
		login.put("memname", "小李");
		login.put("welcome_class_id", "1");
		login.put("welcome_msg", "");
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
		return token;
	}

	/**
	 * Writes a single key through the same shared-preference helper as login().
	 */
	private static void save(String key, String value) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put(key, value);
		SPFUtile.saveSharePreferensFinals(values, RuntimeEnvironment.getApplication());
	}

	/** The logged-in member's start: the ad, the class info (GetClassIdasyn); the intent to the main screen. */
	private Intent throughWelcome() {
		login();
		save("firstwelcome", "true");
		// Building the start screen with a login and firstwelcome set must lead to MainActivity;
		// the test fails here otherwise.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = AppTestSupport.nextStarted(welcome);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The class page counts as loaded once the module container has at least one child.
	 */
	private MainActivity openClassPage() {
		login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AppTestSupport.waitFor(() -> modules(main.homeFragment).getChildCount() > 0);
		return main;
	}

	/** BanquanUserRenzhengActivity as "my" page opens it; the sign-in code typed and sent. */
	private BanquanUserRenzhengActivity enterSignInCode() {
		login();
		// Grants both location permissions up front, so the screen's location request goes on
		// without a permission prompt.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"android.permission.ACCESS_COARSE_LOCATION");
		BanquanUserRenzhengActivity code = Robolectric.buildActivity(BanquanUserRenzhengActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		((EditText) code.findViewById(com.calranix.R.id.relativeLayout)).setText("QD8002");
		// tv_red sends the code; the screen then creates its location object, read below by
		// reflection.
		code.findViewById(com.calranix.R.id.tv_red).performClick();
		AppTestSupport.waitFor(() -> ReflectionHelpers.getField(code, "location") != null);
		// The location SDK finds no cell or Wi-Fi on the JVM: it reports that (a toast) and stops.
		int sdkToasts = ShadowToast.shownToastCount();
		// Waits for the SDK's own toast, counted from before it, so the next step begins after the
		// SDK has stopped.
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > sdkToasts);
		// The fix a device would report:
		AMapLocation fix = new AMapLocation("gps");
		fix.setLongitude(116.36);
		fix.setLatitude(39.91);
		fix.setAddress("北京市西城区金融大街1号");
		// The SDK's listener is reached through the screen's location object and called directly,
		// as the SDK would call it on a device.
		AMapLocationListener sdk = ReflectionHelpers.getField(ReflectionHelpers.getField(code, "location"), "locationListener");
		// Counts toasts first, so the wait sees a toast from the sign-in answer rather than an
		// earlier one.
		int toasts = ShadowToast.shownToastCount();
		sdk.onLocationChanged(fix);
		// Waits for a new toast and for the latest dialog to be closed, the point at which the
		// sign-in answer has been handled.
		AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts && ShadowDialog.getLatestDialog() != null
				&& !ShadowDialog.getLatestDialog().isShowing());
		return code;
	}

	/**
	 * Scans module_orders for the first row of member 1 in class 1; returns null when there is
	 * none.
	 */
	private JSONObject memberOrder() {
		for (Object row : backend.store.table("module_orders")) {
			if ("1".equals(((JSONObject) row).getString("memid")) && "1".equals(((JSONObject) row).getString("class_id"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** Types the keyword, taps search and waits for the answer. */
	private static ListView search(SearchActivity search, String keyword) {
		((EditText) search.findViewById(com.calranix.R.id.selectclient_layout)).setText(keyword);
		// Clicking type_persion sends the search; room_ratingbar turns visible only when the
		// answer has arrived.
		search.findViewById(com.calranix.R.id.type_persion).performClick();
		TextView found = search.findViewById(com.calranix.R.id.room_ratingbar);
		AppTestSupport.waitFor(() -> found.getVisibility() == View.VISIBLE);
		return search.findViewById(com.calranix.R.id.one_nandu);
	}

	/** Data rows of a list, without the header and footer a MorePageListView adds. */
	private static int rows(ListView list) {
		// Adding a header or footer wraps the adapter in a HeaderViewListAdapter; a page of 20
		// data rows with one header and one footer gives getCount() 22, while rows() returns the
		// wrapped count, 20.
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount()
				: adapter.getCount();
	}

	/** The view of the list's position (counting a header), as the list shows it. */
	private static View row(ListView list, int position) {
		// Builds a fresh view for the position with no recycled view, so even rows scrolled off
		// screen can be read.
		return list.getAdapter().getView(position, null, list);
	}

	/** The "load more" footer of a MorePageListView. */
	private static View footer(ListView list) {
		// The last adapter position is the footer; its first child is the view that takes the
		// click.
		return ((ViewGroup) row(list, list.getAdapter().getCount() - 1)).getChildAt(0);
	}

	private static ViewGroup modules(Fragment page) {
		// Container the class page fills with one child per shown module.
		return (ViewGroup) page.getView().findViewById(com.calranix.R.id.result_listview);
	}

	/** The child of the group (or the view itself) that holds a text view showing the text. */
	private static View holding(View view, String text) {
		// A text view matches when its text contains the given text; a match of "班级课程" would also
		// hold for a longer text that includes it.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text) ? view : null;
		}
		// Adapter views are not searched, since their children come from the adapter.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Returns the direct child whose subtree matches, not the deepest text view.
				if (holding(group.getChildAt(i), text) != null) {
					return group.getChildAt(i);
				}
			}
		}
		return null;
	}

	private static String text(View root, int id) {
		// Throws if the id is missing or does not name a TextView, failing the test at that call.
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
