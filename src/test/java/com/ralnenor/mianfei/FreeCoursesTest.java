/*
 * Checks that the free-course screen lists exactly as many rows as the backend store has courses
 * with class_id "0" and a gold_cost of zero, and that tapping a row starts the next screen with
 * that course's ids. Member 1's login is saved before the activity is built, and the expected
 * count is computed from the same courses table.
 */
package com.ralnenor.mianfei;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.math.BigDecimal;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The free courses (the find page's "免费学习" button): the public courses that cost no gold. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoursesTest {

	@Test
	public void freeCoursesListThePublicCoursesWithoutCostAndOpenOne() {
		BackendServer backend = AppTestSupport.backend();
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", backend.store.newToken("1"));
		login.put("memid", "1");
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
		int free = 0;
		for (Object row : backend.store.table("courses")) {
			JSONObject course = (JSONObject) row;
			// signum compares the amount numerically, so "0" and "0.00" both count as free; a row
			// with class_id "0" and gold_cost "5" adds 0. A gold_cost that is not a number makes
			// BigDecimal throw and fails the test.
			free += "0".equals(course.getString("class_id")) && new BigDecimal(course.getString("gold_cost")).signum() == 0 ? 1 : 0;
		}

		MianFeiActivity courses = Robolectric.buildActivity(MianFeiActivity.class).setup().get();
		ListView list = courses.findViewById(com.calranix.R.id.pop_timelistview);
		// The count is polled until it is nonzero. Comparing straight after setup could read an
		// empty list and fail for the wrong reason.
		AppTestSupport.waitFor(() -> rows(list) > 0);
		assertEquals(free, rows(list));
		// The click position counts the header rows that the wrapping HeaderViewListAdapter adds,
		// so it is not an index into the course rows alone.
		list.performItemClick(null, 1, 1);
		Intent next = AppTestSupport.nextStarted(courses);
		assertEquals("104", next.getStringExtra("course_id"));
		assertEquals("0", next.getStringExtra("class_id"));
	}

	private static int rows(ListView list) {
		// Counts only the wrapped adapter's rows, so header and footer views are not compared
		// against the number of courses.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
