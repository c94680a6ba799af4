package com.zenvafen.application;

import static org.junit.Assert.assertEquals;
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
	public void aCrashOnAnyThreadIsReportedWithTheMemberAndItsStackTrace() throws InterruptedException {
		BackendServer backend = AppTestSupport.backend();
		HashMap<String, String> saved = new HashMap<String, String>();
		saved.put("memid", "2");
		SPFUtile.saveSharePreferensFinals(saved, RuntimeEnvironment.getApplication());
		JSONArray crashes = backend.store.table("crashes");
		int before = crashes.size();

		Thread worker = new Thread(() -> {
			throw new IllegalStateException("player lost its surface");
		});
		worker.start();
		worker.join(10000);

		assertEquals(before + 1, crashes.size());
		JSONObject crash = crashes.getJSONObject(before);
		assertEquals("2", crash.getString("memid"));
		assertTrue(crash.getString("log").contains("IllegalStateException: player lost its surface"));
	}
}
