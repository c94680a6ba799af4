/*
 * Checks that an uncaught exception on a background thread reaches the backend as a crash row
 * carrying the saved member id and the stack trace. The test saves memid 2, counts the crash rows
 * already there, throws on a new thread and waits until a row added after that count matches.
 */
package com.zenvafen.application;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Test
	public void aCrashOnAnyThreadIsReportedWithTheMemberAndItsStackTrace() {
		BackendServer backend = AppTestSupport.backend();
		HashMap<String, String> saved = new HashMap<String, String>();
		saved.put("memid", "2");
		SPFUtile.saveSharePreferensFinals(saved, RuntimeEnvironment.getApplication());
		int before;
		// The store is read under its own lock, as the report can arrive from another thread while
		// it is read.
		synchronized (backend.store) {
			before = backend.store.table("crashes").size();
		}

		Thread worker = new Thread(() -> {
			throw new IllegalStateException("player lost its surface");
		});
		worker.start();
		// the report goes out from the crashing thread, which then waits on the handlers found before
		AppTestSupport.waitFor(() -> reported(backend, before));
		assertTrue(reported(backend, before));
	}

	/** Whether a report of member 2 with the stack trace came in after the first ones. */
	private static boolean reported(BackendServer backend, int before) {
		synchronized (backend.store) {
			JSONArray crashes = backend.store.table("crashes");
			boolean reported = false;
			// Starting at before ignores reports of earlier crashes; |= goes on through every new
			// row, so one match anywhere is enough.
			for (int i = before; i < crashes.size(); i++) {
				JSONObject crash = crashes.getJSONObject(i);
				reported |= "2".equals(crash.getString("memid"))
						&& crash.getString("log").contains("IllegalStateException: player lost its surface");
			}
			return reported;
		}
	}
}
