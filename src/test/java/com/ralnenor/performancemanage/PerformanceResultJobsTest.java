/*
 * Drives the app's performance screens under Robolectric against an in-process backend whose
 * tables the tests read and seed directly. Each test saves a login into shared preferences, seeds
 * groups, posts, products or result rows through the helpers, builds an activity with the intent
 * extras it expects, then clicks views and waits until the backend or the adapters show the
 * expected change. Screens that start others are chained: the started intent is taken from the
 * first activity and used to build the next, and results are passed back with receiveResult. Every
 * row a test creates is listed in added so that tearDown can remove it and the shared store stays
 * the same for later tests.
 */
package com.ralnenor.performancemanage;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galrero.bean.PerformancerankingLeftBean;
import com.ralnenor.R;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Team performance, the work in a group: posts, products (own ones and from the bank's library),
 * submitting the day's results from the calendar, the rankings by period with the totals, the
 * ranking of several groups, sharing a ranking, and the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceResultJobsTest {
	/**
	 * Shared backend from AppTestSupport; tests read and change its store tables directly, so rows
	 * they leave behind would be seen by later tests.
	 */
	private BackendServer backend;
	/**
	 * Rows to delete after each test; helpers add their own rows here, while rows the app creates
	 * or record() returns must be added by the test.
	 */
	private final List<JSONObject> added = new ArrayList<JSONObject>();

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@org.junit.After
	public void tearDown() {
		// Each row is removed from every listed table, so a row does not need to carry which table
		// it came from.
		for (JSONObject row : added) {
			for (String table : new String[] { "groups", "posts", "products", "performs", "notices" }) {
				backend.store.table(table).remove(row);
			}
		}
	}

	@Test
	public void theManagerAddsAndDeletesPosts() {
		// Member 1 is logged in; its groups are built by newGroup with role_type "1", the same
		// role passed to the manager screens below.
		login("1");
		JSONObject group = newGroup("岗位组");
		post(group, "理财经理");
		CompilePostActivity posts = openPosts(group);
		GridView grid = (GridView) posts.findViewById(R.dimen.content_txt_smallest);
		waitFor(() -> grid.getAdapter() != null);
		// The header is only checked after the adapter exists, so the posts screen has loaded the
		// group's posts before any add.
		assertEquals("设置岗位", text(posts, R.id.detail_imagelayout));

		((EditText) posts.findViewById(R.id.tv_location)).setText("理财经理");
		// The first add reuses the existing name 理财经理 and must be turned down with a toast,
		// leaving one post; the second add, 大堂经理, brings the count to 2.
		posts.findViewById(R.id.listview_addproduct).performClick();
		waitFor(() -> "该岗位已存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该岗位已存在", ShadowToast.getTextOfLatestToast());
		((EditText) posts.findViewById(R.id.tv_location)).setText("大堂经理");
		posts.findViewById(R.id.listview_addproduct).performClick();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		assertEquals(2, jobs(group).size());

		// 删除 turns on delete mode; tapping a post then deletes it
		posts.findViewById(R.id.ed_groupname).performClick();
		assertEquals("完成", text(posts, R.id.ed_groupname));
		// Position 0 is 理财经理, the post seeded first, so after the delete only 大堂经理 remains in both
		// the grid and the posts table.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_two_image).performClick();
		waitFor(() -> grid.getAdapter().getCount() == 1);
		assertEquals(1, jobs(group).size());
		assertEquals("大堂经理", jobs(group).getJSONObject(0).getString("job_name"));
	}

	@Test
	public void aSecondPostDeletedBeforeTheFirstAnswerIsShownIsTheOneRemoved() throws InterruptedException {
		login("1");
		JSONObject group = newGroup("岗位组");
		post(group, "理财经理");
		post(group, "大堂经理");
		CompilePostActivity posts = openPosts(group);
		GridView grid = (GridView) posts.findViewById(R.dimen.content_txt_smallest);
		waitFor(() -> grid.getAdapter() != null);
		posts.findViewById(R.id.ed_groupname).performClick();
		// Deletes position 0 and then waits on the backend, not the grid, so the second tap
		// happens while the grid still shows both posts.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_two_image).performClick();
		// the first delete is done on the server, but its answer is not yet shown
		for (int i = 0; i < 200 && jobs(group).size() == 2; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		// Position 1 is still 大堂经理 in the unrefreshed grid; the test expects exactly that post to
		// be removed, so both the table and the grid end up empty.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_two_image).performClick();
		waitFor(() -> jobs(group).isEmpty() && grid.getAdapter().getCount() == 0);
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(0, jobs(group).size());
	}

	@Test
	public void addsProductsFromTheBanksLibrary() {
		login("1");
		// Group 701 is seeded by the backend, not by this test; its product count is read first so
		// the assertions and the cleanup work on the difference.
		int before = products("701").size();
		try {
			MessageProductSureActivity list = Robolectric.buildActivity(MessageProductSureActivity.class, new Intent()
					.putExtra("type", "1").putExtra("group_id", "701").putExtra("title", "北京分行财富一组")
					.putExtra("bankcode", "BJ01").putExtra("role_type", "1")).setup().get();
			ListView rows = (ListView) list.findViewById(R.id.information);
			waitFor(() -> rows.getAdapter() != null);
			assertEquals(before, rows.getAdapter().getCount());
			// tv_post_name opens the library screen; its intent is taken from the list and used to
			// build AddProductActivity.
			list.findViewById(R.id.tv_post_name).performClick();
			Intent next = nextStarted(list);
			AddProductActivity add = Robolectric.buildActivity(AddProductActivity.class, next).setup().get();
			ListView library = (ListView) add.findViewById(R.id.btn);
			waitFor(() -> library.getAdapter() != null);
			// 基金定投 is in the group already
			assertEquals(2, library.getAdapter().getCount());
			// Submitting with nothing chosen must give a toast and keep the screen open.
			add.findViewById(R.id.listview_addproduct).performClick();
			assertEquals("请选择提交的产品", ShadowToast.getTextOfLatestToast());

			// tequanma_et chooses the library products, and the submit then adds 2 rows, finishes
			// with result code 1000 and makes the list reload once that result is delivered.
			add.findViewById(R.id.tequanma_et).performClick();
			add.findViewById(R.id.listview_addproduct).performClick();
			waitFor(add::isFinishing);
			assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
			assertEquals(1000, shadowOf(add).getResultCode());
			assertEquals(before + 2, products("701").size());
			shadowOf(list).receiveResult(next, 1000, null);
			waitFor(() -> rows.getAdapter().getCount() == before + 2);
			assertEquals(before + 2, rows.getAdapter().getCount());
		} finally {
			// Products past index before are the ones added here; they are queued for removal even
			// when an assertion fails.
			JSONArray rows = products("701");
			for (int i = before; i < rows.size(); i++) {
				added.add(rows.getJSONObject(i));
			}
		}
	}

	@Test
	public void addsAProductOfItsOwnOnceItsFieldsAreFilled() {
		login("1");
		JSONObject group = newGroup("新产品组");
		// Empty extras and type "0" open the product screen for a new product rather than an
		// existing one.
		ProductCompileActivity edit = Robolectric.buildActivity(ProductCompileActivity.class, new Intent()
				.putExtra("integral", "").putExtra("plan", "").putExtra("unit", "").putExtra("type", "0")
				.putExtra("group_id", id(group)).putExtra("short_term", "0").putExtra("endDate", "")
				.putExtra("startDate", "")).setup().get();
		// The checks run in order: the name first, then the plan amount, each stopping the save
		// with its own toast.
		edit.findViewById(R.id.tv_post_name).performClick();
		assertEquals("请填写产品名称", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_deadline)).setText("贵金属");
		((EditText) edit.findViewById(R.id.tv_day2)).setText("3");
		edit.findViewById(R.id.tv_post_name).performClick();
		assertEquals("请填写计划额", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_years_yield)).setText("50");
		((EditText) edit.findViewById(R.id.tv_day3)).setText("克");
		// With name 贵金属, unit score 3, plan 50 and unit 克 filled, the save finishes the screen
		// with 1000 and stores the four values as strings.
		edit.findViewById(R.id.tv_post_name).performClick();
		waitFor(edit::isFinishing);
		assertEquals(1000, shadowOf(edit).getResultCode());
		JSONObject product = products(id(group)).getJSONObject(0);
		// The app created this row, so it is queued for cleanup here.
		added.add(product);
		assertEquals("贵金属", product.getString("pro_name"));
		assertEquals("克", product.getString("unit"));
		assertEquals("3", product.getString("unit_score"));
		assertEquals("50", product.getString("pro_plan_total"));
	}

	@Test
	public void editsAProductThenDeletesIt() {
		login("1");
		JSONObject group = newGroup("改产品组");
		JSONObject gold = product(group, "贵金属", "2");
		product(group, "保险", "5");
		MessageProductSureActivity list = Robolectric.buildActivity(MessageProductSureActivity.class, new Intent()
				.putExtra("type", "1").putExtra("group_id", id(group)).putExtra("title", "改产品组")
				.putExtra("bankcode", "BJ01").putExtra("role_type", "1")).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.information);
		waitFor(() -> rows.getAdapter() != null);
		// Row 0 is 贵金属, the first seeded product; clicking it opens the edit screen with that
		// product's fields filled.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent next = nextStarted(list);
		ProductCompileActivity edit = Robolectric.buildActivity(ProductCompileActivity.class, next).setup().get();
		assertEquals("贵金属", text(edit, R.id.et_deadline));
		((EditText) edit.findViewById(R.id.et_years_yield)).setText("80");
		edit.findViewById(R.id.tv_post_name).performClick();
		waitFor(() -> "提交成功".equals(message()));
		// gold is the object put into the products table, so this reads the plan total the backend
		// now holds for it.
		assertEquals("80", gold.getString("pro_plan_total"));
		ok();
		assertEquals(1000, shadowOf(edit).getResultCode());

		// A long press on row 0 asks to delete 贵金属 by name; after OK only 保险 is left.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertEquals("您确定要删除贵金属产品吗？", message());
		ok();
		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals(1, products(id(group)).size());
		assertEquals("保险", products(id(group)).getJSONObject(0).getString("pro_name"));
	}

	@Test
	public void submitsTheResultsOfADayPickedInTheCalendar() {
		// Member 2 submits into the seeded group 701, where product 901 is worth 2 points per
		// unit.
		login("2");
		LocalDate today = LocalDate.now();
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, new Intent()
				.putExtra("group_id", "701").putExtra("title", "北京分行财富一组")).setup().get();
		waitFor(() -> calendar.adapter != null);
		// The month row is today's month index counted from January, so the calendar list starts
		// at January of the current year.
		pickDay(calendar.adapter, calendar.listview, calendar.list_int, today.getMonthValue() - 1, today.getDayOfMonth());
		calendar.findViewById(R.id.tv_post_name).performClick();
		Intent next = nextStarted(calendar);
		// The day is passed on as year-month-day without zero padding, unlike LocalDate.toString.
		assertEquals(today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth(), next.getStringExtra("time"));

		SubmitgradeActivity submit = Robolectric.buildActivity(SubmitgradeActivity.class, next).setup().get();
		ListView amounts = (ListView) submit.findViewById(R.id.one_statue_logo);
		waitFor(() -> amounts.getAdapter() != null && amounts.getChildCount() > 0);
		// 期缴保险 ended on 2024-06-15, so only 基金定投 (2 points a 万元) is open
		assertEquals(1, amounts.getAdapter().getCount());
		((EditText) amounts.getChildAt(0).findViewById(R.id.double_ten)).setText("4");
		// The score is worked out as the amount is typed: 4 × 2 points = 8.
		assertEquals("8", ((TextView) amounts.getChildAt(0).findViewById(R.id.textview_yin)).getText().toString());
		submit.findViewById(R.id.tv_post_name).performClick();
		waitFor(() -> "提交成功".equals(message()));
		// The backend keeps the day as LocalDate.toString, padded, even though the intent carried
		// it unpadded.
		JSONObject record = result("2", "901", today.toString());
		added.add(record);
		assertEquals("4", record.getString("perform_finish"));
		assertEquals("8", record.getString("day_pro_score"));
		ok();
		assertEquals(1000, shadowOf(submit).getResultCode());

		// Handing the submit screen's result back to the calendar makes it mark today as a day
		// with results.
		shadowOf(calendar).receiveResult(next, 1000, shadowOf(submit).getResultIntent());
		waitFor(() -> calendar.liststringtwo.contains(today.toString()));
		assertTrue(calendar.liststringtwo.contains(today.toString()));
	}

	@Test
	public void submittingADayAgainReplacesItsResult() {
		login("2");
		String yesterday = LocalDate.now().minusDays(1).toString();
		// Seeds yesterday's result, 4 units for 8 points, so the form opens with 4 in the amount
		// field.
		added.add(record("701", "2", "901", yesterday, "4", "8"));
		SubmitgradeActivity submit = openSubmit(yesterday);
		ListView amounts = (ListView) submit.findViewById(R.id.one_statue_logo);
		EditText amount = (EditText) amounts.getChildAt(0).findViewById(R.id.double_ten);
		assertEquals("4", amount.getText().toString());
		amount.setText("5");
		submit.findViewById(R.id.tv_post_name).performClick();
		waitFor(() -> "提交成功".equals(message()));
		// Counts member 2's rows for product 901 on that day; a second submit must update the row,
		// leaving 1 row.
		int count = 0;
		for (Object row : backend.store.table("performs")) {
			JSONObject r = (JSONObject) row;
			if ("2".equals(r.getString("memid")) && "901".equals(r.getString("pro_id")) && yesterday.equals(r.getString("perform_time"))) {
				count++;
			}
		}
		assertEquals(1, count);
		assertEquals("5", result("2", "901", yesterday).getString("perform_finish"));
		// The new score follows from the amount: 5 × 2 points = 10.
		assertEquals("10", result("2", "901", yesterday).getString("day_pro_score"));
	}

	@Test
	public void ranksTheMembersByPeriodAndShowsTheTotals() {
		login("1");
		// Member 2 joins as role "0"; member 1, the manager, has 4 points today and member 2 has
		// 20 points dated a year ago.
		JSONObject group = newGroup("排名组");
		join(group, "2", "0");
		JSONObject gold = product(group, "贵金属", "2");
		LocalDate today = LocalDate.now();
		LocalDate lastYear = today.minusYears(1);
		added.add(record(id(group), "1", pid(gold), today.toString(), "2", "4"));
		added.add(record(id(group), "2", pid(gold), lastYear.toString(), "10", "20"));

		JixiaoCollectMoreActivity ranking = Robolectric.buildActivity(JixiaoCollectMoreActivity.class, new Intent()
				.putExtra("group_id", id(group)).putExtra("title", "排名组").putExtra("role_type", "1")).setup().get();
		ListView names = (ListView) ranking.findViewById(R.id.zuhejijin);
		waitFor(() -> names.getAdapter() != null);
		// The default period holds only today's result, so 小李 ranks first with a total of 4.0.
		assertEquals("小李", first(names));
		assertEquals("4.0", ((PerformancerankingLeftBean) ((GridView) ranking.findViewById(R.id.textview_three)).getAdapter().getItem(0)).getSum_perform());

		// 汇总: all results of the group, 24 points
		ranking.findViewById(R.id.day).performClick();
		waitFor(() -> "24".equals(text(ranking, R.id.tv_proceed_choose_one)));
		assertEquals("24", text(ranking, R.id.tv_proceed_choose_one));

		// another day, picked in CalendarTwoActivity: last year's day ranks 小王 first
		ranking.findViewById(R.id.close).performClick();
		ranking.findViewById(R.id.line_week).performClick();
		Intent next = nextStarted(ranking);
		CalendarTwoActivity calendar = Robolectric.buildActivity(CalendarTwoActivity.class, next).setup().get();
		pickDay(calendar.adapter, calendar.listview, calendar.list_int,
				(lastYear.getYear() - 2017) * 12 + lastYear.getMonthValue() - 1, lastYear.getDayOfMonth());
		calendar.findViewById(R.id.tv_post_name).performClick();
		// Confirming the day finishes the calendar with 1000; its result intent is passed to the
		// ranking, which reloads for that day.
		assertEquals(1000, shadowOf(calendar).getResultCode());
		shadowOf(ranking).receiveResult(next, 1000, shadowOf(calendar).getResultIntent());
		waitFor(() -> "小王".equals(first(names)));
		assertEquals("小王", first(names));
		// The header then shows the picked day followed by two spaces and its weekday.
		assertTrue(text(ranking, R.id.detail_imagelayout).startsWith(lastYear.toString() + "  星期"));
	}

	@Test
	public void ranksSeveralGroupsAtOnce() {
		login("1");
		JSONObject small = newGroup("一键小组");
		JSONObject big = newGroup("一键大组");
		JSONObject smallProduct = product(small, "贵金属", "1");
		JSONObject bigProduct = product(big, "贵金属", "1");
		// Same product and day in both groups: the small group totals 3 points, the big one 9.
		added.add(record(id(small), "1", pid(smallProduct), LocalDate.now().toString(), "3", "3"));
		added.add(record(id(big), "1", pid(bigProduct), LocalDate.now().toString(), "9", "9"));
		// listsize 3 and group 701 are the extras this screen reads; it shows a single area row
		// for them.
		RankingFirstActivity first = Robolectric.buildActivity(RankingFirstActivity.class, new Intent()
				.putExtra("group_id", "701").putExtra("listsize", 3).putExtra("title", "北京分行财富一组")).setup().get();
		ListView areas = (ListView) first.findViewById(R.id.pop_timelistview);
		waitFor(() -> areas.getAdapter() != null);
		assertEquals(1, areas.getAdapter().getCount());
		// Confirming before any choice gives a toast and starts nothing.
		first.findViewById(R.id.tv_bankname).performClick();
		assertEquals("请选择选项", ShadowToast.getTextOfLatestToast());

		first.findViewById(R.id.money).performClick();
		first.findViewById(R.id.tv_bankname).performClick();
		Intent next = nextStarted(first);
		// After money is chosen, the ids are joined with commas starting with 701, then each new
		// group in the order they were made.
		assertEquals("701," + id(small) + "," + id(big), next.getStringExtra("group_ids"));
		RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, next).setup().get();
		ListView names = (ListView) ranking.findViewById(R.id.time_end);
		waitFor(() -> names.getAdapter() != null);
		assertEquals(3, names.getAdapter().getCount());
		// Groups rank by total, so 一键大组 with 9 comes before 一键小组 with 3.
		assertEquals("一键大组", ((PerformancerankingLeftBean) names.getAdapter().getItem(0)).getPro_name());
		assertEquals("一键小组", ((PerformancerankingLeftBean) names.getAdapter().getItem(1)).getPro_name());
	}

	@Test
	public void sharesTheRankingThroughTheShareDialog() {
		// The row that login returns gets perform_group 701 before the home screen opens, and the
		// screen then shows that group's name.
		login("1").put("perform_group", "701");
		ContentframeActivity home = Robolectric.buildActivity(ContentframeActivity.class, new Intent()
				.putExtra("chuanzhi", "0")).setup().get();
		waitFor(() -> "北京分行财富一组".equals(text(home, R.id.detail_imagelayout)));
		home.findViewById(R.id.textview_post).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		AdapterView<?> platforms = (AdapterView<?>) share.findViewById(R.id.head_tipsTextView);
		// Tapping the first platform in the share dialog ends with the toast " 分享失败", leading
		// space included.
		platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
		assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void putsUpANoticeAndOpensIt() {
		login("1");
		JSONObject group = newGroup("公告组");
		SmallBlackboardActivity board = Robolectric.buildActivity(SmallBlackboardActivity.class, new Intent()
				.putExtra("group_id", id(group))).setup().get();
		// An empty notice is refused with a toast that gives the 68 character limit.
		board.findViewById(R.id.tv_post_name).performClick();
		assertEquals("请填写公告内容(不超过68字)", ShadowToast.getTextOfLatestToast());
		((EditText) board.findViewById(R.id.double_ten)).setText("周五前完成贵金属计划");
		board.findViewById(R.id.tv_post_name).performClick();
		waitFor(() -> "提交成功".equals(message()));
		// The backend makes the notice row, so it is found by group id and queued for cleanup.
		JSONObject notice = backend.store.find("notices", "group_id", id(group));
		added.add(notice);
		assertEquals("周五前完成贵金属计划", notice.getString("notice_content"));
		ok();
		assertEquals(1000, shadowOf(board).getResultCode());

		SmallBlackboardContentActivity content = Robolectric.buildActivity(SmallBlackboardContentActivity.class,
				new Intent().putExtra("group_id", id(group)).putExtra("notice_id", notice.getString("notice_id"))
						.putExtra("role_type", "1")).setup().get();
		waitFor(() -> "周五前完成贵金属计划".equals(text(content, R.id.tv_newimage)));
		// The notice screen shows the content and the day it was posted, today, in LocalDate
		// format.
		assertEquals(LocalDate.now().toString(), ((TextView) content.findViewById(R.dimen.image_size)).getText().toString());
	}

	@Test
	public void theFirstPostOfAGroupWithoutPostsIsAdded() {
		login("1");
		JSONObject group = newGroup("无岗位组");
		CompilePostActivity posts = openPosts(group);
		GridView grid = (GridView) posts.findViewById(R.dimen.content_txt_smallest);
		// With no posts the grid's adapter may not be set yet, so the test waits for every request
		// to be answered rather than for an adapter.
		waitFor(AppTestSupport::allAnswered); // the group's posts: none
		((EditText) posts.findViewById(R.id.tv_location)).setText("大堂经理");
		posts.findViewById(R.id.listview_addproduct).performClick();
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		// Posts made by the app are not in added, so each is queued here.
		for (Object row : jobs(group)) {
			added.add((JSONObject) row);
		}
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, jobs(group).size());
	}

	@Test
	public void anAmountWithACommaIsNotTakenAndDoesNotCloseTheScreen() {
		login("2");
		String yesterday = LocalDate.now().minusDays(1).toString();
		added.add(record("701", "2", "901", yesterday, "4", "8"));
		SubmitgradeActivity submit = openSubmit(yesterday);
		ListView amounts = (ListView) submit.findViewById(R.id.one_statue_logo);
		EditText amount = (EditText) amounts.getChildAt(0).findViewById(R.id.double_ten);
		// "1,5" does not count as an amount: the score stays at the seeded 8 and the submit still
		// reports 提交成功.
		amount.setText("1,5"); // a comma as the decimal separator, as many keyboards type it
		assertEquals("8", ((TextView) amounts.getChildAt(0).findViewById(R.id.textview_yin)).getText().toString());
		submit.findViewById(R.id.tv_post_name).performClick();
		waitFor(() -> "提交成功".equals(message()));
		// The stored row keeps the seeded 4 and 8, so the comma amount was not saved.
		assertEquals("4", result("2", "901", yesterday).getString("perform_finish"));
		assertEquals("8", result("2", "901", yesterday).getString("day_pro_score"));
	}

	@Test
	public void aPostNameWithAnAmpersandIsSavedWhole() {
		login("1");
		JSONObject group = newGroup("岗位组");
		CompilePostActivity posts = openPosts(group);
		waitFor(AppTestSupport::allAnswered); // the group's posts: none
		((EditText) posts.findViewById(R.id.tv_location)).setText("理财&保险经理");
		posts.findViewById(R.id.listview_addproduct).performClick();
		waitFor(() -> jobs(group).size() == 1);
		added.add(jobs(group).getJSONObject(0));
		assertEquals("理财&保险经理", jobs(group).getJSONObject(0).getString("job_name"));
	}

	// ---- helpers ----

	/** Saves the login the way LoginActivity.success does; returns the member's row. */
	private JSONObject login(String memid) {
		// The member must already be in the members table; a fresh token is made on the backend
		// for it, so requests carry a login that the backend accepts.
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
		return member;
	}

	/** A group of Beijing's bank managed by member 1, removed after the test. */
	private JSONObject newGroup(String name) {
		// JSONObject(true) keeps the keys in the order they are put; each new group gets a new id
		// and a privilege code of T plus that id.
		JSONObject group = new JSONObject(true);
		group.put("group_id", backend.store.newId());
		group.put("group_name", name);
		group.put("areano", "110100");
		group.put("areaname", "北京市");
		group.put("bankcode", "BJ01");
		group.put("product_flag", "1");
		group.put("privilege_code", "T" + group.getString("group_id"));
		group.put("members", new JSONArray());
		backend.store.table("groups").add(group);
		added.add(group);
		// The creator, member 1, joins as role "1" so that every group made here is managed by the
		// logged-in manager.
		join(group, "1", "1");
		return group;
	}

	/** Opens the group's posts in the manager's edit mode. */
	private static CompilePostActivity openPosts(JSONObject group) {
		// type "1" and chuanzhi "0" open the posts screen with adding and deleting turned on.
		return Robolectric.buildActivity(CompilePostActivity.class, new Intent()
				.putExtra("type", "1").putExtra("group_id", id(group)).putExtra("chuanzhi", "0")).setup().get();
	}

	/** Opens group 701's result form for the day and waits for its rows. */
	private static SubmitgradeActivity openSubmit(String day) {
		// The day is passed as given; waiting for a child view means row 0's fields exist when the
		// test reads them.
		SubmitgradeActivity submit = Robolectric.buildActivity(SubmitgradeActivity.class, new Intent()
				.putExtra("group_id", "701").putExtra("title", "选择日期").putExtra("time", day)).setup().get();
		ListView amounts = (ListView) submit.findViewById(R.id.one_statue_logo);
		waitFor(() -> amounts.getAdapter() != null && amounts.getChildCount() > 0);
		return submit;
	}

	private static void join(JSONObject group, String memid, String roleType) {
		// Adds the member to the group's own members array with no post; the group object is
		// already in the store, so the change is seen there too.
		JSONObject place = new JSONObject(true);
		place.put("memid", memid);
		place.put("role_type", roleType);
		place.put("job_id", "");
		group.getJSONArray("members").add(place);
	}

	private JSONObject post(JSONObject group, String name) {
		JSONObject post = new JSONObject(true);
		// The post is stored and queued for cleanup at once.
		post.put("job_id", backend.store.newId());
		post.put("group_id", id(group));
		post.put("job_name", name);
		backend.store.table("posts").add(post);
		added.add(post);
		return post;
	}

	private JSONObject product(JSONObject group, String name, String unitScore) {
		// Products made here have unit 克, a plan of 100, no start or end date and short_term "0";
		// the unit score is given by the caller.
		JSONObject product = new JSONObject(true);
		product.put("pro_id", backend.store.newId());
		product.put("group_id", id(group));
		product.put("pro_name", name);
		product.put("unit", "克");
		product.put("unit_score", unitScore);
		product.put("short_term", "0");
		product.put("startdate", "");
		product.put("enddate", "");
		product.put("pro_plan_total", "100");
		backend.store.table("products").add(product);
		added.add(product);
		return product;
	}

	private JSONObject record(String groupId, String memid, String proId, String day, String finish, String score) {
		// Unlike the other helpers, this one does not queue the row; callers wrap it in added.add.
		JSONObject record = new JSONObject(true);
		record.put("finish_id", backend.store.newId());
		record.put("group_id", groupId);
		record.put("pro_id", proId);
		record.put("memid", memid);
		record.put("perform_time", day);
		record.put("perform_finish", finish);
		record.put("day_pro_score", score);
		backend.store.table("performs").add(record);
		return record;
	}

	private JSONObject result(String memid, String proId, String day) {
		// Returns the first row that matches member, product and day, or null when no row matches.
		for (Object row : backend.store.table("performs")) {
			JSONObject record = (JSONObject) row;
			if (memid.equals(record.getString("memid")) && proId.equals(record.getString("pro_id"))
					&& day.equals(record.getString("perform_time"))) {
				return record;
			}
		}
		return null;
	}

	private JSONArray jobs(JSONObject group) {
		// Gathers the group's posts from the store by group id.
		JSONArray out = new JSONArray();
		for (Object row : backend.store.table("posts")) {
			if (id(group).equals(((JSONObject) row).getString("group_id"))) {
				out.add(row);
			}
		}
		return out;
	}

	private JSONArray products(String groupId) {
		// Gathers the group's products from the store by group id; rows keep the store's order.
		JSONArray out = new JSONArray();
		for (Object row : backend.store.table("products")) {
			if (groupId.equals(((JSONObject) row).getString("group_id"))) {
				out.add(row);
			}
		}
		return out;
	}

	private static String id(JSONObject group) {
		return group.getString("group_id");
	}

	private static String pid(JSONObject product) {
		return product.getString("pro_id");
	}

	/** Taps a day in a calendar month row (row = month index from the list's first month). */
	private static void pickDay(com.zenvafen.adapter.ListAdapter adapter, ListView listview, List<Integer> firstWeekdays,
			int row, int day) {
		View month = adapter.getView(row, null, listview);
		GridView days = (GridView) month.findViewById(R.dimen.content_txt_smallest);
		// The cell index is the row's entry in firstWeekdays minus 2 plus the day: entry 3 and day
		// 1 give cell 2. The same index is used as both position and id.
		int cell = firstWeekdays.get(row) - 2 + day;
		days.performItemClick(days.getAdapter().getView(cell, null, days), cell, cell);
	}

	private static String first(ListView names) {
		return ((PerformancerankingLeftBean) names.getAdapter().getItem(0)).getName();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the latest app dialog (AlertDialogBase), or null. */
	private static String message() {
		// Returns null while no dialog is showing or when the dialog has no such message view, so
		// waitFor checks can call it every time they poll.
		Dialog dialog = ShadowDialog.getLatestDialog();
		View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dataanalyze_name);
		return text instanceof TextView ? AppTestSupport.dialogMessage(dialog) : null;
	}

	/** Presses OK on the latest app dialog. */
	private static void ok() {
		// Needs a dialog to have been shown already; getLatestDialog is used without a null check.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_two).performClick();
	}
}
