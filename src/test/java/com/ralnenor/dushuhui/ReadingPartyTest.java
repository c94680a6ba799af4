/*
 * Drives the reading party screen against the test backend. Member 1 is logged in by storing a
 * fresh token in shared preferences, and the test waits for the list to fill. It then checks that
 * the row count equals the portal's read_party array and that a click opens that array's first
 * course.
 */
package com.ralnenor.dushuhui;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reading party (the find page's button 104): the courses the portal lists under read_party. */
@RunWith(RobolectricTestRunner.class)
public class ReadingPartyTest {

	@Test
	public void readingPartyListsItsCoursesAndOpensOne() {
		BackendServer backend = AppTestSupport.backend();
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", backend.store.newToken("1"));
		login.put("memid", "1");
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
		JSONArray readParty = backend.store.data.getJSONObject("portal").getJSONArray("read_party");

		WenZhangFragment party = Robolectric.buildActivity(WenZhangFragment.class).setup().get();
		ListView list = party.findViewById(com.calranix.R.id.progress_dialog_icon);
		// Rows arrive asynchronously from the backend, so the count is awaited before the exact
		// comparison.
		AppTestSupport.waitFor(() -> rows(list) > 0);
		assertEquals(readParty.size(), rows(list));
		// Clicking position 1 must yield read_party's first entry, so the list position counts
		// header rows that the wrapped adapter leaves out.
		list.performItemClick(null, 1, 1);
		assertEquals(readParty.getString(0), AppTestSupport.nextStarted(party).getStringExtra("course_id"));
	}

	/**
	 * Counts only the wrapped adapter's items, so header and footer views never inflate the row
	 * count.
	 */
	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
