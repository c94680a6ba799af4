/*
 * Robolectric tests of the main screen's three tabs. They cover opening with or without a saved
 * class id, switching fragments by tapping the tab labels, pulling down to reload the class page,
 * and the refusal shown when the server says the member is not in the class. They also cover the
 * "my" page entries and the broadcast sent after joining a class. Each test first saves a login
 * through openMain, which builds MainActivity. Each test then waits for the asynchronous loads
 * before checking which fragments are hidden. The selected tab is the one whose label takes the
 * theme colour.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's three tabs: the class page, the find page and "my" page, switching and reloading. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@Test
	public void classMemberOpensOnTheClassPageAndTheTabsSwitch() {
		// Member 1 with class 1 saved, so the main screen opens on the class page.
		MainActivity main = openMain("1", "1");
		AppTestSupport.waitFor(() -> modules(main.homeFragment).getChildCount() > 0);
		assertEquals("财富管理精英一班", text(main.homeFragment.getView(), com.calranix.R.id.progess));
		assertEquals("小李", text(main.homeFragment.getView(), com.calranix.R.id.tv_answer));
		assertLabels(main, "学院", "发现", "我的");
		assertSelected(main, 0);

		// Tapping the find tab hides the class page and shows the find page.
		main.findViewById(com.calranix.R.id.ed_password).performClick();
		AppTestSupport.waitFor(() -> main.findFragment.getView() != null && modules(main.findFragment).getChildCount() > 0);
		assertTrue(main.homeFragment.isHidden());
		assertFalse(main.findFragment.isHidden());
		assertSelected(main, 1);

		main.findViewById(com.calranix.R.id.textview_sign_in).performClick();
		// The "my" page is ready once it shows the member's name, and its balance line shows the
		// member's membal.
		AppTestSupport.waitFor(() -> main.myFragment.getView() != null
				&& "小李".equals(text(main.myFragment.getView(), com.calranix.R.id.myradio_viewpager)));
		assertEquals("爱豆:" + member("1").getString("membal"), text(main.myFragment.getView(), com.calranix.R.id.tv_dayseec_title));
		assertTrue(main.findFragment.isHidden());
		assertSelected(main, 2);

		// report_listview is the class tab. It brings the class page back and hides the "my" page.
		main.findViewById(com.calranix.R.id.report_listview).performClick();
		AppTestSupport.waitFor(() -> !main.homeFragment.isHidden());
		assertTrue(main.myFragment.isHidden());
		assertSelected(main, 0);
	}

	@Test
	public void memberWithoutAClassOpensOnTheFindPageCalledHome() {
		// With an empty class id, the class tab is GONE and the class page is never added. The
		// middle tab is renamed and selected.
		MainActivity main = openMain("1", "");
		AppTestSupport.waitFor(() -> main.findFragment.getView() != null && modules(main.findFragment).getChildCount() > 0);
		assertEquals(View.GONE, main.findViewById(com.calranix.R.id.report_listview).getVisibility());
		assertFalse(main.homeFragment.isAdded());
		assertLabels(main, "学院", "首页", "我的");
		assertSelected(main, 1);
	}

	@Test
	public void pullingDownReloadsTheClassPage() {
		MainActivity main = openMain("1", "1");
		AppTestSupport.waitFor(() -> modules(main.homeFragment).getChildCount() > 0);
		JSONObject clazz = backend.store.find("classes", "class_id", "1");
		String name = clazz.getString("class_name");
		try {
			clazz.put("class_name", "财富管理精英二班");
			SwipeRefreshLayout swipe = main.homeFragment.getView().findViewById(com.calranix.R.id.tv_result_show);
			swipe.setRefreshing(true);
			// Calls the refresh listener from its private field mListener, since
			// setRefreshing(true) alone does not notify it. Refreshing was set first, so the wait
			// below ends when the reload turns it off.
			ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
			AppTestSupport.waitFor(() -> !swipe.isRefreshing());
			assertEquals("财富管理精英二班", text(main.homeFragment.getView(), com.calranix.R.id.progess));
		} finally {
			clazz.put("class_name", name);
		}
	}

	@Test
	public void aClassTheMemberLeftIsRefusedWithTheServersMessage() {
		JSONObject member = member("2");
		try {
			// Clearing member 2's class_id makes the server refuse class 1 with its message. No
			// module is built, and the finally block restores "1".
			member.put("class_id", "");
			MainActivity main = openMain("2", "1");
			AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
			assertEquals("您不是该班级的成员", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
			assertEquals(0, modules(main.homeFragment).getChildCount());
		} finally {
			member.put("class_id", "1");
		}
	}

	@Test
	public void myPageEntriesOpenTheAccountScreens() {
		MainActivity main = openMain("1", "1");
		main.findViewById(com.calranix.R.id.textview_sign_in).performClick();
		AppTestSupport.waitFor(() -> main.myFragment.getView() != null
				&& "小李".equals(text(main.myFragment.getView(), com.calranix.R.id.myradio_viewpager)));
		View my = main.myFragment.getView();
		// Entries and screens are parallel arrays: tapping entries[i] must start screens[i].
		int[] entries = { com.calranix.R.id.mycool_viewPager, com.calranix.R.id.linear_radioselect_ti,
				com.calranix.R.id.kecheng_tv, com.calranix.R.id.huifu, com.calranix.R.id.xiti_tv,
				com.calranix.R.id.tv_radioabove, com.calranix.R.id.tv_radionext };
		String[] screens = { "com.zenvafen.homeutil.SettingActivity", "com.ralnenor.saoyisao.BanquanUserRenzhengActivity",
				"com.zenvafen.homeutil.GoldenricestrategyActivity", "com.zenvafen.homeutil.UserInfoActivity",
				"com.ralnenor.performancemanage.ContentframeActivity", "com.zenvafen.homeutil.YaoQingActivity",
				"com.zenvafen.homeutil.MyCoolActivity" };
		for (int i = 0; i < entries.length; i++) {
			my.findViewById(entries[i]).performClick();
			android.content.Intent next = AppTestSupport.nextStarted(main);
			assertEquals(screens[i], next.getComponent().getClassName());
			// The invite entry also passes the member's invitation code from the store.
			if (entries[i] == com.calranix.R.id.tv_radioabove) {
				assertEquals(member("1").getString("invitationcode"), next.getStringExtra("invitationcode"));
			}
		}
	}

	@Test
	public void joiningAClassFromTheFindPageSwitchesToTheClassPage() {
		MainActivity main = openMain("1", "");
		AppTestSupport.waitFor(() -> main.findFragment.getView() != null && modules(main.findFragment).getChildCount() > 0);
		HashMap<String, String> joined = new HashMap<String, String>();
		joined.put("welcome_class_id", "1");
		// The new class id is saved before the broadcast, so the class page is created for class
		// 1.
		SPFUtile.saveSharePreferensFinals(joined, main);
		main.sendBroadcast(new android.content.Intent("creat_homefragment"));
		AppTestSupport.waitFor(() -> main.homeFragment.isAdded());
		assertTrue(main.findFragment.isHidden());
		assertFalse(main.homeFragment.isHidden());
		assertSelected(main, 0);
		// a second class code entered later sends the same broadcast again
		main.sendBroadcast(new android.content.Intent("creat_homefragment"));
		// The condition is already true. The checks after it expect a repeated broadcast to keep
		// the class page shown and the find page hidden.
		AppTestSupport.waitFor(() -> true);
		assertTrue(main.findFragment.isHidden());
		assertFalse(main.homeFragment.isHidden());
	}

	/** Saves the login the way LoginActivity does (token, member, class) and opens the main screen. */
	private MainActivity openMain(String memid, String classId) {
		JSONObject member = member(memid);
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", backend.store.newToken(memid));
		login.put("memid", memid);
		login.put("memno", member.getString("memno"));
		login.put("memname", member.getString("memname"));
		login.put("welcome_class_id", classId);
		login.put("welcome_msg", "");
		// Saves the login into the application's shared preferences, which the main screen reads
		// on start.
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private JSONObject member(String memid) {
		return backend.store.find("members", "memid", memid);
	}

	private static ViewGroup modules(android.support.v4.app.Fragment page) {
		return (ViewGroup) page.getView().findViewById(com.calranix.R.id.result_listview);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static void assertLabels(MainActivity main, String... labels) {
		// The three tab label views from left to right. labels must hold at least three entries.
		int[] ids = { com.calranix.R.id.ed_phone, com.calranix.R.id.textview_forget_password, com.calranix.R.id.dibu_ll };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(labels[i], text(main.getWindow().getDecorView(), ids[i]));
		}
	}

	/** The selected tab's label takes the theme colour, the others not. */
	private static void assertSelected(MainActivity main, int tab) {
		int[] ids = { com.calranix.R.id.ed_phone, com.calranix.R.id.textview_forget_password, com.calranix.R.id.dibu_ll };
		// Only the selected tab's label colour must equal the theme colour. Every other label must
		// differ from it.
		int theme = new ChangeColorUtil(main).color();
		for (int i = 0; i < ids.length; i++) {
			int color = ((TextView) main.findViewById(ids[i])).getCurrentTextColor();
			if (i == tab) {
				assertEquals("tab " + i, theme, color);
			} else {
				assertNotEquals("tab " + i, theme, color);
			}
		}
	}
}
