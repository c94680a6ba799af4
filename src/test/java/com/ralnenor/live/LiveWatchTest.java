/*
 * Drives the live screens under Robolectric against the shared in-process backend, whose store
 * each test reads and edits directly. setUp snapshots the store and restoreStore puts the snapshot
 * back after every test, while closeRooms tears down the rooms and recordings opened through open.
 * The private helpers log a member in by writing prefs, build each screen's intent from the
 * store's row, read rows back out of the list adapters and switch the emulated network. Steps that
 * reach the backend are checked through waitFor on the view or row they should change, not at
 * once.
 */
package com.ralnenor.live;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.ralnenor.share.UmengDialog;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Live classes as a viewer reaches them: the live list (sorting, deleting one's own), buying a
 * paid live with gold, the live room (player, IM chat, likes, favourite, gifts in gold, the
 * balance, the watched time) and a recorded live (play list, comments, share, the network).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
	/**
	 * The in-process backend from AppTestSupport; its store holds the lives, members, live_records
	 * and live_videos tables the tests edit and check.
	 */
	private BackendServer backend;
	/**
	 * A copy of the store's data taken before each test, for restoreStore to put back.
	 */
	private JSONObject saved;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		synchronized (backend.store) {
			// Round-tripping through JSON text gives a copy that shares no objects with the store,
			// so puts a test makes on rows it found cannot reach the snapshot; the copy is made
			// under the store's lock, like the other store reads here.
			saved = (JSONObject) JSON.parse(backend.store.data.toJSONString());
		}
	}

	/** Rooms keep a heart timer, recorded lives a time counter and a player, posting to the main looper until destroyed. */
	private final List<ActivityController<?>> rooms = new ArrayList<ActivityController<?>>();

	/**
	 * Registers the controller for closeRooms before driving it through setup (create, start,
	 * resume, visible), so each activity opened this way is destroyed even when its test fails.
	 */
	private <T extends Activity> T open(ActivityController<T> room) {
		rooms.add(room);
		return room.setup().get();
	}

	@After
	public void closeRooms() {
		for (ActivityController<?> room : rooms) {
			// Walks each activity down through pause, stop and destroy so its timers and player
			// stop posting to the main looper before the next test.
			room.pause().stop().destroy();
		}
	}

	/** What a test bought, gave, recorded or changed goes, so the other tests see the seed. */
	@After
	public void restoreStore() {
		synchronized (backend.store) {
			// Clears and refills the same map in place, so the store object the backend holds sees
			// the seed again; row objects a test kept are no longer part of it.
			backend.store.data.clear();
			backend.store.data.putAll(saved);
		}
	}

	@Test
	public void listsLiveComingAndRecordedByPagesAndSortsByPopularity() {
		// Nine copies of live 204 with fresh ids and popularity 0 to 8 give the public list more
		// rows than fit on its first page.
		for (int i = 0; i < 9; i++) {
			JSONObject more = backend.store.find("lives", "live_id", "204").clone();
			more.put("live_id", backend.store.newId());
			more.put("title", "往期直播" + i);
			more.put("popularity", String.valueOf(i));
			backend.store.table("lives").add(more);
		}
		// Counted after the copies are added, so the expected full length includes any public
		// copies as well as the seed rows.
		int publicLives = (int) backend.store.table("lives").stream()
				.filter(row -> "0".equals(((JSONObject) row).getString("class_id"))).count();
		CaisiNowLiveActivity list = openPublicList("1");
		// The first page holds 10 rows, no matter how many public lives exist.
		assertEquals(10, titles(list).size());
		ListView rows = (ListView) list.findViewById(R.id.tv_line);
		// The wrapped adapter's last position is the footer; tapping its first child asks for the
		// next page, and the wait ends once the list holds exactly the public count.
		View footer = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
		((ViewGroup) footer).getChildAt(0).performClick();
		waitFor(() -> titles(list).size() == publicLives);
		List<String> titles = titles(list);
		assertEquals(publicLives, titles.size());
		assertTrue(titles.indexOf("下半年市场展望") < titles.indexOf("高净值客户经营")); // booked before recorded
		assertEquals(View.VISIBLE, list.findViewById(R.dimen.title_height).getVisibility());

		// Opens the sort popup and picks its textview_name entry; the wait holds until 高净值客户经营 is
		// above 下半年市场展望, the reverse of the order checked just before.
		list.findViewById(R.id.tv_decision_left).performClick();
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		sort.getContentView().findViewById(R.id.textview_name).performClick();
		waitFor(() -> titles(list).indexOf("高净值客户经营") < titles(list).indexOf("下半年市场展望"));
		assertEquals("人气热度", text(list, R.id.tv_decision_left));
		assertEquals("高净值客户经营", titles(list).get(0));
	}

	@Test
	public void buyingAPaidLiveTakesItsGoldAndOpensTheRoom() {
		// Live 203 costs 30, so 100 gold leaves the 70 checked after buying.
		JSONObject live = backend.store.find("lives", "live_id", "203");
		gold("1", "100");
		CaisiNowLiveActivity list = openPublicList("1");
		// titles gives the data index, and clickRow adds one for the header.
		clickRow(list, titles(list).indexOf("下半年市场展望"));
		waitFor(() -> alert() != null);
		assertEquals("向平台支付30爱豆购买该课程", AppTestSupport.dialogMessage(alert()));
		Button buy = alert().findViewById(R.id.table_three);
		assertEquals("购买", buy.getText().toString());
		buy.performClick();

		// Buying debits the member and adds them to the live's buyers, and the room starts with
		// live_id 203.
		Intent room = nextStarted(list);
		assertEquals(LiveStreamingActivity.class.getName(), room.getComponent().getClassName());
		assertEquals("203", room.getStringExtra("live_id"));
		assertEquals("70", member("1").getString("membal"));
		assertTrue(live.getJSONArray("buyers").contains("1"));
	}

	@Test
	public void aPaidLiveIsRefusedWithoutEnoughGold() {
		JSONObject live = backend.store.find("lives", "live_id", "203");
		// 10 is below the price of 30, so the dialog's button leads to the gold screen instead of
		// buying.
		gold("1", "10");
		CaisiNowLiveActivity list = openPublicList("1");
		clickRow(list, titles(list).indexOf("下半年市场展望"));
		waitFor(() -> alert() != null);
		assertEquals("向平台支付30爱豆购买该课程", AppTestSupport.dialogMessage(alert()));
		Button recharge = alert().findViewById(R.id.table_three);
		assertEquals("去充值", recharge.getText().toString());
		recharge.performClick();
		assertEquals(GoldenricestrategyActivity.class.getName(), nextStarted(list).getComponent().getClassName());

		// enough when asked, but spent before buying: the server refuses
		gold("1", "100");
		clickRow(list, titles(list).indexOf("下半年市场展望"));
		// Waiting on the button's label as well as on the dialog makes sure this is the dialog
		// built for 100 gold.
		waitFor(() -> alert() != null && "购买".equals(((Button) alert().findViewById(R.id.table_three)).getText().toString()));
		assertEquals("向平台支付30爱豆购买该课程", AppTestSupport.dialogMessage(alert()));
		// Dropping the balance back to 10 after the dialog was built leaves the refusal to the
		// server: no room starts, the balance stays 10 and no buyer is added.
		gold("1", "10");
		alert().findViewById(R.id.table_three).performClick();
		waitFor(() -> "爱豆不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("爱豆不足，请先充值", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("10", member("1").getString("membal"));
		assertFalse(live.getJSONArray("buyers").contains("1"));
	}

	@Test
	public void onlyOnesOwnRecordCanBeDeleted() {
		// The copy keeps the memid of row 204, so whoever owns 204 in the seed owns it; member 3
		// may delete it below and member 1 may not.
		JSONObject own = backend.store.find("lives", "live_id", "204").clone();
		own.put("live_id", backend.store.newId());
		own.put("title", "待删除的直播");
		backend.store.table("lives").add(own);

		CaisiNowLiveActivity others = openPublicList("1");
		longClickRow(others, titles(others).indexOf("待删除的直播"));
		// A long press on another member's record opens no dialog at all.
		assertNull(alert());

		CaisiNowLiveActivity mine = openPublicList("3");
		longClickRow(mine, titles(mine).indexOf("待删除的直播"));
		assertEquals("是否确定删除该视频", AppTestSupport.dialogMessage(alert()));
		// table_two confirms, and the row must leave both the shown list and the lives table.
		alert().findViewById(R.id.table_two).performClick();
		waitFor(() -> !titles(mine).contains("待删除的直播"));
		assertFalse(titles(mine).contains("待删除的直播"));
		assertNull(backend.store.find("lives", "live_id", own.getString("live_id")));
	}

	@Test
	public void theRoomPlaysThePullStreamAndChatsThroughItsGroup() {
		LiveStreamingActivity room = openRoom("1", "201");
		assertEquals("张老师", text(room, R.id.teacher_infor_item));
		assertEquals(View.GONE, room.findViewById(R.id.send).getVisibility()); // the player began

		// camera_tv opens the input and packup_tv sends what comment_tv holds; the line comes back
		// through the room's group as the sender's name and the text.
		room.findViewById(R.id.camera_tv).performClick();
		((EditText) room.findViewById(R.id.comment_tv)).setText("老师好");
		room.findViewById(R.id.packup_tv).performClick();
		waitFor(() -> chat(room).size() == 1);
		assertEquals("小李:老师好", chat(room).get(0));

		// The live_204 message must not show here, so only the live_201 message can meet the wait
		// for two lines, and the list is then exactly those two.
		TIMManager.getInstance().sendGroupMessage("live_204", "2", text("另一个直播间")); // not this room's group
		TIMManager.getInstance().sendGroupMessage("live_201", "2", text("今天讲资产配置吗"));
		waitFor(() -> chat(room).size() == 2);
		assertEquals(Arrays.asList("小李:老师好", "2:今天讲资产配置吗"), chat(room));
	}

	@Test
	public void aReplayIsSoldAndPlayedAtItsRecordPrice() {
		// The row is priced in place at live_cost 30 and record_cost 10; because the prompt quotes
		// 10, the record price is the one charged for a recording.
		JSONObject live = backend.store.find("lives", "live_id", "204");
		live.put("live_cost", "30");
		live.put("record_cost", "10");
		backend.store.find("lives", "live_id", "202").put("live_cost", "30"); // its replay is free
		// The recording of 202 opens for member 1 without a purchase and loads its play list.
		assertEquals("202", openPlayback("1", "202", "1").beantwo.getLive_id());

		gold("1", "100");
		CaisiNowLiveActivity list = openPublicList("1");
		clickRow(list, titles(list).indexOf("高净值客户经营"));
		waitFor(() -> alert() != null);
		assertEquals("向平台支付10爱豆购买该课程", AppTestSupport.dialogMessage(alert()));
		alert().findViewById(R.id.table_three).performClick();
		assertEquals(LiveBackStreamingActivity.class.getName(), nextStarted(list).getComponent().getClassName());
		// 100 - 10 = 90, stored as text.
		assertEquals("90", member("1").getString("membal"));
		assertTrue(live.getJSONArray("buyers").contains("1"));
	}

	@Test
	public void likesAndFavouritesAreKeptAndTheWatchedTimeRecordedOnLeaving() {
		JSONObject live = backend.store.find("lives", "live_id", "201");
		LiveStreamingActivity room = openRoom("1", "201");
		// Each tap is awaited through the button's background resource and then checked in the
		// live's likes or collectors array.
		room.findViewById(R.id.clear_tv).performClick();
		waitFor(() -> icon(room, R.id.clear_tv) == R.drawable.dianzhanhou);
		room.findViewById(R.id.report_image).performClick();
		waitFor(() -> icon(room, R.id.report_image) == R.drawable.shuping_pro_pic);
		assertTrue(live.getJSONArray("likes").contains("1"));
		assertTrue(live.getJSONArray("collectors").contains("1"));
		// A second tap on report_image removes member 1 from collectors again.
		room.findViewById(R.id.report_image).performClick();
		waitFor(() -> icon(room, R.id.report_image) == R.drawable.shuping_pic);
		assertFalse(live.getJSONArray("collectors").contains("1"));

		// watched gives 0 when there is no record yet, so before is 0 or the time from an earlier
		// visit.
		int before = watched("201", "1");
		// Moves the main looper's clock 3 seconds so the room's counter can tick; total_online
		// leaves the room, and the record must grow by at least those 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		room.findViewById(R.id.total_online).performClick();
		waitFor(room::isFinishing);
		assertTrue(room.isFinishing());
		assertTrue(watched("201", "1") >= before + 3);
	}

	@Test
	public void giftsArePaidInGoldAndRefusedWithoutEnough() {
		// With 0 gold, sending grid item 1 is refused on the screen with a toast, checked at once
		// without a wait.
		gold("1", "0");
		// The host, member 3, receives the gift's price.
		long hostGold = member("3").getLongValue("membal");
		LiveStreamingActivity room = openRoom("1", "201");
		room.findViewById(R.id.bac_iv).performClick();
		Dialog gifts = ShadowDialog.getLatestDialog();
		clickItem((GridView) gifts.findViewById(R.id.head_tipsTextView), 1);
		gifts.findViewById(R.id.head_lastUpdatedTextView).performClick();
		assertEquals("爱豆不足!", ShadowToast.getTextOfLatestToast());

		// recharging on the gold screen, then back: the balance is asked again
		gifts.findViewById(R.id.rb_one).performClick();
		// rb_one opens the gold screen; the balance is raised while it is open and a cancelled
		// result comes back, yet rb_two must show 100, so the balance is read again even on
		// cancel.
		Intent recharge = shadowOf(room).getNextStartedActivity();
		assertEquals(GoldenricestrategyActivity.class.getName(), recharge.getComponent().getClassName());
		gold("1", "100");
		shadowOf(room).receiveResult(recharge, Activity.RESULT_CANCELED, null);
		waitFor(() -> "100".equals(((TextView) gifts.findViewById(R.id.rb_two)).getText().toString()));
		assertEquals("100", ((TextView) gifts.findViewById(R.id.rb_two)).getText().toString());

		// A new dialog is taken for the second send. Item 1 costs 5: member 1 goes from 100 to 95,
		// member 3 gains 5, and the gift shows both as a chat line and in the bar under
		// teacher_logo.
		room.findViewById(R.id.bac_iv).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		clickItem((GridView) again.findViewById(R.id.head_tipsTextView), 1);
		again.findViewById(R.id.head_lastUpdatedTextView).performClick();
		waitFor(() -> chat(room).contains("小李:送给主播么么哒  x1"));
		assertEquals("95", member("1").getString("membal"));
		assertEquals(hostGold + 5, member("3").getLongValue("membal"));
		View bar = room.findViewById(R.id.teacher_logo);
		waitFor(() -> "送给主播么么哒".equals(((TextView) bar.findViewById(R.id.gift_frame_sig)).getText().toString()));
		assertEquals("小李", ((TextView) bar.findViewById(R.id.gift_frame_nickname)).getText().toString());
	}

	@Test
	public void aRecordedLiveListsItsVideosAndCommentsAndRecordsTheTime() {
		// Wi-Fi is set before the screen is built, so the screen finds Wi-Fi when it starts.
		network(ConnectivityManager.TYPE_WIFI);
		LiveBackStreamingActivity back = openPlayback("1", "202", "1");
		network(ConnectivityManager.TYPE_WIFI); // the system's first report to a new receiver
		ListView videos = (ListView) back.findViewById(R.id.zoom_tv);
		// The wrapped adapter counts the two videos of 202 without the list's extra rows; the
		// first video's url is the one set first.
		waitFor(() -> rows(videos).getCount() == 2 && rows((ListView) back.findViewById(R.id.hj_tv)).getCount() >= 2);
		assertEquals("http://vod.example/live/202-1.mp4", back.url);
		waitFor(() -> back.findViewById(R.id.send).getVisibility() == View.GONE);
		assertEquals(View.GONE, back.findViewById(R.id.send).getVisibility()); // on Wi-Fi it plays at once

		// Position 2 in the list's own adapter, which counts its extra rows, is the second video
		// here, and tapping it swaps url to 202-2.
		View second = videos.getAdapter().getView(2, null, videos);
		videos.performItemClick(second, 2, 2);
		assertEquals("http://vod.example/live/202-2.mp4", back.url);

		// An empty field is refused on the screen with a toast, before any request.
		back.findViewById(R.id.tv_comment).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) back.findViewById(R.id.tv_text)).setText("回放 很有帮助");
		// A posted comment shows as the first row with the poster's name from getMemno, and the
		// input is cleared.
		back.findViewById(R.id.tv_comment).performClick();
		ListView comments = (ListView) back.findViewById(R.id.hj_tv);
		waitFor(() -> "回放 很有帮助".equals(((getLiveCommentBean) rows(comments).getItem(0)).getComment()));
		assertEquals("小李", ((getLiveCommentBean) rows(comments).getItem(0)).getMemno());
		assertEquals("", text(back, R.id.tv_text));

		int before = watched("202", "1");
		// Two seconds of looper time and then the back key: the screen finishes and the recorded
		// time grows by at least 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		back.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		waitFor(back::isFinishing);
		assertTrue(watched("202", "1") >= before + 2);
	}

	@Test
	public void onMobileDataThePlaybackAsksFirstAndPausesWhenWifiIsLost() {
		// On mobile data the screen shows the grade popup and keeps send visible until dialog_sure
		// confirms.
		network(ConnectivityManager.TYPE_MOBILE);
		LiveBackStreamingActivity back = openPlayback("1", "204", "0");
		network(ConnectivityManager.TYPE_MOBILE); // the system's first report to a new receiver
		PopupWindow grade = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(grade.isShowing());
		assertEquals(View.VISIBLE, back.findViewById(R.id.send).getVisibility()); // not playing yet
		grade.getContentView().findViewById(R.id.dialog_sure).performClick();
		waitFor(() -> back.findViewById(R.id.send).getVisibility() == View.GONE);
		assertEquals(View.GONE, back.findViewById(R.id.send).getVisibility());

		// When Wi-Fi is lost again, the app's alert asks the mobile-data question once more and
		// cs_mpthree shows.
		network(ConnectivityManager.TYPE_WIFI);
		network(ConnectivityManager.TYPE_MOBILE);
		assertEquals("当前为非WiFi状态,你确定要用流量观看视频?", AppTestSupport.dialogMessage(alert()));
		assertEquals(View.VISIBLE, back.findViewById(R.id.cs_mpthree).getVisibility()); // paused
	}

	@Test
	public void aPublicRecordIsSharedThroughTheShareDialog() {
		// A class 1 record hides the share button; the class 0 record shows it and opens the share
		// dialog once its play list is loaded.
		LiveBackStreamingActivity classOnly = openPlayback("1", "202", "1");
		assertEquals(View.INVISIBLE, classOnly.findViewById(R.id.refresh_tv).getVisibility());

		LiveBackStreamingActivity open = openPlayback("1", "204", "0");
		waitFor(() -> open.beantwo != null);
		open.findViewById(R.id.refresh_tv).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof UmengDialog);
		// Grid item 0 of the share dialog is tried and ends in the failure toast.
		clickItem((GridView) share.findViewById(R.id.head_tipsTextView), 0);
		assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast()); // WeChat is not reachable here
	}

	@Test
	public void sharingARecordWhosePlayListIsEmptyKeepsTheScreen() {
		// Removes every play-list row of 204 under the store lock.
		synchronized (backend.store) {
			backend.store.table("live_videos").removeIf(row -> "204".equals(((JSONObject) row).getString("live_id")));
		}
		login("1");
		JSONObject live = backend.store.find("lives", "live_id", "204");
		// Built here the same way as in openPlayback, because openPlayback waits for beantwo and
		// with no videos that stays null; waiting until every request is answered takes the place
		// of that wait.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBackStreamingActivity.class)
				.putExtra("memon", "张老师").putExtra("intro", live.getString("intro"))
				.putExtra("title", live.getString("title")).putExtra("cover", live.getString("cover"))
				.putExtra("live_id", "204").putExtra("device_type", live.getString("device_type"))
				.putExtra("class_id", "0");
		LiveBackStreamingActivity back = open(Robolectric.buildActivity(LiveBackStreamingActivity.class, intent));
		waitFor(AppTestSupport::allAnswered);
		assertNull(back.beantwo); // the play list came back empty
		// Tapping share with no play list and then running the queued main-thread work must leave
		// the screen open.
		back.findViewById(R.id.refresh_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(back.isFinishing());
	}

	// ---------------------------------------------------------------------------------------

	private void login(String memid) {
		// Logs in the way the screens expect: a token the backend minted for memid plus the
		// profile fields from the member's row, all saved through SPFUtile.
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

	private JSONObject member(String memid) {
		return backend.store.find("members", "memid", memid);
	}

	/** Test code only: the member's gold. */
	private void gold(String memid, String membal) {
		// Balances are kept as strings, so tests pass text such as "100" and read it back with
		// getString.
		member(memid).put("membal", membal);
	}

	/** The public lives, as the find page's hot lives open them. */
	private CaisiNowLiveActivity openPublicList(String memid) {
		// The public list (class_id 0, live_type 2) loads from url_path; it is returned only once
		// its first page has titles.
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaisiNowLiveActivity.class)
				.putExtra("class_id", "0").putExtra("live_type", "2").putExtra("title", "热度直播")
				.putExtra("url_path", "http://app-host.example/genii/vod/getLiveList.php");
		CaisiNowLiveActivity list = Robolectric.buildActivity(CaisiNowLiveActivity.class, intent).setup().get();
		waitFor(() -> !titles(list).isEmpty());
		return list;
	}

	/** A class's live room, as LiveIntentModel opens it from the class's list. */
	private LiveStreamingActivity openRoom(String memid, String liveId) {
		login(memid);
		// The extras come from the live's store row; isFlag carries device_type and type is fixed
		// at 1.
		JSONObject live = backend.store.find("lives", "live_id", liveId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class)
				.putExtra("title", live.getString("title")).putExtra("live_id", liveId)
				.putExtra("memid", live.getString("memid")).putExtra("pic", live.getString("cover"))
				.putExtra("type", "1").putExtra("class_id", live.getString("class_id"))
				.putExtra("isFlag", live.getString("device_type"));
		LiveStreamingActivity room = open(Robolectric.buildActivity(LiveStreamingActivity.class, intent));
		// Returns only after send is gone, the sign that the player began.
		waitFor(() -> room.findViewById(R.id.send).getVisibility() == View.GONE);
		return room;
	}

	/** A recorded live, as LiveIntentModel opens it. */
	private LiveBackStreamingActivity openPlayback(String memid, String liveId, String classId) {
		login(memid);
		// class_id comes from the caller, not from the row, so each test chooses whether the
		// record opens as a class's or as a public one; the method returns once beantwo is set.
		JSONObject live = backend.store.find("lives", "live_id", liveId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBackStreamingActivity.class)
				.putExtra("memon", "张老师").putExtra("intro", live.getString("intro"))
				.putExtra("title", live.getString("title")).putExtra("cover", live.getString("cover"))
				.putExtra("live_id", liveId).putExtra("device_type", live.getString("device_type"))
				.putExtra("class_id", classId);
		LiveBackStreamingActivity back = open(Robolectric.buildActivity(LiveBackStreamingActivity.class, intent));
		waitFor(() -> back.beantwo != null);
		return back;
	}

	/** Puts the device on one network (Wi-Fi or mobile) and tells the receivers. */
	private static void network(int type) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both types are set on every call, the chosen one connected and the other disconnected,
		// so exactly one network is up.
		for (int each : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			boolean on = each == type;
			shadowOf(manager).setNetworkInfo(each, ShadowNetworkInfo.newInstance(
					on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, each, 0, on,
					on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
		// The broadcast is delivered through the main looper, and idling it runs the receivers
		// before network returns, so assertions right after see their effect.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int watched(String liveId, String memid) {
		// The first record matching both ids gives the seconds watched; with none the result is 0.
		for (Object row : backend.store.table("live_records")) {
			JSONObject record = (JSONObject) row;
			if (liveId.equals(record.getString("live_id")) && memid.equals(record.getString("memid"))) {
				return record.getIntValue("time");
			}
		}
		return 0;
	}

	/** The dialog of the app's own kind shown last, or null. */
	private static AlertDialogBase alert() {
		// Scans newest first and skips dialogs already dismissed or of another kind, so a dialog
		// that was closed is never returned.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i) instanceof AlertDialogBase && shown.get(i).isShowing()) {
				return (AlertDialogBase) shown.get(i);
			}
		}
		return null;
	}

	private static ListAdapter rows(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Unwraps a header or footer wrapper so counts and positions cover data rows only; a plain
		// adapter is returned as it is.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The titles the live list shows. */
	private static List<String> titles(CaisiNowLiveActivity list) {
		// Row views are built fresh from the adapter, so every data row is read, not only the rows
		// on screen.
		ListView listView = (ListView) list.findViewById(R.id.tv_line);
		ListAdapter adapter = rows(listView);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			titles.add(((TextView) row.findViewById(R.dimen.folder_cover_size)).getText().toString());
		}
		return titles;
	}

	/** The room's chat lines, "name:text". */
	private static List<String> chat(Activity room) {
		// Each row's name view and text view are joined with a colon.
		ListView listView = (ListView) room.findViewById(R.id.gift_layout1);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			lines.add(((TextView) row.findViewById(R.id.linearlayout_below)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.textview_left)).getText());
		}
		return lines;
	}

	/** Taps the list's row (below its pull-to-refresh header). */
	private static void clickRow(CaisiNowLiveActivity list, int index) {
		ListView listView = (ListView) list.findViewById(R.id.tv_line);
		// index + 1 is used as both position and id, to skip the header row.
		View row = listView.getAdapter().getView(index + 1, null, listView);
		listView.performItemClick(row, index + 1, index + 1);
	}

	private static void longClickRow(CaisiNowLiveActivity list, int index) {
		ListView listView = (ListView) list.findViewById(R.id.tv_line);
		View row = listView.getAdapter().getView(index + 1, null, listView);
		// Calls the long-click listener directly, with the same header offset as clickRow.
		listView.getOnItemLongClickListener().onItemLongClick(listView, row, index + 1, index + 1);
	}

	private static void clickItem(AdapterView<?> view, int position) {
		View row = view.getAdapter().getView(position, null, view);
		// Passes the adapter's own id for the item.
		view.performItemClick(row, position, view.getAdapter().getItemId(position));
	}

	/** The picture a button shows, as its background resource. */
	private static int icon(Activity activity, int id) {
		// Reads the resource the background drawable was created from, through the Robolectric
		// shadow; the like and favourite states are compared this way.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static TIMMessage text(String text) {
		// A message with a single text element, in the form injected into the group chat through
		// TIMManager.
		TIMMessage msg = new TIMMessage();
		TIMTextElem elem = new TIMTextElem();
		elem.setText(text);
		msg.addElement(elem);
		return msg;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
