/*
 * Drives the course screens under Robolectric against an in-process backend whose JSON store the
 * tests change and then inspect. setUp snapshots the store and restoreStore puts the snapshot back
 * after each test, so every test starts from the same members, courses and tables. closeScreens
 * tears down the screens recorded in `opened` so their play timers stop. A test logs a member in
 * by writing a session into shared preferences, then builds an activity from the intent the app
 * would send. It clicks views, waits with waitFor for the backend's asynchronous answers, and
 * asserts on both the views and the store rows.
 */
package com.zenvafen.kecheng;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.rtmp.TXLiveConstants;
import com.fenvilor.activity.getDiscussDetailModel;
import com.ralnenor.R;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.model.CourseListModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Courses: the class's course list, a course's page (video, audio, slides, notes), favourites,
 * likes, flowers and buying paid in gold, the progress recorded, comments, quizzes, the career
 * road course and a teacher grading homework.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {
	/**
	 * Shared in-process server from AppTestSupport; its store.data map holds every table the tests
	 * read and edit, and the screens' requests change it too.
	 */
	private BackendServer backend;
	/**
	 * Copy of the store taken before each test; restoreStore writes it back so purchases, likes,
	 * favourites and comments made by one test cannot leak into the next.
	 */
	private JSONObject saved;
	/** The course screens a test opened: their play timers run until the screens are destroyed. */
	private final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		// The copy is taken while holding the store's monitor, so server code that locks the same
		// object cannot change the tables halfway through the copy.
		synchronized (backend.store) {
			// Serialising and parsing back gives a copy that shares no objects with the live
			// store, so later puts on member or course rows leave the snapshot untouched.
			saved = JSON.parseObject(backend.store.data.toJSONString());
		}
	}

	@After
	public void closeScreens() {
		for (ActivityController<? extends Activity> screen : opened) {
			// Lifecycle calls run in platform order; screens a test builds directly, outside
			// `opened`, are not torn down here.
			screen.pause().stop().destroy();
		}
	}

	@After
	public void restoreStore() {
		synchronized (backend.store) {
			// Clearing first also drops any table a test created, which putAll alone would keep;
			// after this the snapshot's objects are live, and the next setUp takes a fresh copy.
			backend.store.data.clear();
			backend.store.data.putAll(saved);
		}
	}

	@Test
	public void listsTheClassCoursesWithTheMembersProgressAndFiltersThem() {
		CaiSiCourseActivity list = openCourseList("1");
		// Each entry is a title and its progress code for member 1, as rows() formats them.
		assertEquals(Arrays.asList("定投客户的回访 0", "资产配置案例视频 0", "基金定投的沟通话术 2", "家庭资产配置实务 2"), rows(list));

		list.findViewById(R.id.tv_saymemore).performClick();
		// The status popup is the latest PopupWindow the app showed, read through the shadow
		// application.
		ListView progress = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.linear_my);
		progress.performItemClick(null, 3, 3); // 已学
		// Filtering reloads the list asynchronously, so the test waits for the row count to change
		// before comparing titles.
		waitFor(() -> rows(list).size() == 2);
		assertEquals(Arrays.asList("基金定投的沟通话术 2", "家庭资产配置实务 2"), rows(list));

		GridView themes = (GridView) list.findViewById(R.dimen.content_txt_smallest);
		assertEquals(3, themes.getAdapter().getCount()); // 全部, 资产配置, 基金
		// Picking grid item 2 leaves one status-2 row.
		themes.performItemClick(null, 2, 2);
		waitFor(() -> rows(list).size() == 1);
		assertEquals(Arrays.asList("基金定投的沟通话术 2"), rows(list));
	}

	@Test
	public void aVideoCourseShowsItsPageAndPlaysUpToTheBuyingPrompt() {
		// Member 1 opens course 105 as course type "4"; openDetails has already waited for the
		// title.
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		assertEquals("资产配置视频精讲", text(details, R.dimen.folder_cover_size));
		assertEquals("主讲人:  张老师", text(details, R.id.three_star));
		assertEquals("立即购买", text(details, R.id.report_textview));

		details.findViewById(R.id.cs_mpthree).performClick();
		// Starting playback logs a "play" click for this page in the backend's clicks table; the
		// test waits for that row.
		waitFor(() -> clicked("play", "KeChengdetails_information"));
		details.findViewById(R.id.line_year).performClick(); // the first tap pauses
		assertFalse(details.mLivePlayer.isPlaying());
		details.findViewById(R.id.line_year).performClick();
		// Advancing the main looper's clock three seconds runs any delayed callbacks the play
		// started; the buying prompt must still be empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("", text(details, R.id.tv_dayseec_title)); // the trial starts near its beginning, not past the end

		Bundle played = new Bundle(); // the player reports a minute of the two-minute video played
		played.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, 60);
		played.putInt(TXLiveConstants.EVT_PLAY_DURATION, 120);
		// The event is delivered directly, as the live player would deliver it.
		details.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, played);
		waitFor(() -> !text(details, R.id.tv_dayseec_title).isEmpty());
		// Reaching the trial limit shows the price, 30, in the prompt.
		assertEquals("向平台支付30爱豆购买该课程", text(details, R.id.tv_dayseec_title));
		assertEquals(View.VISIBLE, details.findViewById(R.id.pmp_three_bac).getVisibility());
		// While the buying panel shows, line_month is hidden.
		assertEquals(View.GONE, details.findViewById(R.id.line_month).getVisibility());
	}

	@Test
	public void aClassVideoCoursePlaysInThePlayer() {
		// Row 1 of the class list opens the information screen, not the course page, and its play
		// click is logged under a different page name.
		CaiSiInformationActivity video = openFromCourseList("1", 1, CaiSiInformationActivity.class);
		waitFor(() -> "资产配置案例视频".equals(text(video, R.dimen.folder_cover_size)));
		video.findViewById(R.id.cs_mpthree).performClick();
		// The slides button stays hidden for this course.
		assertEquals(View.GONE, video.findViewById(R.id.cs_ppt_btn).getVisibility());
		waitFor(() -> clicked("play", "Details_information"));
		assertTrue(clicked("play", "Details_information"));
	}

	@Test
	public void buysAPaidCourseWithGold() {
		// Balances are stored as strings; 100 covers the price of 30.
		member("1").put("membal", "100");
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		details.findViewById(R.id.ed_edittext).performClick();
		// With enough gold the first dialog is the purchase confirmation.
		Dialog confirm = nextDialog(null);
		assertEquals("确定", text(confirm, R.id.table_three));
		confirm.findViewById(R.id.table_three).performClick();

		waitFor(() -> "已购买".equals(text(details, R.id.report_textview)));
		assertEquals("已购买", text(details, R.id.report_textview));
		// 100 minus the price of 30 leaves 70, charged by the server.
		assertEquals("70", member("1").getString("membal"));
		assertTrue(course("105").getJSONArray("buyers").contains("1"));
	}

	@Test
	public void buyingWithoutEnoughGoldOffersARechargeAndTheServerRefusesIt() {
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		details.findViewById(R.id.ed_edittext).performClick();
		// With member 1's stored balance the dialog's button leads to recharging instead of
		// buying.
		Dialog recharge = nextDialog(null);
		assertEquals("去充值", text(recharge, R.id.table_three));
		recharge.findViewById(R.id.table_three).performClick();
		// nextStarted returns the intent the click started, here the recharge screen.
		assertEquals(GoldenricestrategyActivity.class.getName(), nextStarted(details).getComponent().getClassName());

		// the balance covers the price when checked, but is spent before the purchase is confirmed
		member("1").put("membal", "40");
		details.findViewById(R.id.ed_edittext).performClick();
		// Passing the recharge dialog makes nextDialog wait for a new dialog rather than return
		// the one still recorded as latest.
		Dialog confirm = nextDialog(recharge);
		// The balance falls below the price after the client's check, so only the server's own
		// check can refuse.
		member("1").put("membal", "10");
		confirm.findViewById(R.id.table_three).performClick();
		waitFor(() -> "爱豆不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("爱豆不足", ShadowToast.getTextOfLatestToast());
		assertEquals("立即购买", text(details, R.id.report_textview));
		// The refusal charges nothing and adds no buyer.
		assertEquals("10", member("1").getString("membal"));
		assertFalse(course("105").getJSONArray("buyers").contains("1"));
	}

	@Test
	public void likesACourseAndTakesTheLikeBack() {
		// Member 2 has not liked course 105, so the button starts with the grey drawable and a
		// count of 0.
		KeChengdetailsActivity details = openDetails("2", "105", "4");
		assertEquals(R.drawable.newsc_hui, shadowOf(details.findViewById(R.id.report_name).getBackground()).getCreatedFromResId());
		details.findViewById(R.id.report_name).performClick();
		// The like count text becomes 1 once the server answers; a second tap takes the like back.
		waitFor(() -> "1".equals(text(details, R.id.report_name)));
		assertEquals("1", text(details, R.id.report_name));
		assertTrue(course("105").getJSONArray("likers").contains("2"));

		details.findViewById(R.id.report_name).performClick();
		waitFor(() -> "0".equals(text(details, R.id.report_name)));
		// clickgoodcount is stored as a string and goes back to 0.
		assertEquals("0", course("105").getString("clickgoodcount"));
		assertFalse(course("105").getJSONArray("likers").contains("2"));
	}

	@Test
	public void anOddAverageLightsTheStarsRoundedUpAndACancelledScoreIsNotSent() {
		for (String courseId : new String[] { "105", "107" }) {
			// Both courses get the same two seeded scores out of 10, so the details page and the
			// screen for list row 1 show the same average.
			course(courseId).put("scores", JSON.parseArray("[{\"memid\":\"2\",\"score\":\"10\"},{\"memid\":\"3\",\"score\":\"8\"}]"));
		}
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		CaiSiInformationActivity video = openFromCourseList("1", 1, CaiSiInformationActivity.class);
		waitFor(() -> "资产配置案例视频".equals(text(video, R.dimen.folder_cover_size)));
		for (Activity screen : new Activity[] { details, video }) {
			// (10 + 8) / 2 = 9 lights the fifth star
			assertEquals(R.drawable.play_seekbar_icon, shadowOf(screen.findViewById(R.id.dianzhan_iv).getBackground()).getCreatedFromResId());
			// cs_sc_dz opens the scoring popup for the screen's course.
			screen.findViewById(R.id.cs_sc_dz).performClick();
			View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			((RatingBar) popup.findViewById(R.id.four_nandu)).setRating(3);
			// A rating of 3 is set and then cancelled; reopening and confirming gives the
			// empty-score toast, so the cancelled rating was not kept.
			popup.findViewById(R.id.dialogtwo_cancel).performClick();
			screen.findViewById(R.id.cs_sc_dz).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_sure).performClick();
			assertEquals("请打分", ShadowToast.getTextOfLatestToast());
		}
		// allAnswered waits until the backend has answered every request, so the count check
		// cannot race a late score submission.
		waitFor(AppTestSupport::allAnswered);
		// Still two scores on each course: neither screen sent one.
		assertEquals(2, course("105").getJSONArray("scores").size());
		assertEquals(2, course("107").getJSONArray("scores").size());
	}

	@Test
	public void favouritesACourseAndRemovesItFromTheFavouritesList() {
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		// The favourite button's text changes only after the server answers.
		details.findViewById(R.id.commentEdit).performClick();
		waitFor(() -> "已收藏".equals(text(details, R.id.report_image)));
		assertEquals("已收藏", text(details, R.id.report_image));

		// Built directly, not added to `opened`, so closeScreens does not tear it down.
		MyCoolActivity favourites = Robolectric.buildActivity(MyCoolActivity.class).setup().get();
		ListView listView = (ListView) favourites.findViewById(R.id.top_tv);
		waitFor(() -> favouriteTitles(listView).size() == 2);
		// Course 105 shows first, ahead of a favourite already in the store.
		assertEquals(Arrays.asList("资产配置视频精讲", "保险规划入门"), favouriteTitles(listView));

		// The long-click listener is called directly; position 1 of the header-wrapped list
		// removes the first wrapped title, the course just favourited.
		listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
		// table_two confirms the removal in the app's dialog.
		nextDialog(null).findViewById(R.id.table_two).performClick();
		waitFor(() -> favouriteTitles(listView).size() == 1);
		assertEquals(Arrays.asList("保险规划入门"), favouriteTitles(listView));
		// Only the seeded favourite remains in course_favs.
		assertEquals(1, backend.store.table("course_favs").size());
	}

	@Test
	public void flowersForTheTeacherArePaidInGoldAndRefusedWithoutEnough() {
		KeChengdetailsActivity details = openDetails("1", "105", "4");
		// Member 1's stored balance cannot pay 5, so the toast refuses and the teacher, member 3,
		// still has 0.
		sendFlowers(details, "5");
		waitFor(() -> "爱豆不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("爱豆不足", ShadowToast.getTextOfLatestToast());
		assertEquals("0", member("3").getString("membal"));

		member("1").put("membal", "12");
		sendFlowers(details, "5");
		waitFor(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
		// Gold moves one to one from sender to teacher: 12 − 5 leaves 7 and the teacher goes from
		// 0 to 5.
		assertEquals("7", member("1").getString("membal"));
		assertEquals("5", member("3").getString("membal"));
	}

	@Test
	public void anAudioCourseCountsThePlayedTimeAndIsLearnedWhenLeftAfterHearingIt() throws InterruptedException {
		// Registers a 2000 ms recording with no preparation delay for the course's audio address,
		// so the shadow MediaPlayer can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://course-files.example/data/upload/course/106.mp3"),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		CaiSiInformationActivity audio = openFromCourseList("1", 0, CaiSiInformationActivity.class);
		waitFor(() -> "定投客户的回访".equals(text(audio, R.dimen.folder_cover_size)));
		// Opening the audio page already records member 1 as studying course 106.
		assertTrue(course("106").getJSONArray("studying").contains("1"));

		audio.findViewById(R.id.pl_jj).performClick();
		// The played-seconds preference key is the course id followed by the member id.
		String played = "106" + "1";
		// Polls up to 300 times at 100 ms, about 30 real seconds, idling the main looper each time
		// so the timer's posted work runs, until the count reaches 2.
		for (int i = 0; i < 300 && SPFUtile.getSharePreferensFinals(played, audio).compareTo("2") < 0; i++) {
			Thread.sleep(100); // the play timer counts real seconds
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(Integer.parseInt(SPFUtile.getSharePreferensFinals(played, audio)) >= 2);

		// Leaving after hearing both seconds of the two-second recording marks the course learned
		// on the server before the screen finishes.
		audio.findViewById(R.id.tv_zuoyename).performClick();
		waitFor(audio::isFinishing);
		assertTrue(audio.isFinishing());
		assertTrue(course("106").getJSONArray("learners").contains("1"));
	}

	@Test
	public void audioPlayingWhenThePageIsLeftPlaysOnWhenItComesBackAndPausedAudioStaysPaused() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://course-files.example/data/upload/course/106.mp3"),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		CaiSiInformationActivity audio = openFromCourseList("1", 0, CaiSiInformationActivity.class);
		waitFor(() -> "定投客户的回访".equals(text(audio, R.dimen.folder_cover_size)));
		// The controller just added by openFromCourseList, used to drive the lifecycle.
		ActivityController<? extends Activity> page = opened.get(opened.size() - 1);
		audio.findViewById(R.id.pl_jj).performClick();
		// The screen's private player, read by reflection so its state can be checked directly.
		MediaPlayer player = ReflectionHelpers.getField(audio, "mediaPlayer");
		// Pausing and resuming simulates leaving the page and coming back; audio playing before
		// keeps playing.
		page.pause().resume();
		assertTrue(player.isPlaying());

		// The second tap pauses playback, and after another leave and return it stays paused.
		audio.findViewById(R.id.pl_jj).performClick();
		page.pause().resume();
		assertFalse(player.isPlaying());
	}

	@Test
	public void slideCoursePagesOpenFullSizeAndSeeingThemAllCountsTheCourseLearned() {
		// Member 2 opens row 2 of the class list, slide course 102.
		CaiSiInformationActivity slides = openFromCourseList("2", 2, CaiSiInformationActivity.class);
		waitFor(() -> "基金定投的沟通话术".equals(text(slides, R.dimen.folder_cover_size)));
		slides.findViewById(R.id.mpthree_btn).performClick();
		// Before starting the image viewer the screen puts every page's address in the
		// application's shared list.
		Intent toImages = nextStarted(slides);
		assertEquals(Arrays.asList("http://course-files.example/data/upload/course/102/page1.png",
				"http://course-files.example/data/upload/course/102/page2.png",
				"http://course-files.example/data/upload/course/102/page3.png"),
				((MyApplication) RuntimeEnvironment.getApplication()).list);

		// The viewer is built from the intent the slide screen started, so it gets the same
		// extras.
		ImageDetailActivity images = Robolectric.buildActivity(ImageDetailActivity.class, toImages).setup().get();
		// The counter reads current page over page count, 1/3 at the start.
		assertEquals("1/3", text(images, R.id.detail_imagelayout));
		((ViewPager) images.findViewById(R.id.pager)).setCurrentItem(2);
		assertEquals("3/3", text(images, R.id.detail_imagelayout));
		// Leaving after the last page has been shown marks course 102 learned for member 2.
		images.findViewById(R.id.tv_zuoyename).performClick();
		waitFor(images::isFinishing);
		assertTrue(images.isFinishing());
		assertTrue(course("102").getJSONArray("learners").contains("2"));
	}

	@Test
	public void notesShowTheArticleWithItsFirstComments() {
		// Row 3 of the class list opens the notes screen, which shows the article in a WebView.
		NewWebViewtActivity notes = openFromCourseList("1", 3, NewWebViewtActivity.class);
		waitFor(() -> "家庭资产配置实务".equals(text(notes, R.id.double_one)));
		assertEquals("阅读：129", text(notes, R.id.double_three));
		// The WebView's last loaded address is the course's article page for course 101.
		assertEquals("http://app.example/genii/data/upload/course/101.html",
				shadowOf((WebView) notes.findViewById(R.id.tv_phone)).getLastLoadedUrl());
		// The comment block loads separately from the article, so the test waits for its two rows.
		waitFor(() -> comments(notes, R.id.double_four).size() == 2);
		assertEquals(Arrays.asList("小王: 回访话术很实用。", "小李: 大跌后回访确实最有效。"), comments(notes, R.id.double_four));
	}

	@Test
	public void writesACommentInAllCommentsAndDeletesOnesOwn() {
		NewWebViewtActivity notes = openFromCourseList("1", 3, NewWebViewtActivity.class);
		waitFor(() -> comments(notes, R.id.double_four).size() == 2);
		// y_seek_bar opens the all-comments screen.
		notes.findViewById(R.id.y_seek_bar).performClick();
		Intent toAll = nextStarted(notes);
		QuanBuPingLunActivity all = Robolectric.buildActivity(QuanBuPingLunActivity.class, toAll).setup().get();
		// The all-comments screen starts with the same two comments.
		waitFor(() -> comments(all, R.id.textview_back).size() == 2);

		all.findViewById(R.id.early_warning_image).performClick();
		Intent toWrite = nextStarted(all);
		PingLunCommentActivity write = Robolectric.buildActivity(PingLunCommentActivity.class, toWrite).setup().get();
		// An empty comment is refused by toast before anything is sent.
		write.findViewById(R.id.tv_post_name).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) write.findViewById(R.id.et_proceed_content)).setText("配置方案要先问清楚目标");
		write.findViewById(R.id.tv_post_name).performClick();
		waitFor(write::isFinishing);
		// Result code 1 tells the caller a comment was posted; feeding it back makes the
		// all-comments screen reload.
		assertEquals(1, shadowOf(write).getResultCode());
		shadowOf(all).receiveResult(toWrite, 1, null);
		waitFor(() -> comments(all, R.id.textview_back).size() == 3);
		// The new comment is appended last, under the logged-in member's name.
		assertEquals("小李: 配置方案要先问清楚目标", comments(all, R.id.textview_back).get(2));

		commentRow(all, R.id.textview_back, 1).findViewById(R.id.del).performClick(); // 小李's own
		// table_two confirms the deletion.
		nextDialog(null).findViewById(R.id.table_two).performClick();
		waitFor(() -> comments(all, R.id.textview_back).size() == 2);
		assertEquals(Arrays.asList("小王: 回访话术很实用。", "小李: 配置方案要先问清楚目标"), comments(all, R.id.textview_back));
		// Comment 605 is gone from the store, not just from the list.
		assertNull(backend.store.find("comments", "comment_id", "605"));

		// back on the course page, its comments are loaded again
		all.finish();
		// Even a cancelled result makes the notes page reload its comment block.
		shadowOf(notes).receiveResult(toAll, Activity.RESULT_CANCELED, null);
		waitFor(() -> comments(notes, R.id.double_four).contains("小李: 配置方案要先问清楚目标"));
		assertEquals(Arrays.asList("小王: 回访话术很实用。", "小李: 配置方案要先问清楚目标"), comments(notes, R.id.double_four));
	}

	@Test
	public void theQuizOpensOnlyOnceTheCourseHasBeenStudied() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://course-files.example/data/upload/course/106.mp3"),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
		CaiSiInformationActivity audio = openFromCourseList("1", 0, CaiSiInformationActivity.class);
		waitFor(() -> "定投客户的回访".equals(text(audio, R.dimen.folder_cover_size)));
		// tv_post_name asks for the quiz; unplayed, it shows the message dialog and starts
		// nothing.
		audio.findViewById(R.id.tv_post_name).performClick();
		Dialog notYet = nextDialog(null);
		assertEquals("学完才能进行试题测试哦~~", AppTestSupport.dialogMessage(notYet));
		assertNull(shadowOf(audio).getNextStartedActivity());
		// within the first second of the first play nothing is counted yet
		audio.findViewById(R.id.pl_jj).performClick();
		audio.findViewById(R.id.tv_post_name).performClick();
		// nextDialog(notYet) requires a fresh dialog, so the same message is shown again, not just
		// still on screen.
		assertEquals("学完才能进行试题测试哦~~", AppTestSupport.dialogMessage(nextDialog(notYet)));
		assertNull(shadowOf(audio).getNextStartedActivity());

		// two seconds of the two-second recording played on an earlier visit
		HashMap<String, String> played = new HashMap<String, String>();
		// Same course-plus-member key the play timer writes, set to the whole two seconds.
		played.put("106" + "1", "2");
		SPFUtile.saveSharePreferensFinals(played, audio);
		// Playing again after the count has been stored lets the quiz open.
		audio.findViewById(R.id.pl_jj).performClick();
		audio.findViewById(R.id.tv_post_name).performClick();
		Intent toQuiz = nextStarted(audio);
		assertEquals(CeYiCeActivity.class.getName(), toQuiz.getComponent().getClassName());
		// The quiz receives the course id as an extra.
		assertEquals("106", toQuiz.getStringExtra("course_id"));
	}

	@Test
	public void passesTheCourseQuizWithTheRightAnswers() {
		// Member 1 opens the course quiz (type "1") of course 106, which has three questions.
		CeYiCeActivity quiz = openQuiz("1", "1", "106", null);
		// answer() picks the options on a question's page, submits, and waits for the marking
		// text.
		answer(quiz, 0, R.id.tv_cyc_choose_four);
		assertEquals("回答正确", fragmentText(quiz, 0, R.id.ziliaodetail_gridview));
		// The activity's tv_cyc_choose_one button moves to the next question; on the last question
		// it reads 交卷 and submits the paper.
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		// Question 1 takes two options, so picks add up rather than replace each other.
		answer(quiz, 1, R.id.tv_cyc_choose_three, R.id.tv_cyc_choose_five);
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		answer(quiz, 2, R.id.tv_cyc_choose_three);
		assertEquals("交卷", text(quiz, R.id.tv_cyc_choose_one));
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();

		Dialog result = nextDialog(null);
		assertEquals("恭喜你", text(result, R.dimen.folder_cover_size));
		assertTrue(AppTestSupport.dialogMessage(result).startsWith("本关卡共3道题，您答对了3道"));
		// Closing the passing result sets result code 1, and the server has recorded member 1 as
		// both done with the questions and learned.
		result.findViewById(R.id.table_two).performClick();
		assertEquals(1, shadowOf(quiz).getResultCode());
		assertTrue(course("106").getJSONArray("quesDone").contains("1"));
		assertTrue(course("106").getJSONArray("learners").contains("1"));
	}

	@Test
	public void twoWrongAnswersFailTheCourseQuiz() {
		CeYiCeActivity quiz = openQuiz("1", "1", "106", null);
		// The first wrong answer is marked at once on its page.
		answer(quiz, 0, R.id.tv_cyc_choose_three);
		assertEquals("回答错误", fragmentText(quiz, 0, R.id.ziliaodetail_gridview));
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		answer(quiz, 1, R.id.tv_cyc_choose_four);
		// After a second wrong answer the next tap ends the quiz with the result dialog, before
		// question 3 is answered.
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();

		Dialog result = nextDialog(null);
		assertEquals("很遗憾", text(result, R.dimen.folder_cover_size));
		assertTrue(AppTestSupport.dialogMessage(result).startsWith("本关卡共3道题，您答错了2道"));
		result.findViewById(R.id.table_two).performClick();
		// A failed quiz leaves the result cancelled and records nothing in quesDone.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(quiz).getResultCode());
		assertFalse(course("106").getJSONArray("quesDone") != null && course("106").getJSONArray("quesDone").contains("1"));
	}

	@Test
	public void aWrongTrueFalseAnswerMarksThePickAndTheRightRow() {
		CeYiCeActivity quiz = openQuiz("1", "1", "106", null);
		answer(quiz, 0, R.id.tv_cyc_choose_four);
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		answer(quiz, 1, R.id.tv_cyc_choose_three, R.id.tv_cyc_choose_five);
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		answer(quiz, 2, R.id.tv_cyc_choose_four); // 错, the right answer is 对
		assertEquals("回答错误", fragmentText(quiz, 2, R.id.ziliaodetail_gridview));
		// The third page's view, checked for row backgrounds after the marking.
		View page = quiz.list_fragment.get(2).getView();
		assertEquals(R.drawable.d_pic, // the right row, not picked
				shadowOf(page.findViewById(R.id.linear_cyc_choose_four).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.right_jiantouthree, // the user's pick
				shadowOf(page.findViewById(R.id.linear_cyc_choose_five).getBackground()).getCreatedFromResId());
	}

	@Test
	public void passesALevelQuiz() {
		// Member 2 opens a level quiz (type "0") with no course id; gateway 1 also sets projectId
		// and route_id to "1".
		CeYiCeActivity quiz = openQuiz("2", "0", null, "1");
		answer(quiz, 0, R.id.tv_cyc_choose_five);
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();
		answer(quiz, 1, R.id.tv_cyc_choose_four);
		quiz.findViewById(R.id.tv_cyc_choose_one).performClick();

		Dialog result = nextDialog(null);
		assertEquals("恭喜你", text(result, R.dimen.folder_cover_size));
		assertTrue(AppTestSupport.dialogMessage(result).startsWith("本关卡共2道题，您答对了2道"));
		// Each answer given is stored as one row in quiz_answers.
		assertEquals(2, backend.store.table("quiz_answers").size());
	}

	@Test
	public void theCareerRoadCourseIsScoredOnceAndLearnedWhenLeft() {
		login("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OccupationRoadActivity.class);
		intent.putExtra("course_id", "104");
		intent.putExtra("class_id", "0");
		intent.putExtra("course_type", "1");
		intent.putExtra("course_status", "0");
		intent.putExtra("course_ques_status", "0");
		// The career road screen is built for course 104 with all status extras "0".
		OccupationRoadActivity road = Robolectric.buildActivity(OccupationRoadActivity.class, intent).setup().get();
		waitFor(() -> "保险规划入门".equals(text(road, R.id.title)));
		assertEquals("206人学习", text(road, R.id.text));

		RatingBar rating = (RatingBar) road.findViewById(R.id.ratingbar);
		// The listener is called directly as a user touch; 4 stars are stored as a score of 8 out
		// of 10.
		rating.getOnRatingBarChangeListener().onRatingChanged(rating, 4, true);
		// The bar becomes indicator-only once the score is accepted, so it cannot be scored again.
		waitFor(rating::isIndicator);
		assertTrue(rating.isIndicator());
		assertEquals("8", course("104").getJSONArray("scores").getJSONObject(0).getString("score"));

		// Leaving marks course 104 learned for member 1 before the screen finishes.
		road.findViewById(R.id.tv_zuoyename).performClick();
		waitFor(road::isFinishing);
		assertTrue(road.isFinishing());
		assertTrue(course("104").getJSONArray("learners").contains("1"));
	}

	@Test
	public void aTeacherGradesHomeworkWithAScoreAndAComment() {
		// Member 3 grades homework 402 as the teacher; no score or comment exists yet.
		login("3");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaisiZuoyeDafenActivity.class);
		intent.putExtra("work_id", "402");
		intent.putExtra("type", "0");
		intent.putExtra("score", 0);
		intent.putExtra("myscore", 0);
		intent.putExtra("mycomment", "");
		intent.putExtra("class_id", "1");
		CaisiZuoyeDafenActivity grade = Robolectric.buildActivity(CaisiZuoyeDafenActivity.class, intent).setup().get();
		// Submitting is refused by toast until a score is set, then until a comment is written.
		grade.findViewById(R.id.disc_four).performClick();
		assertEquals("请打分", ShadowToast.getTextOfLatestToast());
		((RatingBar) grade.findViewById(R.id.four_nandu)).setRating(4);
		// 4 stars show as 8 points, the same doubling to a score out of 10.
		assertEquals("8分", text(grade, R.id.six));
		grade.findViewById(R.id.disc_four).performClick();
		assertEquals("请输入评语", ShadowToast.getTextOfLatestToast());

		((EditText) grade.findViewById(R.id.eight)).setText("话术自然，可以再补充数据");
		grade.findViewById(R.id.disc_four).performClick();
		waitFor(grade::isFinishing);
		// On success the screen finishes with result code 100 and a "type" extra of "1" for its
		// caller.
		assertEquals(100, shadowOf(grade).getResultCode());
		assertEquals("1", shadowOf(grade).getResultIntent().getStringExtra("type"));
		assertEquals("8", backend.store.find("homework", "work_id", "402").getString("score"));
		// The grading comment is appended last to the comments table, tied to the work module and
		// the teacher.
		JSONObject comment = (JSONObject) backend.store.table("comments").get(backend.store.table("comments").size() - 1);
		assertEquals(Arrays.asList("work", "402", "3", "8", "话术自然，可以再补充数据"), Arrays.asList(comment.getString("module"),
				comment.getString("module_id"), comment.getString("memid"), comment.getString("comment_score"),
				comment.getString("comment")));
	}

	// ---------------------------------------------------------------- helpers

	private void login(String memid) {
		// Stores a token newly issued by the store plus the member's number, name and picture path
		// in shared preferences through SPFUtile, which the tests also use to read play counts.
		JSONObject member = member(memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** Whether the click log (Getasyn) holds the event on the page. */
	private boolean clicked(String event, String page) {
		// A linear scan that returns on the first matching row.
		for (Object row : backend.store.table("clicks")) {
			JSONObject click = (JSONObject) row;
			if (event.equals(click.getString("event")) && page.equals(click.getString("page"))) {
				return true;
			}
		}
		return false;
	}

	private JSONObject member(String memid) {
		// Returns the live store row, so puts on it change what the server sees; find gives null
		// when no row matches.
		return backend.store.find("members", "memid", memid);
	}

	private JSONObject course(String courseId) {
		return backend.store.find("courses", "course_id", courseId);
	}

	/** The course list of class 1 as the class home page's course module opens it, loaded. */
	private CaiSiCourseActivity openCourseList(String memid) {
		// Logs in first so the list loads that member's progress codes.
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaiSiCourseActivity.class);
		intent.putExtra("class_id", "1");
		// Class 1 with labels 1 and 2, as the class home page opens it.
		intent.putExtra("label_ids", "1,2");
		CaiSiCourseActivity list = Robolectric.buildActivity(CaiSiCourseActivity.class, intent).setup().get();
		// Returns only after the first rows have arrived.
		waitFor(() -> !rows(list).isEmpty());
		return list;
	}

	/** The screen a row of the class's course list opens, started with the list's intent. */
	private <T extends Activity> T openFromCourseList(String memid, int row, Class<T> screen) {
		CaiSiCourseActivity list = openCourseList(memid);
		((ListView) list.findViewById(R.id.pop_timelistview)).performItemClick(null, row, row);
		// The clicked row must start the expected screen; its intent then builds that screen with
		// the list's extras.
		Intent intent = nextStarted(list);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		// Recorded so closeScreens stops the screen's play timer after the test.
		opened.add(controller);
		return controller.get();
	}

	/** A course's page as the library opens a video, slide or audio course, loaded. */
	private KeChengdetailsActivity openDetails(String memid, String courseId, String courseType) {
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeChengdetailsActivity.class);
		intent.putExtra("course_id", courseId);
		intent.putExtra("course_type", courseType);
		// The "back" extra is set as the library sets it when opening a course.
		intent.putExtra("back", "true");
		ActivityController<KeChengdetailsActivity> controller = Robolectric.buildActivity(KeChengdetailsActivity.class, intent).setup();
		opened.add(controller);
		KeChengdetailsActivity details = controller.get();
		// The title is filled in from the server's answer, so a non-empty title means the page has
		// loaded.
		waitFor(() -> !text(details, R.dimen.folder_cover_size).isEmpty());
		return details;
	}

	private void sendFlowers(Activity screen, String gold) {
		// Opens the flowers popup, types the gold amount and sends it; the result arrives later as
		// a toast.
		screen.findViewById(R.id.report_context).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.zuixin)).setText(gold);
		popup.getContentView().findViewById(R.id.zuire).performClick();
	}

	/** The quiz screen of a course (type "1") or of a level (type "0"), its pages built. */
	private CeYiCeActivity openQuiz(String memid, String type, String courseId, String gatewayId) {
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeYiCeActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("course_id", courseId);
		// Without a gateway this is a course quiz and projectId and route_id stay null; with one
		// both are "1".
		intent.putExtra("projectId", gatewayId == null ? null : "1");
		intent.putExtra("route_id", gatewayId == null ? null : "1");
		intent.putExtra("gateway_id", gatewayId);
		CeYiCeActivity quiz = Robolectric.buildActivity(CeYiCeActivity.class, intent).setup().get();
		// Waits until the last question's fragment has a view, so answer() and fragmentText can
		// reach views on any page.
		waitFor(() -> !quiz.list_fragment.isEmpty() && quiz.list_fragment.get(quiz.list_fragment.size() - 1).getView() != null);
		return quiz;
	}

	/** Picks the options of a question's page, submits them and waits for the marking. */
	private static void answer(CeYiCeActivity quiz, int question, int... options) {
		View page = quiz.list_fragment.get(question).getView();
		for (int option : options) {
			page.findViewById(option).performClick();
		}
		// image_ziliaodetail submits the page's picks.
		page.findViewById(R.id.image_ziliaodetail).performClick();
		// The marking text starts with 回答 only once the page has been marked.
		waitFor(() -> fragmentText(quiz, question, R.id.ziliaodetail_gridview).startsWith("回答"));
	}

	private static String fragmentText(CeYiCeActivity quiz, int question, int id) {
		return ((TextView) quiz.list_fragment.get(question).getView().findViewById(id)).getText().toString();
	}

	/** The comments a comment block (PingLunUtil) inside the given layout shows: name and text. */
	private static List<String> comments(Activity screen, int blockId) {
		List<String> rows = new ArrayList<String>();
		// The comments ListView sits inside the given block's layout; a missing one gives an empty
		// list.
		ListView list = (ListView) screen.findViewById(blockId).findViewById(R.id.wwckb_tv);
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			getDiscussDetailModel comment = (getDiscussDetailModel) list.getAdapter().getItem(i);
			// Each row is the commenter's member number and the comment text.
			rows.add(comment.getMemno() + ": " + comment.getComment());
		}
		return rows;
	}

	private static View commentRow(Activity screen, int blockId, int index) {
		ListView list = (ListView) screen.findViewById(blockId).findViewById(R.id.wwckb_tv);
		// Builds a fresh row view from the adapter so clicks on its delete button reach the
		// adapter's listener.
		return list.getAdapter().getView(index, null, list);
	}

	/** Waits for one of the app's message dialogs, other than the given one, to show and returns it. */
	private static Dialog nextDialog(Dialog previous) {
		// Only a showing app message dialog that is not the previous one counts, so a dialog from
		// an earlier step is never returned again.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBase
				&& ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != previous);
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
		assertNotSame(previous, ShadowDialog.getLatestDialog());
		return ShadowDialog.getLatestDialog();
	}

	/** Each row of the course list: title and progress code. */
	private static List<String> rows(CaiSiCourseActivity list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = ((ListView) list.findViewById(R.id.pop_timelistview)).getAdapter();
		// A null adapter gives an empty list, so callers can poll before the list has been filled.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			LiveListModel course = (LiveListModel) adapter.getItem(i);
			rows.add(course.getKc_title() + " " + course.getKc_course_status());
		}
		return rows;
	}

	private static List<String> favouriteTitles(ListView listView) {
		List<String> titles = new ArrayList<String>();
		// The favourites list wraps its adapter to add header rows; unwrapping keeps headers out
		// of the titles.
		ListAdapter adapter = ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add(((CourseListModel) adapter.getItem(i)).getTitle());
		}
		return titles;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
