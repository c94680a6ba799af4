/*
 * Drives the question-and-answer screens under Robolectric against an in-process BackendServer
 * whose store holds tables such as discussions, comments, members and reports. Each test logs a
 * member in through saved preferences, opens screens with Robolectric.buildActivity and clicks
 * their views. It then waits with waitFor for the background answers and checks both what the
 * screens show and what the store now holds. Rows and balances a test adds or changes are removed
 * or restored in finally blocks. The assertions read the seeded data: discussion 501, comment 601,
 * and members 1 and 2. Helpers read rows through the list's wrapped adapter, leaving out the
 * list's header and footer.
 */
package com.fenvilor.activity;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralnenor.R;
import com.tencent.cos.COSClient;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

/** Questions and answers: the list, asking, a question's details, flowers and reporting. */
@RunWith(RobolectricTestRunner.class)
public class WenDaJobsTest {
	/**
	 * Set anew before each test. Its store is read and edited directly to seed data and to check
	 * results.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@Test
	public void listsNewestFirstByPagesOfTenAndMostLikedOnTheHotTab() {
		List<JSONObject> added = new ArrayList<JSONObject>();
		for (int i = 0; i < 10; i++) {
			// Ten questions by member 2, stamped 10:00 to 10:09, so they are the newest in class
			// 1. The first page then holds exactly these, newest (分页问题9) first.
			added.add(question("2", "分页问题" + i, "2024-06-01 10:0" + i + ":00"));
		}
		try {
			WenDaActivity list = openList("1");
			assertEquals(10, rows(list).getCount());
			assertEquals("分页问题9", titles(list).get(0));

			ListView listView = (ListView) list.findViewById(R.id.lianfa);
			// The last position of the list's own adapter is the footer; its first child is the
			// load-more control.
			View footer = listView.getAdapter().getView(listView.getAdapter().getCount() - 1, null, listView);
			((ViewGroup) footer).getChildAt(0).performClick();
			waitFor(() -> rows(list).getCount() > 10);
			// Page two continues with the seeded questions, after the ten added ones.
			assertEquals(Arrays.asList("作业一的客户年龄是否要考虑养老？", "定投止盈点怎么设？", "客户只想买保本产品怎么办？"),
					titles(list).subList(10, 13));

			// back from the asking screen, the list starts again from its first page
			list.findViewById(R.id.realtive_jijinguanli).performClick();
			// Cancelling the asking screen still reloads the list from page one, so 13 rows fall
			// back to 10.
			shadowOf(list).receiveResult(nextStarted(list), Activity.RESULT_CANCELED, null);
			waitFor(() -> rows(list).getCount() != 13);
			assertEquals(10, rows(list).getCount());

			// realtive_licai switches tab; there the two seeded questions come in the reverse of
			// their page-two order.
			list.findViewById(R.id.realtive_licai).performClick();
			waitFor(() -> rows(list).getCount() == 10);
			assertEquals(Arrays.asList("客户只想买保本产品怎么办？", "定投止盈点怎么设？"), titles(list).subList(0, 2));
		} finally {
			// Removes the ten added rows even when an assertion fails, so later tests see the
			// seeded rows again.
			backend.store.table("discussions").removeAll(added);
		}
	}

	@Test
	public void deletesOnesOwnQuestionFromTheMyTab() {
		// Owned by member 1, the member who opens the list, so it belongs on that member's own
		// tab.
		JSONObject mine = question("1", "待删除的问题", "2024-06-02 09:00:00");
		WenDaActivity list = openList("1");
		// R.id.cba switches to the member's own questions, so a question by another member must
		// now be absent.
		list.findViewById(R.id.cba).performClick();
		waitFor(() -> titles(list).contains("待删除的问题"));
		assertFalse(titles(list).contains("定投止盈点怎么设？"));

		int index = titles(list).indexOf("待删除的问题");
		ListView listView = (ListView) list.findViewById(R.id.lianfa);
		// The row's delete control asks for confirmation before anything is sent.
		rows(list).getView(index, null, listView).findViewById(R.id.tv_collectradio_analysis_content).performClick();
		assertEquals("是否确定删除此问答", AppTestSupport.dialogMessage(ShadowDialog.getLatestDialog()));
		// table_two confirms. After it, the row leaves both the list and the discussions table.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_two).performClick();
		waitFor(() -> !titles(list).contains("待删除的问题"));
		assertFalse(titles(list).contains("待删除的问题"));
		assertFalse(backend.store.table("discussions").contains(mine));
	}

	@Test
	public void asksAQuestionWithAPictureThatComesFirstInTheList() throws IOException {
		WenDaActivity list = openList("1");
		list.findViewById(R.id.realtive_jijinguanli).performClick();
		Intent toAsk = nextStarted(list);
		MyQuizActivity ask = openAsk(toAsk);
		// Tag position 1 is the one the stored tagname later shows as 基金定投.
		clickItem((GridView) ask.findViewById(R.id.image_logo), 1);
		((EditText) ask.findViewById(R.id.my_infor)).setText("定投亏损时怎么安抚客户？");
		EditText text = editorText(ask);
		text.setText("客户定投半年亏了8%");
		// The cursor is put at the end of the text. The stored content then holds the text as
		// block 0 and the picture as block 1.
		text.setSelection(text.length());
		ask.findViewById(R.id.sender_list_progress).performClick();
		Intent toPicker = nextStarted(ask);
		assertEquals(Intent.ACTION_PICK, toPicker.getAction());
		// Answers the gallery pick with a 64×48 PNG written to external storage.
		shadowOf(ask).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("chart.png"))));

		// disc_four is the post button; the screen finishes once the post is stored.
		ask.findViewById(R.id.disc_four).performClick();
		waitFor(ask::isFinishing);
		JSONObject asked = backend.store.find("discussions", "title", "定投亏损时怎么安抚客户？");
		try {
			assertEquals("基金定投", asked.getString("tagname"));
			JSONArray content = asked.getJSONArray("content");
			assertEquals("客户定投半年亏了8%", content.getJSONObject(0).getString("src"));
			String picture = content.getJSONObject(1).getString("src");
			// The stored path is /wealth/discuss/<class>/, then a generated prefix, then the
			// original file name. The same file must exist under the local storage directory with
			// "fang" in front of that path.
			assertTrue(picture, picture.matches("/wealth/discuss/1/[^/]+_chart\\.png"));
			assertTrue(new File(COSClient.storageDir(), "fang" + picture).isFile());

			// Hands the asking screen's result back to the list, which reloads and shows the new
			// question first.
			shadowOf(list).receiveResult(toAsk, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
			waitFor(() -> titles(list).get(0).equals("定投亏损时怎么安抚客户？"));
			View first = rows(list).getView(0, null, (ListView) list.findViewById(R.id.lianfa));
			assertEquals("定投亏损时怎么安抚客户？", text(first, R.dimen.folder_cover_size));
			assertEquals("客户定投半年亏了8%", text(first, R.id.tv_zuoyetitle));
			assertEquals("来自话题:基金定投", text(first, R.id.dibu_linearlayout));

			// the details load the picture back from the storage
			ViewGroup blocks = (ViewGroup) openDetail("1", "定投亏损时怎么安抚客户？").findViewById(R.id.image_zuoye);
			// Both blocks come back: the text at 0 and the picture at 1, decoded at its 64-pixel
			// width.
			waitFor(() -> blocks.getChildCount() == 2 && ((ImageView) blocks.getChildAt(1)).getDrawable() != null);
			assertNotNull("the picture is shown", ((ImageView) blocks.getChildAt(1)).getDrawable());
			assertEquals(64, ((ImageView) blocks.getChildAt(1)).getDrawable().getIntrinsicWidth());
		} finally {
			// Removes the new question whatever the outcome.
			backend.store.table("discussions").remove(asked);
		}
	}

	@Test
	public void aFailedUploadOrARefusedPostTurnsThePostButtonBackOn() throws IOException {
		login("1");
		// Opened directly with class_id 1, without going through the list.
		MyQuizActivity ask = openAsk(new Intent(RuntimeEnvironment.getApplication(), MyQuizActivity.class)
				.putExtra("class_id", "1"));
		clickItem((GridView) ask.findViewById(R.id.image_logo), 1);
		((EditText) ask.findViewById(R.id.my_infor)).setText("上传失败后再发一次");
		EditText text = editorText(ask);
		text.setText("带图的问题");
		text.setSelection(text.length());
		ask.findViewById(R.id.sender_list_progress).performClick();
		shadowOf(ask).receiveResult(nextStarted(ask), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("retry.png"))));
		// the storage folder's place is taken by a file, so the copy fails
		File blocked = File.createTempFile("cos", ".blocked");
		// Pointing the storage directory at a plain file makes the picture copy fail. The screen
		// must then show 上传失败 and turn the post button back on.
		System.setProperty("cos.storage.dir", blocked.getPath());
		try {
			ask.findViewById(R.id.disc_four).performClick();
			waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Cleared right after the attempt, so later uploads use the normal folder again.
			System.clearProperty("cos.storage.dir");
		}
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.findViewById(R.id.disc_four).isEnabled());

		// a public question with a reward that the member's gold does not cover
		ask.findViewById(R.id.myname_tv).performClick();
		// In the popup, one_line is picked and zuire confirms. Posting is then refused with 爱豆不足,
		// and the button is re-enabled.
		latestPopup().getContentView().findViewById(R.id.one_line).performClick();
		latestPopup().getContentView().findViewById(R.id.zuire).performClick();
		ask.findViewById(R.id.disc_four).performClick();
		waitFor(() -> "爱豆不足".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("爱豆不足", ShadowToast.getTextOfLatestToast());
		assertTrue(ask.findViewById(R.id.disc_four).isEnabled());
		// Neither attempt stored the question.
		assertNull(backend.store.find("discussions", "title", "上传失败后再发一次"));
	}

	@Test
	public void refusesAQuestionWithoutTitleTagOrText() {
		// Table size before posting, to show that refused posts add no row.
		int before = backend.store.table("discussions").size();
		login("1");
		MyQuizActivity ask = openAsk(new Intent(RuntimeEnvironment.getApplication(), MyQuizActivity.class)
				.putExtra("class_id", "1"));
		// The fields are checked in order title, tag, text; each refused click names the first one
		// missing.
		ask.findViewById(R.id.disc_four).performClick();
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

		((EditText) ask.findViewById(R.id.my_infor)).setText("没有内容的问题");
		ask.findViewById(R.id.disc_four).performClick();
		assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

		// Tag 0 is chosen, but the editor text is left empty.
		clickItem((GridView) ask.findViewById(R.id.image_logo), 0);
		ask.findViewById(R.id.disc_four).performClick();
		assertEquals("请填写简述", ShadowToast.getTextOfLatestToast());
		assertFalse(ask.isFinishing());
		assertEquals(before, backend.store.table("discussions").size());
	}

	@Test
	public void showsAQuestionWithItsCommentsTakesACommentAndALike() {
		// Discussion 501 is seeded. Its author, time and first text block fill the header.
		CaiSiWenDaDetailActivity detail = openDetail("1", "客户只想买保本产品怎么办？");
		JSONObject discuss = backend.store.find("discussions", "discuss_id", "501");
		assertEquals("小李", text(detail, R.id.leftBtn));
		assertEquals("2024-05-27 09:12:00", text(detail, R.id.title_text));
		assertEquals("利率下行，客户仍只认保本，大家怎么沟通？",
				((TextView) ((ViewGroup) detail.findViewById(R.id.image_zuoye)).getChildAt(0)).getText().toString());
		ListView comments = (ListView) detail.findViewById(R.id.wwckb_tv);
		int count = comments.getAdapter().getCount();
		assertEquals("先讲清楚通胀对购买力的影响。", text(comments.getAdapter().getView(0, null, comments), R.id.del));
		// The second comment is a reply, drawn as author, two spaces, 回复, two spaces, then the
		// replied-to member.
		assertEquals("张老师  回复  小王", text(comments.getAdapter().getView(1, null, comments), R.id.view_two));

		// tv_zuoyeporat opens the comment box. An empty comment is refused with a toast.
		detail.findViewById(R.id.tv_zuoyeporat).performClick();
		detail.findViewById(R.id.tv_comment).performClick();
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.tv_text)).setText("扣除3%通胀后的实际收益才是关键。");
		detail.findViewById(R.id.tv_comment).performClick();
		waitFor(() -> comments.getAdapter().getCount() == count + 1);
		assertEquals("扣除3%通胀后的实际收益才是关键。", text(comments.getAdapter().getView(count, null, comments), R.id.del));
		// The stored comment is tied to the question by module "discuss" and module_id 501.
		JSONObject added = backend.store.find("comments", "comment", "扣除3%通胀后的实际收益才是关键。");
		assertEquals("discuss", added.getString("module"));
		assertEquals("501", added.getString("module_id"));

		// Read from the live store row, which the like request changes in place.
		int likes = discuss.getIntValue("goodcount");
		View like = detail.findViewById(R.id.dashang_tv);
		like.performClick();
		// the screen turns its thumb when the answer arrives, after the store has changed
		waitFor(() -> like.getBackground() != null
				&& shadowOf(like.getBackground()).getCreatedFromResId() == R.drawable.disc_pic);
		// One like raises goodcount by exactly one and records member 1 among the likers.
		assertEquals(likes + 1, discuss.getIntValue("goodcount"));
		assertTrue(discuss.getJSONArray("likers").contains("1"));
	}

	@Test
	public void aSentReplyClosesTheBoxSoTheNextCommentIsNotAReply() {
		CaiSiWenDaDetailActivity detail = openDetail("1", "客户只想买保本产品怎么办？");
		ListView comments = (ListView) detail.findViewById(R.id.wwckb_tv);
		EditText box = (EditText) detail.findViewById(R.id.tv_text);
		try {
			// Tapping a comment's text opens its action popup. jjyj_tv in that popup starts a
			// reply to that comment, 601.
			comments.getAdapter().getView(0, null, comments).findViewById(R.id.del).performClick();
			waitFor(() -> latestPopup() != null && latestPopup().isShowing());
			latestPopup().getContentView().findViewById(R.id.jjyj_tv).performClick();
			box.setText("同意，先讲通胀。");
			detail.findViewById(R.id.tv_comment).performClick();
			waitFor(() -> backend.store.find("comments", "comment", "同意，先讲通胀。") != null);
			// The reply carries the replied comment's id.
			assertEquals("601", backend.store.find("comments", "comment", "同意，先讲通胀。").getString("to_comment_id"));
			// After sending, the box is hidden, which ends reply mode.
			assertFalse("the box closes after the reply", box.isShown());

			// Reopening the box from the question's own comment control starts a plain comment,
			// stored with an empty to_comment_id.
			detail.findViewById(R.id.tv_zuoyeporat).performClick();
			assertTrue(box.isShown());
			box.setText("保本产品也要看期限。");
			detail.findViewById(R.id.tv_comment).performClick();
			waitFor(() -> backend.store.find("comments", "comment", "保本产品也要看期限。") != null);
			assertEquals("", backend.store.find("comments", "comment", "保本产品也要看期限。").getString("to_comment_id"));
		} finally {
			// Deletes both added comments by their text, so the seeded comment list stays as the
			// other tests expect.
			backend.store.table("comments").removeIf(c -> ((JSONObject) c).getString("comment").matches("同意，先讲通胀。|保本产品也要看期限。"));
		}
	}

	@Test
	public void flowersToACommenterAreRefusedWithoutEnoughGold() {
		// Member 1 sends and member 2 receives; both balances are live store rows.
		JSONObject sender = backend.store.find("members", "memid", "1");
		JSONObject commenter = backend.store.find("members", "memid", "2");
		String gold = commenter.getString("membal");
		try {
			CaiSiWenDaDetailActivity detail = openDetail("1", "客户只想买保本产品怎么办？");
			sendFlowers(detail, "5");
			waitFor(() -> "爱豆不足".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("爱豆不足", ShadowToast.getTextOfLatestToast());
			// A refused gift moves no gold: the sender stays at 0 and the receiver's balance is
			// unchanged.
			assertEquals("0", sender.getString("membal"));
			assertEquals(gold, commenter.getString("membal"));

			// With 8 gold, a gift of 5 goes through: 8 − 5 leaves 3, and the receiver gains 5.
			sender.put("membal", "8");
			sendFlowers(detail, "5");
			waitFor(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals("3", sender.getString("membal"));
			assertEquals(Integer.parseInt(gold) + 5, commenter.getIntValue("membal"));
		} finally {
			// Restores both balances and resets the receiver's getgold field to 0.
			sender.put("membal", "0");
			commenter.put("membal", gold);
			commenter.put("getgold", "0");
		}
	}

	@Test
	public void reportsACommentOnlyWithAReason() {
		CaiSiWenDaDetailActivity detail = openDetail("1", "客户只想买保本产品怎么办？");
		ListView comments = (ListView) detail.findViewById(R.id.wwckb_tv);
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.del).performClick();
		waitFor(() -> latestPopup() != null && latestPopup().isShowing());
		// textview_week in the comment popup opens the report screen, which shows the comment's
		// text and its author.
		latestPopup().getContentView().findViewById(R.id.textview_week).performClick();
		CaisiReportActivity report = Robolectric.buildActivity(CaisiReportActivity.class, nextStarted(detail)).setup().get();
		assertEquals("先讲清楚通胀对购买力的影响。", text(report, R.id.test_listview));
		assertEquals("小王", text(report, R.id.pl_line));

		report.findViewById(R.id.radioButton).performClick();
		// Submitting without a reason is refused.
		assertEquals("请选择举报原因.", ShadowToast.getTextOfLatestToast());
		// Reason position 6 reveals a free-text box, and its text is stored as the report's
		// content.
		clickItem((GridView) report.findViewById(R.id.text_viewPager), 6);
		assertEquals(View.VISIBLE, report.findViewById(R.id.textview_buutton).getVisibility());
		((EditText) report.findViewById(R.id.textview_buutton)).setText("与问题无关");
		report.findViewById(R.id.radioButton).performClick();
		waitFor(report::isFinishing);
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
		JSONObject filed = backend.store.find("reports", "content", "与问题无关");
		// The report records comment 601, reason 其他, report_type 3 and reporting member 1.
		assertEquals("601", filed.getString("comment_id"));
		assertEquals("其他", filed.getString("reason"));
		assertEquals("3", filed.getString("report_type"));
		assertEquals("1", filed.getString("memid"));
	}

	// ---- helpers

	/** Saves the login the way LoginActivity.success does. */
	private void login(String memid) {
		// Writes the keys the app reads for the logged-in member, with a fresh token from the
		// store.
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
	}

	/** The questions of class 1 as the class home page's 问答 button opens them, loaded. */
	private WenDaActivity openList(String memid) {
		login(memid);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WenDaActivity.class)
				.putExtra("class_id", "1").putExtra("title", "问答");
		// The list's first page arrives in the background after setup(), hence the wait for rows.
		WenDaActivity list = Robolectric.buildActivity(WenDaActivity.class, intent).setup().get();
		waitFor(() -> rows(list).getCount() > 0);
		return list;
	}

	/** The asking screen with its tags and storage signature come. */
	private static MyQuizActivity openAsk(Intent intent) {
		MyQuizActivity ask = Robolectric.buildActivity(MyQuizActivity.class, intent).setup().get();
		GridView tags = (GridView) ask.findViewById(R.id.image_logo);
		// Both the tag list and the signature arrive from the backend after the screen opens; the
		// tests click tags and post only once both are present.
		waitFor(() -> tags.getAdapter() != null && ask.signs != null);
		assertEquals(3, tags.getAdapter().getCount());
		return ask;
	}

	/** A question's details, opened by a tap on it in the list. */
	private CaiSiWenDaDetailActivity openDetail(String memid, String title) {
		WenDaActivity list = openList(memid);
		ListView listView = (ListView) list.findViewById(R.id.lianfa);
		// Plus one, because the list view's own positions start with a header that titles() leaves
		// out.
		int position = titles(list).indexOf(title) + 1;
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
		CaiSiWenDaDetailActivity detail = Robolectric.buildActivity(CaiSiWenDaDetailActivity.class, nextStarted(list))
				.setup().get();
		// detail_imagelayout is filled once the question's details have loaded.
		waitFor(() -> text(detail, R.id.detail_imagelayout).length() > 0);
		return detail;
	}

	/** Opens the flower popup of the first comment (小王's) and sends that many gold. */
	private static void sendFlowers(CaiSiWenDaDetailActivity detail, String amount) {
		// Clears earlier toasts, so a wait for a given text cannot be met by a toast from before
		// this attempt.
		ShadowToast.reset();
		ListView comments = (ListView) detail.findViewById(R.id.wwckb_tv);
		// textview_back on a comment row opens the flower popup. In it, zuixin takes the amount
		// and zuire sends.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.textview_back).performClick();
		PopupWindow popup = latestPopup();
		((EditText) popup.getContentView().findViewById(R.id.zuixin)).setText(amount);
		popup.getContentView().findViewById(R.id.zuire).performClick();
	}

	private static PopupWindow latestPopup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The first text box of the asking screen's rich text editor. */
	private static EditText editorText(MyQuizActivity ask) {
		// The editor's first child is a column whose first child is the text box.
		ViewGroup column = (ViewGroup) ((ViewGroup) ask.findViewById(R.id.image_zuoye)).getChildAt(0);
		return (EditText) column.getChildAt(0);
	}

	private JSONObject question(String memid, String title, String createtime) {
		JSONObject question = new JSONObject();
		// A fresh id from the store, so each added question is a distinct row.
		question.put("discuss_id", backend.store.newId());
		question.put("class_id", "1");
		question.put("memid", memid);
		question.put("title", title);
		// Content is a one-block array whose text equals the title.
		question.put("content", JSONArray.parseArray("[{\"type\":\"text\",\"src\":\"" + title + "\"}]"));
		question.put("tag", "1");
		question.put("tagname", "客户沟通");
		question.put("ispublic", "0");
		question.put("gold_amt", "0");
		question.put("gold_status", "0");
		question.put("goodcount", "0");
		question.put("pic_path", "");
		question.put("createtime", createtime);
		backend.store.table("discussions").add(question);
		return question;
	}

	/** A picture in the device's gallery. */
	private static File picture(String name) throws IOException {
		// Placed under DCIM of external storage; mkdirs creates the folder on first use.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private static ListAdapter rows(WenDaActivity list) {
		ListAdapter adapter = ((ListView) list.findViewById(R.id.lianfa)).getAdapter();
		// The list wraps its adapter when it has header or footer views. Unwrapping leaves only
		// the question rows, so counts and positions here exclude those views.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The titles the question list shows, as its rows draw them. */
	private static List<String> titles(WenDaActivity list) {
		ListView listView = (ListView) list.findViewById(R.id.lianfa);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			// Builds a fresh row view for each position and reads its title view, so the titles
			// are exactly what the adapter draws.
			titles.add(text(rows(list).getView(i, null, listView), R.dimen.folder_cover_size));
		}
		return titles;
	}

	private static void clickItem(AdapterView<?> view, int position) {
		View row = view.getAdapter().getView(position, null, view);
		// Fires the item click the way a tap would, passing the adapter's own id.
		view.performItemClick(row, position, view.getAdapter().getItemId(position));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
