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

		boolean reported = false;
		for (int i = before; i < crashes.size(); i++) {
			JSONObject crash = crashes.getJSONObject(i);
			reported |= "2".equals(crash.getString("memid"))
					&& crash.getString("log").contains("IllegalStateException: player lost its surface");
		}
		assertTrue(reported);
	}
}
