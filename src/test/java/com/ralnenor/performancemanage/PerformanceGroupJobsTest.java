/*
 * Drives the team-performance group screens under Robolectric against the shared backend store.
 * Each test saves a member's login, builds an activity, and then builds each following screen from
 * the intent the previous one started. It asserts both on the views and on the store's rows. The
 * rows returned by find and table are live JSONObjects, so tests edit fixtures such as groups 701
 * and 702 and members 1 to 3 in place and undo their changes in finally blocks. Helpers build
 * groups, memberships and performance records, and they read and confirm the latest dialog. A
 * nested ContentProvider stands in for the phone's contacts.
 */
package com.ralnenor.performancemanage;

import static com.zenvafen.testsupport.AppTestSupport.nextStarted;
import static com.zenvafen.testsupport.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sortlistview.SortModel;
import com.galrero.bean.PerformancerankingLeftBean;
import com.ralnenor.R;
import com.zenvafen.asyn.NewCreateGroupasyn;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.time.LocalDate;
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

/**
 * Team performance, the groups: the performance home with its side menu, creating a group with its
 * pickers, editing it, joining one by its code and choosing a post, the members and their roles,
 * adding people from the contacts or by phone number, handing over and dissolving a group.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceGroupJobsTest {
	/**
	 * Fetched again before each test. The store's tables keep whatever rows a test adds unless its
	 * cleanup removes them.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
	}

	@Test
	public void homeShowsTheGroupItsNoticeAndTodaysRanking() {
		// login returns the member's own store row, so putting perform_group on it changes the
		// group the home page opens for member 1.
		login("1").put("perform_group", "701");
		// A record dated today for member 2 on product 901, with 3 finished and a score of 6,
		// feeds today's ranking. It is removed in finally because the performs table is shared.
		JSONObject today = record("2", "901", LocalDate.now().toString(), "3", "6");
		try {
			ContentframeActivity home = openHome();
			assertEquals("北京分行财富一组", text(home, R.id.detail_imagelayout));
			assertEquals("本周重点推进基金定投，请大家每天按时提交业绩。", text(home, R.id.dian));
			assertEquals(View.VISIBLE, home.findViewById(R.id.dashang).getVisibility());
			ListView names = (ListView) home.findViewById(R.id.zuhejijin);
			// The ranking's name column has a row for each of the group's two members, with 小王
			// first.
			assertEquals(2, names.getAdapter().getCount());
			assertEquals("小王", ((PerformancerankingLeftBean) names.getAdapter().getItem(0)).getName());
			// 总积分 and the two products, then 小王's row: score 6, 3 of 基金定投
			GridView row = (GridView) home.findViewById(R.id.textview_two);
			assertEquals(6, row.getAdapter().getCount());
			assertEquals("6.0", sumPerform(row, 0));
			assertEquals("3.0", sumPerform(row, 1));

			home.findViewById(R.id.dashang_text).performClick();
			Intent notice = nextStarted(home);
			assertEquals(SmallBlackboardContentActivity.class.getName(), notice.getComponent().getClassName());
			// The blackboard button opens the notice screen with the group's notice id.
			assertEquals("761", notice.getStringExtra("notice_id"));
		} finally {
			backend.store.table("performs").remove(today);
		}
	}

	@Test
	public void sideMenuListsTheGroupsAndSwitchesToOne() {
		login("1").put("perform_group", "701");
		// Adds member 1 to group 702 with role "2". The finally block removes exactly this entry.
		JSONObject observer = join("702", "1", "2");
		try {
			ContentframeActivity home = openHome();
			home.findViewById(R.id.tv_post_name).performClick();
			ListView groups = (ListView) home.findViewById(R.id.tv_quiz_item);
			// The side menu fills after loading, so the wait holds until both of member 1's
			// groups, 701 and 702, are listed.
			waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
			assertEquals(View.VISIBLE, home.findViewById(R.id.total_num).getVisibility());

			// getView supplies a real row view for the click. Position 1 is the second group in
			// the menu.
			groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
			waitFor(() -> "上海分行理财二组".equals(text(home, R.id.detail_imagelayout)));
			assertEquals("上海分行理财二组", text(home, R.id.detail_imagelayout));
			// an observer submits nothing and puts up no notice
			assertEquals(View.GONE, home.findViewById(R.id.fast_scroller).getVisibility());
			assertEquals(View.GONE, home.findViewById(R.id.dashang).getVisibility());
			// Switching groups writes perform_group to the member's store row, which is why
			// finally sets it back to 701.
			assertEquals("702", backend.store.find("members", "memid", "1").getString("perform_group"));

			home.findViewById(R.id.current_num).performClick();
			Intent next = nextStarted(home);
			assertEquals(PerformanceManageActivity.class.getName(), next.getComponent().getClassName());
			PerformanceManageActivity manage = Robolectric.buildActivity(PerformanceManageActivity.class, next).setup().get();
			manage.findViewById(R.id.leixing).performClick();
			Intent join = nextStarted(manage);
			assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
			// From the manage screen the join page is opened with the same "chuanzhi" value "0"
			// that the home page uses.
			assertEquals("0", join.getStringExtra("chuanzhi"));
		} finally {
			group("702").getJSONArray("members").remove(observer);
			backend.store.find("members", "memid", "1").put("perform_group", "701");
		}
	}

	@Test
	public void aMemberInNoGroupIsOfferedToCreateOrJoin() {
		// A copy of member 2 without perform_group gives a member that belongs to no group. It is
		// added to the members table and removed in finally.
		JSONObject loner = newMember("1091", "13700001091", "小赵");
		try {
			login("1091");
			ContentframeActivity home = Robolectric.buildActivity(ContentframeActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), ContentframeActivity.class).putExtra("chuanzhi", "0")).setup().get();
			// With no group, the title shows "创建/加入群组" in place of a group name. The wait covers
			// the time before that text is set.
			waitFor(() -> "创建/加入群组".equals(text(home, R.id.detail_imagelayout)));
			assertEquals(View.VISIBLE, home.findViewById(R.id.commentNickname).getVisibility());
			assertEquals(View.GONE, home.findViewById(R.id.c_tv).getVisibility());
			home.findViewById(R.id.tv_speaker).performClick();
			assertEquals(BasicInformationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
		} finally {
			backend.store.table("members").remove(loner);
		}
	}

	@Test
	public void createsAGroupThroughTheProvinceAreaAndBankPickers() {
		login("1");
		BasicInformationActivity create = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
		((EditText) create.findViewById(R.id.textview_sure)).setText("北京分行新锐组");

		// Province then city: each pick waits for that picker's list popup and takes its first
		// row. The dialog's confirm button then writes "北京北京市" into the location field.
		create.findViewById(R.id.message).performClick();
		Dialog where = ShadowDialog.getLatestDialog();
		where.findViewById(R.id.textview_titlename).performClick();
		pick(0);
		where.findViewById(R.id.linaer_name).performClick();
		pick(0);
		where.findViewById(R.id.dialog_sure).performClick();
		assertEquals("北京北京市", text(create, R.id.linear));

		create.findViewById(R.id.ed_shi).performClick();
		Dialog bank = ShadowDialog.getLatestDialog();
		// The bank picker works the same way. Its first row fills in "示例银行北京分行".
		bank.findViewById(R.id.tv_search_delect).performClick();
		pick(0);
		bank.findViewById(R.id.dialog_sure).performClick();
		assertEquals("示例银行北京分行", text(create, R.id.ed_xian));

		create.findViewById(R.id.dialog_sure).performClick();
		// The success dialog's message starts with "群组已创建成功". Polling covers the request's round
		// trip.
		waitFor(() -> message() != null && message().startsWith("群组已创建成功"));
		JSONObject group = backend.store.find("groups", "group_name", "北京分行新锐组");
		try {
			// The picked city and bank reach the new group's row as areano "110100" and bankcode
			// "BJ01".
			assertEquals("110100", group.getString("areano"));
			assertEquals("BJ01", group.getString("bankcode"));
			assertEquals("1", group.getString("product_flag"));
			// Only the length of the generated privilege code is checked, because its value is not
			// fixed; fixture codes such as "JX7020" are six characters.
			assertEquals(6, group.getString("privilege_code").length());
			// The creator is the group's only member, with role "1", the role the manager is given
			// in newGroup.
			assertEquals("1", group.getJSONArray("members").getJSONObject(0).getString("role_type"));
			// Confirming the success dialog opens the add-people screen in mode "0" for the new
			// group. It also sets member 1's perform_group to that group, which finally resets to
			// 701.
			ok();
			Intent next = nextStarted(create);
			assertEquals(AddPeopleActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("0", next.getStringExtra("type"));
			assertEquals(group.getString("group_id"), next.getStringExtra("group_id"));
			assertEquals(group.getString("group_id"), backend.store.find("members", "memid", "1").getString("perform_group"));
		} finally {
			// dropGroup also removes the posts and products that creating the group added for it.
			dropGroup(group);
			backend.store.find("members", "memid", "1").put("perform_group", "701");
		}
	}

	@Test
	public void theNewGroupsMembersProductsAndOwnPostAreConfirmedStepByStep() {
		login("1");
		BasicInformationActivity create = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
		// Sends the create request directly with the same arguments the pickers produced in the
		// previous test: product flag "1", area "110100" and bank "BJ01". The name is URI-encoded
		// before it is passed.
		new NewCreateGroupasyn(create).postHttp(create.mQueue, Uri.encode("北京分行新建组"), "1", "110100", "BJ01");
		waitFor(() -> message() != null && message().startsWith("群组已创建成功"));
		JSONObject group = backend.store.find("groups", "group_name", "北京分行新建组");
		try {
			ok();
			AddPeopleActivity people = Robolectric.buildActivity(AddPeopleActivity.class, nextStarted(create)).setup().get();
			ListView members = (ListView) people.findViewById(R.id.textview_add);
			waitFor(() -> members.getAdapter() != null);
			// Right after creation, the only member is the creator.
			assertEquals(1, members.getAdapter().getCount());
			people.findViewById(R.id.textview_submitimage).performClick();

			// the bank's product library, each plan still to be set
			Intent next = nextStarted(people);
			assertEquals("0", next.getStringExtra("type"));
			MessageProductSureActivity products = Robolectric.buildActivity(MessageProductSureActivity.class, next).setup().get();
			ListView rows = (ListView) products.findViewById(R.id.information);
			waitFor(() -> rows.getAdapter() != null);
			// The group starts with the bank's three products, and each one shows "未设置" until a
			// plan is set.
			assertEquals(3, rows.getAdapter().getCount());
			assertEquals("未设置", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.umeng_dialog__grid)).getText().toString());
			products.findViewById(R.id.textview_submitimage).performClick();

			// the default posts; the creator picks their own in the popup
			CompilePostActivity post = Robolectric.buildActivity(CompilePostActivity.class, nextStarted(products)).setup().get();
			GridView posts = (GridView) post.findViewById(R.dimen.content_txt_smallest);
			waitFor(() -> posts.getAdapter() != null);
			assertEquals(2, posts.getAdapter().getCount());
			post.findViewById(R.id.textview_moods).performClick();
			// A one-slot array lets the lambda keep the popup it found, because a lambda cannot
			// assign a local variable.
			PopupWindow[] popup = new PopupWindow[1];
			waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
			ListView choices = (ListView) popup[0].getContentView().findViewById(R.id.pop_timelistview);
			// Row 1 of the post popup is "客户经理", which then appears as the chosen post.
			choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
			assertEquals("客户经理", text(post, R.id.relative_bankname));
			post.findViewById(R.id.tv_bankname).performClick();
			waitFor(() -> "信息完善成功".equals(message()));
			// The chosen post is stored as job_id on the creator's membership. The posts table
			// maps that id back to the name.
			String jobId = member(group, "1").getString("job_id");
			assertEquals("客户经理", backend.store.find("posts", "job_id", jobId).getString("job_name"));
			ok();
			Intent home = nextStarted(post);
			assertEquals(ContentframeActivity.class.getName(), home.getComponent().getClassName());
			// The flow ends on the home page for the new group's id.
			assertEquals(group.getString("group_id"), home.getStringExtra("group_id"));
		} finally {
			dropGroup(group);
			backend.store.find("members", "memid", "1").put("perform_group", "701");
		}
	}

	@Test
	public void creatingIsRefusedUntilNameLocationAndBankAreGiven() {
		login("1");
		// The group count is taken first so the test can prove that no refused attempt added a
		// group.
		int groups = backend.store.table("groups").size();
		BasicInformationActivity create = Robolectric.buildActivity(BasicInformationActivity.class).setup().get();
		create.findViewById(R.id.dialog_sure).performClick();
		assertEquals("请填写群组名称", ShadowToast.getTextOfLatestToast());
		((EditText) create.findViewById(R.id.textview_sure)).setText("新组");
		create.findViewById(R.id.dialog_sure).performClick();
		assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
		// the city list needs a province first
		create.findViewById(R.id.message).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.linaer_name).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		assertEquals(groups, backend.store.table("groups").size());
	}

	@Test
	public void theManagerEditsTheGroupsBasicInformation() {
		login("1");
		// A fresh group, managed by member 1, keeps the edit away from fixture group 701.
		JSONObject group = newGroup("北京分行待改名组", "1");
		try {
			BasicInformationActivityTwo edit = Robolectric.buildActivity(BasicInformationActivityTwo.class,
					new Intent().putExtra("group_id", group.getString("group_id"))).setup().get();
			waitFor(() -> "北京分行待改名组".equals(text(edit, R.id.textview_sure)));
			assertEquals("北京北京市", text(edit, R.id.linear));
			assertEquals("示例银行北京分行", text(edit, R.id.ed_xian));
			((EditText) edit.findViewById(R.id.textview_sure)).setText("北京分行改名组");
			edit.findViewById(R.id.dialog_sure).performClick();
			// Saving finishes the edit screen with result code 1000.
			waitFor(edit::isFinishing);
			assertEquals(1000, shadowOf(edit).getResultCode());
			// The group object is the store's live row, so the new name is readable on it
			// directly.
			assertEquals("北京分行改名组", group.getString("group_name"));
		} finally {
			backend.store.table("groups").remove(group);
		}
	}

	@Test
	public void onlyTheManagerMayEditTheGroup() {
		// Member 2 is in group 701 but is not its manager, so the save must be refused and the
		// name must stay the same.
		login("2");
		BasicInformationActivityTwo edit = Robolectric.buildActivity(BasicInformationActivityTwo.class,
				new Intent().putExtra("group_id", "701")).setup().get();
		waitFor(() -> "北京分行财富一组".equals(text(edit, R.id.textview_sure)));
		((EditText) edit.findViewById(R.id.textview_sure)).setText("小王的组");
		edit.findViewById(R.id.dialog_sure).performClick();
		waitFor(() -> "只有管理员可以操作".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("只有管理员可以操作", ShadowToast.getTextOfLatestToast());
		assertEquals("北京分行财富一组", group("701").getString("group_name"));
	}

	@Test
	public void joinsByThePrivilegeCodeThenChoosesAPost() {
		login("2");
		JSONObject group = group("702");
		try {
			JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
					new Intent().putExtra("chuanzhi", "0")).setup().get();
			((EditText) join.findViewById(R.id.month)).setText("JX7020");
			join.findViewById(R.id.dialog_sure).performClick();
			Intent next = nextStarted(join);
			assertEquals(CompilePostActivity.class.getName(), next.getComponent().getClassName());
			assertEquals("2", next.getStringExtra("type"));
			assertEquals("702", next.getStringExtra("group_id"));
			// Joining by code gives member 2 role "0" in the group's members array before a post
			// is chosen.
			assertEquals("0", member(group, "2").getString("role_type"));

			CompilePostActivity post = Robolectric.buildActivity(CompilePostActivity.class, next).setup().get();
			GridView posts = (GridView) post.findViewById(R.dimen.content_txt_smallest);
			waitFor(() -> posts.getAdapter() != null);
			// Group 702 offers a single post. Choosing it stores job_id "803" on the membership.
			assertEquals(1, posts.getAdapter().getCount());
			posts.performItemClick(posts.getAdapter().getView(0, null, posts), 0, 0);
			post.findViewById(R.id.tv_bankname).performClick();
			waitFor(() -> "信息完善成功".equals(message()));
			assertEquals("803", member(group, "2").getString("job_id"));
			ok();
			Intent home = nextStarted(post);
			assertEquals(ContentframeActivity.class.getName(), home.getComponent().getClassName());
		} finally {
			// Undoes the join by removing member 2's entry and clearing the perform_group that
			// joining set.
			group.getJSONArray("members").remove(member(group, "2"));
			backend.store.find("members", "memid", "2").remove("perform_group");
		}
	}

	@Test
	public void joiningIsRefusedForAnEmptyOrUnknownCodeOrAGroupAlreadyIn() {
		login("2");
		JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class,
				new Intent().putExtra("chuanzhi", "0")).setup().get();
		// An empty code is refused locally with "请输入特权码", before any request.
		join.findViewById(R.id.dialog_sure).performClick();
		assertEquals("请输入特权码", ShadowToast.getTextOfLatestToast());
		((EditText) join.findViewById(R.id.month)).setText("NOSUCH");
		join.findViewById(R.id.dialog_sure).performClick();
		waitFor(() -> "特权码不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("特权码不存在", ShadowToast.getTextOfLatestToast());
		((EditText) join.findViewById(R.id.month)).setText("JX7010");
		join.findViewById(R.id.dialog_sure).performClick();
		waitFor(() -> "您已在该群组中".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("您已在该群组中", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(join).getNextStartedActivity());
		assertEquals(2, group("701").getJSONArray("members").size());
	}

	@Test
	public void aMemberWithoutAPostIsAskedToChooseOne() {
		login("1");
		// newGroup leaves the manager's job_id empty, so the home page finds a member without a
		// post and asks for one.
		JSONObject group = newGroup("无岗位组", "1");
		try {
			// Logs in again to get member 1's row and point perform_group at the new group.
			// finally sets it back to 701.
			login("1").put("perform_group", group.getString("group_id"));
			ContentframeActivity home = openHome();
			assertEquals("您暂无岗位，请先选择岗位。", message());
			ok();
			Intent next = nextStarted(home);
			assertEquals(CompilePostActivity.class.getName(), next.getComponent().getClassName());
			// The post screen is started with type "10" for this case. Joining uses "2", and
			// creating uses the type handed on from the products screen.
			assertEquals("10", next.getStringExtra("type"));
		} finally {
			backend.store.table("groups").remove(group);
			backend.store.find("members", "memid", "1").put("perform_group", "701");
		}
	}

	@Test
	public void groupInformationSortsMembersByRoleAndTheManagerRemovesOne() {
		login("1");
		JSONObject group = newGroup("成员管理组", "1");
		// Roles "1" (from newGroup), "0" and "2" put one member in each of the screen's three
		// lists.
		join(group.getString("group_id"), "2", "0");
		join(group.getString("group_id"), "3", "2");
		try {
			GroupInformationActivity info = openInfo(group);
			assertEquals(group.getString("privilege_code"), text(info, R.id.group_name));
			// For the manager, the button that staff use to leave the group is hidden.
			assertEquals(View.GONE, info.findViewById(R.id.tv_post_name).getVisibility());
			ListView managers = (ListView) info.findViewById(R.id.textview_invite_people_logo);
			ListView observers = (ListView) info.findViewById(R.id.mamage);
			ListView staff = (ListView) info.findViewById(R.id.looktwo);
			assertEquals(1, managers.getAdapter().getCount());
			assertEquals(1, observers.getAdapter().getCount());
			assertEquals(1, staff.getAdapter().getCount());

			// The long-click listener is called directly on the only staff row. It asks to confirm
			// removing 小王, and on OK member 2 leaves the store's members array.
			staff.getOnItemLongClickListener().onItemLongClick(staff, null, 0, 0);
			assertEquals("确定要删除小王?", message());
			ok();
			waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(0, staff.getAdapter().getCount());
			assertEquals(View.GONE, info.findViewById(R.id.manage_listview).getVisibility());
			assertNull(member(group, "2"));
		} finally {
			backend.store.table("groups").remove(group);
		}
	}

	@Test
	public void theManagerMakesAMemberAnObserver() {
		login("1");
		JSONObject group = newGroup("观察员组", "1");
		join(group.getString("group_id"), "2", "0");
		try {
			GroupInformationActivity info = openInfo(group);
			ListView staff = (ListView) info.findViewById(R.id.looktwo);
			// Tapping the staff row opens the member editor in type "0", showing that member's
			// name.
			staff.performItemClick(staff.getAdapter().getView(0, null, staff), 0, 0);
			Intent next = nextStarted(info);
			assertEquals("0", next.getStringExtra("type"));
			RedactPeopleActivity redact = Robolectric.buildActivity(RedactPeopleActivity.class, next).setup().get();
			assertEquals("小王", text(redact, R.id.textview_sure));
			// Choosing the observer option and saving sets role_type to "2". OK then finishes the
			// screen with result 1000.
			redact.findViewById(R.id.tv_two_image).performClick();
			redact.findViewById(R.id.tv_post_name).performClick();
			waitFor(() -> "设置成功".equals(message()));
			assertEquals("2", member(group, "2").getString("role_type"));
			ok();
			assertEquals(1000, shadowOf(redact).getResultCode());
		} finally {
			backend.store.table("groups").remove(group);
		}
	}

	@Test
	public void aStaffMemberLeavesTheGroup() {
		login("1");
		JSONObject group = newGroup("退出测试组", "1");
		join(group.getString("group_id"), "2", "0");
		try {
			// newGroup needs no login, so member 1 manages the group while member 2, logged in
			// here, sees the staff view with the leave button shown and the privilege code hidden.
			login("2");
			GroupInformationActivity info = openInfo(group);
			assertEquals(View.VISIBLE, info.findViewById(R.id.tv_post_name).getVisibility());
			assertEquals(View.GONE, info.findViewById(R.id.tequanma).getVisibility());
			info.findViewById(R.id.tv_post_name).performClick();
			assertEquals("确定要退出该群组吗？", message());
			ok();
			waitFor(info::isFinishing);
			assertNull(member(group, "2"));
			// Leaving stores "1000" under "name" in the "locktwo" preferences. finally clears that
			// file so other tests don't see it.
			assertEquals("1000", info.getSharedPreferences("locktwo", Context.MODE_PRIVATE).getString("name", ""));
		} finally {
			backend.store.table("groups").remove(group);
			app().getSharedPreferences("locktwo", Context.MODE_PRIVATE).edit().clear().commit();
		}
	}

	@Test
	public void addsPeopleFromThePhonesContacts() {
		login("1");
		JSONObject group = newGroup("通讯录组", "1");
		join(group.getString("group_id"), "2", "0");
		// Name and number pairs. 王芳 has member 2's number, and 张伟's spaced number ends up adding
		// member 3. 李雷 matches no member in this test.
		Contacts.put("王芳", "13800000002", "张伟", "139 0000 0003", "李雷", "13600000000");
		try {
			AddPeopleActivity add = Robolectric.buildActivity(AddPeopleActivity.class, new Intent()
					.putExtra("type", "1").putExtra("group_id", group.getString("group_id"))).setup().get();
			ListView people = (ListView) add.findViewById(R.id.textview_add);
			// Waits until the add screen lists the group's two members, the manager and member 2.
			waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
			add.findViewById(R.id.addproduct).performClick();
			Intent next = nextStarted(add);
			assertEquals(ContactListActivity.class.getName(), next.getComponent().getClassName());

			ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, next).setup().get();
			ListView list = (ListView) contacts.findViewById(R.id.add_view);
			waitFor(() -> list.getAdapter() != null);
			// 王芳 is already in the group, so 李雷 and 张伟 are offered; the filter keeps 张伟
			assertEquals(2, list.getAdapter().getCount());
			((EditText) contacts.findViewById(R.id.textview_next)).setText("张");
			assertEquals(1, list.getAdapter().getCount());
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
			contacts.findViewById(R.id.tv_post_name).performClick();
			waitFor(contacts::isFinishing);
			assertEquals(1000, shadowOf(contacts).getResultCode());
			// Member 3 is added with role "0". Finishing returns result 1000 to the add screen.
			assertEquals("0", member(group, "3").getString("role_type"));
		} finally {
			backend.store.table("groups").remove(group);
			Contacts.clear();
		}
	}

	@Test
	public void addsSomeoneByPhoneNumberButNotTwice() {
		login("1");
		JSONObject group = newGroup("手机号组", "1");
		join(group.getString("group_id"), "2", "0");
		try {
			// The current members are passed as the screen's list so it can spot a number that is
			// already in the group.
			ContactListActivity contacts = Robolectric.buildActivity(ContactListActivity.class, new Intent()
					.putExtra("list", members(group)).putExtra("group_id", group.getString("group_id"))
					.putExtra("type", "1")).setup().get();
			contacts.findViewById(R.id.dialog).performClick();
			Intent next = nextStarted(contacts);
			assertEquals(SearchPhoneActivity.class.getName(), next.getComponent().getClassName());

			SearchPhoneActivity search = Robolectric.buildActivity(SearchPhoneActivity.class, next).setup().get();
			((EditText) search.findViewById(R.id.czsjh_pic)).setText("13800000002");
			search.findViewById(R.id.get_pohone_number).performClick();
			// 13800000002 is member 2's number, which is already in the list, so the search is
			// refused with a dialog.
			assertEquals("同一号码不可重复添加", message());
			ok();
			((EditText) search.findViewById(R.id.czsjh_pic)).setText("13900000003");
			// The typed number is echoed into the result row before the search.
			assertEquals("13900000003", text(search, R.id.banben_rl));
			search.findViewById(R.id.get_pohone_number).performClick();
			// The confirm dialog shows the number. OK adds member 3 and finishes the screen.
			assertEquals("13900000003", message());
			ok();
			waitFor(search::isFinishing);
			assertNotNull(member(group, "3"));
		} finally {
			backend.store.table("groups").remove(group);
		}
	}

	@Test
	public void theManagerHandsTheGroupOverThenDissolvesAnother() {
		login("1");
		JSONObject group = newGroup("转让组", "1");
		join(group.getString("group_id"), "2", "0");
		JSONObject other = newGroup("解散组", "1");
		try {
			GroupManageActivity manage = Robolectric.buildActivity(GroupManageActivity.class, new Intent()
					.putExtra("group_id", group.getString("group_id")).putExtra("title", "转让组")).setup().get();
			manage.findViewById(R.id.yuangong).performClick();
			Intent next = nextStarted(manage);
			AddPeopleTwoActivity pick = Robolectric.buildActivity(AddPeopleTwoActivity.class, next).setup().get();
			ListView people = (ListView) pick.findViewById(R.id.textview_add);
			waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
			// The list's order is not relied on, so the row is found by its display name, which
			// ends in "()".
			int me = position(people, "小李()");
			people.performItemClick(people.getAdapter().getView(me, null, people), me, me);
			assertEquals("您已是管理员。", message());
			ok();
			// There are exactly two rows, so the other person sits at 1 - me: 0 becomes 1 and 1
			// becomes 0.
			int wang = 1 - me;
			people.performItemClick(people.getAdapter().getView(wang, null, people), wang, wang);
			assertTrue(message().startsWith("确定选择小王()为新管理员"));
			ok();
			waitFor(() -> "管理员转让成功".equals(ShadowToast.getTextOfLatestToast()));
			// Handing over swaps the roles: member 2 becomes "1" and member 1 drops to "0".
			assertEquals("1", member(group, "2").getString("role_type"));
			assertEquals("0", member(group, "1").getString("role_type"));

			GroupManageActivity dissolve = Robolectric.buildActivity(GroupManageActivity.class, new Intent()
					.putExtra("group_id", other.getString("group_id")).putExtra("title", "解散组")).setup().get();
			dissolve.findViewById(R.id.text_listview).performClick();
			// The confirm text embeds the group title from the intent, "解散组".
			assertEquals("您确定要解散解散组群组?", message());
			ok();
			waitFor(dissolve::isFinishing);
			// Dissolving removes the group row, so group() returns null. It also stores "1000"
			// under "code" in the "lock" preferences, which finally clears.
			assertNull(group(other.getString("group_id")));
			assertEquals("1000", dissolve.getSharedPreferences("lock", Context.MODE_PRIVATE).getString("code", ""));
		} finally {
			backend.store.table("groups").remove(group);
			backend.store.table("groups").remove(other);
			app().getSharedPreferences("lock", Context.MODE_PRIVATE).edit().clear().commit();
		}
	}

	// ---- helpers ----

	/** Saves the login the way LoginActivity.success does; returns the member's row. */
	private JSONObject login(String memid) {
		// Throws a NullPointerException when no member has this memid, because the getString calls
		// then run on null. The saved token comes from the store, so requests made afterward use
		// it.
		JSONObject member = backend.store.find("members", "memid", memid);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", backend.store.newToken(memid));
		map.put("memid", memid);
		map.put("memno", member.getString("memno"));
		map.put("memname", member.getString("memname"));
		map.put("filepath", member.getString("filepath"));
		SPFUtile.saveSharePreferensFinals(map, RuntimeEnvironment.getApplication());
		return member;
	}

	private static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The performance home as MyFragment opens it, loaded. */
	private ContentframeActivity openHome() {
		// The screen is opened with the "chuanzhi" extra set to "0".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentframeActivity.class).putExtra("chuanzhi", "0");
		ContentframeActivity home = Robolectric.buildActivity(ContentframeActivity.class, intent).setup().get();
		// Loading counts as done once c_tv is visible and the ranking list has an adapter. Tests
		// read those views straight after this returns.
		waitFor(() -> home.findViewById(R.id.c_tv).getVisibility() == View.VISIBLE
				&& ((ListView) home.findViewById(R.id.zuhejijin)).getAdapter() != null);
		return home;
	}

	/** The group information screen as the home page opens it, loaded. */
	private GroupInformationActivity openInfo(JSONObject group) {
		GroupInformationActivity info = Robolectric.buildActivity(GroupInformationActivity.class, new Intent()
				.putExtra("group_id", group.getString("group_id")).putExtra("title", group.getString("group_name"))
				.putExtra("type", "1")).setup().get();
		// The title view shows the group name only after loading, so the wait keeps the member
		// lists from being read too early.
		waitFor(() -> group.getString("group_name").equals(text(info, R.id.tv_client_style)));
		return info;
	}

	private JSONObject group(String groupId) {
		// Returns null when no group has this id, which the dissolve test relies on.
		return backend.store.find("groups", "group_id", groupId);
	}

	/** A group of Beijing's bank with the member as its only one, in the given role, without a post. */
	private JSONObject newGroup(String name, String managerId) {
		// fastjson's JSONObject(true) keeps keys in insertion order.
		JSONObject group = new JSONObject(true);
		// newId gives the group an id. Deriving the privilege code as "T" plus that id keeps it
		// unique and unlike fixture codes such as "JX7010".
		group.put("group_id", backend.store.newId());
		group.put("group_name", name);
		group.put("areano", "110100");
		group.put("areaname", "北京市");
		group.put("bankcode", "BJ01");
		group.put("product_flag", "1");
		group.put("privilege_code", "T" + group.getString("group_id"));
		// The group starts with an empty members array. join then adds the manager with role "1"
		// and no post.
		group.put("members", new JSONArray());
		backend.store.table("groups").add(group);
		join(group.getString("group_id"), managerId, "1");
		return group;
	}

	/** Removes a group made by the app with the posts and products it got. */
	private void dropGroup(JSONObject group) {
		backend.store.table("groups").remove(group);
		// Posts and products are tied to a group only by group_id, so every row of either table
		// carrying this id is removed.
		for (String table : new String[] { "posts", "products" }) {
			backend.store.table(table).removeIf(row -> group.getString("group_id").equals(((JSONObject) row).getString("group_id")));
		}
	}

	private JSONObject join(String groupId, String memid, String roleType) {
		JSONObject place = new JSONObject(true);
		place.put("memid", memid);
		place.put("role_type", roleType);
		// An empty job_id means no post yet, which makes the home page ask for one.
		place.put("job_id", "");
		group(groupId).getJSONArray("members").add(place);
		return place;
	}

	/**
	 * Linear scan of the members array. Returns the first entry with this memid, or null when
	 * there is none.
	 */
	private static JSONObject member(JSONObject group, String memid) {
		for (Object row : group.getJSONArray("members")) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private JSONObject newMember(String memid, String memno, String name) {
		JSONObject member = new JSONObject(true);
		// putAll copies member 2's fields shallowly into a new row. Nested values are shared, and
		// only the top-level keys set below are replaced.
		member.putAll(backend.store.find("members", "memid", "2"));
		member.remove("perform_group");
		member.put("memid", memid);
		member.put("memno", memno);
		member.put("memname", name);
		backend.store.table("members").add(member);
		return member;
	}

	/** The group's members as AddPeopleActivity hands them to the contact screen. */
	private ArrayList<SortModel> members(JSONObject group) {
		// Each entry carries the memid and the memno looked up in the members table. It throws if
		// a member row is missing.
		ArrayList<SortModel> list = new ArrayList<SortModel>();
		for (Object row : group.getJSONArray("members")) {
			SortModel model = new SortModel();
			model.setMemid(((JSONObject) row).getString("memid"));
			model.setMemno(backend.store.find("members", "memid", model.getMemid()).getString("memno"));
			list.add(model);
		}
		return list;
	}

	private JSONObject record(String memid, String proId, String day, String finish, String score) {
		// Every record goes to group 701, the group the home test displays.
		JSONObject record = new JSONObject(true);
		record.put("finish_id", backend.store.newId());
		record.put("group_id", "701");
		record.put("pro_id", proId);
		record.put("memid", memid);
		record.put("perform_time", day);
		record.put("perform_finish", finish);
		record.put("day_pro_score", score);
		backend.store.table("performs").add(record);
		return record;
	}

	private static String sumPerform(GridView grid, int position) {
		return ((PerformancerankingLeftBean) grid.getAdapter().getItem(position)).getSum_perform();
	}

	/**
	 * Matches on getMem_group_name and returns -1 when no row has that name.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((SortModel) list.getAdapter().getItem(i)).getMem_group_name())) {
				return i;
			}
		}
		return -1;
	}

	private static String text(Activity activity, int id) {
		// Throws ClassCastException if the view is not a TextView, and a NullPointerException if
		// the id is absent.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Picks a row of the list popup the pickers open once their list has come. */
	private static void pick(int position) {
		// The latest popup is polled until it both exists and is showing. An earlier picker's
		// popup could otherwise be read in its place.
		PopupWindow[] popup = new PopupWindow[1];
		waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
				&& popup[0].isShowing());
		ListView list = (ListView) popup[0].getContentView().findViewById(R.id.add_pop_four_listview);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The message of the latest app dialog (AlertDialogBase), or null. */
	private static String message() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Yields null when no dialog exists, the latest is closed, or it lacks the app dialog's
		// message view, so other dialogs are not read as app messages.
		View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dataanalyze_name);
		return text instanceof TextView ? AppTestSupport.dialogMessage(dialog) : null;
	}

	/** Presses OK on the latest app dialog. */
	private static void ok() {
		// Throws a NullPointerException when no dialog has been shown. Callers check the message
		// first so the right dialog is confirmed.
		ShadowDialog.getLatestDialog().findViewById(R.id.table_two).performClick();
	}

	/** The phone's contacts (test data): answers ContactsContract's phone rows in the screen's columns. */
	public static class Contacts extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider instance itself. put fills the list and
		 * query reads it.
		 */
		private static final List<String> ROWS = new ArrayList<String>();

		/** Names and numbers, in pairs. */
		static void put(String... namesAndNumbers) {
			// Clearing first makes each put replace the earlier contacts. Registering under
			// ContactsContract.AUTHORITY routes the screen's contact queries here.
			ROWS.clear();
			ROWS.addAll(Arrays.asList(namesAndNumbers));
			Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		}

		static void clear() {
			ROWS.clear();
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// Pairs are read two at a time, so an odd count throws at i + 1. Three pairs give row
			// ids 1, 3 and 5. The values must match the projection's length and order, or addRow
			// throws IllegalArgumentException.
			for (int i = 0; i < ROWS.size(); i += 2) {
				cursor.addRow(new Object[] { i + 1, ROWS.get(i), ROWS.get(i + 1), ROWS.get(i), i + 1, 0L, "key" + i, null });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The screen only queries contacts, so the other operations return nothing and change
			// nothing.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
