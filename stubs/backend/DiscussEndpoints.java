/*
 * Part of the backend stand-in (see BackendServer): questions and answers. The question list
 * (WenDaActivity: newest, most liked, one's own; deleting one's own), asking (MyQuizActivity: the
 * tags, the new question), a question's details with its comments (CaiSiWenDaDetailActivity),
 * flowers in gold to a commenter, and reports (CaisiReportActivity, from every screen that reports
 * a comment). Comments and likes on questions go through wealth/addComment.php and
 * wealth/clickGood.php (CourseEndpoints'); the likers of a question are its "likers" list.
 * A question's content is a JSON array of {type: text|img, src}. The app Uri-encodes the title and
 * the text blocks, but its request classes send Uri.getQuery(), which decodes them again: they
 * arrive as typed.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;

import backend.BackendServer.Request;

final class DiscussEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/geniifront/getDiscussList.php", r -> getDiscussList(store, r));
		server.on("/genii/discuss/getTagList.php", r -> getTagList(store, r));
		server.on("/genii/discuss/newDiscuss.php", r -> newDiscuss(store, r));
		server.on("/genii/discuss/delDiscuss.php", r -> delDiscuss(store, r));
		server.on("/genii/discuss/getDiscussDetail.php", r -> getDiscussDetail(store, r));
		server.on("/genii/discuss/sendFlower.php", r -> sendFlower(store, r));
		server.on("/genii/report/addReport.php", r -> addReport(store, r));
	}

	/**
	 * geniifrontgetDiscussListasyn: class_id ("0": the public questions, those of class 0 or
	 * ispublic "1"; else the class's), type ("new" newest first, "hot" most liked first, "my" the
	 * member's own, newest first), page, limit.
	 */
	static JSONObject getDiscussList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String classId = r.get("class_id");
		ArrayList<Object> found = new ArrayList<Object>();
		for (Object row : store.table("discussions")) {
			JSONObject discuss = (JSONObject) row;
			boolean inScope = "0".equals(classId)
					? "0".equals(discuss.getString("class_id")) || "1".equals(discuss.getString("ispublic"))
					: classId.equals(discuss.getString("class_id"));
			if (inScope && (!"my".equals(r.get("type")) || member.getString("memid").equals(discuss.getString("memid")))) {
				found.add(discuss);
			}
		}
		Comparator<Object> newest = Comparator.comparing((Object row) -> ((JSONObject) row).getString("createtime"))
				.thenComparing(row -> ((JSONObject) row).getIntValue("discuss_id")).reversed();
		found.sort("hot".equals(r.get("type"))
				? Comparator.comparing((Object row) -> ((JSONObject) row).getIntValue("goodcount")).reversed().thenComparing(newest)
				: newest);
		JSONArray rows = new JSONArray();
		for (Object row : found) {
			rows.add(discuss(store, (JSONObject) row));
		}
		JSONObject answer = Store.ok();
		answer.put("discussList", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/** getTagListasyn: the tags a question can be filed under. */
	static JSONObject getTagList(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("tagList", store.table("discuss_tags"));
		return answer;
	}

	/**
	 * newDiscussasyn: title, tag (codno), content, ispublic, class_id, gold_amt (the reward, taken
	 * from the asker's gold; refused when short).
	 */
	static JSONObject newDiscuss(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray content = JSON.parseArray(r.get("content"));
		String picPath = "";
		for (Object block : content) {
			if ("img".equals(((JSONObject) block).getString("type")) && picPath.isEmpty()) {
				picPath = ((JSONObject) block).getString("src");
			}
		}
		JSONObject tag = store.find("discuss_tags", "codno", r.get("tag"));
		int reward = r.getInt("gold_amt", 0);
		if (!CourseEndpoints.spend(store, member, reward, "问答悬赏")) {
			JSONObject answer = Store.fail("爱豆不足");
			answer.put("returncode", "-1");
			return answer;
		}
		JSONObject discuss = new JSONObject(true);
		discuss.put("discuss_id", store.newId());
		discuss.put("class_id", r.get("class_id"));
		discuss.put("memid", member.getString("memid"));
		discuss.put("title", r.get("title"));
		discuss.put("content", content);
		discuss.put("tag", r.get("tag"));
		discuss.put("tagname", tag == null ? "" : tag.getString("codname"));
		discuss.put("ispublic", "1".equals(r.get("ispublic")) ? "1" : "0");
		discuss.put("gold_amt", String.valueOf(reward));
		discuss.put("gold_status", "0");
		discuss.put("goodcount", "0");
		discuss.put("pic_path", picPath);
		discuss.put("createtime", Endpoints.now());
		store.table("discussions").add(discuss);
		return Store.ok();
	}

	/** delDiscussasyn: discuss_id; only the asker may delete a question, its comments go with it. */
	static JSONObject delDiscuss(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject discuss = store.find("discussions", "discuss_id", r.get("discuss_id"));
		if (discuss == null) {
			return Store.fail("该问题已删除");
		}
		if (!member.getString("memid").equals(discuss.getString("memid"))) {
			return Store.fail("只能删除自己的问题");
		}
		store.table("discussions").remove(discuss);
		for (Object row : Endpoints.rows(store, "comments", "module", "discuss")) {
			if (discuss.getString("discuss_id").equals(((JSONObject) row).getString("module_id"))) {
				store.table("comments").remove(row);
			}
		}
		return Store.ok();
	}

	/** getDiscussDetailasyn: discuss_id; the question (with whether the member liked it) and its comments. */
	static JSONObject getDiscussDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONObject row = store.find("discussions", "discuss_id", r.get("discuss_id"));
		if (row == null) {
			return Store.fail("该问题已删除");
		}
		JSONObject discuss = discuss(store, row);
		discuss.put("commentcount", discuss.getIntValue("commentcount"));
		discuss.put("goodcount", discuss.getIntValue("goodcount"));
		discuss.put("isclickgood", Endpoints.has(row, "likers", memid) ? 1 : 0);
		JSONArray comments = new JSONArray();
		for (Object comment : Endpoints.rows(store, "comments", "module", "discuss")) {
			if (row.getString("discuss_id").equals(((JSONObject) comment).getString("module_id"))) {
				comments.add(CourseEndpoints.comment(store, (JSONObject) comment, memid));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("discuss", discuss);
		answer.put("commentList", comments);
		return answer;
	}

	/** sendFlowerasyn: to_memid (a commenter), gold_amt; the gold moves from the sender, refused when short. */
	static JSONObject sendFlower(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject to = store.find("members", "memid", r.get("to_memid"));
		int amount = r.getInt("gold_amt", 0);
		if (to == null) {
			return Store.fail("该用户不存在");
		}
		if (amount <= 0) {
			return Store.fail("请输入赠送的爱豆数");
		}
		if (to.getString("memid").equals(member.getString("memid"))) {
			return Store.fail("不能给自己送花");
		}
		if (!CourseEndpoints.spend(store, member, amount, "问答送花给" + to.getString("memname"))) {
			JSONObject answer = Store.fail("爱豆不足");
			answer.put("returncode", "-1");
			return answer;
		}
		to.put("membal", String.valueOf(to.getIntValue("membal") + amount));
		to.put("getgold", String.valueOf(to.getIntValue("getgold") + amount));
		CourseEndpoints.deal(store, to.getString("memid"), "问答收到" + member.getString("memname") + "的鲜花", amount, "1");
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "送花成功");
		return answer;
	}

	/** AddReportAsyn: comment_id, reason, content, report_type; kept in the reports table. */
	static JSONObject addReport(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject report = new JSONObject(true);
		report.put("report_id", store.newId());
		report.put("memid", member.getString("memid"));
		report.put("comment_id", r.get("comment_id"));
		report.put("reason", r.get("reason"));
		report.put("content", r.get("content"));
		report.put("report_type", r.get("report_type"));
		report.put("createtime", Endpoints.now());
		store.table("reports").add(report);
		return Store.ok();
	}

	/** A question as the lists read it: its comment count and its asker's name and avatar. */
	private static JSONObject discuss(Store store, JSONObject row) {
		JSONObject out = Endpoints.without(row, "likers");
		out.put("commentcount", String.valueOf(Endpoints.commentCount(store, "discuss", row.getString("discuss_id"))));
		return Endpoints.withAuthor(store, out, row.getString("memid"));
	}
}
