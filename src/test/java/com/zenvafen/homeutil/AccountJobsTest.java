/*
 * Exercises the account screens against the in-process backend: each test builds an activity with
 * Robolectric, drives clicks and text input, and checks the backend store, shared preferences,
 * toasts, dialogs and started intents. setUp snapshots the whole store as a parsed JSON copy and
 * restoreStore puts it back after every test, so members, orders and messages added by one test
 * never skew the counts of another. Most tests add a member with newMember and then save a login
 * for it with loginAs; register goes through the real registration screen instead. Intents the
 * screens start are captured rather than followed, and a test that needs the next screen builds it
 * from that intent.
 */
package com.zenvafen.homeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralnenor.R;
import com.ralnenor.live.CaisiNowLiveActivity;
import com.ralnenor.login.LoginActivity;
import com.ralnenor.login.SingInNextActivity;
import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.ralnenor.saoyisao.CaptureActivity;
import com.ralnenor.share.UmengDialog;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.welcome.WelcomeActivity;

import backend.BackendServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The account jobs behind the "my" tab: settings, profile, real name and codes, feedback, messages, invitations, gold, push. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private BackendServer backend;
	private Application app;
	/**
	 * Deep copy of the store's data: parsing the serialized text gives objects not shared with the
	 * live store, so later edits to the store leave it unchanged.
	 */
	private JSONObject saved;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		app = RuntimeEnvironment.getApplication();
		// Taken under the store's lock, the same one the crash test holds while reading it.
		synchronized (backend.store) {
			saved = JSON.parseObject(backend.store.data.toJSONString());
		}
	}

	/** The members a test made (some joined class 1), their orders and messages go, so later tests count the seed. */
	@After
	public void restoreStore() {
		synchronized (backend.store) {
			// clear then putAll keeps the same map instance, so anything holding
			// backend.store.data sees the restored rows.
			backend.store.data.clear();
			backend.store.data.putAll(saved);
		}
	}

	@Test
	public void logOutClearsTheMemberAndTheNextStartGoesToLogin() {
		// The token is kept to check that logging out removes it from the backend's token map.
		String token = loginAs(newMember("13600000001"));
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(com.calranix.R.id.regist_two_top).performClick();
		assertEquals("是否确定退出?", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		// table_two confirms the dialog; the app then starts WelcomeActivity.
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_two).performClick();

		Intent launcher = AppTestSupport.nextStarted(setting);
		assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
		assertEquals("", SPFUtile.getSharePreferensFinals("token", app));
		assertEquals("", SPFUtile.getSharePreferensFinals("memid", app));
		assertFalse(backend.store.tokens.containsKey(token));
		// Replaying the launcher intent with no saved member shows the welcome screen moving on to
		// login.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
		assertEquals(LoginActivity.class.getName(), AppTestSupport.nextStarted(welcome).getComponent().getClassName());
	}

	@Test
	public void theCacheIsClearedOnlyWhenConfirmed() throws Exception {
		String picture = "https://img.example/cover.png";
		// One byte is cached under the picture URL so that clearing can be observed.
		ImageLoader.getInstance().getDiskCache().save(picture, new ByteArrayInputStream(new byte[] { 1 }), null);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(com.calranix.R.id.exit_tv).performClick();
		assertEquals("清除后再次进入软件会重新加载数据。确定清除缓存？", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		// table_three dismisses without clearing, so the entry is still cached.
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_three).performClick();
		assertNotNull(ImageLoader.getInstance().getDiskCache().get(picture));

		setting.findViewById(com.calranix.R.id.exit_tv).performClick();
		// table_two confirms, and the URL is no longer in the disk cache.
		ShadowDialog.getLatestDialog().findViewById(com.calranix.R.id.table_two).performClick();
		assertNull(ImageLoader.getInstance().getDiskCache().get(picture));
	}

	@Test
	public void aboutShowsTheAppVersion() {
		loginAs(newMember("13600000002"));
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(com.calranix.R.id.regist_top).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AppTestSupport.nextStarted(setting)).setup().get();

		assertEquals("版本号:1.0.0", text(about, com.calranix.R.id.wechat_add));
	}

	@Test
	public void profileLoadsTheMemberAndSavesTheChangedNickname() {
		String memid = newMember("13600000003");
		// An email is put on the member row before login; its showing up on screen marks that the
		// profile has loaded.
		backend.store.find("members", "memid", memid).put("email", "a@bank.example");
		loginAs(memid);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		AppTestSupport.waitFor(() -> "a@bank.example".equals(text(info, com.calranix.R.id.userupd_memtype_text_view)));
		assertEquals("13600000003", text(info, com.calranix.R.id.userupd_username_text_view));

		// The nickname goes into userupd_username_text_view and the real name into
		// userupd_mobile_text_view, as the saved memname and realname below confirm.
		type(info, com.calranix.R.id.userupd_username_text_view, "理财小能手");
		type(info, com.calranix.R.id.userupd_mobile_text_view, "赵六");
		info.findViewById(com.calranix.R.id.my_message_name).performClick();
		AppTestSupport.waitFor(info::isFinishing);
		// After saving, the screen finishes with result code 1000.
		assertEquals(1000, shadowOf(info).getResultCode());
		JSONObject member = backend.store.find("members", "memid", memid);
		assertEquals("理财小能手", member.getString("memname"));
		assertEquals("赵六", member.getString("realname"));
	}

	@Test
	public void completingTheProfileMarksThatWayToEarnGoldDone() {
		loginAs(newMember("13600000004"));
		GainKimmyActiyity gain = Robolectric.buildActivity(GainKimmyActiyity.class).setup().get();
		// Both texts come with the answer from the backend; waiting for one of them to hold the
		// gold word means the rules have loaded.
		AppTestSupport.waitFor(() -> text(gain, com.calranix.R.id.week_text).contains("爱豆"));
		assertEquals("每邀请一个好友您可以获得1爱豆", text(gain, com.calranix.R.id.week_text));
		assertEquals("完善个人信息可以获得5爱豆！", text(gain, com.calranix.R.id.tv_pledge_fundcode));

		// tv_pledge_fundname opens the profile form; its intent is kept to hand the form's result
		// back later.
		gain.findViewById(com.calranix.R.id.tv_pledge_fundname).performClick();
		Intent toForm = AppTestSupport.nextStarted(gain);
		UserInfoMessageActivity form = Robolectric.buildActivity(UserInfoMessageActivity.class, toForm).setup().get();
		AppTestSupport.waitFor(() -> "13600000004".equals(text(form, com.calranix.R.id.my_message_sex)));
		type(form, com.calranix.R.id.my_message_birthday, "钱七");
		form.findViewById(com.calranix.R.id.my_message_city).performClick();
		// The sex choice is a popup list; position 1 is saved as sex 2.
		ListView sexes = (ListView) latestPopup().getContentView().findViewById(com.calranix.R.id.pop_timelistview);
		sexes.performItemClick(null, 1, 1);
		// The month is 0-based, so month 4 is stored as month 05.
		pickDate(form, com.calranix.R.id.my_message_home, 1991, 4, 20);
		pickDate(form, com.calranix.R.id.my_message_qq, 2015, 6, 1);
		type(form, com.calranix.R.id.my_message_gw, "北京 朝阳");
		type(form, com.calranix.R.id.my_message_time, "示例银行");
		type(form, com.calranix.R.id.my_message_email, "理财经理");
		type(form, com.calranix.R.id.root, "qian@bank.example");
		form.findViewById(com.calranix.R.id.lily_one).performClick();
		AppTestSupport.waitFor(form::isFinishing);

		// Looked up by phone, as this test keeps no memid.
		JSONObject member = backend.store.find("members", "memno", "13600000004");
		assertEquals("2", member.getString("sex"));
		assertEquals("1991-05-20", member.getString("birthday"));
		assertEquals("北京 朝阳", member.getString("location"));
		// Saving the completed form credits the 5 gold the rule text promises, so a balance of 0
		// becomes 5.
		assertEquals("5", member.getString("membal"));
		// Robolectric does not deliver activity results by itself, so the form's result code is
		// handed back to gain by hand; gain then reloads and shows the way as done and disabled.
		shadowOf(gain).receiveResult(toForm, shadowOf(form).getResultCode(), null);
		AppTestSupport.waitFor(() -> "已完成".equals(text(gain, com.calranix.R.id.tv_pledge_fundname)));
		assertFalse(gain.findViewById(com.calranix.R.id.tv_pledge_fundname).isEnabled());
	}

	@Test
	public void avatarIsUploadedToStorageAndSavedAsTheHead() throws Exception {
		String memid = newMember("13600000005");
		loginAs(memid);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// The avatar flow is started only after the screen has set info.signs.
		AppTestSupport.waitFor(() -> info.signs != null);
		info.findViewById(com.calranix.R.id.line11).performClick();
		// textview_month in the popup opens the gallery with ACTION_PICK for a result.
		latestPopup().getContentView().findViewById(com.calranix.R.id.textview_month).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A real 40x40 PNG is written so the URI returned from the pick points at a decodable
		// image.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		AppTestSupport.waitFor(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));

		String head = "wealth/head/" + memid + "/me.png";
		assertEquals(head, backend.store.find("members", "memid", memid).getString("filepath"));
		assertEquals(head, SPFUtile.getSharePreferensFinals("filepath", app));
		// The storage client keeps the upload under its storage directory at fang/ followed by the
		// head path.
		assertTrue(new File(com.tencent.cos.COSClient.storageDir(), "fang/" + head).isFile());
	}

	@Test
	public void realNameIsSetFromTheForcedRealNameScreen() {
		String memid = newMember("13600000006");
		loginAs(memid);
		// type 2 opens the screen for the real name; the privilege-code test opens it with type 1.
		Intent fromHome = new Intent(app, BanquanUserRenzhengActivity.class).putExtra("type", "2");
		BanquanUserRenzhengActivity screen = Robolectric.buildActivity(BanquanUserRenzhengActivity.class, fromHome).setup().get();
		// The spaces around the name are trimmed before saving, as the stored and returned values
		// show.
		type(screen, com.calranix.R.id.relativeLayout, " 孙八 ");
		screen.findViewById(com.calranix.R.id.tv_red).performClick();

		AppTestSupport.waitFor(screen::isFinishing);
		// The screen reports the new name with result code 1 and a memname extra.
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("孙八", shadowOf(screen).getResultIntent().getStringExtra("memname"));
		assertEquals("孙八", backend.store.find("members", "memid", memid).getString("realname"));
	}

	@Test
	public void privilegeCodeJoinsTheClassAndAnUnknownCodeIsRefused() {
		String memid = newMember("13600000007");
		loginAs(memid);
		Intent fromMy = new Intent(app, BanquanUserRenzhengActivity.class).putExtra("type", "1");
		BanquanUserRenzhengActivity screen = Robolectric.buildActivity(BanquanUserRenzhengActivity.class, fromMy).setup().get();
		// An unknown code only raises a toast; the screen stays open.
		type(screen, com.calranix.R.id.relativeLayout, "NOPE01");
		screen.findViewById(com.calranix.R.id.tv_red).performClick();
		AppTestSupport.waitFor(() -> "特权码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		// BQ8001 maps to class 1: accepting it saves welcome_class_id, broadcasts
		// creat_homefragment and marks the member authorised and in that class.
		type(screen, com.calranix.R.id.relativeLayout, "BQ8001");
		screen.findViewById(com.calranix.R.id.tv_red).performClick();
		AppTestSupport.waitFor(screen::isFinishing);
		assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", app));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "creat_homefragment".equals(i.getAction())));
		JSONObject member = backend.store.find("members", "memid", memid);
		assertEquals("1", member.getString("class_id"));
		assertEquals("1", member.getString("is_authorised"));
	}

	@Test
	public void scannedPrivilegeCodeJoinsTheClass() throws Exception {
		String memid = newMember("13600000008");
		loginAs(memid);
		Intent fromFind = new Intent(app, CaptureActivity.class);
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, fromFind).setup().get();
		SurfaceHolder holder = ((SurfaceView) capture.findViewById(com.calranix.R.id.capture_preview)).getHolder();
		// Robolectric's fake surface holder does not call its callbacks itself, so surfaceCreated
		// is called on each registered one, as a real surface would.
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The frame matches the camera's preview size, so the decoder reads it with the dimensions
		// it expects.
		capture.onPreviewFrame(frameShowing("BQ8001", size.width, size.height), camera);

		AppTestSupport.waitFor(capture::isFinishing);
		assertEquals("1", backend.store.find("members", "memid", memid).getString("class_id"));
		assertEquals("1", SPFUtile.getSharePreferensFinals("welcome_class_id", app));
	}

	@Test
	public void feedbackIsKeptAndTheFieldCleared() {
		String memid = newMember("13600000009");
		loginAs(memid);
		YiJianActivity yijian = Robolectric.buildActivity(YiJianActivity.class).setup().get();
		// The stored content must equal the typed text exactly, ampersand included.
		type(yijian, com.calranix.R.id.phone_item, "希望增加离线下载 & 倍速播放");
		yijian.findViewById(com.calranix.R.id.jinmi_item).performClick();

		AppTestSupport.waitFor(() -> "反馈成功!".equals(ShadowToast.getTextOfLatestToast()));
		// On success the screen empties the field.
		assertEquals("", text(yijian, com.calranix.R.id.phone_item));
		JSONObject advice = backend.store.find("advices", "memid", memid);
		assertEquals("希望增加离线下载 & 倍速播放", advice.getString("content"));
	}

	@Test
	public void emptyRequiredFieldsAreRefusedByTheScreens() {
		loginAs(newMember("13600000010"));
		YiJianActivity yijian = Robolectric.buildActivity(YiJianActivity.class).setup().get();
		// Whitespace alone counts as no feedback.
		type(yijian, com.calranix.R.id.phone_item, "   ");
		yijian.findViewById(com.calranix.R.id.jinmi_item).performClick();
		assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());

		Intent realName = new Intent(app, BanquanUserRenzhengActivity.class).putExtra("type", "2");
		BanquanUserRenzhengActivity screen = Robolectric.buildActivity(BanquanUserRenzhengActivity.class, realName).setup().get();
		// Nothing typed at all.
		screen.findViewById(com.calranix.R.id.tv_red).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		AppTestSupport.waitFor(() -> "13600000010".equals(text(info, com.calranix.R.id.userupd_username_text_view)));
		// The names are filled but a new member has no email, so saving is refused and the screen
		// stays open.
		type(info, com.calranix.R.id.userupd_mobile_text_view, "周九");
		info.findViewById(com.calranix.R.id.my_message_name).performClick();
		assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
	}

	@Test
	public void messagesShowTheNewestReminderOrTheEmptyState() {
		String memid = newMember("13600000015");
		// Two reminders for one member; the screen shows the one with the later newDate.
		addRow("messages", "memid", memid, "warnContent", "作业已被批改", "newDate", "2024-06-06 18:00:00");
		addRow("messages", "memid", memid, "warnContent", "直播即将开始", "newDate", "2024-06-07 19:30:00");
		loginAs(memid);
		MessageActivity message = Robolectric.buildActivity(MessageActivity.class).setup().get();
		// custom_progress is empty until the messages have loaded.
		AppTestSupport.waitFor(() -> !text(message, com.calranix.R.id.custom_progress).isEmpty());
		assertEquals("直播即将开始", text(message, com.calranix.R.id.custom_progress));
		assertEquals("2024-06-07 19:30:00", text(message, com.calranix.R.id.progress_relative));

		// A member with no messages gets the empty state: fenxi_tv hidden and mangdian_tv shown.
		loginAs(newMember("13600000011"));
		MessageActivity none = Robolectric.buildActivity(MessageActivity.class).setup().get();
		AppTestSupport.waitFor(() -> none.findViewById(com.calranix.R.id.fenxi_tv).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, none.findViewById(com.calranix.R.id.mangdian_tv).getVisibility());
	}

	@Test
	public void invitationShowsTheCodeItsShareAndTheInvitedMembers() {
		String memid = newMember("13600000016");
		// T0016 is the inviter's code, since newMember takes the last four digits of its phone;
		// registering with it credits the new member 2 and the inviter 1.
		register("13600000017", "T0016");
		assertEquals("2", backend.store.find("members", "memno", "13600000017").getString("membal"));
		assertEquals("1", backend.store.find("members", "memid", memid).getString("membal"));
		loginAs(memid);
		Intent fromMy = new Intent(app, YaoQingActivity.class).putExtra("invitationcode", "T0016");
		YaoQingActivity invite = Robolectric.buildActivity(YaoQingActivity.class, fromMy).setup().get();
		assertEquals("T0016", text(invite, com.calranix.R.id.submit_tv));
		// top_rl copies the code to the clipboard, and yijian_et below opens the share dialog.
		invite.findViewById(com.calranix.R.id.top_rl).performClick();
		assertEquals("T0016", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		invite.findViewById(com.calranix.R.id.yijian_et).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof UmengDialog);

		invite.findViewById(com.calranix.R.id.yqlb).performClick();
		YQLBActivity list = Robolectric.buildActivity(YQLBActivity.class, AppTestSupport.nextStarted(invite)).setup().get();
		AppTestSupport.waitFor(() -> text(list, com.calranix.R.id.isgone).contains("人"));
		assertEquals("已成功邀请1人", text(list, com.calranix.R.id.isgone));
		assertEquals("已获得1爱豆", text(list, R.dimen.richtextedit_padding_top));
		ListView rows = list.findViewById(com.calranix.R.id.yyq_item);
		// The first data row comes right after the header views.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("13600000017", ((TextView) row.findViewById(com.calranix.R.id.again_item)).getText().toString());
	}

	@Test
	public void theInvitedListPagesOnAgainAfterARefresh() {
		String memid = newMember("13600000019");
		// 21 invited members, one more than a page; their phones run from 13700001010 (i = 0) to
		// 13700001030 (i = 20).
		for (int i = 0; i < 21; i++) {
			addRow("members", "memid", backend.store.newId(), "memno", "137000010" + (10 + i), "invited_by", memid);
		}
		loginAs(memid);
		YQLBActivity list = Robolectric.buildActivity(YQLBActivity.class).setup().get();
		ListView rows = list.findViewById(com.calranix.R.id.yyq_item);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) rows.getAdapter();
		// The first page holds 20 rows.
		AppTestSupport.waitFor(() -> adapter.getWrappedAdapter().getCount() == 20);
		// The last adapter position is the footer, and its first child is the load-more control.
		View more = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, rows)).getChildAt(0);
		more.performClick();
		AppTestSupport.waitFor(() -> adapter.getWrappedAdapter().getCount() == 21);
		// Once the 21st row has loaded the control is hidden.
		assertEquals(View.GONE, more.getVisibility());

		// A drag of 3000 px down the list (down at y 0, then move and up at y 3000) refreshes it
		// back to the first 20 rows and shows the control again.
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 3000 }, { MotionEvent.ACTION_UP, 3000 } }) {
			rows.onTouchEvent(MotionEvent.obtain(0, 0, touch[0], 10, touch[1], 0));
		}
		AppTestSupport.waitFor(() -> adapter.getWrappedAdapter().getCount() == 20);
		assertEquals(View.VISIBLE, more.getVisibility());
	}

	@Test
	public void rechargeMakesAnUnpaidOrderAndTheBalanceStays() {
		String memid = newMember("13600000012");
		loginAs(memid);
		GoldenricestrategyActivity gold = Robolectric.buildActivity(GoldenricestrategyActivity.class).setup().get();
		GridView products = gold.findViewById(R.dimen.content_txt_smallest);
		// the products and the balance come in two answers
		AppTestSupport.waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3
				&& !text(gold, com.calranix.R.id.select_listview).isEmpty());
		// A new member's balance is 0.
		assertEquals("0", text(gold, com.calranix.R.id.select_listview));
		// Position 1 is product 2, as the order check below shows.
		products.performItemClick(null, 1, 1);

		// ed_say and select_studentimage pick the two ways to pay; each tv_red press makes an
		// order even when the payment fails.
		gold.findViewById(com.calranix.R.id.ed_say).performClick();
		gold.findViewById(com.calranix.R.id.tv_red).performClick();
		AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		gold.findViewById(com.calranix.R.id.select_studentimage).performClick();
		gold.findViewById(com.calranix.R.id.tv_red).performClick();
		AppTestSupport.waitFor(() -> "请检测是否安装微信APP".equals(ShadowToast.getTextOfLatestToast()));

		// One unpaid order for product 2 per attempt, 2 in all, and the balance unchanged.
		assertEquals(2, backend.store.table("orders").stream()
				.filter(o -> memid.equals(((JSONObject) o).getString("memid"))
						&& "2".equals(((JSONObject) o).getString("product_id"))
						&& "0".equals(((JSONObject) o).getString("status"))).count());
		assertEquals("0", backend.store.find("members", "memid", memid).getString("membal"));
	}

	@Test
	public void rechargeNeedsTheAgreement() {
		String memid = newMember("13600000013");
		loginAs(memid);
		GoldenricestrategyActivity gold = Robolectric.buildActivity(GoldenricestrategyActivity.class).setup().get();
		// After image_tx, the tv_red press is refused with the agreement toast and the button
		// stays enabled.
		gold.findViewById(com.calranix.R.id.image_tx).performClick();
		gold.findViewById(com.calranix.R.id.tv_red).performClick();

		assertEquals("请阅读并同意“星河平台用户付费协议", ShadowToast.getTextOfLatestToast());
		assertTrue(gold.findViewById(com.calranix.R.id.tv_red).isEnabled());
	}

	@Test
	public void purchaseRecordsAreListedNewestFirstOrShowTheEmptyState() {
		String memid = newMember("13600000018");
		// Both deals are 60; the later one, a purchase of type 2, is listed first and shown as
		// -60.
		addRow("deals", "memid", memid, "name", "充值60爱豆", "membal", "60", "type", "1", "time", "2024-04-01 10:00:00");
		addRow("deals", "memid", memid, "name", "购买课程《家庭资产配置实务》", "membal", "60", "type", "2", "time", "2024-04-02 09:30:00");
		loginAs(memid);
		BuyMoneyListActivity records = Robolectric.buildActivity(BuyMoneyListActivity.class).setup().get();
		ListView list = records.findViewById(com.calranix.R.id.pop_timelistview);
		AppTestSupport.waitFor(() -> rows(list) == 2);
		View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("购买课程《家庭资产配置实务》", ((TextView) first.findViewById(com.calranix.R.id.name)).getText().toString());
		assertEquals("-60爱豆", ((TextView) first.findViewById(com.calranix.R.id.money)).getText().toString());

		loginAs(newMember("13600000014"));
		BuyMoneyListActivity none = Robolectric.buildActivity(BuyMoneyListActivity.class).setup().get();
		// pop_progresslistview becomes visible when no records come back.
		AppTestSupport.waitFor(() -> none.findViewById(com.calranix.R.id.pop_progresslistview).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, none.findViewById(com.calranix.R.id.pop_progresslistview).getVisibility());
	}

	@Test
	public void weChatBuyCopiesTheShopLink() {
		loginAs("1");
		WeChatBuyActivity buy = Robolectric.buildActivity(WeChatBuyActivity.class).setup().get();
		buy.findViewById(com.calranix.R.id.tv_url).performClick();

		assertEquals("https://www.shop-portal.example/app/wx/index.php?#!/",
				((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappedNotificationOpensTheScreenItNames() {
		// module 1 opens the live screen with live_type 2, and module 2 with a module_id opens
		// that course; a message with no module starts nothing.
		app.sendBroadcast(notification("{\"module\":\"1\"}"));
		Intent live = nextStartedByApp();
		assertEquals(CaisiNowLiveActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("2", live.getStringExtra("live_type"));

		app.sendBroadcast(notification("{\"module\":\"2\",\"module_id\":\"101\",\"module_type\":\"2\"}"));
		Intent course = nextStartedByApp();
		assertEquals(KeChengdetailsActivity.class.getName(), course.getComponent().getClassName());
		assertEquals("101", course.getStringExtra("course_id"));

		app.sendBroadcast(notification("{\"type\":\"1\"}"));
		// Idling the main looper lets any pending start happen before the check that none was
		// made.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** A member of no class, as register.php makes them; answers its memid. */
	private String newMember(String phone) {
		// JSONObject(true) keeps keys in insertion order.
		JSONObject member = new JSONObject(true);
		String memid = backend.store.newId();
		member.put("memid", memid);
		member.put("memno", phone);
		member.put("password", "pass123");
		member.put("memname", phone);
		member.put("realname", "");
		member.put("class_id", "");
		member.put("membal", "0");
		member.put("getgold", "0");
		member.put("filepath", "");
		// The code is T plus the phone from index 7 on, which for an 11-digit number is its last
		// four digits: 13600000016 gives T0016; a phone shorter than 7 characters throws.
		member.put("invitationcode", "T" + phone.substring(7));
		member.put("is_authorised", "0");
		backend.store.table("members").add(member);
		return memid;
	}

	/** Registers the phone on the second register screen, with the code sent to it and the invitation code. */
	private void register(String phone, String invitationcode) {
		// The verification code is minted by the store for this phone, so the second screen gets a
		// code the backend issued.
		Intent fromFirst = new Intent(app, SingInNextActivity.class).putExtra("phone", phone)
				.putExtra("code", backend.store.newCode(phone)).putExtra("password", "qwe789");
		SingInNextActivity next = Robolectric.buildActivity(SingInNextActivity.class, fromFirst).setup().get();
		type(next, com.calranix.R.id.left_fundcode, invitationcode);
		next.findViewById(com.calranix.R.id.ed_groupname).performClick();
		// Reading the started intent ends the registration step; its target is not checked.
		AppTestSupport.nextStarted(next);
	}

	/** Adds a row of the given key/value pairs to a table of the store. */
	private void addRow(String table, String... pairs) {
		JSONObject row = new JSONObject(true);
		// Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
		// the last key.
		for (int i = 0; i < pairs.length; i += 2) {
			row.put(pairs[i], pairs[i + 1]);
		}
		backend.store.table(table).add(row);
	}

	/**
	 * Saves the login the way LoginActivity.success does, with a token the backend knows, on a
	 * phone past its first launch (the welcome pages seen); answers the token.
	 */
	private String loginAs(String memid) {
		// memid must name a member already in the store.
		JSONObject member = backend.store.find("members", "memid", memid);
		String token = backend.store.newToken(memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", token);
		map.put("memno", member.getString("memno"));
		map.put("memid", memid);
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		map.put("userSig", "");
		map.put("phone", member.getString("memno"));
		map.put("password", member.getString("password"));
		map.put("invitationcode", member.getString("invitationcode"));
		map.put("firstwelcome", "true");
		SPFUtile.saveSharePreferensFinals(map, app);
		return token;
	}

	/** The rows a list shows, less its header and footer. */
	private static int rows(ListView list) {
		// Uses the header and footer counts, so it works whether or not the adapter is wrapped.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private PopupWindow latestPopup() {
		// The latest popup window shown anywhere in the app.
		return shadowOf(app).getLatestPopupWindow();
	}

	/** Taps the date field and sets the date in the picker it opens (month 0-based, as the picker takes it). */
	private static void pickDate(Activity activity, int id, int year, int month, int day) {
		activity.findViewById(id).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate then the positive button hands the date to the screen's listener.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work the dialog posted before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent notification(String extras) {
		// The extras string is the JSON payload carried in EXTRA_EXTRA of the push library's
		// notification-opened action.
		return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.ralnenor")
				.putExtra(JPushInterface.EXTRA_EXTRA, extras);
	}

	private Intent nextStartedByApp() {
		// A one-element array lets the lambda keep the intent it found, since a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		AppTestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** A camera preview frame (its luminance plane) showing the text as a QR code. */
	private static byte[] frameShowing(String text, int width, int height) throws Exception {
		// The QR code is square, as wide as the shorter side of the frame, and drawn from the
		// top-left corner.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, Math.min(width, height), Math.min(width, height));
		// width * height * 3 / 2 is the NV21 frame size, a full luminance plane plus a half-size
		// chroma plane (640 x 480 gives 460800 bytes); only luminance is written.
		byte[] frame = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean dark = x < code.getWidth() && y < code.getHeight() && code.get(x, y);
				// Dark modules become luma 0 and everything else 255, a black code on white.
				frame[y * width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}
}
