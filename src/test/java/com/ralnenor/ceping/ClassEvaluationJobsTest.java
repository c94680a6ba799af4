/*
 * Runs the class-evaluation screens of class 1 under Robolectric against the in-process backend
 * store. Together the tests cover the evaluation page, choosing classmates to score, scoring one,
 * viewing a score already given, removing one, the limit on classmates and the paged comments.
 * Each test writes a login into shared preferences, builds an activity from a hand-made or
 * captured intent and waits on its asynchronous load. It then checks both the screen and the
 * mem_evaluations rows the backend keeps. Child screens' results are fed back to the parent with
 * receiveResult and the child's result code. The store is copied before and restored after every
 * test, so added, scored or removed rows do not carry over.
 */
package com.ralnenor.ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.sortlistview.SortModel;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.Store;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Class evaluations: the evaluation page of a class (the tests and what classmates gave me),
 * adding classmates to score through the letter index, scoring one, the scores already given,
 * removing one, and the comments about me, paged.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassEvaluationJobsTest {

	/**
	 * Backend store the screens' requests are answered from; tests add rows to it and inspect what
	 * the screens wrote.
	 */
	private Store store;
	/**
	 * Deep copy of store.data taken before each test.
	 */
	private JSONObject saved;

	@Before
	public void saveStore() {
		store = AppTestSupport.backend().store;
		synchronized (store) {
			// The string round trip yields a copy sharing no objects with live data, so later
			// edits to tables don't reach the copy.
			saved = JSON.parseObject(store.data.toJSONString());
		}
	}

	@After
	public void restoreStore() {
		synchronized (store) {
			// Clearing before putAll also removes keys a test added.
			store.data.clear();
			store.data.putAll(saved);
		}
	}

	@Test
	public void evaluationPageShowsTheTestsAndWhatClassmatesGaveMe() {
		login("1");
		CaisiTextActivity page = Robolectric.buildActivity(CaisiTextActivity.class, classIntent(CaisiTextActivity.class))
				.setup().get();
		// The null check keeps the poll from throwing before the view exists, since getAdapter
		// would be called on null.
		AppTestSupport.waitFor(() -> page.findViewById(com.calranix.R.id.pop_listview) != null
				&& ((ListView) page.findViewById(com.calranix.R.id.pop_listview)).getAdapter() != null);
		// two evaluations of member 1: 8+6 leadership, 6+8 effect, 10+8 communicate, ...
		assertEquals("对我说   (2)", text(page, com.calranix.R.id.pop_tv));
		assertEquals(store.find("members", "memid", "1").getString("memname"), text(page, com.calranix.R.id.tv_joinmanage));
		// Each value is the mean of the two evaluations for one quality: (8+6)/2 = 7.0, (6+8)/2 =
		// 7.0, (10+8)/2 = 9.0, and so on, shown as doubles.
		assertEquals("7.0,7.0,9.0,9.0,7.0,7.0",
				items(((AdapterView<?>) page.findViewById(com.calranix.R.id.team_member_layout)).getAdapter()));
		ListView comments = page.findViewById(com.calranix.R.id.pop_listview);
		assertEquals(2, comments.getAdapter().getCount());
		// newest first; the anonymous one does not name its author
		assertEquals("匿名者", text(comments.getAdapter().getView(0, null, comments), com.calranix.R.id.gift_usersign_tv));
		assertEquals(store.find("members", "memid", "2").getString("memname"),
				text(comments.getAdapter().getView(1, null, comments), com.calranix.R.id.gift_usersign_tv));
		// With only two comments the "more" link stays hidden; commentsAboutMeArePagedByTen shows
		// it with twelve.
		assertEquals(View.GONE, page.findViewById(com.calranix.R.id.animation_person_rl).getVisibility());

		ListView tests = page.findViewById(com.calranix.R.id.im);
		AppTestSupport.waitFor(() -> tests.getAdapter() != null);
		// Row 1 of the tests list opens paper 2.
		click(tests, 1);
		Intent toTest = AppTestSupport.nextStarted(page);
		assertEquals(TestInforActivity.class.getName(), toTest.getComponent().getClassName());
		assertEquals("2", toTest.getStringExtra("paper_id"));
	}

	@Test
	public void addingClassmatesThroughTheLetterIndex() {
		login("1");
		GiveStudentScoreActivity scoring = Robolectric.buildActivity(GiveStudentScoreActivity.class,
				classIntent(GiveStudentScoreActivity.class)).setup().get();
		ListView students = scoring.findViewById(com.calranix.R.id.tv_fund_sale_share);
		AppTestSupport.waitFor(() -> students.getAdapter() != null);
		// Member 1 scores one classmate in class 1 before any is added.
		assertEquals(1, students.getAdapter().getCount());
		// tv_fund_new_worth opens the screen for adding classmates.
		scoring.findViewById(com.calranix.R.id.tv_fund_new_worth).performClick();
		Intent toAdd = AppTestSupport.nextStarted(scoring);
		assertEquals(AddStudentActivity.class.getName(), toAdd.getComponent().getClassName());

		AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, toAdd).setup().get();
		ListView names = add.findViewById(com.calranix.R.id.textview_add);
		AppTestSupport.waitFor(() -> names.getAdapter() != null);
		// the classmates not added yet, by pinyin, each letter over the first name of its group
		assertEquals(2, names.getAdapter().getCount());
		assertEquals("小王", ((SortModel) names.getAdapter().getItem(0)).getMem_group_name());
		assertEquals("X", text(names.getAdapter().getView(0, null, names), com.calranix.R.id.sort_three_catalog));
		assertEquals("张老师", ((SortModel) names.getAdapter().getItem(1)).getMem_group_name());
		assertEquals("Z", text(names.getAdapter().getView(1, null, names), com.calranix.R.id.sort_three_catalog));
		// The index bar's letter is chosen by where the touch falls along its height.
		View sideBar = add.findViewById(com.calranix.R.id.submit);
		// 25.5/27 of the height is the middle of the 26th of 27 equal bands, which the assertion
		// shows is Z.
		float z = sideBar.getHeight() * 25.5f / 27;
		// Arguments are downTime 0, eventTime now, ACTION_DOWN, x 1, y z, metaState 0.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, z, 0));
		assertEquals("Z", text(add, com.calranix.R.id.select_relative));

		// Confirming with nobody chosen only shows a toast and adds nothing.
		add.findViewById(com.calranix.R.id.tv_post_name).performClick();
		assertEquals("请选择人员", ShadowToast.getTextOfLatestToast());
		// Choosing row 0 and confirming creates the row that given("1", "2") finds below.
		click(names, 0);
		add.findViewById(com.calranix.R.id.tv_post_name).performClick();
		AppTestSupport.waitFor(add::isFinishing);
		// Result code 100 tells the scoring screen that classmates were added.
		assertEquals(100, shadowOf(add).getResultCode());
		JSONObject row = given("1", "2");
		// A newly added classmate starts out unscored.
		assertEquals("0", row.getString("is_evaluate"));

		// Delivering code 100 makes the scoring screen reload, so its list grows to two.
		shadowOf(scoring).receiveResult(toAdd, 100, new Intent());
		AppTestSupport.waitFor(() -> students.getAdapter().getCount() == 2);
		assertEquals(2, students.getAdapter().getCount());
	}

	@Test
	public void scoringAClassmateKeepsTheScoresAndTheComment() {
		login("2");
		GiveStudentScoreActivity scoring = Robolectric.buildActivity(GiveStudentScoreActivity.class,
				classIntent(GiveStudentScoreActivity.class)).setup().get();
		ListView students = scoring.findViewById(com.calranix.R.id.tv_fund_sale_share);
		AppTestSupport.waitFor(() -> students.getAdapter() != null);
		// position finds the row by to_memid instead of relying on list order.
		click(students, position(students, "3"));
		Intent toScore = AppTestSupport.nextStarted(scoring);
		// Member 2 has not yet scored member 3.
		assertEquals("0", toScore.getStringExtra("is_evaluate"));

		GiveStudentScoreItemActivity item = Robolectric.buildActivity(GiveStudentScoreItemActivity.class, toScore)
				.setup().get();
		ListView qualities = item.findViewById(com.calranix.R.id.tv_fund_earnings);
		check(qualities, 0, com.calranix.R.id.tv_propress);  // 领导力 10
		// Rows 1 to 5 get the tv_post button, which is stored as 8.
		for (int i = 1; i < 6; i++) {
			check(qualities, i, com.calranix.R.id.tv_post);  // 8
		}
		((EditText) item.findViewById(com.calranix.R.id.rl_single)).setText("条理清楚 & 专业 100% ");
		item.findViewById(com.calranix.R.id.layout_two).performClick();  // anonymous
		item.findViewById(com.calranix.R.id.tv_post_name).performClick();
		AppTestSupport.waitFor(item::isFinishing);
		// 200 is the result code the scoring screen sends back after a successful save.
		assertEquals(200, shadowOf(item).getResultCode());

		JSONObject row = given("2", "3");
		assertEquals("1", row.getString("is_evaluate"));
		// The six quality fields in the order of rows 0 to 5 on the screen.
		assertEquals("10,8,8,8,8,8", row.getString("leadership") + "," + row.getString("effect") + ","
				+ row.getString("communicate") + "," + row.getString("impliment") + ","
				+ row.getString("profession") + "," + row.getString("expression"));
		// The trailing space is trimmed before saving; & and % are kept as typed.
		assertEquals("条理清楚 & 专业 100%", row.getString("comment"));
		assertEquals("1", row.getString("isanonymous"));

		// Feeding 200 back reloads the list; the wait ends when member 3's row reads as scored.
		shadowOf(scoring).receiveResult(toScore, 200, new Intent());
		AppTestSupport.waitFor(() -> "1".equals(((getMemListBean) students.getAdapter()
				.getItem(position(students, "3"))).getIs_evaluate()));
		View done = students.getAdapter().getView(position(students, "3"), null, students);
		// hk_tv is shown on rows already scored.
		assertEquals(View.VISIBLE, done.findViewById(com.calranix.R.id.hk_tv).getVisibility());
	}

	@Test
	public void scoringIsRefusedUntilEveryQualityAndTheCommentAreGiven() {
		login("2");
		GiveStudentScoreItemActivity item = Robolectric.buildActivity(GiveStudentScoreItemActivity.class,
				scoreIntent("3", "0")).setup().get();
		ListView qualities = item.findViewById(com.calranix.R.id.tv_fund_earnings);
		check(qualities, 0, com.calranix.R.id.wd_tv);
		item.findViewById(com.calranix.R.id.tv_post_name).performClick();
		// Only row 0 is rated, so the toast names the quality of row 1, the first unrated one.
		assertEquals("影响力没有打分", ShadowToast.getTextOfLatestToast());
		for (int i = 1; i < 6; i++) {
			check(qualities, i, com.calranix.R.id.tv_theme);
		}
		item.findViewById(com.calranix.R.id.tv_post_name).performClick();
		// All six are rated now, but the comment is still empty.
		assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
		// a request the screen should not have sent would be answered by now
		AppTestSupport.waitFor(AppTestSupport::allAnswered);
		assertFalse(item.isFinishing());
		// Nothing was saved, so member 3 is still unscored.
		assertEquals("0", given("2", "3").getString("is_evaluate"));
	}

	@Test
	public void aClassmateAlreadyScoredShowsTheScoresGiven() {
		login("2");
		GiveStudentScoreItemActivity item = Robolectric.buildActivity(GiveStudentScoreItemActivity.class,
				scoreIntent("1", "1")).setup().get();
		EditText comment = item.findViewById(com.calranix.R.id.rl_single);
		// The comment field is filled from the loaded evaluation.
		AppTestSupport.waitFor(() -> comment.getText().length() > 0);
		assertEquals("沟通很到位，客户反馈好", comment.getText().toString());
		// No submit button for a score already given.
		assertEquals(View.GONE, item.findViewById(com.calranix.R.id.tv_post_name).getVisibility());
		ListView qualities = item.findViewById(com.calranix.R.id.tv_fund_earnings);
		// leadership 8: the fourth button, checked and not to be changed
		RadioButton eight = qualities.getAdapter().getView(0, null, qualities).findViewById(com.calranix.R.id.tv_post);
		assertTrue(eight.isChecked());
		assertFalse(eight.isEnabled());
	}

	@Test
	public void removingAClassmateIsRefusedOnceScored() {
		login("2");
		GiveStudentScoreActivity scoring = Robolectric.buildActivity(GiveStudentScoreActivity.class,
				classIntent(GiveStudentScoreActivity.class)).setup().get();
		ListView students = scoring.findViewById(com.calranix.R.id.tv_fund_sale_share);
		AppTestSupport.waitFor(() -> students.getAdapter() != null);
		// Member 2 scores members 1 and 3 in class 1.
		assertEquals(2, students.getAdapter().getCount());

		longClick(students, position(students, "1"));
		// Member 1 is already scored, so the long press is refused.
		assertEquals("该学员已评价过不可删除", ShadowToast.getTextOfLatestToast());
		longClick(students, position(students, "3"));
		// Member 3 is unscored, so a confirmation dialog opens instead.
		assertEquals("确定要删除改学员", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_two).performClick();
		AppTestSupport.waitFor(() -> students.getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The row is gone from the store as well as from the list.
		assertNull(given("2", "3"));
		assertEquals(1, students.getAdapter().getCount());
	}

	@Test
	public void noMoreThanNineClassmatesAreScored() {
		login("2");
		for (int i = 0; i < 7; i++) {
			// putAll into a new object gives a shallow copy, so changing to_memid leaves member
			// 3's row alone.
			JSONObject row = new JSONObject();
			row.putAll(given("2", "3"));
			// Fills to_memid with 900 to 906, which gives 2 + 7 = 9 classmates for member 2.
			row.put("to_memid", "90" + i);
			store.table("mem_evaluations").add(row);
		}
		GiveStudentScoreActivity scoring = Robolectric.buildActivity(GiveStudentScoreActivity.class,
				classIntent(GiveStudentScoreActivity.class)).setup().get();
		ListView students = scoring.findViewById(com.calranix.R.id.tv_fund_sale_share);
		AppTestSupport.waitFor(() -> students.getAdapter() != null);
		assertEquals(9, students.getAdapter().getCount());
		scoring.findViewById(com.calranix.R.id.tv_fund_new_worth).performClick();
		// At nine classmates adding is refused with a toast, and no activity is started.
		assertEquals("最多给9名同学打分", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scoring).getNextStartedActivity());
	}

	@Test
	public void commentsAboutMeArePagedByTen() {
		login("1");
		for (int i = 10; i < 20; i++) {
			JSONObject row = new JSONObject();
			// Ten more copies of evaluation 22, each with its own createtime built from i.
			row.putAll(store.find("mem_evaluations", "mem_evaluation_id", "22"));
			row.put("createtime", "2024-04-" + i + " 10:00:00");
			store.table("mem_evaluations").add(row);
		}
		CaisiTextActivity page = Robolectric.buildActivity(CaisiTextActivity.class, classIntent(CaisiTextActivity.class))
				.setup().get();
		AppTestSupport.waitFor(() -> page.findViewById(com.calranix.R.id.animation_person_rl) != null
				&& text(page, com.calranix.R.id.animation_person_rl).startsWith("更多"));
		// Member 1 now has 12 comments, and the link counts 9 more than the page lists.
		assertEquals("更多9条对我说...", text(page, com.calranix.R.id.animation_person_rl));
		page.findViewById(com.calranix.R.id.animation_person_rl).performClick();
		Intent toSayMe = AppTestSupport.nextStarted(page);
		assertEquals(SayMeActivity.class.getName(), toSayMe.getComponent().getClassName());

		SayMeActivity sayMe = Robolectric.buildActivity(SayMeActivity.class, toSayMe).setup().get();
		ListView list = sayMe.findViewById(com.calranix.R.id.search_enter);
		// A ListView with a footer wraps its adapter in HeaderViewListAdapter; getWrappedAdapter
		// counts only the comment rows.
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		AppTestSupport.waitFor(() -> rows.getWrappedAdapter().getCount() > 0);
		// The first page holds 10 comments and the heading shows that page's count.
		assertEquals(10, rows.getWrappedAdapter().getCount());
		assertEquals("对我说    (10)", text(sayMe, com.calranix.R.id.horizontalscrollView));
		// the footer loads the next page
		((ViewGroup) rows.getView(rows.getCount() - 1, null, list)).getChildAt(0).performClick();
		AppTestSupport.waitFor(() -> rows.getWrappedAdapter().getCount() > 10);
		// The second page adds the remaining 2 of 12, and the heading shows 2, the size of that
		// page.
		assertEquals(12, rows.getWrappedAdapter().getCount());
		assertEquals("对我说    (2)", text(sayMe, com.calranix.R.id.horizontalscrollView));
	}

	@Test
	public void theEvaluationIsShownAgainAfterThePageIsRecreated() {
		login("1");
		ActivityController<CaisiTextActivity> controller = Robolectric.buildActivity(CaisiTextActivity.class,
				classIntent(CaisiTextActivity.class)).setup();
		AppTestSupport.waitFor(() -> "对我说   (2)".equals(text(controller.get(), com.calranix.R.id.pop_tv)));
		// recreate destroys the activity and builds a new one, so the page must be fetched from
		// the controller again after it.
		controller.recreate();
		CaisiTextActivity page = controller.get();
		AppTestSupport.waitFor(() -> "对我说   (2)".equals(text(page, com.calranix.R.id.pop_tv)));
		assertEquals(store.find("members", "memid", "1").getString("memname"), text(page, com.calranix.R.id.tv_joinmanage));
	}

	@Test
	public void shorteningTheSearchTextBringsTheNamesBack() {
		login("1");
		AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class,
				classIntent(AddStudentActivity.class)).setup().get();
		ListView names = add.findViewById(com.calranix.R.id.textview_add);
		AppTestSupport.waitFor(() -> names.getAdapter() != null);
		assertEquals(2, names.getAdapter().getCount());
		EditText search = add.findViewById(com.calranix.R.id.textview_next);
		// "张x" matches no name, so the list empties.
		search.setText("张x");
		assertEquals(0, names.getAdapter().getCount());
		// one letter deleted: the filter runs on the whole class list again
		search.setText("张");
		assertEquals(1, names.getAdapter().getCount());
		assertEquals("张老师", ((SortModel) names.getAdapter().getItem(0)).getMem_group_name());
	}

	/** Saves a login the way LoginActivity.success does. */
	private void login(String memid) {
		JSONObject member = store.find("members", "memid", memid);
		Map<String, String> map = new HashMap<String, String>();
		// newToken makes a token for the member through the store, used by the screens' requests.
		map.put("token", store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** The class_id extra the home page's button and the evaluation page pass on. */
	private static Intent classIntent(Class<? extends Activity> screen) {
		// All tests here work on class 1.
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("class_id", "1");
	}

	/** The extras GiveStudentScoreActivity gives the scoring screen for a classmate. */
	private Intent scoreIntent(String toMemid, String isEvaluate) {
		JSONObject member = store.find("members", "memid", toMemid);
		// The memno extra is filled from the member's memname.
		return classIntent(GiveStudentScoreItemActivity.class).putExtra("to_memid", toMemid)
				.putExtra("memno", member.getString("memname")).putExtra("is_evaluate", isEvaluate)
				.putExtra("memimg", member.getString("filepath"));
	}

	/** The row in which the member scores a classmate in class 1, or null. */
	private JSONObject given(String memid, String toMemid) {
		// Linear scan for the first row with this giver, this receiver and class 1; null when
		// none, which the removal and limit tests rely on.
		for (Object row : store.table("mem_evaluations")) {
			JSONObject evaluation = (JSONObject) row;
			if (memid.equals(evaluation.getString("memid")) && toMemid.equals(evaluation.getString("to_memid"))
					&& "1".equals(evaluation.getString("class_id"))) {
				return evaluation;
			}
		}
		return null;
	}

	private static int position(ListView students, String toMemid) {
		for (int i = 0; i < students.getAdapter().getCount(); i++) {
			// Items are getMemListBean; a missing row throws AssertionError, so the test fails
			// there instead of clicking a wrong position.
			if (toMemid.equals(((getMemListBean) students.getAdapter().getItem(i)).getTo_memid())) {
				return i;
			}
		}
		throw new AssertionError("no row for " + toMemid);
	}

	/** Checks a score button in a quality's row as it is laid out on the screen. */
	private static void check(ListView qualities, int row, int button) {
		// The ListView builds its child rows only during layout, so it is measured at 480 px wide
		// with free height and laid out before getChildAt is used.
		qualities.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		qualities.layout(0, 0, 480, qualities.getMeasuredHeight());
		((RadioButton) qualities.getChildAt(row).findViewById(button)).performClick();
	}

	private static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void longClick(ListView list, int position) {
		// Calls the long-click listener directly with a freshly inflated row, skipping touch
		// handling; the list must already have the listener set.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list),
				position, position);
	}

	private static String items(Adapter adapter) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Commas go between items only; an empty adapter gives "".
			out.append(i == 0 ? "" : ",").append(adapter.getItem(i));
		}
		return out.toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
