/*
 * Exercises the class documents list, its detail screen and the upload screen under Robolectric
 * against an in-process backend whose store the tests seed and read directly. Each test logs a
 * member in by writing the same shared-preference keys a login stores, then opens the list for
 * class 1 and waits until its adapter holds rows. Screens are chained by building each activity
 * from the intent the previous one started (nextStarted), and answers travel back by hand through
 * receiveResult. Loads run after setup() returns, so every check that follows a click first waits
 * with waitFor.
 */
package com.ralnenor.ziliao;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.ralnenor.zuoye.UploadingDataActivity;
import com.tencent.cos.COSClient;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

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

/** Documents: the list, search, one's own, deleting, details with their files, uploading. */
@RunWith(RobolectricTestRunner.class)
public class ZiliaoJobsTest {
	/**
	 * The backend fixture; tests add and remove rows in its store's tables, and the screens then
	 * see those rows through their requests.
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
	public void listsTheClassDocumentsOnesOwnAndSearches() {
		CaisiDataActivity list = openList("1");
		assertTrue(titles(list).containsAll(Arrays.asList("资产配置讲义", "客户需求调查表", "我的学习笔记")));

		// R.id.layout switches to the member's own documents; the wait ends once another member's
		// document is gone, which shows the reload has finished.
		list.findViewById(R.id.layout).performClick();
		waitFor(() -> !titles(list).contains("资产配置讲义"));
		assertTrue(titles(list).contains("我的学习笔记"));
		assertFalse(titles(list).contains("资产配置讲义"));

		// Clearing brings the full list back, so the search below runs over the whole class list
		// and not over the own tab.
		list.findViewById(R.id.btn_clear_search_text).performClick();
		waitFor(() -> titles(list).contains("资产配置讲义"));
		((EditText) list.findViewById(R.id.tv_cadetail_teacher)).setText("讲义");
		// R.id.tv_csdetail_content submits the text in R.id.tv_cadetail_teacher; only one seeded
		// title contains the query, so the wait ends at exactly one row.
		list.findViewById(R.id.tv_csdetail_content).performClick();
		waitFor(() -> titles(list).size() == 1);
		assertEquals(Arrays.asList("资产配置讲义"), titles(list));
	}

	@Test
	public void deletesOnlyOnesOwnDocument() {
		// Seeded as member 1's own document, so the logged-in member is allowed to delete it.
		JSONObject mine = document("1", "待删除的资料");
		CaisiDataActivity list = openList("1");
		ListView rows = (ListView) list.findViewById(R.id.cs_sp);
		// on the latest tab a long press offers nothing
		Dialog shown = ShadowDialog.getLatestDialog();
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		assertSame(shown, ShadowDialog.getLatestDialog());

		list.findViewById(R.id.layout).performClick();
		waitFor(() -> !titles(list).contains("资产配置讲义"));
		// The index comes from the rows as drawn, so it is also the adapter position handed to the
		// listener; this list has no header row to offset.
		int index = titles(list).indexOf("待删除的资料");
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, index, index);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("是否确定删除", AppTestSupport.dialogMessage(dialog));
		// R.id.table_two is the dialog's confirming button; the delete request runs in the
		// background, so the row is awaited before anything is checked.
		dialog.findViewById(R.id.table_two).performClick();
		waitFor(() -> !titles(list).contains("待删除的资料"));
		assertFalse(titles(list).contains("待删除的资料"));
		assertTrue(titles(list).contains("我的学习笔记"));
		// contains compares rows by map equality, so this proves the seeded row itself has left
		// the documents table.
		assertFalse(backend.store.table("documents").contains(mine));
	}

	@Test
	public void showsADocumentAndOpensItsFile() {
		CaisiDataActivity list = openList("1");
		clickItem((ListView) list.findViewById(R.id.cs_sp), titles(list).indexOf("资产配置讲义"));
		CaisiZiliaoDetailActivity detail = Robolectric.buildActivity(CaisiZiliaoDetailActivity.class, nextStarted(list))
				.setup().get();
		waitFor(() -> text(detail, R.id.tv).length() > 0);
		assertEquals("资产配置讲义", text(detail, R.id.detail_imagelayout));
		assertEquals("上传人 : 张老师", text(detail, R.id.tv));
		assertEquals("第一讲课件", text(detail, R.id.post_shezhi));
		GridView files = (GridView) detail.findViewById(R.id.textview_finish);
		assertEquals(1, files.getAdapter().getCount());
		// The only file opens as an ACTION_VIEW intent whose data is the file host joined to the
		// stored path, which starts with a slash; that join gives the double slash in the expected
		// address.
		clickItem(files, 0);
		Intent open = nextStarted(detail);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://files.example//wealth/doc/1/301.pdf", open.getDataString());
	}

	@Test
	public void aDocumentDeletedMeanwhileIsReportedAndClosed() {
		JSONObject gone = document("3", "已撤下的资料");
		CaisiDataActivity list = openList("1");
		clickItem((ListView) list.findViewById(R.id.cs_sp), titles(list).indexOf("已撤下的资料"));
		Intent toDetail = nextStarted(list);
		backend.store.table("documents").remove(gone);
		CaisiZiliaoDetailActivity detail = Robolectric.buildActivity(CaisiZiliaoDetailActivity.class, toDetail)
				.setup().get();
		// Waits on the dialog's type rather than on any dialog, because a dialog may already be
		// recorded from an earlier screen.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialogBase);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该资料已删除", AppTestSupport.dialogMessage(dialog));
		// Confirming the notice must finish the detail screen.
		dialog.findViewById(R.id.table_two).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void uploadsADocumentWithAPicture() throws IOException {
		CaisiDataActivity list = openList("1");
		list.findViewById(R.id.tv_post_name).performClick();
		Intent toUpload = nextStarted(list);
		UploadingDataActivity upload = Robolectric.buildActivity(UploadingDataActivity.class, toUpload).setup().get();
		((EditText) upload.findViewById(R.id.image_sctu_one)).setText("客户沟通话术");
		((EditText) upload.findViewById(R.id.imagedelect_sctu_one)).setText("三个常见异议的应对");
		// R.id.ed_headline_two opens the image selector; its answer is faked with a select_result
		// list holding one picture path.
		upload.findViewById(R.id.ed_headline_two).performClick();
		Intent toSelector = nextStarted(upload);
		ArrayList<String> picked = new ArrayList<String>(Arrays.asList(picture("board.png")));
		shadowOf(upload).receiveResult(toSelector, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("select_result", picked));

		// R.id.disc_four submits; the screen finishes only after the file copy and the post, so
		// isFinishing marks the end of the work.
		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		JSONObject doc = backend.store.find("documents", "document_title", "客户沟通话术");
		assertEquals("1", doc.getString("memid"));
		assertEquals("三个常见异议的应对", doc.getString("document_content"));
		assertEquals("图片", doc.getString("document_type_name"));
		// The picked file is a PNG, yet the stored path ends in .jpg; the pattern forbids commas,
		// so exactly one file was recorded.
		assertTrue(doc.getString("file_path").matches("/wealth/doc/1/[^,/]+\\.jpg"));
		assertEquals(doc.getString("file_path"), doc.getString("thumbnail_path"));
		// The storage client writes under COSClient.storageDir() as "fang" followed by the stored
		// path; the file existing there shows the bytes were copied and not only the row posted.
		assertTrue(new File(COSClient.storageDir(), "fang" + doc.getString("file_path")).isFile());

		// Robolectric does not pass results between activities built apart, so the upload's result
		// is given to the list by hand; the reload then puts the new document first.
		shadowOf(list).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
		waitFor(() -> titles(list).get(0).equals("客户沟通话术"));
		assertEquals("客户沟通话术", titles(list).get(0));
	}

	@Test
	public void aFailedUploadIsReportedAndClosesTheScreen() throws IOException {
		UploadingDataActivity upload = uploadScreen("上传失败的资料");
		upload.findViewById(R.id.ed_headline_two).performClick();
		shadowOf(upload).receiveResult(nextStarted(upload), Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(picture("lost.png")))));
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
		// find yields null when no row matches, so nothing was posted after the failed copy.
		assertNull(backend.store.find("documents", "document_title", "上传失败的资料"));
	}

	@Test
	public void aPickedFileGoneBeforePostingIsLeftOut() throws IOException {
		File kept = new File(Environment.getExternalStorageDirectory(), "Download/保留的资料.pdf");
		File gone = new File(Environment.getExternalStorageDirectory(), "Download/已删的资料.pdf");
		kept.getParentFile().mkdirs();
		Files.write(kept.toPath(), "%PDF-1.4 保留".getBytes("UTF-8"));
		UploadingDataActivity upload = uploadScreen("少一份文件的资料");
		for (File file : new File[] { gone, kept }) {
			upload.findViewById(R.id.tv_kong_two).performClick();
			// The upload screen takes a file pick as result code 1000 with path and name extras.
			shadowOf(upload).receiveResult(nextStarted(upload), 1000,
					new Intent().putExtra("path", file.getPath()).putExtra("name", file.getName()));
		}
		upload.findViewById(R.id.disc_four).performClick();
		waitFor(upload::isFinishing);
		String[] stored = backend.store.find("documents", "document_title", "少一份文件的资料")
				.getString("file_path").split(",");
		// One stored path out of two picks shows the missing file was skipped and did not fail the
		// whole upload.
		assertEquals(1, stored.length);
		assertTrue(stored[0].endsWith(".pdf"));

		// with only a file that is gone there is nothing to send
		UploadingDataActivity alone = uploadScreen("只有已删文件的资料");
		alone.findViewById(R.id.tv_kong_two).performClick();
		shadowOf(alone).receiveResult(nextStarted(alone), 1000,
				new Intent().putExtra("path", gone.getPath()).putExtra("name", gone.getName()));
		// With nothing left to send, the refusal comes straight away: the toast and finishing are
		// checked with no wait.
		alone.findViewById(R.id.disc_four).performClick();
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertTrue(alone.isFinishing());
		assertNull(backend.store.find("documents", "document_title", "只有已删文件的资料"));
	}

	@Test
	public void refusesADocumentWithoutTitleTextOrFile() {
		int before = backend.store.table("documents").size();
		CaisiDataActivity list = openList("1");
		list.findViewById(R.id.tv_post_name).performClick();
		UploadingDataActivity upload = Robolectric.buildActivity(UploadingDataActivity.class, nextStarted(list)).setup().get();
		EditText title = (EditText) upload.findViewById(R.id.image_sctu_one);
		title.setText("  ");
		upload.findViewById(R.id.disc_four).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		title.setText("没有简述的资料");
		upload.findViewById(R.id.disc_four).performClick();
		assertEquals("请输入简述", ShadowToast.getTextOfLatestToast());

		((EditText) upload.findViewById(R.id.imagedelect_sctu_one)).setText("简述");
		upload.findViewById(R.id.disc_four).performClick();
		assertEquals("请选择要上传的文件", ShadowToast.getTextOfLatestToast());
		// After every refusal the screen stays open and the table keeps its size.
		assertFalse(upload.isFinishing());
		assertEquals(before, backend.store.table("documents").size());
	}

	// ---- helpers

	/** Saves the login the way LoginActivity.success does. */
	private void login(String memid) {
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		// A fresh token from the store lets the backend accept the screens' requests as this
		// member.
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** The documents screen of class 1 as the class home page opens it, with its list loaded. */
	private CaisiDataActivity openList(String memid) {
		login(memid);
		// The class_id extra picks class 1; the wait needs both an adapter and rows, because the
		// adapter is set only when the first load has finished.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaisiDataActivity.class).putExtra("class_id", "1");
		CaisiDataActivity list = Robolectric.buildActivity(CaisiDataActivity.class, intent).setup().get();
		waitFor(() -> rows(list) != null && rows(list).getCount() > 0);
		return list;
	}

	/** The upload screen opened from the documents list of class 1, with a title and sketch typed. */
	private UploadingDataActivity uploadScreen(String title) {
		// Each call logs member 1 in again and opens a new list, so it can be used more than once
		// in one test.
		CaisiDataActivity list = openList("1");
		list.findViewById(R.id.tv_post_name).performClick();
		UploadingDataActivity upload = Robolectric.buildActivity(UploadingDataActivity.class, nextStarted(list)).setup().get();
		((EditText) upload.findViewById(R.id.image_sctu_one)).setText(title);
		((EditText) upload.findViewById(R.id.imagedelect_sctu_one)).setText("简述");
		return upload;
	}

	/**
	 * Adds a PDF document row of class 1 straight to the store and returns it, so that a test can
	 * remove it or look for it; file_path is built from the title.
	 */
	private JSONObject document(String memid, String title) {
		JSONObject doc = new JSONObject();
		doc.put("document_id", backend.store.newId());
		doc.put("class_id", "1");
		doc.put("memid", memid);
		doc.put("document_title", title);
		doc.put("document_content", "");
		doc.put("document_type", "4");
		doc.put("document_type_name", "PDF");
		doc.put("file_path", "/wealth/doc/1/" + title + ".pdf");
		doc.put("single_file_type", "4");
		doc.put("thumbnail_path", "");
		doc.put("createtime", "2024-06-02 09:00:00");
		backend.store.table("documents").add(doc);
		return doc;
	}

	/** A picture in the device's gallery, as the image selector lists it. */
	private static String picture(String name) throws IOException {
		// Writes a real 64 by 48 PNG under DCIM so the upload has bytes to read and convert.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private static ListAdapter rows(Activity activity) {
		// Null until the screen sets an adapter, which openList waits for.
		return ((ListView) activity.findViewById(R.id.cs_sp)).getAdapter();
	}

	/** The titles the list shows, as its rows draw them. */
	private static List<String> titles(Activity activity) {
		ListView listView = (ListView) activity.findViewById(R.id.cs_sp);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows(activity).getCount(); i++) {
			// Each row is inflated fresh with no convert view, and its title is read from the view
			// with id R.dimen.folder_cover_size.
			View row = rows(activity).getView(i, null, listView);
			titles.add(((TextView) row.findViewById(R.dimen.folder_cover_size)).getText().toString());
		}
		return titles;
	}

	/**
	 * Builds the row and calls performItemClick with the adapter's id, which runs the item-click
	 * listener with no layout or touch.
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
