/*
 * Runs the personality-test screens under Robolectric against the in-process backend store,
 * building each activity by hand. Each test writes a login into shared preferences, builds the
 * first screen and waits for its asynchronous load. It then takes the intent that screen started
 * and builds the next activity from it. The store's data is copied before each test and put back
 * after, so answers and results a test submits do not reach the next test. Small helpers click
 * list rows, tap answers while letting the question delay pass, and read TextView texts for the
 * assertions.
 */
package com.ralnenor.ceping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.Store;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personality tests: the list and a test's details with the member's results, MBTI and DISC
 * answered question by question and submitted, the result screens with what the backend worked
 * out from the answers, and the MBTI type's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class CharacterTestJobsTest {

	/**
	 * The backend store that answers the screens' requests; tests read expected values from it and
	 * check what submissions wrote into it.
	 */
	private Store store;
	/**
	 * Deep copy of store.data taken before each test and written back after it.
	 */
	private JSONObject saved;

	@Before
	public void saveStore() {
		store = AppTestSupport.backend().store;
		synchronized (store) {
			// Writing to a JSON string and parsing it back gives a copy that shares no nested
			// objects with the live data, so rows a test later adds to a table do not also land in
			// the copy; the lock keeps the backend from changing data mid-copy.
			saved = JSON.parseObject(store.data.toJSONString());
		}
	}

	@After
	public void restoreStore() {
		synchronized (store) {
			// Clearing first drops any top-level key a test added, then putAll puts back every
			// table as it was saved.
			store.data.clear();
			store.data.putAll(saved);
		}
	}

	@Test
	public void testListOpensDetailsWithTheLatestAndTheFirstResult() {
		login("2");
		TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
		ListView list = tests.findViewById(com.calranix.R.id.im);
		// The adapter is set only once the list request is answered, so the count below is
		// compared only after loading.
		AppTestSupport.waitFor(() -> list.getAdapter() != null);
		// One row per entry of the evaluations table.
		assertEquals(store.table("evaluations").size(), list.getAdapter().getCount());
		click(list, 0);
		Intent toInfo = AppTestSupport.nextStarted(tests);
		assertEquals(TestInforActivity.class.getName(), toInfo.getComponent().getClassName());
		assertEquals("1", toInfo.getStringExtra("paper_id"));

		TestInforActivity info = Robolectric.buildActivity(TestInforActivity.class, toInfo).setup().get();
		assertEquals("凭第一感觉作答，没有对错之分", text(info, com.calranix.R.id.xiangxi_tv));
		ListView results = info.findViewById(com.calranix.R.id.pop_timelistview);
		AppTestSupport.waitFor(() -> results.getAdapter() != null);
		// member 2 took MBTI twice: the latest on top, the first below it
		assertEquals(2, results.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its texts can be read without
		// laying out the list.
		View latest = results.getAdapter().getView(0, null, results);
		assertEquals("查看最新测试结果", text(latest, com.calranix.R.id.tv_pattern));
		// The timestamp is the one stored with member 2's latest MBTI result.
		assertEquals("测试时间:2024-05-20 09:00:00", text(latest, com.ralnenor.R.dimen.image_size));
		assertEquals("查看首次测试结果", text(results.getAdapter().getView(1, null, results), com.calranix.R.id.tv_pattern));

		// Row 1 is the first result, so this opens the older of the two.
		click(results, 1);
		Intent toFirst = AppTestSupport.nextStarted(info);
		assertEquals(MBTIResultActivity.class.getName(), toFirst.getComponent().getClassName());
		MBTIResultActivity first = Robolectric.buildActivity(MBTIResultActivity.class, toFirst).setup().get();
		// The type label stays empty until the result request returns.
		AppTestSupport.waitFor(() -> !text(first, com.calranix.R.id.mbti_rl_three_d).isEmpty());
		// the first answers all leaned to option2: INFP
		assertEquals("内向直觉情感知觉型", text(first, com.calranix.R.id.mbti_rl_three_d));
		assertEquals(store.find("members", "memid", "2").getString("memname"), text(first, com.calranix.R.id.tv_pattern));
	}

	@Test
	public void mbtiAnswersGiveTheTypeTheResultScreenShows() {
		login("1");
		TestInforActivity info = Robolectric.buildActivity(TestInforActivity.class, paper("1")).setup().get();
		info.findViewById(com.calranix.R.id.sctu_one).performClick();
		Intent toTest = AppTestSupport.nextStarted(info);
		MBTIActivity mbti = Robolectric.buildActivity(MBTIActivity.class, toTest).setup().get();
		// Question text starts with "index(total).", so "1(4)." means the first of four questions
		// is loaded.
		AppTestSupport.waitFor(() -> text(mbti, com.calranix.R.id.find_iv).startsWith("1(4)."));

		// positions 0..5 run from option1 to option2; the second row mirrors the first
		tap(mbti, com.calranix.R.id.my_ll);        // 0: 聚会后充满能量 -> E
		// tap idles past the delay, so question 2 is already showing.
		assertTrue(text(mbti, com.calranix.R.id.find_iv).startsWith("2(4)."));
		tap(mbti, com.calranix.R.id.my_tv);        // 1: 逻辑与事实 -> T
		tap(mbti, com.calranix.R.id.notive_line);  // 2: 事先计划好 -> J
		tap(mbti, com.calranix.R.id.mbti_rl_three); // 5 (second row, mirrored): 灵感与前景 -> N
		// After the fourth answer the confirmation dialog appears instead of another question.
		assertEquals("试题已完成,是否确认提交?", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		// Clicking table_two in the dialog submits the answers, and the screen then starts the
		// result activity.
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_two).performClick();

		Intent toResult = AppTestSupport.nextStarted(mbti);
		assertEquals(MBTIResultActivity.class.getName(), toResult.getComponent().getClassName());
		assertEquals("1", toResult.getStringExtra("firstTime"));
		JSONArray results = store.table("character_results");
		// The submission is appended, so it is the last row of character_results.
		JSONObject kept = results.getJSONObject(results.size() - 1);
		assertEquals("1", kept.getString("memid"));
		// Each question number maps to the tapped position: question 1 to 0, 2 to 1, 3 to 2, 4 to
		// 5, matching the four taps above.
		assertEquals("{\"1\":\"0\",\"2\":\"1\",\"3\":\"2\",\"4\":\"5\"}", kept.getJSONObject("answers").toJSONString());

		MBTIResultActivity result = Robolectric.buildActivity(MBTIResultActivity.class, toResult).setup().get();
		AppTestSupport.waitFor(() -> !text(result, com.calranix.R.id.mbti_rl_three_d).isEmpty());
		// E, T, J and N from the four answers give this type's label, and its career line follows.
		assertEquals("外向直觉思考判断型", text(result, com.calranix.R.id.mbti_rl_three_d));
		assertEquals("适合：客户拓展、策略规划、投资分析、项目管理", text(result, com.calranix.R.id.mbti_d_five));
	}

	@Test
	public void discAnswersGiveTheScoresAndTheAnalysis() {
		login("1");
		DISCActivity disc = openDisc();
		// Label of the first DISC question.
		assertEquals("果断", text(disc, com.calranix.R.id.xingge_leixing_tv));

		tap(disc, com.calranix.R.id.d_tv);  // 热情: I
		// no submitting yet: the next question comes instead
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
		// The second question's label replaces the first in the same view.
		assertEquals("直接", text(disc, com.calranix.R.id.xingge_leixing_tv));
		tap(disc, com.calranix.R.id.xingge_leixing_tv);  // 直接: D, tied with I
		// DISC here has two questions, so the second answer brings the dialog.
		assertEquals("试题已完成,是否确认提交?", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_two).performClick();

		Intent toResult = AppTestSupport.nextStarted(disc);
		assertEquals(DISCResultActivity.class.getName(), toResult.getComponent().getClassName());
		DISCResultActivity result = Robolectric.buildActivity(DISCResultActivity.class, toResult).setup().get();
		// of the tied I and D, the letter answered first gives the type
		AppTestSupport.waitFor(() -> !text(result, com.calranix.R.id.information_tv).isEmpty());
		assertEquals("孔雀型", text(result, com.calranix.R.id.information_tv));
		assertTrue(text(result, com.calranix.R.id.horizontal).contains("热情、善于表达"));
		// every score is under 10, so all four are in the "not marked" group, in D, I, S, C order
		Adapter scores = ((ListView) result.findViewById(com.calranix.R.id.disc_rjgx_ll)).getAdapter();
		assertEquals("老虎型:1,孔雀型:1,考拉型:0,猫头鹰型:0", items(scores));
		// With no score marked, the marked-group heading is hidden.
		assertEquals(View.GONE, result.findViewById(com.calranix.R.id.xingge_tv).getVisibility());
	}

	@Test
	public void detailViewOpensThePageOfTheType() {
		login("2");
		// Paper 1's extras are sent to the result screen directly; firstTime "0" makes it load the
		// latest result, as the type page checked below shows.
		Intent intent = paper("1").setClass(RuntimeEnvironment.getApplication(), MBTIResultActivity.class)
				.putExtra("firstTime", "0");
		MBTIResultActivity result = Robolectric.buildActivity(MBTIResultActivity.class, intent).setup().get();
		View link = result.findViewById(com.calranix.R.id.mbti_rl_four_d);
		// The link is shown only after the result has loaded.
		AppTestSupport.waitFor(() -> link.getVisibility() == View.VISIBLE);
		link.performClick();

		Intent toDetail = AppTestSupport.nextStarted(result);
		assertEquals(XiangxiActivity.class.getName(), toDetail.getComponent().getClassName());
		XiangxiActivity detail = Robolectric.buildActivity(XiangxiActivity.class, toDetail).setup().get();
		// The detail page's heading is the test's title, taken from the paper.
		assertEquals("MBTI职业性格测试", text(detail, com.calranix.R.id.detail_imagelayout));
		// the latest result of member 2 is ESTJ
		assertEquals("http://app.example/genii/data/upload/test/mbti/ESTJ.html",
				shadowOf((WebView) detail.findViewById(com.calranix.R.id.tv_phone)).getLastLoadedUrl());
	}

	@Test
	public void aSecondQuickTapDoesNotAnswerTheUnseenQuestion() {
		login("1");
		DISCActivity disc = openDisc();

		// two taps within the 200 ms before the next question shows
		disc.findViewById(com.calranix.R.id.d_tv).performClick();
		// No idle between the clicks, so this second click lands before question 2 is on screen.
		disc.findViewById(com.calranix.R.id.xingge_leixing_tv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// the second question is shown and not yet answered: no submit dialog
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
		assertEquals("直接", text(disc, com.calranix.R.id.xingge_leixing_tv));
	}

	/** Saves a login the way LoginActivity.success does. */
	private void login(String memid) {
		JSONObject member = store.find("members", "memid", memid);
		Map<String, String> map = new HashMap<String, String>();
		// newToken makes a token for the member through the store, so requests carry a token it
		// knows.
		map.put("token", store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** Starts the DISC test from its information page and waits for the first question. */
	private DISCActivity openDisc() {
		TestInforActivity info = Robolectric.buildActivity(TestInforActivity.class, paper("2")).setup().get();
		info.findViewById(com.calranix.R.id.sctu_one).performClick();
		DISCActivity disc = Robolectric.buildActivity(DISCActivity.class, AppTestSupport.nextStarted(info)).setup().get();
		// "1(2)" marks the first of two questions loaded.
		AppTestSupport.waitFor(() -> text(disc, com.calranix.R.id.xglx_linear).equals("1(2)"));
		return disc;
	}

	/** The extras TestActivity gives TestInforActivity for a paper. */
	private Intent paper(String paperId) {
		// The paper's fields come from its evaluations row, the same data the list screen shows.
		JSONObject paper = store.find("evaluations", "paper_id", paperId);
		return new Intent(RuntimeEnvironment.getApplication(), TestInforActivity.class)
				.putExtra("title", paper.getString("paper_name"))
				.putExtra("paper_id", paperId)
				.putExtra("type_code", paper.getString("type_code"))
				.putExtra("paperAttention", paper.getString("paper_attention"));
	}

	/** Taps an answer and lets the 200 ms before the next question pass. */
	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// 300 ms is longer than the 200 ms delay, so the next question is shown before the next
		// tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	private static void click(ListView list, int position) {
		// Calls the list's item-click listener with a freshly inflated row, passing the position
		// as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String items(Adapter adapter) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Commas go between items only, so an empty adapter gives "".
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
