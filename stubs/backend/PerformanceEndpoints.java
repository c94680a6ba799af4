/*
 * Part of the backend stand-in (see BackendServer): team performance management. The member's
 * groups and the home page of one (newPerform/, newGroupProduct/performHomaPage.php), creating a
 * group with its province, area and bank, joining one by its privilege code, its basic
 * information, members and their roles, posts (jobs), products (own ones and the bank's product
 * library), submitting results (newGroupMem/), the rankings and totals, and the notices.
 * A group row holds its members as [{memid, role_type, job_id}]; role_type is what the screens
 * read: "1" the manager, "2" an observer (sees, submits nothing), "0" a staff member. Results are
 * the table performs: one row per member, product and day (perform_time "yyyy-MM-dd") with the
 * amount done (perform_finish) and its score (day_pro_score = amount x the product's unit_score).
 * The home page opened without a group_id shows the member's current group (perform_group on the
 * member: the one last shown, created or joined). A new group gets the posts of default_posts and,
 * when its bank has a product library (product_flag "1"), that library as its products.
 * Tables: groups, posts, products, performs, notices, pro_library (by bankcode), provinces, areas
 * (by provno), banks, default_posts.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer.Request;

final class PerformanceEndpoints {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/newPerform/getGroupList.php", r -> getGroupList(store, r));
		server.on("/genii/newGroupProduct/performHomaPage.php", r -> performHomaPage(store, r));
		server.on("/genii/newPerform/getBankprov.php", r -> getBankprov(store, r));
		server.on("/genii/perform/getBankareaOne.php", r -> getBankareaOne(store, r));
		server.on("/genii/newPerform/getBankList.php", r -> getBankList(store, r));
		server.on("/genii/newPerform/createGroup.php", r -> createGroup(store, r));
		server.on("/genii/newPerform/bindGroup.php", r -> bindGroup(store, r));
		server.on("/genii/newGroupManagement/getBsaicInfo.php", r -> getBsaicInfo(store, r));
		server.on("/genii/newGroupManagement/setBsaicInfo.php", r -> setBsaicInfo(store, r));
		server.on("/genii/newGroupManagement/quitGroup.php", r -> quitGroup(store, r));
		server.on("/genii/newGroupManagement/delGroup.php", r -> delGroup(store, r));
		server.on("/genii/newGroupManagement/getGroupInfo.php", r -> getGroupInfo(store, r));
		server.on("/genii/newGroupManagement/getAllMembers.php", r -> getAllMembers(store, r));
		server.on("/genii/newGroupManagement/addGroupMember.php", r -> addGroupMember(store, r));
		server.on("/genii/newGroupManagement/delMember.php", r -> delMember(store, r));
		server.on("/genii/newGroupManagement/changeRole.php", r -> changeRole(store, r));
		server.on("/genii/newGroupManagement/setObserver.php", r -> setObserver(store, r));
		server.on("/genii/newGroupManagement/getAllJobList.php", r -> getAllJobList(store, r));
		server.on("/genii/newGroupManagement/addJob.php", r -> addJob(store, r));
		server.on("/genii/newGroupManagement/deleteJob.php", r -> deleteJob(store, r));
		server.on("/genii/newGroupManagement/setMemberJob.php", r -> setMemberJob(store, r));
		server.on("/genii/newGroupProduct/getAllProList.php", r -> getAllProList(store, r));
		server.on("/genii/newGroupProduct/addProduct.php", r -> addProduct(store, r));
		server.on("/genii/newGroupProduct/updateProduct.php", r -> updateProduct(store, r));
		server.on("/genii/newGroupProduct/deleteProduct.php", r -> deleteProduct(store, r));
		server.on("/genii/newGroupProduct/getProLibraryList.php", r -> getProLibraryList(store, r));
		server.on("/genii/newGroupManagement/addProFromLibrary.php", r -> addProFromLibrary(store, r));
		server.on("/genii/newGroupMem/getMyProList.php", r -> getMyProList(store, r));
		server.on("/genii/newGroupMem/commitProFinish.php", r -> commitProFinish(store, r));
		server.on("/genii/newGroupMem/getPerformRecordList.php", r -> getPerformRecordList(store, r));
		server.on("/genii/newGroupProduct/getPerformRanking.php", r -> getPerformRanking(store, r));
		server.on("/genii/newGroupProduct/getTotalProPerformList.php", r -> getTotalProPerformList(store, r));
		server.on("/genii/newGroupManagement/getGroupListByArea.php", r -> getGroupListByArea(store, r));
		server.on("/genii/newGroupManagement/oneKeyRank.php", r -> oneKeyRank(store, r));
		server.on("/genii/newGroupNotice/addNotice.php", r -> addNotice(store, r));
		server.on("/genii/newGroupNotice/getNoticeDetail.php", r -> getNoticeDetail(store, r));
	}

	/** NewGetGroupListasyn (the home page's side menu): the groups the member is in, with the role. */
	static JSONObject getGroupList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray result = new JSONArray();
		for (Object row : store.table("groups")) {
			JSONObject group = (JSONObject) row;
			JSONObject place = place(group, member.getString("memid"));
			if (place != null) {
				JSONObject out = Endpoints.pick(group, "group_id", "group_name");
				out.put("role_type", place.getString("role_type"));
				result.add(out);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/**
	 * PerformHomaPageasyn: group_id ("" = the member's current group), revision. The group, the
	 * member's role and post, its latest notice and today's ranking; "-2" when the member is in
	 * no group (the screen then offers to create or join one).
	 */
	static JSONObject performHomaPage(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONObject group = r.get("group_id").isEmpty() ? current(store, member) : group(store, r.get("group_id"));
		if (group == null && r.get("group_id").isEmpty()) {
			JSONObject answer = Store.fail("您还没有加入群组");
			answer.put("returncode", "-2");
			return answer;
		}
		JSONObject refused = refused(group, memid, false);
		if (refused != null) {
			return refused;
		}
		member.put("perform_group", group.getString("group_id"));
		JSONObject place = place(group, memid);
		JSONObject answer = Store.ok();
		answer.put("group_id", group.getString("group_id"));
		answer.put("group_name", group.getString("group_name"));
		JSONObject notice = null;
		for (Object row : Endpoints.rows(store, "notices", "group_id", group.getString("group_id"))) {
			notice = (JSONObject) row;
		}
		answer.put("notice_id", notice == null ? "" : notice.getString("notice_id"));
		answer.put("notice_content", notice == null ? "" : notice.getString("notice_content"));
		answer.put("notice_date", notice == null ? "" : notice.getString("notice_date"));
		answer.put("role_type", place.getString("role_type"));
		answer.put("job_id", place.getString("job_id"));
		answer.put("bankcode", group.getString("bankcode"));
		ranking(store, group, "1", LocalDate.now(), 1, 0, answer);
		return answer;
	}

	/** NewGetBankprovasyn: the provinces to place a group in. */
	static JSONObject getBankprov(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONArray provinces = new JSONArray();
		for (Object row : store.table("provinces")) {
			provinces.add(Endpoints.pick((JSONObject) row, "provno", "provname"));
		}
		JSONObject answer = Store.ok();
		answer.put("provList", provinces);
		return answer;
	}

	/** NewGetBankareaOneasyn: provno; the areas (cities) of that province. */
	static JSONObject getBankareaOne(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONArray areas = new JSONArray();
		for (Object row : Endpoints.rows(store, "areas", "provno", r.get("provno"))) {
			areas.add(Endpoints.pick((JSONObject) row, "areano", "areaname"));
		}
		JSONObject answer = Store.ok();
		answer.put("areaList", areas);
		return answer;
	}

	/** NewGetBankListasyn: the banks (institutions) a group can belong to. */
	static JSONObject getBankList(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONArray banks = new JSONArray();
		for (Object row : store.table("banks")) {
			banks.add(Endpoints.pick((JSONObject) row, "bankcode", "bankname", "product_flag"));
		}
		JSONObject answer = Store.ok();
		answer.put("bankList", banks);
		return answer;
	}

	/**
	 * NewCreateGroupasyn: group_name, product_flag, areano, bankno. The creator becomes the
	 * group's manager; the group gets a privilege code others join with, the default posts
	 * (default_posts: the post screen adds to a list that is never empty) and, when its bank's
	 * product_flag is "1", the bank's product library as its products for the creator to confirm.
	 */
	static JSONObject createGroup(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject area = store.find("areas", "areano", r.get("areano"));
		if (r.get("group_name").trim().isEmpty()) {
			return Store.fail("请填写群组名称");
		}
		if (area == null) {
			return Store.fail("请选择所在地");
		}
		if (store.find("banks", "bankcode", r.get("bankno")) == null) {
			return Store.fail("请选择机构");
		}
		JSONObject group = new JSONObject(true);
		group.put("group_id", store.newId());
		group.put("group_name", r.get("group_name").trim());
		group.put("areano", area.getString("areano"));
		group.put("areaname", area.getString("areaname"));
		group.put("bankcode", r.get("bankno"));
		group.put("product_flag", r.get("product_flag"));
		String code;
		do {
			code = store.newKey().substring(0, 6).toUpperCase();
		} while (store.find("groups", "privilege_code", code) != null);
		group.put("privilege_code", code);
		JSONArray members = new JSONArray();
		members.add(place(member.getString("memid"), "1", ""));
		group.put("members", members);
		store.table("groups").add(group);
		for (Object name : store.table("default_posts")) {
			JSONObject post = new JSONObject(true);
			post.put("job_id", store.newId());
			post.put("group_id", group.getString("group_id"));
			post.put("job_name", name);
			store.table("posts").add(post);
		}
		if ("1".equals(r.get("product_flag"))) {
			for (Object item : Endpoints.rows(store, "pro_library", "bankcode", group.getString("bankcode"))) {
				store.table("products").add(libraryProduct(store, group, (JSONObject) item));
			}
		}
		member.put("perform_group", group.getString("group_id"));
		JSONObject answer = Store.ok();
		answer.put("group_id", group.getString("group_id"));
		return answer;
	}

	/** NewBindGroupasyn: privilege_code; the member joins that group as a staff member. */
	static JSONObject bindGroup(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = store.find("groups", "privilege_code", r.get("privilege_code").trim());
		if (group == null) {
			return Store.fail("特权码不存在");
		}
		if (place(group, member.getString("memid")) != null) {
			return Store.fail("您已在该群组中");
		}
		group.getJSONArray("members").add(place(member.getString("memid"), "0", ""));
		member.put("perform_group", group.getString("group_id"));
		JSONObject answer = Store.ok();
		answer.put("group_id", group.getString("group_id"));
		return answer;
	}

	/** getBsaicInfoAsyn: group_id; its name, province, area and bank. */
	static JSONObject getBsaicInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONObject area = store.find("areas", "areano", group.getString("areano"));
		JSONObject province = area == null ? null : store.find("provinces", "provno", area.getString("provno"));
		JSONObject bank = store.find("banks", "bankcode", group.getString("bankcode"));
		JSONObject result = Endpoints.pick(group, "group_name", "product_flag", "areano", "bankcode");
		result.put("provno", province == null ? "" : province.getString("provno"));
		result.put("provname", province == null ? "" : province.getString("provname"));
		result.put("areaname", area == null ? "" : area.getString("areaname"));
		result.put("bankname", bank == null ? "" : bank.getString("bankname"));
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/** setBsaicInfoAsyn: group_id, group_name, areano, bankno; the manager renames or moves the group. */
	static JSONObject setBsaicInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject area = store.find("areas", "areano", r.get("areano"));
		if (r.get("group_name").trim().isEmpty()) {
			return Store.fail("请填写群组名称");
		}
		if (area == null) {
			return Store.fail("请选择所在地");
		}
		if (store.find("banks", "bankcode", r.get("bankno")) == null) {
			return Store.fail("请选择银行");
		}
		group.put("group_name", r.get("group_name").trim());
		group.put("areano", area.getString("areano"));
		group.put("areaname", area.getString("areaname"));
		group.put("bankcode", r.get("bankno"));
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "修改成功");
		return answer;
	}

	/** newGroupManagementAsyn: group_id; the member leaves the group (its manager must hand over first). */
	static JSONObject quitGroup(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONObject place = place(group, member.getString("memid"));
		if ("1".equals(place.getString("role_type"))) {
			return Store.fail("管理员不能退出群组，请先转让管理员");
		}
		group.getJSONArray("members").remove(place);
		return Store.ok();
	}

	/** delGroupAsyn: group_id; the manager dissolves the group with its posts, products, notices and results. */
	static JSONObject delGroup(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		store.table("groups").remove(group);
		for (String table : Arrays.asList("posts", "products", "notices", "performs")) {
			store.table(table).removeAll(Endpoints.rows(store, table, "group_id", group.getString("group_id")));
		}
		return Store.ok();
	}

	/**
	 * NewGetGroupInfoasyn (GroupInformationActivity): group_id, page, limit; the members with
	 * their roles and posts, the group's name and privilege code and the caller's role.
	 */
	static JSONObject getGroupInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONObject answer = Store.ok();
		answer.put("membersList", Store.page(members(store, group), r.getInt("page", 1), r.getInt("limit", 0)));
		answer.put("group_name", group.getString("group_name"));
		answer.put("privilege_code", group.getString("privilege_code"));
		answer.put("role_type", place(group, member.getString("memid")).getString("role_type"));
		return answer;
	}

	/** NewGetAllMembersAsyn (AddPeopleActivity, AddPeopleTwoActivity): group_id, page, limit; the members. */
	static JSONObject getAllMembers(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONObject answer = Store.ok();
		answer.put("membersList", Store.page(members(store, group), r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/**
	 * NewAddGroupMemberasyn: group_id, member_info [{memno}] where memno is a phone number, or
	 * "phone,job_id" from SearchPhoneActivity. The registered members with those numbers join as
	 * staff (with that post); refused when none of them could be added.
	 */
	static JSONObject addGroupMember(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		int added = 0;
		for (Object row : JSON.parseArray(r.get("member_info"))) {
			String[] memno = ((JSONObject) row).getString("memno").split(",");
			JSONObject joining = store.find("members", "memno", memno[0].trim());
			if (joining == null || place(group, joining.getString("memid")) != null) {
				continue;
			}
			String jobId = memno.length > 1 && job(store, group, memno[1]) != null ? memno[1] : "";
			group.getJSONArray("members").add(place(joining.getString("memid"), "0", jobId));
			added++;
		}
		if (added == 0) {
			return Store.fail("该号码尚未注册或已在群组中");
		}
		return Store.ok();
	}

	/** delMemberAsyn: group_id, memid; the manager removes a member. */
	static JSONObject delMember(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject place = place(group, r.get("memid"));
		if (place == null) {
			return Store.fail("该成员不在群组中");
		}
		if ("1".equals(place.getString("role_type"))) {
			return Store.fail("不能删除管理员");
		}
		group.getJSONArray("members").remove(place);
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "删除成功");
		return answer;
	}

	/** NewChangeRoleasyn: group_id, memid; the manager hands the group to memid and becomes staff. */
	static JSONObject changeRole(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject next = place(group, r.get("memid"));
		if (next == null) {
			return Store.fail("该成员不在群组中");
		}
		place(group, member.getString("memid")).put("role_type", "0");
		next.put("role_type", "1");
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "管理员转让成功");
		return answer;
	}

	/** NewSetObserverasyn: group_id, memid, type ("1" observer, "0" staff), operate; set by the manager. */
	static JSONObject setObserver(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject place = place(group, r.get("memid"));
		if (place == null) {
			return Store.fail("该成员不在群组中");
		}
		if ("1".equals(place.getString("role_type"))) {
			return Store.fail("不能设置管理员");
		}
		place.put("role_type", "1".equals(r.get("type")) ? "2" : "0");
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "设置成功");
		return answer;
	}

	/** NewGetAllJobListasyn: group_id; the group's posts. */
	static JSONObject getAllJobList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONArray result = new JSONArray();
		for (Object row : Endpoints.rows(store, "posts", "group_id", group.getString("group_id"))) {
			result.add(Endpoints.pick((JSONObject) row, "job_id", "job_name"));
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/** NewAddJobasyn: group_id, job_name; the manager adds a post. */
	static JSONObject addJob(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		String name = r.get("job_name").trim();
		if (name.isEmpty()) {
			return Store.fail("请填写岗位名称");
		}
		for (Object row : Endpoints.rows(store, "posts", "group_id", group.getString("group_id"))) {
			if (name.equals(((JSONObject) row).getString("job_name"))) {
				return Store.fail("该岗位已存在");
			}
		}
		JSONObject post = new JSONObject(true);
		post.put("job_id", store.newId());
		post.put("group_id", group.getString("group_id"));
		post.put("job_name", name);
		store.table("posts").add(post);
		return Store.ok();
	}

	/** NewDeleteJobasyn: group_id, job_id; the manager deletes a post, its holders are left without one. */
	static JSONObject deleteJob(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject post = job(store, group, r.get("job_id"));
		if (post == null) {
			return Store.fail("该岗位不存在");
		}
		store.table("posts").remove(post);
		for (Object row : group.getJSONArray("members")) {
			JSONObject place = (JSONObject) row;
			if (post.getString("job_id").equals(place.getString("job_id"))) {
				place.put("job_id", "");
			}
		}
		return Store.ok();
	}

	/**
	 * NewSetMemberJobasyn: group_id, job_id, memid ("" = the caller choosing their own post; a
	 * member's post is set by the manager), type (the screen's mode).
	 */
	static JSONObject setMemberJob(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		boolean own = r.get("memid").isEmpty() || r.get("memid").equals(memid);
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, memid, !own);
		if (refused != null) {
			return refused;
		}
		JSONObject place = place(group, own ? memid : r.get("memid"));
		if (place == null) {
			return Store.fail("该成员不在群组中");
		}
		if (job(store, group, r.get("job_id")) == null) {
			return Store.fail("该岗位不存在");
		}
		place.put("job_id", r.get("job_id"));
		return Store.ok();
	}

	/** NewGetAllProListasyn: group_id; the group's products. */
	static JSONObject getAllProList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONArray products = new JSONArray();
		for (Object row : Endpoints.rows(store, "products", "group_id", group.getString("group_id"))) {
			products.add(Endpoints.pick((JSONObject) row, "pro_id", "pro_name", "unit", "unit_score", "short_term",
					"startdate", "enddate", "pro_plan_total"));
		}
		JSONObject answer = Store.ok();
		answer.put("productList", products);
		return answer;
	}

	/**
	 * NewAddProductasyn: pro_name, pro_plan_total, short_term ("1" time-limited from startdate to
	 * enddate), unit, unit_score, startdate, enddate, group_id; the manager adds a product.
	 */
	static JSONObject addProduct(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject product = new JSONObject(true);
		product.put("pro_id", store.newId());
		product.put("group_id", group.getString("group_id"));
		String wrong = product(product, r);
		if (wrong != null) {
			return Store.fail(wrong);
		}
		store.table("products").add(product);
		return Store.ok();
	}

	/** NewUpdateProductasyn: pro_id and the product's fields as for addProduct; by the group's manager. */
	static JSONObject updateProduct(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject product = store.find("products", "pro_id", r.get("pro_id"));
		if (product == null) {
			return Store.fail("该产品不存在");
		}
		JSONObject refused = refused(group(store, product.getString("group_id")), member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		JSONObject changed = new JSONObject(true);
		String wrong = product(changed, r);
		if (wrong != null) {
			return Store.fail(wrong);
		}
		product.putAll(changed);
		return Store.ok();
	}

	/** NewDeleteProductasyn: pro_id; the group's manager deletes a product. */
	static JSONObject deleteProduct(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject product = store.find("products", "pro_id", r.get("pro_id"));
		if (product == null) {
			return Store.fail("该产品不存在");
		}
		JSONObject refused = refused(group(store, product.getString("group_id")), member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		store.table("products").remove(product);
		return Store.ok();
	}

	/** NewGetProLibraryListasyn: group_id, bankcode; the product library of that bank. */
	static JSONObject getProLibraryList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		String bankcode = r.get("bankcode").isEmpty() ? group.getString("bankcode") : r.get("bankcode");
		JSONArray library = new JSONArray();
		for (Object row : Endpoints.rows(store, "pro_library", "bankcode", bankcode)) {
			library.add(Endpoints.pick((JSONObject) row, "id", "pro_name", "unit", "unit_score"));
		}
		JSONObject answer = Store.ok();
		answer.put("proLibraryList", library);
		return answer;
	}

	/** addProFromLibraryAsyn: pro_ids ("3,7", ids of the library), group_id; the manager adds them as products. */
	static JSONObject addProFromLibrary(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		List<JSONObject> picked = new ArrayList<JSONObject>();
		for (String id : r.get("pro_ids").split(",")) {
			JSONObject item = store.find("pro_library", "id", id.trim());
			if (item == null) {
				return Store.fail("请选择提交的产品");
			}
			picked.add(item);
		}
		for (JSONObject item : picked) {
			store.table("products").add(libraryProduct(store, group, item));
		}
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "添加成功");
		return answer;
	}

	/**
	 * NewGetMyProListasyn (SubmitgradeActivity): group_id, date; the group's products open on that
	 * day (a time-limited one between its dates) with what the member submitted for them then.
	 */
	static JSONObject getMyProList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, memid, false);
		if (refused != null) {
			return refused;
		}
		LocalDate day = day(r.get("date"));
		if (day == null) {
			return Store.fail("日期不正确");
		}
		JSONArray list = new JSONArray();
		for (Object row : Endpoints.rows(store, "products", "group_id", group.getString("group_id"))) {
			JSONObject product = (JSONObject) row;
			if (!open(product, day)) {
				continue;
			}
			JSONObject record = record(store, group.getString("group_id"), product.getString("pro_id"), memid, day);
			JSONObject out = Endpoints.pick(product, "pro_id", "pro_name", "unit", "unit_score", "short_term");
			out.put("finish_id", record == null ? "" : record.getString("finish_id"));
			out.put("perform_finish", record == null ? 0 : record.getDoubleValue("perform_finish"));
			out.put("day_pro_score", record == null ? 0 : record.getDoubleValue("day_pro_score"));
			list.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("myProList", list);
		return answer;
	}

	/**
	 * NewCommitProFinishasyn: perform_info, a JSON array of {group_id, pro_id, finish_id,
	 * perform_time, memid, day_pro_score, perform_finish}. Stores (or overwrites) the caller's
	 * amounts for that day; each score is the amount times the product's unit score.
	 */
	static JSONObject commitProFinish(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONArray info;
		try {
			info = JSON.parseArray(r.get("perform_info"));
		} catch (JSONException e) {
			info = null;
		}
		if (info == null || info.isEmpty()) {
			return Store.fail("没有可提交的产品");
		}
		List<JSONObject> records = new ArrayList<JSONObject>();
		for (Object row : info) {
			JSONObject entry = (JSONObject) row;
			JSONObject group = group(store, entry.getString("group_id"));
			JSONObject refused = refused(group, memid, false);
			if (refused != null) {
				return refused;
			}
			JSONObject product = store.find("products", "pro_id", entry.getString("pro_id"));
			LocalDate day = day(entry.getString("perform_time"));
			BigDecimal amount = number(entry.getString("perform_finish"));
			if (product == null || !group.getString("group_id").equals(product.getString("group_id"))) {
				return Store.fail("该产品不存在");
			}
			if (day == null || day.isAfter(LocalDate.now())) {
				return Store.fail("日期不正确");
			}
			if (amount == null || amount.signum() < 0) {
				return Store.fail("请填写正确的业绩");
			}
			JSONObject record = new JSONObject(true);
			record.put("group_id", group.getString("group_id"));
			record.put("pro_id", product.getString("pro_id"));
			record.put("memid", memid);
			record.put("perform_time", day.toString());
			record.put("perform_finish", amount.stripTrailingZeros().toPlainString());
			BigDecimal unitScore = number(product.getString("unit_score"));
			record.put("day_pro_score", amount.multiply(unitScore == null ? BigDecimal.ZERO : unitScore)
					.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
			records.add(record);
		}
		for (JSONObject record : records) {
			JSONObject old = record(store, record.getString("group_id"), record.getString("pro_id"), memid,
					LocalDate.parse(record.getString("perform_time")));
			if (old == null) {
				old = new JSONObject(true);
				old.put("finish_id", store.newId());
				store.table("performs").add(old);
			}
			old.putAll(record);
		}
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "提交成功");
		return answer;
	}

	/** GetPerformRecordListAsyn (CalendarActivity): group_id; the days the member submitted results on. */
	static JSONObject getPerformRecordList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		TreeSet<String> days = new TreeSet<String>();
		for (Object row : Endpoints.rows(store, "performs", "group_id", group.getString("group_id"))) {
			if (member.getString("memid").equals(((JSONObject) row).getString("memid"))) {
				days.add(((JSONObject) row).getString("perform_time"));
			}
		}
		JSONArray result = new JSONArray();
		for (String day : days) {
			JSONObject out = new JSONObject(true);
			out.put("perform_time", day);
			result.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/**
	 * NewGetPerformRankingasyn (JixiaoCollectMoreActivity): group_id, page, limit, type ("1" the
	 * day, "2" its week, "3" its month, "5" its year), date, group_name; the members ranked by
	 * their score in that period, with their amount per product and the group's sums.
	 */
	static JSONObject getPerformRanking(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		LocalDate day = day(r.get("date"));
		JSONObject answer = Store.ok();
		ranking(store, group, r.get("type"), day == null ? LocalDate.now() : day, r.getInt("page", 1),
				r.getInt("limit", 0), answer);
		return answer;
	}

	/**
	 * NewGetTotalProPerformListasyn: group_id, page, limit, group_name; per product the group's
	 * amounts today, this week, month, quarter, year and in all, its plan and its score; and the
	 * group's whole score (group_score).
	 */
	static JSONObject getTotalProPerformList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		String[] periods = { "today_finish", "1", "week_finish", "2", "month_finish", "3", "quarter_finish", "4",
				"year_finish", "5", "total_finish", "0" };
		LocalDate today = LocalDate.now();
		JSONArray list = new JSONArray();
		double groupScore = 0;
		for (Object row : Endpoints.rows(store, "products", "group_id", group.getString("group_id"))) {
			JSONObject product = (JSONObject) row;
			JSONObject out = Endpoints.pick(product, "pro_id", "pro_name", "short_term", "unit");
			BigDecimal plan = number(product.getString("pro_plan_total"));
			out.put("pro_plan_total", plan == null ? 0 : plan.doubleValue());
			for (int i = 0; i < periods.length; i += 2) {
				out.put(periods[i], sum(store, group, product.getString("pro_id"), null, periods[i + 1], today,
						"perform_finish"));
			}
			double score = sum(store, group, product.getString("pro_id"), null, "0", today, "day_pro_score");
			out.put("total_score", score);
			groupScore += score;
			list.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("totalProPerformList", Store.page(list, r.getInt("page", 1), r.getInt("limit", 0)));
		answer.put("group_score", Math.round(groupScore));
		return answer;
	}

	/**
	 * NewGetGroupListByAreaasyn (RankingFirstActivity): the groups the member manages or
	 * observes, by area, to rank together.
	 */
	static JSONObject getGroupListByArea(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray areas = new JSONArray();
		for (Object row : store.table("groups")) {
			JSONObject group = (JSONObject) row;
			JSONObject place = place(group, member.getString("memid"));
			if (place == null || "0".equals(place.getString("role_type"))) {
				continue;
			}
			JSONObject area = null;
			for (Object a : areas) {
				if (group.getString("areano").equals(((JSONObject) a).getString("areano"))) {
					area = (JSONObject) a;
				}
			}
			if (area == null) {
				area = Endpoints.pick(group, "areano", "areaname");
				area.put("groupList", new JSONArray());
				areas.add(area);
			}
			area.getJSONArray("groupList").add(Endpoints.pick(group, "group_id", "group_name"));
		}
		JSONObject answer = Store.ok();
		answer.put("areaList", areas);
		return answer;
	}

	/**
	 * NewOneKeyRankasyn (RankingActivity): group_ids ("12,34"); those groups' scores of yesterday
	 * and of this year with their ranks among them, best year first.
	 */
	static JSONObject oneKeyRank(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		LocalDate today = LocalDate.now();
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (String id : r.get("group_ids").split(",")) {
			JSONObject group = group(store, id.trim());
			JSONObject refused = refused(group, member.getString("memid"), false);
			if (refused != null) {
				return refused;
			}
			JSONObject out = Endpoints.pick(group, "group_id", "group_name");
			out.put("yesterday_score", Math.round(sum(store, group, null, null, "1", today.minusDays(1), "day_pro_score")));
			out.put("year_score", Math.round(sum(store, group, null, null, "5", today, "day_pro_score")));
			rows.add(out);
		}
		for (String key : Arrays.asList("yesterday", "year")) {
			rows.sort(Comparator.comparingLong(row -> -row.getLongValue(key + "_score")));
			for (int i = 0; i < rows.size(); i++) {
				rows.get(i).put(key + "_rank", String.valueOf(i + 1));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("rankList", new JSONArray(new ArrayList<Object>(rows)));
		return answer;
	}

	/** NewAddNoticeasyn: group_id, notice_content; the manager puts up a notice on the group's blackboard. */
	static JSONObject addNotice(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject group = group(store, r.get("group_id"));
		JSONObject refused = refused(group, member.getString("memid"), true);
		if (refused != null) {
			return refused;
		}
		if (r.get("notice_content").trim().isEmpty()) {
			return Store.fail("请填写公告内容(不超过68字)");
		}
		JSONObject notice = new JSONObject(true);
		notice.put("notice_id", store.newId());
		notice.put("group_id", group.getString("group_id"));
		notice.put("memid", member.getString("memid"));
		notice.put("notice_content", r.get("notice_content"));
		notice.put("notice_date", Endpoints.today());
		store.table("notices").add(notice);
		return Store.ok();
	}

	/** NewGetNoticeDetailasyn: group_id, notice_id; the notice's date and text. */
	static JSONObject getNoticeDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject refused = refused(group(store, r.get("group_id")), member.getString("memid"), false);
		if (refused != null) {
			return refused;
		}
		JSONObject notice = store.find("notices", "notice_id", r.get("notice_id"));
		if (notice == null || !r.get("group_id").equals(notice.getString("group_id"))) {
			return Store.fail("该公告不存在");
		}
		JSONObject answer = Store.ok();
		answer.put("result", Endpoints.pick(notice, "notice_date", "notice_content"));
		return answer;
	}

	private static JSONObject group(Store store, String groupId) {
		return store.find("groups", "group_id", groupId);
	}

	/** The member's group to show: the current one while still in it, else the first one they are in. */
	private static JSONObject current(Store store, JSONObject member) {
		JSONObject group = group(store, member.getString("perform_group"));
		if (group != null && place(group, member.getString("memid")) != null) {
			return group;
		}
		for (Object row : store.table("groups")) {
			if (place((JSONObject) row, member.getString("memid")) != null) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** A member's place in a group ({memid, role_type, job_id}), or null when not in it. */
	private static JSONObject place(JSONObject group, String memid) {
		for (Object row : group.getJSONArray("members")) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private static JSONObject place(String memid, String roleType, String jobId) {
		JSONObject place = new JSONObject(true);
		place.put("memid", memid);
		place.put("role_type", roleType);
		place.put("job_id", jobId);
		return place;
	}

	/** The answer refusing the member in this group (none, not in it, not its manager), or null. */
	private static JSONObject refused(JSONObject group, String memid, boolean managerOnly) {
		if (group == null) {
			return Store.fail("该群组不存在");
		}
		JSONObject place = place(group, memid);
		if (place == null) {
			return Store.fail("您不在该群组中");
		}
		if (managerOnly && !"1".equals(place.getString("role_type"))) {
			return Store.fail("只有管理员可以操作");
		}
		return null;
	}

	/** A post of the group, or null. */
	private static JSONObject job(Store store, JSONObject group, String jobId) {
		JSONObject post = store.find("posts", "job_id", jobId);
		return post != null && group.getString("group_id").equals(post.getString("group_id")) ? post : null;
	}

	/** The group's members as the member lists read them (memno: the phone number). */
	private static JSONArray members(Store store, JSONObject group) {
		JSONArray out = new JSONArray();
		for (Object row : group.getJSONArray("members")) {
			JSONObject place = (JSONObject) row;
			JSONObject member = store.find("members", "memid", place.getString("memid"));
			JSONObject post = job(store, group, place.getString("job_id"));
			JSONObject one = new JSONObject(true);
			one.put("memid", place.getString("memid"));
			one.put("memname", member == null ? "" : member.getString("memname"));
			one.put("memno", member == null ? "" : member.getString("memno"));
			one.put("memimg", member == null ? "" : member.getString("filepath"));
			one.put("role_type", place.getString("role_type"));
			one.put("group_id", group.getString("group_id"));
			one.put("job_id", post == null ? "" : post.getString("job_id"));
			one.put("job_name", post == null ? "" : post.getString("job_name"));
			out.add(one);
		}
		return out;
	}

	/** Copies a product's fields from the request; the reason when one is missing or wrong, else null. */
	private static String product(JSONObject product, Request r) {
		if (r.get("pro_name").trim().isEmpty()) {
			return "请填写产品名称";
		}
		if (number(r.get("unit_score")) == null) {
			return "请填写单位积分";
		}
		if (number(r.get("pro_plan_total")) == null) {
			return "请填写计划额";
		}
		if (r.get("unit").trim().isEmpty()) {
			return "请填写单位名称";
		}
		boolean limited = "1".equals(r.get("short_term"));
		LocalDate start = day(r.get("startdate"));
		LocalDate end = day(r.get("enddate"));
		if (limited && (start == null || end == null)) {
			return "请选择起止时间";
		}
		if (limited && end.isBefore(start)) {
			return "结束时间不能小于开始时间";
		}
		product.put("pro_name", r.get("pro_name").trim());
		product.put("unit", r.get("unit").trim());
		product.put("unit_score", r.get("unit_score").trim());
		product.put("short_term", limited ? "1" : "0");
		product.put("startdate", limited ? start.toString() : "");
		product.put("enddate", limited ? end.toString() : "");
		product.put("pro_plan_total", r.get("pro_plan_total").trim());
		return null;
	}

	/** A product of the group made from a library item; its plan is left for the manager to set. */
	private static JSONObject libraryProduct(Store store, JSONObject group, JSONObject item) {
		JSONObject product = new JSONObject(true);
		product.put("pro_id", store.newId());
		product.put("group_id", group.getString("group_id"));
		product.putAll(Endpoints.pick(item, "pro_name", "unit", "unit_score"));
		product.put("short_term", "0");
		product.put("startdate", "");
		product.put("enddate", "");
		product.put("pro_plan_total", "");
		return product;
	}

	/** Whether results can be submitted for the product on that day. */
	private static boolean open(JSONObject product, LocalDate day) {
		if (!"1".equals(product.getString("short_term"))) {
			return true;
		}
		LocalDate start = day(product.getString("startdate"));
		LocalDate end = day(product.getString("enddate"));
		return (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
	}

	/** The member's result for a product on a day, or null. */
	private static JSONObject record(Store store, String groupId, String proId, String memid, LocalDate day) {
		for (Object row : Endpoints.rows(store, "performs", "group_id", groupId)) {
			JSONObject record = (JSONObject) row;
			if (proId.equals(record.getString("pro_id")) && memid.equals(record.getString("memid"))
					&& day.toString().equals(record.getString("perform_time"))) {
				return record;
			}
		}
		return null;
	}

	/**
	 * The sum of a field ("perform_finish" or "day_pro_score") of the group's results in the
	 * period of a day (type "1" the day, "2" its week from Monday, "3" its month, "4" its quarter,
	 * "5" its year, "0" all time), of one product and one member when given.
	 */
	private static double sum(Store store, JSONObject group, String proId, String memid, String type, LocalDate date,
			String field) {
		BigDecimal total = BigDecimal.ZERO;
		for (Object row : Endpoints.rows(store, "performs", "group_id", group.getString("group_id"))) {
			JSONObject record = (JSONObject) row;
			if ((proId == null || proId.equals(record.getString("pro_id")))
					&& (memid == null || memid.equals(record.getString("memid")))
					&& within(LocalDate.parse(record.getString("perform_time")), type, date)) {
				total = total.add(new BigDecimal(record.getString(field)));
			}
		}
		return total.doubleValue();
	}

	private static boolean within(LocalDate day, String type, LocalDate date) {
		switch (type) {
		case "0":
			return true;
		case "2":
			LocalDate monday = date.with(DayOfWeek.MONDAY);
			return !day.isBefore(monday) && !day.isAfter(monday.plusDays(6));
		case "3":
			return day.getYear() == date.getYear() && day.getMonthValue() == date.getMonthValue();
		case "4":
			return day.getYear() == date.getYear() && (day.getMonthValue() - 1) / 3 == (date.getMonthValue() - 1) / 3;
		case "5":
			return day.getYear() == date.getYear();
		default:
			return day.equals(date);
		}
	}

	/**
	 * Puts the ranking the home page and JixiaoCollectMoreActivity read: proList (the group's
	 * products), performList (the members who submit, best score first, each with their amount
	 * per product in proList's order) and sum (the group's score and amount per product).
	 */
	private static void ranking(Store store, JSONObject group, String type, LocalDate date, int page, int limit,
			JSONObject answer) {
		JSONArray products = Endpoints.rows(store, "products", "group_id", group.getString("group_id"));
		JSONArray proList = new JSONArray();
		JSONArray totals = new JSONArray();
		for (Object row : products) {
			JSONObject product = (JSONObject) row;
			proList.add(Endpoints.pick(product, "pro_id", "pro_name", "short_term", "unit"));
			JSONObject total = new JSONObject(true);
			total.put("pro_id", product.getString("pro_id"));
			total.put("total_sum_perform", sum(store, group, product.getString("pro_id"), null, type, date, "perform_finish"));
			totals.add(total);
		}
		List<JSONObject> performers = new ArrayList<JSONObject>();
		for (Object row : group.getJSONArray("members")) {
			JSONObject place = (JSONObject) row;
			if ("2".equals(place.getString("role_type"))) {
				continue;
			}
			String memid = place.getString("memid");
			JSONObject member = store.find("members", "memid", memid);
			JSONObject out = new JSONObject(true);
			out.put("memid", memid);
			out.put("memname", member == null ? "" : member.getString("memname"));
			out.put("sum_score", sum(store, group, null, memid, type, date, "day_pro_score"));
			JSONArray perProduct = new JSONArray();
			for (Object p : products) {
				JSONObject one = new JSONObject(true);
				one.put("pro_id", ((JSONObject) p).getString("pro_id"));
				one.put("sum_perform", sum(store, group, ((JSONObject) p).getString("pro_id"), memid, type, date,
						"perform_finish"));
				perProduct.add(one);
			}
			out.put("proPerformList", perProduct);
			performers.add(out);
		}
		performers.sort(Comparator.comparingDouble(row -> -row.getDoubleValue("sum_score")));
		JSONObject sum = new JSONObject(true);
		sum.put("total_score", sum(store, group, null, null, type, date, "day_pro_score"));
		sum.put("totalProPerformList", totals);
		answer.put("proList", proList);
		answer.put("performList", Store.page(new JSONArray(new ArrayList<Object>(performers)), page, limit));
		answer.put("sum", sum);
	}

	/** A day the app sends ("2024-6-5" from the calendars, "2024-06-05" otherwise), or null. */
	private static LocalDate day(String text) {
		try {
			return text == null || text.isEmpty() ? null : LocalDate.parse(text.trim(), DAY);
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/** A number typed on a screen, or null. */
	private static BigDecimal number(String text) {
		try {
			return text == null ? null : new BigDecimal(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
