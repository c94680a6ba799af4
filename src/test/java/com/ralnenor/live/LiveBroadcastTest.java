/*
 * Walks the live-class screens with Robolectric against a test backend, then checks what the
 * backend's store recorded after each step. setUp snapshots the store and restoreStore puts it
 * back after every test, while closeRooms destroys every room opened through open so its timer
 * stops. The app's own member comes from shared preferences via login, and post plays a second
 * phone by sending form POSTs straight to the backend with a fresh token. Helpers find the last
 * shown app dialog, read a room's chat rows and text views, and write a gallery picture for the
 * cover upload.
 */
package com.ralnenor.live;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.cos.COSClient;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.android.controller.ActivityController;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/**
 * Live classes as a lecturer reaches them: the role check of the live list, applying to be a
 * lecturer, setting a broadcast up (title, price, cover uploaded to storage) and broadcasting
 * (count-down, the pusher, the IM group's messages and gifts, ending).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastTest {
	private BackendServer backend;
	/**
	 * Deep copy of the store data, parsed back from its JSON text so a test's edits never reach
	 * it.
	 */
	private JSONObject saved;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		synchronized (backend.store) {
			// Copied while holding the store's monitor, the same lock restoreStore takes.
			saved = (JSONObject) JSON.parse(backend.store.data.toJSONString());
		}
	}

	/** Rooms keep a heart timer posting to the main looper until they are destroyed. */
	private final List<ActivityController<?>> rooms = new ArrayList<ActivityController<?>>();

	/**
	 * The controller is recorded before setup, so closeRooms still tears it down when a later
	 * assertion fails.
	 */
	private <T extends Activity> T open(ActivityController<T> room) {
		rooms.add(room);
		return room.setup().get();
	}

	@After
	public void closeRooms() {
		// Each room goes through pause and stop before destroy, following the lifecycle order, and
		// destroy is what stops its timer.
		for (ActivityController<?> room : rooms) {
			room.pause().stop().destroy();
		}
	}

	/** What a test bought, gave, recorded or changed goes, so the other tests see the seed. */
	@After
	public void restoreStore() {
		// Clearing and refilling the same map keeps references to store.data valid while restoring
		// the seed.
		synchronized (backend.store) {
			backend.store.data.clear();
			backend.store.data.putAll(saved);
		}
	}

	@Test
	public void theListSendsALecturerToBroadcastAndOthersToApply() {
		// The same button routes by the logged-in member's role, so each list is opened after its
		// own login: member 2 reaches the broadcast setup and member 1 the application screen.
		CaisiNowLiveActivity lecturer = openPublicList("2");
		lecturer.findViewById(R.dimen.title_height).performClick();
		Intent setUp = nextStarted(lecturer);
		assertEquals(SponsorLiveActivity.class.getName(), setUp.getComponent().getClassName());
		assertEquals("0", setUp.getStringExtra("type"));

		CaisiNowLiveActivity other = openPublicList("1");
		other.findViewById(R.dimen.title_height).performClick();
		Intent apply = nextStarted(other);
		assertEquals(LectureRapproveActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals("-1", apply.getStringExtra("is_authorised"));
	}

	@Test
	public void applyingAsLecturerNeedsEveryFieldAndLeavesTheApplicationPending() {
		// The member record and the application count are taken first, so the finally block can
		// undo both.
		JSONObject member = member("1");
		int applications = backend.store.table("teacher_applications").size();
		login("1");
		// The finally block resets the member and trims added applications whether or not an
		// assertion fails.
		try {
			Intent start = new Intent(RuntimeEnvironment.getApplication(), LectureRapproveActivity.class)
					.putExtra("is_authorised", "-1");
			LectureRapproveActivity intro = Robolectric.buildActivity(LectureRapproveActivity.class, start).setup().get();
			intro.findViewById(R.id.textview_rappove).performClick();
			// The form is built from the intent the intro started, and the intro must be finishing
			// once it has handed off.
			FillInLectureRapproveActivity form = Robolectric
					.buildActivity(FillInLectureRapproveActivity.class, nextStarted(intro)).setup().get();
			assertTrue(intro.isFinishing());

			// Submitting the empty form stops at the first missing field, the real name, with a
			// toast.
			form.findViewById(R.id.tv_rule_explain).performClick();
			assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(R.id.tv_zktwo)).setText("李明");
			((EditText) form.findViewById(R.id.gg_image)).setText("13800000001");
			((EditText) form.findViewById(R.id.gg_linearlayout)).setText("liming@bank.example");
			((EditText) form.findViewById(R.id.tv_join_group)).setText("资产配置");
			// With all four text fields filled, only the identity is missing, and no application
			// may have been written yet.
			form.findViewById(R.id.tv_rule_explain).performClick();
			assertEquals("请选择您的身份", ShadowToast.getTextOfLatestToast());
			assertEquals(applications, backend.store.table("teacher_applications").size());

			form.findViewById(R.id.tv_ggone).performClick();
			PopupWindow identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			ListView types = (ListView) identities.getContentView().findViewById(R.id.pop_timelistview);
			// The identity popup's list fills from the backend, so its three rows are awaited
			// before row 1 is clicked.
			waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
			// Row 1 shows 高校教师, and the stored application later records teacher_type 2 for it.
			clickItem(types, 1);
			assertEquals("高校教师", ((TextView) form.findViewById(R.id.tv_ggone)).getText().toString());
			form.findViewById(R.id.tv_rule_explain).performClick();
			// A complete submit brings up the app's confirmation dialog, and its table_two button
			// hands on to the pending screen.
			waitFor(() -> alert() != null);
			assertEquals("    你已成功提交认证信息,工作人员将会在3个工作日内联系您!请静候佳音！", AppTestSupport.dialogMessage(alert()));
			alert().findViewById(R.id.table_two).performClick();

			Intent pending = nextStarted(form);
			assertEquals("0", pending.getStringExtra("is_authorised"));
			// Rebuilt with is_authorised 0, the intro shows ok_textview instead of the apply
			// button.
			LectureRapproveActivity after = Robolectric.buildActivity(LectureRapproveActivity.class, pending).setup().get();
			assertEquals(View.VISIBLE, after.findViewById(R.id.ok_textview).getVisibility());
			assertEquals(View.GONE, after.findViewById(R.id.textview_rappove).getVisibility());
			assertEquals("0", member.getString("is_authorised"));
			// The new application is appended, so it sits at the index equal to the size before
			// the test.
			JSONObject application = backend.store.table("teacher_applications").getJSONObject(applications);
			assertEquals("2", application.getString("teacher_type"));
			assertEquals("李明", application.getString("realname"));
		} finally {
			// Entries are removed at the old size until the table shrinks back, since each removal
			// shifts the next one down to that index.
			member.put("is_authorised", "-1");
			while (backend.store.table("teacher_applications").size() > applications) {
				backend.store.table("teacher_applications").remove(applications);
			}
		}
	}

	@Test
	public void settingUpTakesATitlePriceAndUploadedCoverThenBroadcasts() throws IOException {
		login("3");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SponsorLiveActivity.class).putExtra("type", "0");
		SponsorLiveActivity setUp = Robolectric.buildActivity(SponsorLiveActivity.class, start).setup().get();
		// The screen loads its latest covers asynchronously, and left_text turning visible shows
		// they have arrived.
		waitFor(() -> setUp.findViewById(R.id.left_text).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, setUp.findViewById(R.id.left_pic).getVisibility()); // the latest covers

		// right_line starts the broadcast: it checks the title first and the cover second, each
		// failing with its own toast.
		setUp.findViewById(R.id.right_line).performClick();
		assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
		((EditText) setUp.findViewById(R.id.right_text)).setText("年化5%+的产品怎么选");
		setUp.findViewById(R.id.right_line).performClick();
		assertEquals("请插入一张封面", ShadowToast.getTextOfLatestToast());

		// Robolectric does not carry results between activities by itself, so the price screen's
		// result code and intent are passed back by hand with receiveResult.
		setUp.findViewById(R.id.bzdxwks_tv).performClick();
		Intent price = shadowOf(setUp).getNextStartedActivity();
		LiveSettingMoneyActivity money = Robolectric.buildActivity(LiveSettingMoneyActivity.class, price).setup().get();
		((EditText) money.findViewById(R.id.line_red_iv)).setText("20");
		((EditText) money.findViewById(R.id.line_ee_iv)).setText("5");
		money.findViewById(R.id.tv_post_name).performClick();
		// 20 is the live cost and 5 the record cost, and the setup screen shows the live cost per
		// viewing.
		shadowOf(setUp).receiveResult(price, shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
		assertEquals("本次直播收取20金米/人次", ((TextView) setUp.findViewById(R.id.viewPager)).getText().toString());

		setUp.findViewById(R.id.tv_two_image).performClick();
		Intent pick = shadowOf(setUp).getNextStartedActivity();
		assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
		ArrayList<String> chosen = new ArrayList<String>();
		// System.nanoTime makes the file name unique, so the uploaded cover's path cannot meet one
		// left by an earlier run.
		chosen.add(picture("cover-" + System.nanoTime() + ".png"));
		// The selector's answer is delivered under select_result with the one chosen path.
		shadowOf(setUp).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
		// With a title and a cover set, the start goes through: the backend holds a new lives
		// record, and the started intent carries its live_id.
		setUp.findViewById(R.id.right_line).performClick();

		Intent broadcast = nextStarted(setUp);
		assertEquals(LiveMainStreamingActivity.class.getName(), broadcast.getComponent().getClassName());
		JSONObject live = backend.store.find("lives", "live_id", broadcast.getStringExtra("live_id"));
		assertEquals("年化5%+的产品怎么选", live.getString("title"));
		assertEquals("3", live.getString("memid"));
		assertEquals("20", live.getString("live_cost"));
		assertEquals("5", live.getString("record_cost"));
		assertEquals(live.getString("directcode"), broadcast.getStringExtra("rtmpurl"));
		// The stored cover path is /live/cover/ plus the picture's file name, and the file must
		// exist under cover-bucket in COSClient's storage directory.
		String cover = "/live/cover/" + new File(chosen.get(0)).getName();
		assertEquals(cover, live.getString("cover"));
		assertTrue(new File(new File(COSClient.storageDir(), "cover-bucket"), cover).isFile());
	}

	@Test
	public void thePreviewIsTurnedForTheCameraThatIsOpen() {
		// Both registered cameras report orientation 270, so a difference in the display
		// orientation can come only from facing.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		back.orientation = 270;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
		login("3");
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SponsorLiveActivity.class).putExtra("type", "0");
		ActivityController<SponsorLiveActivity> controller = Robolectric.buildActivity(SponsorLiveActivity.class, start).setup();
		SponsorLiveActivity setUp = controller.get();
		SurfaceHolder holder = ((SurfaceView) setUp.findViewById(R.id.select_linear)).getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			// Robolectric's surface holder is not driven by a real surface, so every registered
			// callback is called by hand with an 800x480 RGB_565 surface, which is when the
			// preview orientation gets set.
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 800, 480);
		}
		// With display rotation 0, a front camera at 270 mirrors to (360 - 270) % 360 = 90, while
		// a back camera at 270 stays at (270 - 0 + 360) % 360 = 270.
		assertEquals(90, shadowOf(setUp.camera).getDisplayOrientation()); // the front camera, mirrored
		// imageview_one switches from the front camera to the back one.
		setUp.findViewById(R.id.imageview_one).performClick();
		assertEquals(270, shadowOf(setUp.camera).getDisplayOrientation()); // the back camera

		// back from 直播设置, the same camera opens again
		setUp.findViewById(R.id.bzdxwks_tv).performClick();
		// Pause then resume makes the screen open a camera again, and the surface callbacks are
		// replayed as before; the id opened must be 0.
		controller.pause().resume();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 800, 480);
		}
		assertEquals(0, ShadowCamera.getLastOpenedCameraId()); // the back camera
	}

	@Test
	public void broadcastingCountsDownPushesAndShowsMessagesAndGiftsUntilEnded() throws IOException {
		login("3");
		// The live is applied for through the backend directly, as member 3's phone would, and the
		// answer carries the ids that openHost passes on.
		JSONObject applied = post("/genii/vod/applyLive.php", "3", "title=" + java.net.URLEncoder.encode("周末答疑", StandardCharsets.UTF_8) + "&intro=&cover=data/upload/live/203.jpg"
				+ "&live_cost=0&record_cost=0&play_type=1&device_type=1");
		JSONObject live = backend.store.find("lives", "live_id", applied.getString("live_id"));
		LiveMainStreamingActivity host = openHost(applied);
		assertEquals(View.VISIBLE, host.findViewById(R.id.heart_layout).getVisibility());
		assertEquals("3", live.getString("live_status")); // booked until the push begins

		// Five looper seconds run the count-down out: heart_layout hides and gaoqing_tv shows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.GONE, host.findViewById(R.id.heart_layout).getVisibility());
		assertEquals(View.VISIBLE, host.findViewById(R.id.gaoqing_tv).getVisibility());
		// the start's answer shows nothing: wait until it has been handled as well
		waitFor(() -> "1".equals(live.getString("live_status")) && AppTestSupport.allAnswered());
		assertEquals("1", live.getString("live_status"));

		// camera_tv opens the comment box and packup_tv sends; the line appears under the host's
		// memname.
		host.findViewById(R.id.camera_tv).performClick();
		((EditText) host.findViewById(R.id.comment_tv)).setText("欢迎大家");
		host.findViewById(R.id.packup_tv).performClick();
		waitFor(() -> chat(host).contains("张老师:欢迎大家"));
		assertEquals("张老师:欢迎大家", chat(host).get(chat(host).size() - 1));

		// a viewer's phone joins the room's group, then quits it
		TIMGroupManager.getInstance().setMember(live.getString("groupid"), "1", true);
		// The online count on video_view follows the group's membership, up to 1 and back to 0.
		waitFor(() -> "1人在线".equals(text(host, R.id.video_view)));
		assertEquals("1人在线", text(host, R.id.video_view));
		TIMGroupManager.getInstance().setMember(live.getString("groupid"), "1", false);
		waitFor(() -> "0人在线".equals(text(host, R.id.video_view)));
		assertEquals("0人在线", text(host, R.id.video_view));

		// another room's message stays there; a viewer's phone sends a flower
		TIMMessage other = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText("另一个直播间");
		other.addElement(elem);
		TIMManager.getInstance().sendGroupMessage("live_201", "2", other);
		// Member 1 is given a balance of 300 so the gift posts succeed, since post asserts
		// returncode 0.
		member("1").put("membal", "300");
		post("/genii/vod/sendFlower.php", "1", "live_id=" + live.getString("live_id") + "&gift_amount=1&gift_type=1&class_id=0");
		// teacher_infor appears with the running total, and its spaces are removed before the
		// prefix check.
		waitFor(() -> host.findViewById(R.id.teacher_infor).getVisibility() == View.VISIBLE);
		assertTrue(text(host, R.id.teacher_infor).replace(" ", "").startsWith("收到总爱豆数1"));
		View bar = host.findViewById(R.id.teacher_logo);
		assertEquals("小李", ((TextView) bar.findViewById(R.id.gift_frame_nickname)).getText().toString());
		assertEquals("送给主播鲜花", ((TextView) bar.findViewById(R.id.gift_frame_sig)).getText().toString());
		assertEquals("张老师:欢迎大家", chat(host).get(chat(host).size() - 1));
		// Before each gift, five looper seconds let the bars free; then the caption must match the
		// gift type, for example type 4 gives 送给主播666.
		for (String[] gift : new String[][] { { "4", "送给主播666" }, { "5", "送给主播诗与远方" } }) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the bars are free again
			post("/genii/vod/sendFlower.php", "1", "live_id=" + live.getString("live_id") + "&gift_amount=1&gift_type=" + gift[0] + "&class_id=0");
			waitFor(() -> gift[1].equals(((TextView) bar.findViewById(R.id.gift_frame_sig)).getText().toString()));
			assertEquals(gift[1], ((TextView) bar.findViewById(R.id.gift_frame_sig)).getText().toString());
		}

		// total_online asks before ending, and confirming finishes the host, sets live_status 2
		// and stores exactly one live_videos record for this live.
		host.findViewById(R.id.total_online).performClick();
		assertEquals("是否确定关闭直播", AppTestSupport.dialogMessage(alert()));
		alert().findViewById(R.id.table_two).performClick();
		waitFor(host::isFinishing);
		assertTrue(host.isFinishing());
		assertEquals("2", live.getString("live_status"));
		assertEquals(1, backend.store.table("live_videos").stream()
				.filter(v -> live.getString("live_id").equals(((JSONObject) v).getString("live_id"))).count());
	}

	@Test
	public void doneOnAnEmptyIdentityListJustClosesThePopup() {
		// An empty teacher_types table leaves the identity popup without rows.
		backend.store.table("teacher_types").clear();
		login("1");
		FillInLectureRapproveActivity form = Robolectric.buildActivity(FillInLectureRapproveActivity.class).setup().get();
		// the list is empty whether or not the (empty) reply has arrived yet
		form.findViewById(R.id.tv_ggone).performClick();
		PopupWindow identities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		identities.getContentView().findViewById(R.id.item_name).performClick(); // 完成
		// Done with nothing chosen leaves tv_ggone empty, so submit still stops at the missing
		// real name.
		assertEquals("", ((TextView) form.findViewById(R.id.tv_ggone)).getText().toString());
		form.findViewById(R.id.tv_rule_explain).performClick();
		assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGiftWaitingForABarShowsItsOwnNameWhenABarFrees() throws IOException {
		login("3");
		JSONObject applied = post("/genii/vod/applyLive.php", "3", "title=" + java.net.URLEncoder.encode("周末答疑", StandardCharsets.UTF_8) + "&intro=&cover=data/upload/live/203.jpg"
				+ "&live_cost=0&record_cost=0&play_type=1&device_type=1");
		LiveMainStreamingActivity host = openHost(applied);
		member("1").put("membal", "300");
		for (String type : new String[] { "1", "2", "4" }) { // both bars are busy when the third arrives
			post("/genii/vod/sendFlower.php", "1", "live_id=" + applied.getString("live_id") + "&gift_amount=1&gift_type=" + type + "&class_id=0");
		}
		// The two gift bars are the teacher_logo and teacher_name layouts, each with its own
		// gift_frame_sig caption.
		TextView first = (TextView) host.findViewById(R.id.teacher_logo).findViewById(R.id.gift_frame_sig);
		TextView second = (TextView) host.findViewById(R.id.teacher_name).findViewById(R.id.gift_frame_sig);
		// the waiting gift takes the bar that frees first, with its own caption
		waitFor(() -> "送给主播666".equals(first.getText().toString()) || "送给主播666".equals(second.getText().toString()));
		assertTrue("送给主播666".equals(first.getText().toString()) || "送给主播666".equals(second.getText().toString()));
	}

	// ---------------------------------------------------------------------------------------

	private void login(String memid) {
		// Besides ids and names, filepath and userSig are stored for the live screens. The member
		// must exist in the store, or the getString calls hit null.
		JSONObject member = member(memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		map.put("userSig", member.getString("userSig"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** Opens the host's screen for the applied live, as the apply screen hands it on, and waits for the room. */
	private LiveMainStreamingActivity openHost(JSONObject applied) {
		// rtmpurl, groupid, the share texts and live_id come from the apply answer, and the other
		// extras are fixed values matching the applied live.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveMainStreamingActivity.class)
				.putExtra("rtmpurl", applied.getString("rtmpurl")).putExtra("stype", "")
				.putExtra("groupid", applied.getString("groupid")).putExtra("shareTitle", applied.getString("sharetitle"))
				.putExtra("shareIntro", applied.getString("shareintro")).putExtra("title", "周末答疑")
				.putExtra("live_id", applied.getString("live_id")).putExtra("cameraPosition", "0")
				.putExtra("cover", "data/upload/live/203.jpg").putExtra("play_type", "1").putExtra("type", false);
		LiveMainStreamingActivity host = open(Robolectric.buildActivity(LiveMainStreamingActivity.class, intent));
		// The room counts as ready once video_view shows its first online count, 0人在线.
		waitFor(() -> "0人在线".equals(text(host, R.id.video_view)));
		return host;
	}

	private JSONObject member(String memid) {
		// Tests write to the returned record and expect the backend to see those changes.
		return backend.store.find("members", "memid", memid);
	}

	/** The public lives, as the find page's hot lives open them. */
	private CaisiNowLiveActivity openPublicList(String memid) {
		login(memid);
		// The extras open the public hot lives list. title_height turning visible is the sign the
		// list has loaded and the role-dependent button can be clicked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaisiNowLiveActivity.class)
				.putExtra("class_id", "0").putExtra("live_type", "2").putExtra("title", "热度直播")
				.putExtra("url_path", "http://app-host.example/genii/vod/getLiveList.php");
		CaisiNowLiveActivity list = Robolectric.buildActivity(CaisiNowLiveActivity.class, intent).setup().get();
		waitFor(() -> list.findViewById(R.dimen.title_height).getVisibility() == View.VISIBLE);
		return list;
	}

	/** What another phone sends the backend: a form POST as the member, through the same proxy. */
	private JSONObject post(String path, String memid, String form) throws IOException {
		// Each call mints a new token for the member and puts it first in the body. The form
		// values must already be URL-encoded, and any returncode other than 0 fails the test here.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example" + path).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("token=" + backend.store.newToken(memid) + "&" + form).getBytes(StandardCharsets.UTF_8));
		}
		JSONObject answer = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals("0", answer.getString("returncode"));
		return answer;
	}

	/** A picture in the device's gallery, as the image selector lists it. */
	private static String picture(String name) throws IOException {
		// The picture goes under DCIM on external storage as a 64x48 solid blue PNG; the quality
		// of 100 does not matter for lossless PNG.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/** The dialog of the app's own kind shown last, or null. */
	private static AlertDialogBase alert() {
		// Dialogs are walked from newest to oldest, and dismissed ones are skipped, so a closed
		// confirmation is never returned.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialogBase && shown.get(i).isShowing()) {
				return (AlertDialogBase) shown.get(i);
			}
		}
		return null;
	}

	/** The room's chat lines, "name:text". */
	private static List<String> chat(Activity room) {
		ListView listView = (ListView) room.findViewById(R.id.gift_layout1);
		List<String> lines = new ArrayList<String>();
		// Each row is built through getView with no recycled view, so rows outside the visible
		// area are read too.
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			lines.add(((TextView) row.findViewById(R.id.linearlayout_below)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.textview_left)).getText());
		}
		return lines;
	}

	private static void clickItem(AdapterView<?> view, int position) {
		// The click gets a real row view and the adapter's item id, so the listener sees the same
		// arguments as a real tap.
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, view.getAdapter().getItemId(position));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
