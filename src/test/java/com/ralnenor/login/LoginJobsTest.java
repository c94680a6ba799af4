/*
 * Drives the account screens under Robolectric against the shared backend and checks each outcome
 * in the toasts, the next started intent, the prefs written through SPFUtile and the store's
 * members, tokens and codes. Jobs that span screens are chained by building each next activity
 * from the intent the previous one started. A verification code is read from the store only after
 * the backend has made it and the screen has handled the answer. Refusals the screen makes itself
 * are asserted at once, while those the server makes are awaited.
 */
package com.ralnenor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs that start before the main screen: log in, register, reset the password, log in again. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
	/**
	 * The backend from AppTestSupport; its store maps tokens to memids and phones to codes.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@Test
	public void rightPasswordOpensMainWithTheTokenSaved() {
		// Member 2 logs in with the seed phone and password.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "13800000002", "def456");

		Intent next = AppTestSupport.nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The saved token must be one the backend issued for member 2, and the profile fields are
		// saved beside it.
		String token = SPFUtile.getSharePreferensFinals("token", login);
		assertEquals("2", backend.store.tokens.get(token));
		assertEquals("2", SPFUtile.getSharePreferensFinals("memid", login));
		assertEquals("小王", SPFUtile.getSharePreferensFinals("memname", login));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "13800000002", "wrong1");

		// The server's refusal text arrives as a toast; no screen starts, the token pref stays
		// empty and isClick is true.
		AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", SPFUtile.getSharePreferensFinals("token", login));
		assertTrue(login.isClick);
	}

	@Test
	public void emptyFieldsAreRefusedByTheScreenWithoutARequest() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "", "def456");
		// Each empty field is refused synchronously, with no wait, before any request, so neither
		// a dialog nor a screen is started.
		assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
		logIn(login, "13800000002", "");
		assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());

		assertNull("no request was started", ShadowDialog.getLatestDialog());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void registeredMemberCanLogIn() {
		SingInActivity signIn = Robolectric.buildActivity(SingInActivity.class).setup().get();
		// Phone, then the code button, then the code the backend sent and a password; submitting
		// starts the second step.
		type(signIn, com.calranix.R.id.edittext_good, "13700000011");
		signIn.findViewById(com.calranix.R.id.textview_invite).performClick();
		type(signIn, com.calranix.R.id.swipe_ly, codeSent(signIn, "13700000011"));
		type(signIn, com.calranix.R.id.add_slideshow_linear, "qwe789");
		signIn.findViewById(com.calranix.R.id.textview_submitimage).performClick();

		Intent toNext = AppTestSupport.nextStarted(signIn);
		SingInNextActivity next = Robolectric.buildActivity(SingInNextActivity.class, toNext).setup().get();
		// The second step takes a name and the invitation code WF2024, and the new row's
		// invited_by of 2 ties that code to member 2.
		type(next, com.calranix.R.id.left_fundname, "新学员&小李");
		type(next, com.calranix.R.id.left_fundcode, "WF2024");
		next.findViewById(com.calranix.R.id.ed_groupname).performClick();
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(next).getComponent().getClassName());

		JSONObject member = backend.store.find("members", "memno", "13700000011");
		assertEquals("新学员&小李", member.getString("memname"));
		assertEquals("2", member.getString("invited_by"));
		// The new phone and password then log in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "13700000011", "qwe789");
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void registrationRefusesAShortPasswordAndAWrongCode() {
		SingInActivity signIn = Robolectric.buildActivity(SingInActivity.class).setup().get();
		type(signIn, com.calranix.R.id.edittext_good, "13700000012");
		signIn.findViewById(com.calranix.R.id.textview_invite).performClick();
		String code = codeSent(signIn, "13700000012");
		type(signIn, com.calranix.R.id.swipe_ly, code);
		type(signIn, com.calranix.R.id.add_slideshow_linear, "12345");
		signIn.findViewById(com.calranix.R.id.textview_submitimage).performClick();
		// 12345 has five characters, one short of the six the toast names, and the screen refuses
		// it itself.
		assertEquals("密码长度为6~16位", ShadowToast.getTextOfLatestToast());

		// A code sure to differ from the one sent: 111111 if the code is 000000, otherwise 000000.
		type(signIn, com.calranix.R.id.swipe_ly, code.equals("000000") ? "111111" : "000000");
		type(signIn, com.calranix.R.id.add_slideshow_linear, "123456");
		signIn.findViewById(com.calranix.R.id.textview_submitimage).performClick();
		AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(signIn).getNextStartedActivity());
	}

	@Test
	public void resetPasswordLogsInAndTheOldOneNoLongerDoes() {
		addMember("13700000021", "old111");
		Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), ForgetActivity.class).putExtra("type", "true");
		ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, fromLogin).setup().get();
		type(forget, com.calranix.R.id.edittext_good, "13700000021");
		forget.findViewById(com.calranix.R.id.textview_invite).performClick();
		type(forget, com.calranix.R.id.swipe_ly, codeSent(forget, "13700000021"));
		// After the code, the next step takes the new password twice and ends on the main screen.
		forget.findViewById(com.calranix.R.id.textview_submitimage).performClick();

		ForgetNextActivity next = Robolectric.buildActivity(ForgetNextActivity.class,
				AppTestSupport.nextStarted(forget)).setup().get();
		type(next, com.calranix.R.id.add_slideshow_linear, "new222");
		type(next, com.calranix.R.id.bottom_tv, "new222");
		next.findViewById(com.calranix.R.id.textview_submitimage).performClick();
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(next).getComponent().getClassName());

		// The old password is now refused and the new one accepted.
		LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(old, "13700000021", "old111");
		AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "13700000021", "new222");
		assertEquals(MainActivity.class.getName(), AppTestSupport.nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void resetRefusesTwoDifferentPasswords() {
		// Opened directly with phone, vcode and type extras; the two passwords differ, so the
		// screen refuses them without a request.
		Intent fromForget = new Intent(RuntimeEnvironment.getApplication(), ForgetNextActivity.class)
				.putExtra("phone", "13800000001").putExtra("vcode", "123456").putExtra("type", "true");
		ForgetNextActivity next = Robolectric.buildActivity(ForgetNextActivity.class, fromForget).setup().get();
		type(next, com.calranix.R.id.add_slideshow_linear, "new222");
		type(next, com.calranix.R.id.bottom_tv, "new333");
		next.findViewById(com.calranix.R.id.textview_submitimage).performClick();

		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		assertNull("no request was started", ShadowDialog.getLatestDialog());
	}

	@Test
	public void loginTakenElsewhereShowsTheDialogAndLoggingInAgainGoesBackToWork() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		logIn(login, "13800000002", "def456");
		AppTestSupport.nextStarted(login);
		String first = SPFUtile.getSharePreferensFinals("token", login);
		MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
		application.forceOffline();

		// What the IM server does when the same member logs in on another device.
		Field listener = TIMManager.class.getDeclaredField("userStatusListener");
		// Reads the private listener by reflection and calls its onForceOffline directly.
		listener.setAccessible(true);
		((TIMUserStatusListener) listener.get(TIMManager.getInstance())).onForceOffline();
		Application app = RuntimeEnvironment.getApplication();
		// getNextStartedActivity takes the intent off the queue, so the one found inside the wait
		// is kept in the array, which the lambda can fill while the variable stays effectively
		// final.
		Intent[] shown = new Intent[1];
		AppTestSupport.waitFor(() -> (shown[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(DialogActivity.class.getName(), shown[0].getComponent().getClassName());
		// Being forced offline clears the saved token before the dialog screen is shown.
		assertEquals("", SPFUtile.getSharePreferensFinals("token", app));

		DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, shown[0]).setup().get();
		// table_three logs in again: the screen finishes and a new token, different from the
		// first, maps to member 2.
		dialog.findViewById(com.calranix.R.id.table_three).performClick();
		AppTestSupport.waitFor(dialog::isFinishing);
		assertTrue(dialog.isFinishing());
		String token = SPFUtile.getSharePreferensFinals("token", app);
		assertTrue(!token.isEmpty() && !token.equals(first));
		assertEquals("2", backend.store.tokens.get(token));
	}

	/**
	 * Waits until the backend has made the phone's code and the screen has handled the answer (its
	 * send button counts down and takes no tap); answers the code.
	 */
	private String codeSent(Activity screen, String phone) {
		// Both conditions are needed: the code exists once the backend has answered, and the
		// button stops taking taps once the screen has handled that answer.
		AppTestSupport.waitFor(() -> code(phone) != null
				&& !screen.findViewById(com.calranix.R.id.textview_invite).isClickable());
		assertFalse(screen.findViewById(com.calranix.R.id.textview_invite).isClickable());
		return code(phone);
	}

	private String code(String phone) {
		// Read under the store's lock, since the backend fills in codes while the test is waiting.
		synchronized (backend.store) {
			return backend.store.codes.get(phone);
		}
	}

	/** Types the phone and password and taps the login button. */
	private static void logIn(LoginActivity login, String phone, String password) {
		// Both fields are overwritten on each call, so a test can try again on the same screen
		// with other values.
		type(login, com.calranix.R.id.jianjie, phone);
		type(login, com.calranix.R.id.playback_listview, password);
		login.findViewById(com.calranix.R.id.comment_listview).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** A member of no class with the given phone and password, as register.php makes them. */
	private void addMember(String phone, String password) {
		// JSONObject(true) keeps the keys in insertion order.
		JSONObject member = new JSONObject(true);
		member.put("memid", backend.store.newId());
		member.put("memno", phone);
		member.put("password", password);
		member.put("memname", phone);
		// An empty class_id for no class, and a zero balance.
		member.put("class_id", "");
		member.put("membal", "0");
		// T plus the phone from index 7, so 13700000021 gives T0021.
		member.put("invitationcode", "T" + phone.substring(7));
		backend.store.table("members").add(member);
	}
}
