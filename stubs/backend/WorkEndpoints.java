/*
 * Part of the backend stand-in (see BackendServer): homework (work/..., CaiSiZuoyeActivity,
 * CaisiZuoyeDetailActivity, UploadingDataTwoActivity), the teachers and group members to submit to
 * (CaisiTiJiaoObjectActivity), documents (WealthDocument/..., CaisiDataActivity,
 * CaisiZiliaoDetailActivity, UploadingDataActivity). The storage signature the upload screens ask
 * for (cos/getCosSign.php) is AccountEndpoints'.
 * Files are comma lists of storage paths ("/wealth/work/<class_id>/<name>"); each gets a type code
 * from its extension, as the app's icons read them: 1 WORD, 2 EXCEL, 3 PPT, 4 PDF, 5 音频, 6 视频,
 * 7 图片, and 8 文件夹 for a row holding several files.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Request;

final class WorkEndpoints {

	private static final String[] TYPE_NAMES = { "", "WORD", "EXCEL", "PPT", "PDF", "音频", "视频", "图片", "文件夹" };

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/work/getWorkList.php", r -> getWorkList(store, r));
		server.on("/genii/work/getWorkTeacher.php", r -> getWorkTeacher(store, r));
		server.on("/genii/work/getWorkDetail.php", r -> getWorkDetail(store, r));
		server.on("/genii/work/newWork.php", r -> newWork(store, r));
		server.on("/genii/work/delwork.php", r -> delwork(store, r));
		server.on("/genii/groupManagement/getAllMembers.php", r -> getAllMembers(store, r));
		server.on("/genii/WealthDocument/getDocumentList.php", r -> getDocumentList(store, r));
		server.on("/genii/WealthDocument/getDocumentDetail.php", r -> getDocumentDetail(store, r));
		server.on("/genii/WealthDocument/newWealthDocument.php", r -> newWealthDocument(store, r));
		server.on("/genii/WealthDocument/delDocument.php", r -> delDocument(store, r));
	}

	/**
	 * GetWorkListAsyn: class_id, type ("new": the class's homework, filtered by teacher_mem_ids
	 * when given; "my": the member's own), keyword (in the title), page, limit; newest first.
	 */
	static JSONObject getWorkList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		String teacher = r.get("teacher_mem_ids");
		String keyword = r.get("keyword");
		JSONArray rows = new JSONArray();
		for (Object row : newestFirst(Endpoints.rows(store, "homework", "class_id", r.get("class_id")))) {
			JSONObject work = (JSONObject) row;
			if ("new".equals(r.get("type"))
					? !teacher.isEmpty() && !Arrays.asList(work.getString("teacher_mem_ids").split(",")).contains(teacher)
					: !memid.equals(work.getString("memid"))) {
				continue;
			}
			if (!work.getString("work_title").contains(keyword)) {
				continue;
			}
			JSONObject out = Endpoints.without(work);
			out.put("count", String.valueOf(Endpoints.commentCount(store, "work", work.getString("work_id"))));
			rows.add(Endpoints.withAuthor(store, out, work.getString("memid")));
		}
		JSONObject answer = Store.ok();
		answer.put("workList", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/** GetWorkTeacherAsyn: class_id; the class's teachers (memtype 2) to submit homework to. */
	static JSONObject getWorkTeacher(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONArray teachers = new JSONArray();
		for (Object row : Endpoints.rows(store, "members", "class_id", r.get("class_id"))) {
			JSONObject member = (JSONObject) row;
			if ("2".equals(member.getString("memtype"))) {
				JSONObject teacher = new JSONObject(true);
				teacher.put("memid", member.getIntValue("memid"));
				teacher.put("teacher_name", member.getString("memname"));
				teachers.add(teacher);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("teacherlist", teachers);
		return answer;
	}

	/**
	 * GetWorkDetailAsyn: work_id; the work with its author, its files, its score, how many have
	 * scored it, the member's own score and comment, and the comments (module "work").
	 */
	static JSONObject getWorkDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject work = store.find("homework", "work_id", r.get("work_id"));
		if (work == null) {
			JSONObject answer = Store.fail("该作业已删除");
			answer.put("returncode", "-1");
			return answer;
		}
		JSONObject detail = Endpoints.pick(work, "work_title", "work_content", "file_path", "createtime",
				"teacher_mem_ids", "file_type_name", "single_file_type");
		detail.put("work_id", work.getIntValue("work_id"));
		detail.put("class_id", work.getIntValue("class_id"));
		detail.put("teacher_weight", work.getIntValue("teacher_weight"));
		detail.put("score", work.getIntValue("score"));
		Endpoints.withAuthor(store, detail, work.getString("memid"));
		int myscore = 0;
		String mycomment = "";
		JSONArray comments = new JSONArray();
		for (Object row : Endpoints.rows(store, "comments", "module", "work")) {
			JSONObject comment = (JSONObject) row;
			if (!work.getString("work_id").equals(comment.getString("module_id"))) {
				continue;
			}
			if (member.getString("memid").equals(comment.getString("memid"))) {
				myscore = comment.getIntValue("comment_score");
				mycomment = comment.getString("comment");
			}
			JSONObject out = Endpoints.pick(comment, "comment_id", "comment", "comment_score", "isanonymous",
					"createtime", "modifytime", "to_comment_id", "module_id", "module");
			out.put("isBest", comment.getString("isbest"));
			out.put("memid", comment.getIntValue("memid"));
			comments.add(Endpoints.withAuthor(store, out, comment.getString("memid")));
		}
		detail.put("scorememnum", comments.size());
		detail.put("myscore", myscore);
		detail.put("mycomment", mycomment);
		detail.put("commentList", comments);
		JSONObject answer = Store.ok();
		answer.put("workDetail", detail);
		return answer;
	}

	/**
	 * NewWorkAsyn: work_title (Uri-encoded by the app, decoded here), work_content, file_path (the
	 * uploaded files), teacher_mem_ids, class_id; the work is the member's own from then on.
	 */
	static JSONObject newWork(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject work = new JSONObject(true);
		work.put("work_id", store.newId());
		work.put("class_id", r.get("class_id"));
		work.put("memid", member.getString("memid"));
		work.put("work_title", decode(r.get("work_title")));
		work.put("work_content", decode(r.get("work_content")));
		work.put("createtime", Endpoints.now());
		putFiles(work, r.get("file_path"), "file_type", "file_type_name");
		work.put("score", "");
		work.put("teacher_mem_ids", r.get("teacher_mem_ids"));
		work.put("teacher_weight", "0");
		store.table("homework").add(work);
		return Store.ok();
	}

	/** DelWorkAsyn: work_id; only the author may delete a work. */
	static JSONObject delwork(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject work = store.find("homework", "work_id", r.get("work_id"));
		if (work == null) {
			return Store.fail("该作业已删除");
		}
		if (!member.getString("memid").equals(work.getString("memid"))) {
			return Store.fail("只能删除自己的作业");
		}
		store.table("homework").remove(work);
		return Store.ok();
	}

	/** GetAllMembersTwoAsyn: group_id; the group's members with their posts. */
	static JSONObject getAllMembers(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject group = store.find("groups", "group_id", r.get("group_id"));
		if (group == null) {
			return Store.fail("该团队不存在");
		}
		JSONArray members = new JSONArray();
		for (Object row : group.getJSONArray("members")) {
			JSONObject in = (JSONObject) row;
			JSONObject member = store.find("members", "memid", in.getString("memid"));
			JSONObject post = store.find("posts", "job_id", in.getString("job_id"));
			JSONObject out = new JSONObject(true);
			out.put("memid", in.getIntValue("memid"));
			out.put("mem_group_name", member == null ? "" : member.getString("memname"));
			out.put("memno", member == null ? "" : member.getString("memno"));
			out.put("group_id", group.getString("group_id"));
			out.put("job_type", in.getString("role_type"));
			out.put("job_id", in.getString("job_id"));
			out.put("job_name", post == null ? "" : post.getString("job_name"));
			members.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("membersList", members);
		return answer;
	}

	/**
	 * GetDocumentListAsyn: class_id, type ("1" the class's documents, "2" the member's own),
	 * keyword (Uri-encoded by the app, decoded here; in the title); newest first.
	 */
	static JSONObject getDocumentList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String keyword = decode(r.get("keyword"));
		JSONArray rows = new JSONArray();
		for (Object row : newestFirst(Endpoints.rows(store, "documents", "class_id", r.get("class_id")))) {
			JSONObject doc = (JSONObject) row;
			if ("2".equals(r.get("type")) && !member.getString("memid").equals(doc.getString("memid"))
					|| !doc.getString("document_title").contains(keyword)) {
				continue;
			}
			JSONObject out = Endpoints.pick(doc, "document_id", "document_type", "document_type_name",
					"document_title", "document_content", "createtime");
			JSONObject author = store.find("members", "memid", doc.getString("memid"));
			out.put("memname", author == null ? "" : author.getString("memname"));
			rows.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("documentlist", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/** getDocumentDetailAsyn: document_id; its text, uploader (as memno), thumbnail and files. */
	static JSONObject getDocumentDetail(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject doc = store.find("documents", "document_id", r.get("document_id"));
		if (doc == null) {
			JSONObject answer = Store.fail("该资料已删除");
			answer.put("returncode", "-2");
			return answer;
		}
		JSONObject answer = Store.ok();
		answer.putAll(Endpoints.pick(doc, "document_content", "thumbnail_path", "file_path", "single_file_type"));
		JSONObject author = store.find("members", "memid", doc.getString("memid"));
		answer.put("memno", author == null ? "" : author.getString("memname"));
		return answer;
	}

	/**
	 * NewWealthDocumentAsyn: class_id, document_title and document_content (Uri-encoded by the
	 * app, decoded here), file_path; the first picture is the thumbnail.
	 */
	static JSONObject newWealthDocument(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject doc = new JSONObject(true);
		doc.put("document_id", store.newId());
		doc.put("class_id", r.get("class_id"));
		doc.put("memid", member.getString("memid"));
		doc.put("document_title", decode(r.get("document_title")));
		doc.put("document_content", decode(r.get("document_content")));
		putFiles(doc, r.get("file_path"), "document_type", "document_type_name");
		int picture = Arrays.asList(doc.getString("single_file_type").split(",")).indexOf("7");
		doc.put("thumbnail_path", picture < 0 ? "" : r.get("file_path").split(",")[picture]);
		doc.put("createtime", Endpoints.now());
		store.table("documents").add(doc);
		return Store.ok();
	}

	/** DelDocumentasyn: document_id; only the uploader may delete a document. */
	static JSONObject delDocument(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject doc = store.find("documents", "document_id", r.get("document_id"));
		if (doc == null) {
			return Store.fail("该资料已删除");
		}
		if (!member.getString("memid").equals(doc.getString("memid"))) {
			return Store.fail("只能删除自己的资料");
		}
		store.table("documents").remove(doc);
		return Store.ok();
	}

	/** Puts file_path, the type code of each file (single_file_type) and the row's type and name. */
	private static void putFiles(JSONObject row, String filePath, String typeKey, String typeNameKey) {
		List<String> codes = new ArrayList<String>();
		for (String path : filePath.split(",")) {
			codes.add(typeCode(path));
		}
		String type = codes.size() > 1 ? "8" : codes.get(0);
		row.put("file_path", filePath);
		row.put("single_file_type", String.join(",", codes));
		row.put(typeKey, type);
		row.put(typeNameKey, type.isEmpty() ? "" : TYPE_NAMES[Integer.parseInt(type)]);
	}

	private static String typeCode(String path) {
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		switch (ext) {
		case "doc": case "docx": case "txt":
			return "1";
		case "xls": case "xlsx":
			return "2";
		case "ppt": case "pptx":
			return "3";
		case "pdf":
			return "4";
		case "mp3": case "wav": case "amr": case "m4a":
			return "5";
		case "mp4": case "3gp": case "mov": case "avi":
			return "6";
		case "jpg": case "jpeg": case "png": case "gif": case "bmp":
			return "7";
		default:
			return "";
		}
	}

	private static JSONArray newestFirst(JSONArray rows) {
		JSONArray sorted = new JSONArray(new ArrayList<Object>(rows));
		sorted.sort(Comparator.comparing((Object row) -> ((JSONObject) row).getString("createtime")).reversed());
		return sorted;
	}

	private static String decode(String text) {
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}
}
