package com.zenvafen.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralnenor.login.LoginActivity;
import com.zenvafen.MainActivity;
import com.zenvafen.application.CrashHandler;
import com.zenvafen.application.MyApplication;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's launcher under the manifest's application, first launch (the welcome
 * pages), next launch (the ad request, then login without a saved token), login, then the main tabs.
 * Also the start command: it saves a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void launchShowsWelcomeThenLoginThenMain() {
		AppTestSupport.backend();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		// By name: the JVM's default handler is shared by the test sandboxes, and a crash on a
		// background thread at start can pass through the location SDK's handler of another
		// sandbox, which hands the default back to that sandbox's CrashHandler.
		assertEquals(CrashHandler.class.getName(), Thread.getDefaultUncaughtExceptionHandler().getClass().getName());

		WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, first.findViewById(com.calranix.R.id.tv_surveyname).getVisibility());
		AppTestSupport.screenshot(first, "1-welcome-pages");

		WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppTestSupport.screenshot(next, "2-welcome-ad");
		Intent toLogin = AppTestSupport.nextStarted(next);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		AppTestSupport.screenshot(login, "3-login");
		((EditText) login.findViewById(com.calranix.R.id.jianjie)).setText("13800000001");
		((EditText) login.findViewById(com.calranix.R.id.playback_listview)).setText("abc123");
		login.findViewById(com.calranix.R.id.comment_listview).performClick();
		Intent toMain = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertFalse(SPFUtile.getSharePreferensFinals("token", login).isEmpty());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		// the saved class id opens the class tab (home), shown beside find and my
		assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", main));
		assertEquals(View.VISIBLE, main.findViewById(com.ralnenor.R.id.report_listview).getVisibility());
		// the class page's modules come with the index answer
		AppTestSupport.waitFor(() -> main.findViewById(com.calranix.R.id.result_listview) != null
				&& ((ViewGroup) main.findViewById(com.calranix.R.id.result_listview)).getChildCount() > 0);
		AppTestSupport.screenshot(main, "4-main");
	}
}
