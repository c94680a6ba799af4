/*
 * Exercises the homework list with its latest and own tabs, the teacher filter and paging, the
 * work detail, the teacher picker, the device file list and the submit screen under Robolectric
 * against an in-process backend. Each test logs a member in, opens class 1 and waits until the
 * teacher list and both tabs have loaded. Screens are chained by building each activity from the
 * intent the previous one started, and results go back through receiveResult, so the test steps
 * through every hop. The lists are wrapped with a leading row, so positions passed to click and
 * long-press handlers are one more than the index in the drawn titles.
 */
package com.ralnenor.zuoye;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.tencent.cos.COSClient;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Homework: the list, search, the teacher filter, paging, deleting, details and submitting. */
@RunWith(RobolectricTestRunner.class)
public class ZuoyeJobsTest {
	/**
	 * The backend fixture; tests seed its homework and read its homework and comments tables.
	 */
	private BackendServer backend;

	/**
	 * Taken from AppTestSupport before each test rather than built here.
	 */
	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@Test
	public void listsTheClassHomeworkOnesOwnAndSearches() {
		CaiSiZuoyeActivity list = openList("1");
		List<String> latest = titles(list, R.id.pop_timelistview);
		assertEquals(Arrays.asList("定投话术演练", "为王女士设计配置方案"),
				latest.subList(latest.indexOf("定投话术演练"), latest.indexOf("定投话术演练") + 2));

		// R.id.listview_detail shows the own tab; openList has already loaded it, so no wait is
		// needed.
		list.findViewById(R.id.listview_detail).performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_zuoye_teacher).getVisibility());
		assertTrue(titles(list, R.id.tv_zuoye_teacher).contains("为王女士设计配置方案"));
		assertFalse(titles(list, R.id.tv_zuoye_teacher).contains("定投话术演练"));

		// R.id.tv_csdetail_content submits the text typed in R.id.tv_cadetail_teacher; only one
		// work title contains the query.
		list.findViewById(R.id.tv_zuoyebianji).performClick();
		((EditText) list.findViewById(R.id.tv_cadetail_teacher)).setText("话术");
		list.findViewById(R.id.tv_csdetail_content).performClick();
		waitFor(() -> titles(list, R.id.pop_timelistview).size() == 1);
		assertEquals(Arrays.asList("定投话术演练"), titles(list, R.id.pop_timelistview));
		// the hidden tab is searched too, so its next page follows the same search
		list.findViewById(R.id.listview_detail).performClick();
		// An empty result gives no row count to wait for, so the test waits on
		// AppTestSupport.allAnswered before checking the own tab is empty.
		waitFor(AppTestSupport::allAnswered);
		assertEquals(Arrays.asList(), titles(list, R.id.tv_zuoye_teacher));
	}

	@Test
	public void pagesByTenAndATeacherChosenAfterPagingShowsOnlyTheFirstPage() {
		List<JSONObject> added = new ArrayList<JSONObject>();
		for (int i = 0; i < 10; i++) {
			added.add(work("2", "分页作业" + i, "2024-06-01 10:0" + i + ":00"));
		}
		// The added rows are removed in finally, so they do not stay in the store even when an
		// assertion fails.
		try {
			CaiSiZuoyeActivity list = openList("1");
			// total counts every class 1 row in the store, which is what the latest tab holds once
			// all pages are loaded.
			int total = classWorkCount();
			assertEquals(10, rows(list, R.id.pop_timelistview).getCount());

			// text typed but not searched for doesn't filter the next page
			((EditText) list.findViewById(R.id.tv_cadetail_teacher)).setText("分页作业3");
			ListView latest = (ListView) list.findViewById(R.id.pop_timelistview);
			// The last wrapper position is the footer; clicking its first child asks for the next
			// page.
			View footer = latest.getAdapter().getView(latest.getAdapter().getCount() - 1, null, latest);
			((ViewGroup) footer).getChildAt(0).performClick();
			waitFor(() -> rows(list, R.id.pop_timelistview).getCount() == total);
			assertEquals(total, rows(list, R.id.pop_timelistview).getCount());

			// the teacher popup: 最新 first, then the class's teachers
			list.findViewById(R.id.tv_zuoyebianji).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			GridView teachers = (GridView) popup.getContentView().findViewById(R.id.tv_day);
			// Two entries means class 1 has one teacher besides the 最新 entry; position 1 picks
			// that teacher.
			assertEquals(2, teachers.getAdapter().getCount());
			clickItem(teachers, 1);
			// Choosing a teacher labels the filter button and reloads from the first page, so the
			// count drops from total back to ten.
			assertEquals("张老师", ((TextView) list.findViewById(R.id.btn_clear_search_text)).getText().toString());
			waitFor(() -> rows(list, R.id.pop_timelistview).getCount() != total);
			assertEquals(10, rows(list, R.id.pop_timelistview).getCount());
		} finally {
			// removeAll matches by map equality, so exactly the ten rows added above are taken
			// out.
			backend.store.table("homework").removeAll(added);
		}
	}

	@Test
	public void deletesOnesOwnWorkFromTheMyList() {
		JSONObject mine = work("1", "待删除的作业", "2024-06-02 09:00:00");
		CaiSiZuoyeActivity list = openList("1");
		list.findViewById(R.id.listview_detail).performClick();
		ListView my = (ListView) list.findViewById(R.id.tv_zuoye_teacher);
		int index = titles(list, R.id.tv_zuoye_teacher).indexOf("待删除的作业");
		// index + 1 skips the leading row, so the listener gets the adapter position of the seeded
		// work.
		my.getOnItemLongClickListener().onItemLongClick(my, null, index + 1, index + 1);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定要删除此作业？", AppTestSupport.dialogMessage(dialog));
		dialog.findViewById(R.id.table_two).performClick();
		// The success toast marks the end of the delete request; only after it is the tab read
		// again.
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(titles(list, R.id.tv_zuoye_teacher).contains("待删除的作业"));
		assertFalse(backend.store.table("homework").contains(mine));
	}

	@Test
	public void showsAWorkWithItsScoreAndComments() {
		CaisiZuoyeDetailActivity detail = openDetail("2", "为王女士设计配置方案");
		JSONObject work = backend.store.find("homework", "work_id", "401");
		// The expected texts come from the store, so the test holds for any count: 0 comments give
		// 暂无人打分, while 3 give 已有3人打分 and 对他说(3).
		int scorers = commentsOn("401");
		assertEquals("为王女士设计配置方案", text(detail, R.id.week_linearlayout));
		assertEquals("小李", text(detail, R.id.tubiao));
		// The stored score is read as an int and "分" is appended, matching how the screen shows
		// it.
		assertEquals(work.getIntValue("score") + "分", text(detail, R.id.time));
		assertEquals(scorers == 0 ? "暂无人打分" : "已有" + scorers + "人打分", text(detail, R.id.lll));
		assertEquals("对他说(" + scorers + ")", text(detail, R.id.tv_above));
		// another member's work can be scored and reported
		assertEquals(View.VISIBLE, detail.findViewById(R.id.cyc_viewpger).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.team).getVisibility());
	}

	@Test
	public void onesOwnWorkCannotBeScoredOrReported() {
		CaisiZuoyeDetailActivity detail = openDetail("1", "为王女士设计配置方案");
		assertEquals(View.GONE, detail.findViewById(R.id.cyc_viewpger).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.team).getVisibility());
	}

	@Test
	public void opensAWorksPicturesVideosAndDocuments() {
		CaisiZuoyeDetailActivity detail = openDetail("2", "为王女士设计配置方案");
		GridView files = gallery(detail);
		assertEquals(2, files.getAdapter().getCount());
		clickItem(files, 1);
		Intent image = nextStarted(detail);
		assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("http://files.example//wealth/work/1/401.jpg", image.getStringExtra("url"));
		clickItem(files, 0);
		Intent document = nextStarted(detail);
		assertEquals(Intent.ACTION_VIEW, document.getAction());
		assertEquals("http://files.example//wealth/work/1/401.docx", document.getDataString());

		// Opening a second detail logs in again and builds a new list, so the token saved now is
		// the one the player reads back below.
		CaisiZuoyeDetailActivity video = openDetail("2", "定投话术演练");
		clickItem(gallery(video), 0);
		Intent web = nextStarted(video);
		assertEquals(WenJianWebViewtActivity.class.getName(), web.getComponent().getClassName());
		WenJianWebViewtActivity player = Robolectric.buildActivity(WenJianWebViewtActivity.class, web).setup().get();
		// The expected media address carries the stored path and the token read from the player's
		// own shared preferences.
		assertEquals("http://api.example/genii/cos/getMedia.php?filepath=/wealth/work/1/402.mp4&token="
				+ SPFUtile.getSharePreferensFinals("token", player),
				shadowOf((WebView) player.findViewById(R.id.tv_phone)).getLastLoadedUrl());
	}

	@Test
	public void submitsHomeworkWithAPictureToAChosenTeacher() throws IOException {
		CaiSiZuoyeActivity list = openList("1");
		list.findViewById(R.id.image_zuoye_below).performClick();
		Intent toUpload = nextStarted(list);
		UploadingDataTwoActivity upload = Robolectric.buildActivity(UploadingDataTwoActivity.class, toUpload).setup().get();
		((EditText) upload.findViewById(R.id.tv_photo_two)).setText("资产配置作业 二");
		// R.id.userupd_head_layout opens the multi-image selector; its answer is faked as a
		// select_result list.
		upload.findViewById(R.id.userupd_head_layout).performClick();
		Intent toSelector = nextStarted(upload);
		assertEquals(MultiImageSelectorActivity.class.getName(), toSelector.getComponent().getClassName());
		ArrayList<String> picked = new ArrayList<String>(Arrays.asList(picture("work.png")));
		shadowOf(upload).receiveResult(toSelector, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("select_result", picked));
		// Once a picture is picked, R.id.imagedelect_sctu_two becomes visible.
		assertEquals(View.VISIBLE, upload.findViewById(R.id.imagedelect_sctu_two).getVisibility());
		pickTeacher(upload);
		assertEquals("张老师", text(upload, R.id.teacher_infor_item));

		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		JSONObject work = newest("1");
		assertEquals("资产配置作业 二", work.getString("work_title"));
		// teacher_mem_ids holds the member chosen in pickTeacher.
		assertEquals("3", work.getString("teacher_mem_ids"));
		assertEquals("7", work.getString("file_type"));
		assertTrue(work.getString("file_path").matches("/wealth/work/1/[^,/]+\\.jpg"));
		assertTrue(new File(COSClient.storageDir(), "fang" + work.getString("file_path")).isFile());

		// After the result is handed back, the new work heads both the latest and the own tab,
		// because member 1 wrote it.
		shadowOf(list).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		waitFor(() -> titles(list, R.id.pop_timelistview).get(0).equals("资产配置作业 二"));
		assertEquals("资产配置作业 二", titles(list, R.id.pop_timelistview).get(0));
		assertEquals("资产配置作业 二", titles(list, R.id.tv_zuoye_teacher).get(0));
	}

	@Test
	public void submitsADocumentPickedFromTheDeviceBesideAPicture() throws IOException {
		File pdf = new File(Environment.getExternalStorageDirectory(), "Download/理财案例.pdf");
		pdf.getParentFile().mkdirs();
		Files.write(pdf.toPath(), "%PDF-1.4 案例".getBytes("UTF-8"));
		CaiSiZuoyeActivity list = openList("1");
		list.findViewById(R.id.image_zuoye_below).performClick();
		UploadingDataTwoActivity upload = Robolectric.buildActivity(UploadingDataTwoActivity.class, nextStarted(list)).setup().get();
		((EditText) upload.findViewById(R.id.tv_photo_two)).setText("案例分析");
		upload.findViewById(R.id.userupd_img_lable).performClick();
		Intent toFiles = nextStarted(upload);
		// WenJianListActivity lists files found on the device; with the one PDF written above it
		// shows exactly one entry.
		WenJianListActivity files = Robolectric.buildActivity(WenJianListActivity.class, toFiles).setup().get();
		ListView found = (ListView) files.findViewById(R.id.mopuvideo_gridview);
		waitFor(() -> found.getAdapter() != null);
		assertEquals(1, found.getAdapter().getCount());
		// Clicking the entry sets the file list's result, which is handed to the upload screen;
		// R.id.tv_scwj_two then lists one document.
		clickItem(found, 0);
		shadowOf(upload).receiveResult(toFiles, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
		assertEquals(1, ((ListView) upload.findViewById(R.id.tv_scwj_two)).getAdapter().getCount());
		upload.findViewById(R.id.userupd_head_layout).performClick();
		Intent toSelector = nextStarted(upload);
		shadowOf(upload).receiveResult(toSelector, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture("work.png")))));
		pickTeacher(upload);

		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		JSONObject work = newest("1");
		assertEquals("案例分析", work.getString("work_title"));
		String[] stored = work.getString("file_path").split(",");
		// file_path is comma-separated: the picture comes first, the document second.
		assertEquals(2, stored.length);
		assertTrue(stored[0].endsWith(".jpg"));
		// the document's own bytes are uploaded, not its name
		assertTrue(Arrays.equals(Files.readAllBytes(pdf.toPath()),
				Files.readAllBytes(new File(COSClient.storageDir(), "fang" + stored[1]).toPath())));
	}

	@Test
	public void aPictureAndTwoDocumentsAreAllUploaded() throws IOException {
		UploadingDataTwoActivity upload = uploadScreen("一图两文的作业");
		upload.findViewById(R.id.userupd_head_layout).performClick();
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture("both.png")))));
		for (String name : new String[] { "甲.pdf", "乙.doc" }) {
			File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
			file.getParentFile().mkdirs();
			// Each file's content is the UTF-8 bytes of its name, so that a stored copy can be
			// matched to its source.
			Files.write(file.toPath(), name.getBytes("UTF-8"));
			upload.findViewById(R.id.userupd_img_lable).performClick();
			shadowOf(upload).receiveResult(nextStarted(upload), 1000,
					new Intent().putExtra("path", file.getPath()).putExtra("name", name));
		}
		pickTeacher(upload);
		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		String[] stored = newest("1").getString("file_path").split(",");
		assertEquals(3, stored.length);
		// The third stored path reads back as 乙.doc, so the second document is last and its bytes
		// were copied whole.
		assertEquals("乙.doc", new String(Files.readAllBytes(new File(COSClient.storageDir(), "fang" + stored[2]).toPath()), "UTF-8"));
	}

	@Test
	public void aPickedDocumentGoneBeforePostingIsLeftOut() throws IOException {
		File kept = new File(Environment.getExternalStorageDirectory(), "Download/保留.pdf");
		File gone = new File(Environment.getExternalStorageDirectory(), "Download/已删.pdf");
		kept.getParentFile().mkdirs();
		Files.write(kept.toPath(), "%PDF-1.4 保留".getBytes("UTF-8"));
		UploadingDataTwoActivity upload = uploadScreen("少一份文件的作业");
		for (File file : new File[] { gone, kept }) {
			upload.findViewById(R.id.userupd_img_lable).performClick();
			shadowOf(upload).receiveResult(nextStarted(upload), 1000,
					new Intent().putExtra("path", file.getPath()).putExtra("name", file.getName()));
		}
		pickTeacher(upload);
		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		// One path out of two picks, and its bytes equal kept's, so the missing file was left out
		// and not the other one.
		String[] stored = newest("1").getString("file_path").split(",");
		assertEquals(1, stored.length);
		assertTrue(Arrays.equals(Files.readAllBytes(kept.toPath()),
				Files.readAllBytes(new File(COSClient.storageDir(), "fang" + stored[0]).toPath())));

		// with only a file that is gone there is nothing to send
		UploadingDataTwoActivity alone = uploadScreen("只有已删文件的作业");
		alone.findViewById(R.id.userupd_img_lable).performClick();
		shadowOf(alone).receiveResult(nextStarted(alone), 1000,
				new Intent().putExtra("path", gone.getPath()).putExtra("name", gone.getName()));
		pickTeacher(alone);
		// No wait here: with nothing to send, the toast and finishing come at once.
		alone.findViewById(R.id.disc_four).performClick();
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertTrue(alone.isFinishing());
		// newest yields member 1's last row, so a different title shows that no row was added.
		assertFalse("只有已删文件的作业".equals(newest("1").getString("work_title")));
	}

	@Test
	public void aFailedUploadIsReportedAndClosesTheScreen() throws IOException {
		UploadingDataTwoActivity upload = uploadScreen("上传失败的作业");
		upload.findViewById(R.id.userupd_head_layout).performClick();
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture("lost.png")))));
		pickTeacher(upload);
		// the storage folder's place is taken by a file, so the copy fails
		File blocked = File.createTempFile("cos", ".blocked");
		// Cleared in finally, so that a failed wait cannot leave the override in force for later
		// tests.
		System.setProperty("cos.storage.dir", blocked.getPath());
		try {
			upload.findViewById(R.id.disc_four).performClick();
			waitFor(upload::isFinishing);
		} finally {
			System.clearProperty("cos.storage.dir");
		}
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertTrue(upload.isFinishing());
		assertFalse("上传失败的作业".equals(newest("1").getString("work_title")));
	}

	@Test
	public void refusesHomeworkWithoutTitleTeacherOrFile() {
		int before = backend.store.table("homework").size();
		CaiSiZuoyeActivity list = openList("1");
		list.findViewById(R.id.image_zuoye_below).performClick();
		Intent toUpload = nextStarted(list);
		UploadingDataTwoActivity upload = Robolectric.buildActivity(UploadingDataTwoActivity.class, toUpload).setup().get();
		EditText title = (EditText) upload.findViewById(R.id.tv_photo_two);
		title.setText("   ");
		upload.findViewById(R.id.disc_four).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		title.setText("没有老师的作业");
		upload.findViewById(R.id.disc_four).performClick();
		assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());

		// the teacher picker refuses an empty choice
		upload.findViewById(R.id.userupd_scrollview).performClick();
		CaisiTiJiaoObjectActivity picker = Robolectric.buildActivity(CaisiTiJiaoObjectActivity.class, nextStarted(upload)).setup().get();
		picker.findViewById(R.id.disc_four).performClick();
		assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
		// The picker stays open after refusing an empty choice.
		assertFalse(picker.isFinishing());

		pickTeacher(upload);
		upload.findViewById(R.id.disc_four).performClick();
		// Even with a title and a teacher, no file still refuses, the screen stays open and the
		// table keeps its size.
		assertEquals("请选择要上传的文件", ShadowToast.getTextOfLatestToast());
		assertFalse(upload.isFinishing());
		assertEquals(before, backend.store.table("homework").size());
	}

	@Test
	public void reloadingTheDetailAfterScoringShowsTheAttachmentsOnce() {
		CaisiZuoyeDetailActivity detail = openDetail("2", "为王女士设计配置方案");
		ViewGroup galleries = (ViewGroup) detail.findViewById(R.id.linear_select_ti);
		// Called only to wait until the first gallery exists before its container's child is
		// captured.
		gallery(detail);
		View first = galleries.getChildAt(0);
		// the scoring page answers type "1": the detail is fetched and shown again
		detail.findViewById(R.id.cyc_viewpger).performClick();
		shadowOf(detail).receiveResult(nextStarted(detail), Activity.RESULT_OK, new Intent().putExtra("type", "1"));
		// The last child differs from the first one captured only once a redrawn gallery is in
		// place; a child count of 1 then shows the old one was replaced.
		waitFor(() -> galleries.getChildAt(galleries.getChildCount() - 1) != first);
		assertEquals(1, galleries.getChildCount());
		assertEquals(2, gallery(detail).getAdapter().getCount());
	}

	// ---- helpers

	/** Saves the login the way LoginActivity.success does. */
	private void login(String memid) {
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** The homework screen of class 1 as the class home page opens it, with its lists loaded. */
	private CaiSiZuoyeActivity openList(String memid) {
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaiSiZuoyeActivity.class).putExtra("class_id", "1");
		CaiSiZuoyeActivity list = Robolectric.buildActivity(CaiSiZuoyeActivity.class, intent).setup().get();
		// Both tabs and the teacher list load separately, so all three are awaited;
		// list_teachertwo is read straight from the activity.
		waitFor(() -> list.list_teachertwo.size() > 1 && rows(list, R.id.pop_timelistview).getCount() > 0
				&& rows(list, R.id.tv_zuoye_teacher).getCount() > 0);
		return list;
	}

	/** The details of a work, opened by a tap on it in the latest list. */
	private CaisiZuoyeDetailActivity openDetail(String memid, String title) {
		CaiSiZuoyeActivity list = openList(memid);
		clickItem((ListView) list.findViewById(R.id.pop_timelistview),
				titles(list, R.id.pop_timelistview).indexOf(title) + 1);
		CaisiZuoyeDetailActivity detail = Robolectric.buildActivity(CaisiZuoyeDetailActivity.class, nextStarted(list))
				.setup().get();
		// The detail fetches its data after setup(), so the title field is awaited.
		waitFor(() -> text(detail, R.id.week_linearlayout).length() > 0);
		return detail;
	}

	/** The upload screen opened from the homework list of class 1, with a title typed. */
	private UploadingDataTwoActivity uploadScreen(String title) {
		CaiSiZuoyeActivity list = openList("1");
		list.findViewById(R.id.image_zuoye_below).performClick();
		// Each call logs member 1 in again and opens a new list.
		UploadingDataTwoActivity upload = Robolectric.buildActivity(UploadingDataTwoActivity.class, nextStarted(list)).setup().get();
		((EditText) upload.findViewById(R.id.tv_photo_two)).setText(title);
		return upload;
	}

	/** Chooses 张老师 in the picker the upload screen opens and hands the choice back. */
	private void pickTeacher(UploadingDataTwoActivity upload) {
		upload.findViewById(R.id.userupd_scrollview).performClick();
		Intent toPicker = nextStarted(upload);
		CaisiTiJiaoObjectActivity picker = Robolectric.buildActivity(CaisiTiJiaoObjectActivity.class, toPicker).setup().get();
		// The teacher list loads after setup(), so it is awaited before row 0 is chosen and
		// confirmed; the picker must finish, which proves it set a result.
		ListView teachers = (ListView) picker.findViewById(R.id.tv_canyutaoluns);
		waitFor(() -> teachers.getAdapter() != null && teachers.getAdapter().getCount() > 0);
		clickItem(teachers, 0);
		picker.findViewById(R.id.disc_four).performClick();
		assertTrue(picker.isFinishing());
		shadowOf(upload).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The grid of a work's files in its details. */
	private static GridView gallery(CaisiZuoyeDetailActivity detail) {
		// The one-element array lets the lambda keep the grid it found; the grid appears inside
		// R.id.linear_select_ti only after the detail loads.
		GridView[] found = new GridView[1];
		waitFor(() -> (found[0] = findGrid(detail.findViewById(R.id.linear_select_ti))) != null);
		assertNotNull(found[0]);
		return found[0];
	}

	/**
	 * Depth-first, the view itself first, returning the first GridView found, or null when there
	 * is none.
	 */
	private static GridView findGrid(View view) {
		if (view instanceof GridView) {
			return (GridView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
				if (grid != null) {
					return grid;
				}
			}
		}
		return null;
	}

	/**
	 * Adds a PDF work of class 1 straight to the store, with an empty score and teacher 3, and
	 * returns the row so a test can remove it.
	 */
	private JSONObject work(String memid, String title, String createtime) {
		JSONObject work = new JSONObject();
		work.put("work_id", backend.store.newId());
		work.put("class_id", "1");
		work.put("memid", memid);
		work.put("work_title", title);
		work.put("work_content", "");
		work.put("createtime", createtime);
		work.put("file_path", "/wealth/work/1/" + title + ".pdf");
		work.put("single_file_type", "4");
		work.put("file_type", "4");
		work.put("file_type_name", "PDF");
		work.put("score", "");
		work.put("teacher_mem_ids", "3");
		work.put("teacher_weight", "0");
		backend.store.table("homework").add(work);
		return work;
	}

	/**
	 * Counts every class 1 row whoever wrote it; the paging test compares this with the fully
	 * loaded latest tab.
	 */
	private int classWorkCount() {
		int count = 0;
		for (Object row : backend.store.table("homework")) {
			count += "1".equals(((JSONObject) row).getString("class_id")) ? 1 : 0;
		}
		return count;
	}

	/**
	 * Counts comments whose module is "work" and whose module_id is the given id, the number the
	 * detail shows as scorers.
	 */
	private int commentsOn(String workId) {
		int count = 0;
		for (Object row : backend.store.table("comments")) {
			JSONObject comment = (JSONObject) row;
			count += "work".equals(comment.getString("module")) && workId.equals(comment.getString("module_id")) ? 1 : 0;
		}
		return count;
	}

	/** The member's work added last. */
	private JSONObject newest(String memid) {
		// The variable is overwritten on each match, so the last matching row in table order wins;
		// null when the member has none.
		JSONObject newest = null;
		for (Object row : backend.store.table("homework")) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				newest = (JSONObject) row;
			}
		}
		return newest;
	}

	/** A picture in the device's gallery, as the image selector lists it. */
	private static String picture(String name) throws IOException {
		// Writes a real 64 by 48 PNG under DCIM so the upload has bytes to read and convert.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private static ListAdapter rows(Activity activity, int listId) {
		ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
		// Unwraps a HeaderViewListAdapter so counts leave out header and footer rows: ten works
		// with one of each give 12 from the wrapper but 10 here.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The titles a list shows, as its rows draw them. */
	private static List<String> titles(Activity activity, int listId) {
		ListView listView = (ListView) activity.findViewById(listId);
		ListAdapter adapter = rows(activity, listId);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows come from the unwrapped adapter, so index 0 is the first work and not the
			// leading row.
			View row = adapter.getView(i, null, listView);
			titles.add(((TextView) row.findViewById(R.dimen.folder_cover_size)).getText().toString());
		}
		return titles;
	}

	/**
	 * Uses the list's own adapter, so on a wrapped list the position counts the leading row.
	 */
	private static void clickItem(AdapterView<?> view, int position) {
		View row = view.getAdapter().getView(position, null, view);
		view.performItemClick(row, position, view.getAdapter().getItemId(position));
	}

	/**
	 * Reads the shown text of a TextView by its id.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
