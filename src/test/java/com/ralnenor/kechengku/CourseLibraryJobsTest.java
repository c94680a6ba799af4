/*
 * Exercises the course library screens against a test backend whose data store is copied before
 * each test and put back after it, so courses a test adds never reach the next. Each test logs
 * member 1 in through shared preferences, opens one screen, waits for an adapter to fill, then
 * checks the titles shown and the intent a click starts. Helpers read course titles out of plain
 * or header-wrapped adapters. The pull helper fakes a pull-to-refresh drag with three touch
 * events.
 */
package com.ralnenor.kechengku;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galrero.bean.hotListBean;
import com.ralnenor.R;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course library: its sections by theme, a section's paged grid, a theme's articles. */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryJobsTest {
	/**
	 * Backend from AppTestSupport; setUp copies its store's data and restoreStore puts that copy
	 * back.
	 */
	private BackendServer backend;
	/**
	 * Deep copy made by a JSON round trip, so edits to the live store during a test do not reach
	 * it.
	 */
	private JSONObject saved;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		// Taken while holding the store's monitor, the same lock restoreStore holds, so copy and
		// restore never interleave with other code locking the store.
		synchronized (backend.store) {
			saved = JSON.parseObject(backend.store.data.toJSONString());
		}
		login("1");
	}

	@After
	public void restoreStore() {
		// Clearing then refilling the same map keeps any reference to store.data valid while
		// swapping its contents back to the seed.
		synchronized (backend.store) {
			backend.store.data.clear();
			backend.store.data.putAll(saved);
		}
	}

	@Test
	public void showsTheSectionsAndOpensACourseAndASection() {
		KeChengFragmentActivity library = Robolectric.buildActivity(KeChengFragmentActivity.class).setup().get();
		GridView parents = grid(library, R.id.number_add);
		GridView families = grid(library, R.id.relativelayout_kechengitem);
		waitFor(() -> parents.getAdapter() != null);
		assertEquals(Arrays.asList("宏观经济与大类资产", "保险规划入门"), titles(parents.getAdapter()));
		assertEquals(Arrays.asList("资产配置视频精讲"), titles(families.getAdapter()));

		// The family section's only course must open the details screen for course 105.
		families.performItemClick(null, 0, 0);
		Intent toCourse = nextStarted(library);
		assertEquals(KeChengdetailsActivity.class.getName(), toCourse.getComponent().getClassName());
		assertEquals("105", toCourse.getStringExtra("course_id"));

		// The tv_grade view inside the number_add section opens that whole section, and the extras
		// name its theme and title.
		library.findViewById(R.id.number_add).findViewById(R.id.tv_grade).performClick();
		Intent toSection = nextStarted(library);
		assertEquals(KeChengVideoMoreActivity.class.getName(), toSection.getComponent().getClassName());
		assertEquals("01", toSection.getStringExtra("theme"));
		assertEquals("优秀父母", toSection.getStringExtra("title"));
	}

	@Test
	public void aSectionPagesByTenWithItsPullToRefreshGrid() {
		// Eleven theme-03 courses with ids 900 to 910 are one more than a page of ten, so the
		// second page holds exactly one row.
		for (int i = 0; i < 11; i++) {
			// The true argument makes fastjson keep the keys in insertion order.
			JSONObject course = new JSONObject(true);
			course.put("course_id", String.valueOf(900 + i));
			course.put("class_id", "0");
			course.put("title", "子女教育第" + (i + 1) + "讲");
			course.put("course_type", "4");
			course.put("gold_cost", "0");
			course.put("custom", "0");
			course.put("release_date", "2024-06-01");
			course.put("theme", "03");
			backend.store.table("courses").add(course);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeChengVideoMoreActivity.class);
		intent.putExtra("theme", "03");
		intent.putExtra("title", "卓越子女");
		KeChengVideoMoreActivity section = Robolectric.buildActivity(KeChengVideoMoreActivity.class, intent).setup().get();
		GridView grid = (GridView) section.findViewById(R.id.refresh_viewtwo);
		// page 1 is asked for twice (on create and on resume); a late one would land on a later page
		waitFor(() -> grid.getAdapter().getCount() == 10 && AppTestSupport.allAnswered());
		assertEquals(10, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, section.findViewById(R.id.zyzl_image).getVisibility());

		// Selecting the tenth row and idling the main looper lays the grid out at its end, where
		// an upward drag asks for the next page.
		grid.setSelection(9); // scrolled to its end
		shadowOf(Looper.getMainLooper()).idle();
		pull(section.findViewById(R.id.textview_wenzhangmore), -400); // up at the bottom: the next page
		waitFor(() -> grid.getAdapter().getCount() == 11);
		assertEquals("子女教育第11讲", ((GetCourseModel) grid.getAdapter().getItem(10)).getTitle());
		// zyzl_image was visible after the full first page and must be gone once the one-row
		// second page has arrived.
		assertEquals(View.GONE, section.findViewById(R.id.zyzl_image).getVisibility());

		grid.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// At the top, a downward drag reloads page 1, so the grid falls back from eleven rows to
		// ten.
		pull(section.findViewById(R.id.textview_wenzhangmore), 400); // down at the top: page 1 again
		waitFor(() -> grid.getAdapter().getCount() == 10);
		assertEquals(10, grid.getAdapter().getCount());
	}

	@Test
	public void aThemesArticlesOpenAsNotes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeChengWenZhangMoreActivity.class);
		intent.putExtra("theme", "01");
		intent.putExtra("title", "优秀父母");
		KeChengWenZhangMoreActivity articles = Robolectric.buildActivity(KeChengWenZhangMoreActivity.class, intent).setup().get();
		ListView list = (ListView) articles.findViewById(R.id.kechengvideomore_gridview);
		// Titles are read from the wrapped adapter, so the two awaited rows are articles only,
		// never headers.
		waitFor(() -> articleTitles(list).size() == 2);
		assertEquals(Arrays.asList("宏观经济与大类资产", "保险规划入门"), articleTitles(list));

		// Positions given to performItemClick include the header rows, so this position is offset
		// from the article's index in the wrapped adapter.
		list.performItemClick(null, 2, 2);
		Intent toNotes = nextStarted(articles);
		assertEquals(NewWebViewtActivity.class.getName(), toNotes.getComponent().getClassName());
		assertEquals("104", toNotes.getStringExtra("course_id"));
		assertEquals("1", toNotes.getStringExtra("course_type"));
	}

	/**
	 * Writes a fresh token together with memid, memno and memname to the app's shared preferences,
	 * where the screens read the logged-in member. The member must exist in the store's members
	 * table, or the getString calls hit null.
	 */
	private void login(String memid) {
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** A drag on the pull-to-refresh layout: positive pulls down, negative pulls up. */
	private static void pull(View layout, int distance) {
		// All three events share the down time now; move and up follow at +50 and +100 ms. A
		// downward pull starts 10 px below the top and an upward one 10 px above the bottom. For
		// example, -400 on an 800 px layout drags from 790 to 390. The layout must already be
		// measured, because its width and height set the coordinates.
		long now = SystemClock.uptimeMillis();
		float x = layout.getWidth() / 2f;
		float start = distance > 0 ? 10 : layout.getHeight() - 10;
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, start, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, start + distance, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, start + distance, 0));
	}

	/**
	 * sectionId picks a section layout, and that section's tianjia_linear child is its course
	 * grid.
	 */
	private static GridView grid(KeChengFragmentActivity library, int sectionId) {
		return (GridView) library.findViewById(sectionId).findViewById(R.id.tianjia_linear);
	}

	/**
	 * Every item is cast to GetCourseModel, so an adapter holding another type throws
	 * ClassCastException.
	 */
	private static List<String> titles(ListAdapter adapter) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((GetCourseModel) adapter.getItem(i)).getTitle());
		}
		return titles;
	}

	private static List<String> articleTitles(ListView list) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((hotListBean) adapter.getItem(i)).getTitle());
		}
		return titles;
	}
}
