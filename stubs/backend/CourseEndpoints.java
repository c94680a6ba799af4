/*
 * Part of the backend stand-in (see BackendServer): courses and the course library. The class's
 * course list and its labels (CaiSiCourseActivity), course details (KeChengdetailsActivity,
 * CaiSiInformationActivity, NewWebViewtActivity, OccupationRoadActivity), favourites, likes,
 * scores, flowers and purchases paid in gold, the study progress, comments (course comments and
 * the other modules that share wealth/addComment.php and its siblings, e.g. a teacher grading
 * homework), the quizzes of a course or of a level (CeYiCeActivity) and the library
 * (KeChengFragmentActivity, KeChengVideoMoreActivity, KeChengWenZhangMoreActivity).
 *
 * Bookkeeping on course rows: learners (learned, course_status "2"), studying (opened, "1"),
 * buyers, quesDone (quiz passed), likers, scores [{memid, score}]. A course's quiz is the
 * course_ques rows of its course_id, a level's those of its gateway_id; quiz_answers keeps every
 * answer committed, by attempt ("times"). Favourites are the course_favs table. Gold spent or
 * received is written to the deals table (type "1" income, "2" spending).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer.Request;

final class CourseEndpoints {

	/** The library's sections: list key of geniifront/getCourseList.php → theme code. */
	private static final String[][] LIBRARY = { { "yxfmList", "01" }, { "xfjtList", "02" }, { "zyznList", "03" },
			{ "lahyList", "04" }, { "smczList", "05" }, { "rjgxList", "06" }, { "gazxList", "07" } };

	/** The app's comment module codes and the store's module names. */
	private static final String[][] MODULES = { { "1", "course" }, { "2", "discuss" }, { "3", "work" } };

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/wealth/getCourseList.php", r -> classCourseList(store, r));
		server.on("/genii/wealth/getLabelList.php", r -> getLabelList(store, r));
		server.on("/genii/geniifront/getCourseDetail.php", r -> getCourseDetail(store, r));
		server.on("/genii/wealth/courseDetail.php", r -> courseDetail(store, r));
		server.on("/genii/geniifront/validGold.php", r -> validGold(store, r));
		server.on("/genii/geniifront/collectCourse.php", r -> collectCourse(store, r));
		server.on("/genii/profession/collectOperate.php", r -> collectOperate(store, r));
		server.on("/genii/myfav/courseList.php", r -> favCourseList(store, r));
		server.on("/genii/myfav/cancelCourseFav.php", r -> cancelCourseFav(store, r));
		server.on("/genii/profession/clickGoodOperate.php", r -> clickGoodOperate(store, r));
		server.on("/genii/wealth/courseScore.php", r -> courseScore(store, r));
		server.on("/genii/wealth/courseSendFlower.php", r -> courseSendFlower(store, r));
		server.on("/genii/profession/coursePassOperate.php", r -> coursePassOperate(store, r));
		server.on("/genii/wealth/getFirstComment.php", r -> getFirstComment(store, r));
		server.on("/genii/wealth/addComment.php", r -> addComment(store, r));
		server.on("/genii/wealth/clickGood.php", r -> clickGood(store, r));
		server.on("/genii/wealth/deleteComment.php", r -> deleteComment(store, r));
		server.on("/genii/profession/getCourseQues.php", r -> getCourseQues(store, r));
		server.on("/genii/profession/commitCourseQues.php", r -> commitCourseQues(store, r));
		server.on("/genii/profession/getCoursePassInfo.php", r -> getCoursePassInfo(store, r));
		server.on("/genii/profession/getGatewayQues.php", r -> getGatewayQues(store, r));
		server.on("/genii/profession/commitGatewayQues.php", r -> commitGatewayQues(store, r));
		server.on("/genii/profession/getGatewayPassInfo.php", r -> getGatewayPassInfo(store, r));
		server.on("/genii/geniifront/getCourseList.php", r -> libraryCourseList(store, r));
		server.on("/genii/geniifront/getDocByTheme.php", r -> getDocByTheme(store, r));
	}

	/**
	 * GetClassCourseAsyn: class_id, course_status ("" all, "0" not started, "1" learning, "2"
	 * learned, for the member), time_order (DESC / ASC by release date), label_theme_id and
	 * sub_label_property_id ("" = any); label_ids is the class's labels, which getLabelList offers.
	 */
	static JSONObject classCourseList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONArray rows = new JSONArray();
		for (Object row : Endpoints.rows(store, "courses", "class_id", r.get("class_id"))) {
			JSONObject course = (JSONObject) row;
			if (matches(r.get("course_status"), Endpoints.courseStatus(course, memid))
					&& matches(r.get("label_theme_id"), course.getString("label_theme_id"))
					&& matches(r.get("sub_label_property_id"), course.getString("sub_label_property_id"))) {
				rows.add(course);
			}
		}
		boolean ascending = "ASC".equals(r.get("time_order"));
		rows.sort((a, b) -> (ascending ? 1 : -1) * ((JSONObject) a).getString("release_date")
				.compareTo(((JSONObject) b).getString("release_date")));
		JSONArray courseList = new JSONArray();
		for (Object row : rows) {
			courseList.add(Endpoints.course((JSONObject) row, memid));
		}
		JSONObject answer = Store.ok();
		answer.put("courseList", courseList);
		return answer;
	}

	/**
	 * getLabelListAsyn: class_id; the label themes of the class (its label_ids) and the job
	 * properties, under the property's name.
	 */
	static JSONObject getLabelList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", r.get("class_id"));
		List<String> labelIds = Arrays.asList((clazz == null ? "" : clazz.getString("label_ids")).split(","));
		JSONObject labels = store.data.getJSONObject("course_labels");
		JSONArray themes = new JSONArray();
		for (Object row : labels.getJSONArray("themes")) {
			if (labelIds.contains(((JSONObject) row).getString("label_theme_id"))) {
				themes.add(row);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("label_property_name", labels.getString("label_property_name"));
		answer.put("label_theme_list", themes);
		answer.put("sub_label_property_list", labels.getJSONArray("properties"));
		return answer;
	}

	/** getCourseDetailasyn: course_id, course_type, class_id; the course as its page shows it. */
	static JSONObject getCourseDetail(Store store, Request r) {
		return detail(store, r);
	}

	/** CourseDetailAsyn / GetCourseInfoasyn: course_id, course_type, course_status (, class_id). */
	static JSONObject courseDetail(Store store, Request r) {
		return detail(store, r);
	}

	/**
	 * The course page: counts the visit, and a member who has not learned the course yet is now
	 * learning it.
	 */
	private static JSONObject detail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		if (course == null) {
			return Store.fail("该课程不存在");
		}
		String memid = member.getString("memid");
		course.put("clicknum", String.valueOf(course.getIntValue("clicknum") + 1));
		if (!Endpoints.has(course, "learners", memid)) {
			addTo(course, "studying", memid);
		}
		JSONObject teacher = store.find("members", "memid", course.getString("teacher_id"));
		JSONObject answer = Store.ok();
		answer.putAll(Endpoints.pick(course, "course_id", "course_type", "title", "course_brief", "pic_path", "clicknum",
				"gold_cost", "custom", "teacher_id", "teacher_name", "difficult_level", "filepath", "audio_path", "content"));
		answer.put("teacher_img", teacher == null ? "" : teacher.getString("filepath"));
		answer.put("teacher_bries", teacher == null ? "" : teacher.getString("organization") + " " + teacher.getString("job"));
		JSONObject theme = label(store, "themes", "label_theme_id", course.getString("label_theme_id"));
		answer.put("theme_code", course.getString("label_theme_id") == null ? "" : course.getString("label_theme_id"));
		answer.put("theme_name", theme == null ? "" : theme.getString("label_theme_name"));
		JSONObject job = label(store, "properties", "sub_label_property_id", course.getString("sub_label_property_id"));
		answer.put("job_code", job == null ? "" : job.getString("sub_label_property_id"));
		answer.put("job_name", job == null ? "" : job.getString("sub_label_property_name"));
		int pages = course.getIntValue("pages");
		answer.put("filesize", String.valueOf(pages));
		answer.put("pptPages", pages);
		answer.put("date", course.getString("release_date"));
		answer.put("is_payed", Endpoints.has(course, "buyers", memid) ? "1" : "0");
		answer.put("collect_status", favourite(store, memid, course.getString("course_id")) == null ? "0" : "1");
		answer.put("click_good", Endpoints.has(course, "likers", memid) ? "1" : "0");
		answer.put("clickgoodcount", String.valueOf(course.getIntValue("clickgoodcount")));
		int total = 0;
		String myScore = null;
		JSONArray scores = course.getJSONArray("scores");
		for (Object row : scores == null ? new JSONArray() : scores) {
			JSONObject score = (JSONObject) row;
			total += score.getIntValue("score");
			if (memid.equals(score.getString("memid"))) {
				myScore = score.getString("score");
			}
		}
		answer.put("score", String.valueOf(scores == null || scores.isEmpty() ? 0 : total / scores.size()));
		answer.put("hasscored", myScore == null ? "0" : "1");
		return answer;
	}

	/**
	 * ValidGoldAsyn: gold_cost; "0" when the member's gold covers it, "-1" when it does not,
	 * both with the balance (membal).
	 */
	static JSONObject validGold(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer;
		if (member.getIntValue("membal") >= r.getInt("gold_cost", 0)) {
			answer = Store.ok();
		} else {
			answer = Store.fail("爱豆不足");
			answer.put("returncode", "-1");
		}
		answer.put("membal", member.getString("membal"));
		return answer;
	}

	/**
	 * CollectCourseaysn: course_id (gold_cost, teacher_id); buys the course for its price, paid to
	 * the platform. Refused when the member's gold is short.
	 */
	static JSONObject collectCourse(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		if (course == null) {
			return Store.fail("该课程不存在");
		}
		String memid = member.getString("memid");
		if (Endpoints.has(course, "buyers", memid)) {
			return Store.fail("您已购买该课程");
		}
		if (!spend(store, member, course.getIntValue("gold_cost"), "购买课程《" + course.getString("title") + "》")) {
			JSONObject answer = Store.fail("爱豆不足");
			answer.put("returncode", "-1");
			return answer;
		}
		addTo(course, "buyers", memid);
		return Store.ok();
	}

	/** CollectZYZLOperateasyn: course_id, operate ("1" make it a favourite, "0" no longer). */
	static JSONObject collectOperate(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		String courseId = r.get("course_id");
		if (store.find("courses", "course_id", courseId) == null) {
			return Store.fail("该课程不存在");
		}
		JSONObject favourite = favourite(store, memid, courseId);
		if ("1".equals(r.get("operate"))) {
			if (favourite == null) {
				JSONObject row = new JSONObject(true);
				row.put("memid", memid);
				row.put("course_id", courseId);
				row.put("fav_time", Endpoints.now());
				store.table("course_favs").add(row);
			}
		} else if (favourite != null) {
			store.table("course_favs").remove(favourite);
		}
		return Store.ok();
	}

	/** CourseListasyn: limit, page; the member's favourite courses, newest first. */
	static JSONObject favCourseList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray favourites = Endpoints.rows(store, "course_favs", "memid", member.getString("memid"));
		favourites.sort((a, b) -> ((JSONObject) b).getString("fav_time").compareTo(((JSONObject) a).getString("fav_time")));
		JSONArray result = new JSONArray();
		for (Object row : Store.page(favourites, r.getInt("page", 1), r.getInt("limit", 10))) {
			JSONObject course = store.find("courses", "course_id", ((JSONObject) row).getString("course_id"));
			if (course != null) {
				result.add(Endpoints.pick(course, "course_id", "course_type", "title", "clicknum", "pic_path"));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/** CancelCourseFavasyn: course_id; the course leaves the member's favourites. */
	static JSONObject cancelCourseFav(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject favourite = favourite(store, member.getString("memid"), r.get("course_id"));
		if (favourite == null) {
			return Store.fail("该课程不在收藏中");
		}
		store.table("course_favs").remove(favourite);
		return Store.ok();
	}

	/** ClickGoodOperateasyn: course_id, operate ("1" like, "0" take the like back). */
	static JSONObject clickGoodOperate(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		if (course == null) {
			return Store.fail("该课程不存在");
		}
		like(course, "likers", "clickgoodcount", member.getString("memid"), r.get("operate"));
		return Store.ok();
	}

	/** CourseScoreAsyn: course_id, score (2 to 10), class_id; once per member. Answers score. */
	static JSONObject courseScore(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		int score = r.getInt("score", 0);
		if (course == null || score < 1 || score > 10) {
			JSONObject answer = Store.fail(course == null ? "该课程不存在" : "请打分");
			answer.put("returncode", "-1");
			return answer;
		}
		String memid = member.getString("memid");
		JSONArray scores = course.getJSONArray("scores");
		if (scores == null) {
			scores = new JSONArray();
			course.put("scores", scores);
		}
		for (Object row : scores) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				JSONObject answer = Store.fail("您已评过分");
				answer.put("returncode", "-1");
				return answer;
			}
		}
		JSONObject row = new JSONObject(true);
		row.put("memid", memid);
		row.put("score", String.valueOf(score));
		scores.add(row);
		JSONObject answer = Store.ok();
		answer.put("score", String.valueOf(score));
		return answer;
	}

	/**
	 * CourseSendFlowerasyn: course_id, teacher_id, gold_amt; the gold goes from the member to the
	 * teacher. Refused when the member's gold is short.
	 */
	static JSONObject courseSendFlower(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject teacher = store.find("members", "memid", r.get("teacher_id"));
		int amount = r.getInt("gold_amt", 0);
		if (teacher == null) {
			return Store.fail("该讲师不存在");
		}
		if (amount <= 0) {
			return Store.fail("请输入赠送的爱豆数");
		}
		if (teacher.getString("memid").equals(member.getString("memid"))) {
			return Store.fail("不能给自己送花");
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		String title = course == null ? "" : "《" + course.getString("title") + "》";
		if (!spend(store, member, amount, "课程" + title + "送花")) {
			JSONObject answer = Store.fail("爱豆不足");
			answer.put("returncode", "-1");
			return answer;
		}
		teacher.put("membal", String.valueOf(teacher.getIntValue("membal") + amount));
		teacher.put("getgold", String.valueOf(teacher.getIntValue("getgold") + amount));
		deal(store, teacher.getString("memid"), "课程" + title + "收到鲜花", amount, "1");
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "送花成功");
		return answer;
	}

	/**
	 * CoursePassOperateAsyn: course_id, operate_type ("1" a course without a quiz, "2" with one);
	 * the member studied the course through: learned. The quiz is passed apart.
	 */
	static JSONObject coursePassOperate(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		if (course == null) {
			return Store.fail("该课程不存在");
		}
		learned(course, member.getString("memid"));
		return Store.ok();
	}

	/**
	 * getFirstCommentasyn: module_id, module ("1" course), page and limit ("" = all), class_id; the
	 * comments of the row, oldest first.
	 */
	static JSONObject getFirstComment(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray comments = new JSONArray();
		for (Object row : Endpoints.rows(store, "comments", "module", module(r.get("module")))) {
			if (r.get("module_id").equals(((JSONObject) row).getString("module_id"))) {
				comments.add(row);
			}
		}
		JSONArray commentList = new JSONArray();
		for (Object row : Store.page(comments, r.getInt("page", 1), r.getInt("limit", 0))) {
			commentList.add(comment(store, (JSONObject) row, member.getString("memid")));
		}
		JSONObject answer = Store.ok();
		answer.put("commentList", commentList);
		return answer;
	}

	/**
	 * addCommentasyn: module_id, comment (encoded by the app), to_comment_id ("" or the comment
	 * replied to), module ("1" course, "2" discussion, "3" homework), comment_score (a homework's
	 * score, 2 to 10), isAnonymous, class_id. A teacher of the homework scoring it sets its score;
	 * each member scores a homework once. Answers the new comment as commentDetail.
	 */
	static JSONObject addComment(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		String module = module(r.get("module"));
		// Uri-encoded by the app, and decoded again by its Uri.getQuery(): it arrives as typed
		String text = r.get("comment").trim();
		if (text.isEmpty()) {
			return Store.fail("评论不能为空");
		}
		String toCommentId = r.get("to_comment_id");
		if (!toCommentId.isEmpty() && store.find("comments", "comment_id", toCommentId) == null) {
			return Store.fail("该评论已删除");
		}
		String score = r.get("comment_score");
		if ("work".equals(module) && !score.isEmpty()) {
			JSONObject work = store.find("homework", "work_id", r.get("module_id"));
			if (work == null) {
				return Store.fail("该作业已删除");
			}
			for (Object row : Endpoints.rows(store, "comments", "module", "work")) {
				JSONObject other = (JSONObject) row;
				if (work.getString("work_id").equals(other.getString("module_id")) && memid.equals(other.getString("memid"))
						&& !other.getString("comment_score").isEmpty() && !"0".equals(other.getString("comment_score"))) {
					return Store.fail("您已打过分");
				}
			}
			if (Arrays.asList(work.getString("teacher_mem_ids").split(",")).contains(memid)) {
				work.put("score", score);
			}
		}
		String now = Endpoints.now();
		JSONObject comment = new JSONObject(true);
		comment.put("comment_id", store.newId());
		comment.put("module", module);
		comment.put("module_id", r.get("module_id"));
		comment.put("memid", memid);
		comment.put("comment", text);
		comment.put("to_comment_id", toCommentId);
		comment.put("isanonymous", "1".equals(r.get("isAnonymous")) ? "1" : "0");
		comment.put("isbest", "0");
		comment.put("comment_score", score);
		comment.put("clickgoodcount", "0");
		comment.put("class_id", r.get("class_id"));
		comment.put("createtime", now);
		comment.put("modifytime", now);
		store.table("comments").add(comment);
		JSONObject answer = Store.ok();
		answer.put("commentDetail", comment(store, comment, memid));
		return answer;
	}

	/**
	 * ClickGoodasyn: operate ("1" like, "0" take it back) of a comment (comment_id) or else of a
	 * discussion (discuss_id).
	 */
	static JSONObject clickGood(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		if (!r.get("comment_id").isEmpty()) {
			JSONObject comment = store.find("comments", "comment_id", r.get("comment_id"));
			if (comment == null) {
				return Store.fail("该评论已删除");
			}
			like(comment, "likers", "clickgoodcount", memid, r.get("operate"));
		} else {
			JSONObject discussion = store.find("discussions", "discuss_id", r.get("discuss_id"));
			if (discussion == null) {
				return Store.fail("该问题已删除");
			}
			like(discussion, "likers", "goodcount", memid, r.get("operate"));
		}
		return Store.ok();
	}

	/** DeleteCommentasyn: comment_id; only one's own comment. */
	static JSONObject deleteComment(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject comment = store.find("comments", "comment_id", r.get("comment_id"));
		if (comment == null) {
			return Store.fail("该评论已删除");
		}
		if (!member.getString("memid").equals(comment.getString("memid"))) {
			return Store.fail("只能删除自己的评论");
		}
		store.table("comments").remove(comment);
		return Store.ok();
	}

	/**
	 * GetCourseQuesAsyn: course_id; the course's quiz, starting a new attempt (times) of the member.
	 */
	static JSONObject getCourseQues(Store store, Request r) {
		return questions(store, r, "course_id", r.get("course_id"));
	}

	/** CommitCourseQuesAsyn: course_id, qstid, answer ("2", "1,3"), times; marks the answer. */
	static JSONObject commitCourseQues(Store store, Request r) {
		return commit(store, r, "course_id", r.get("course_id"));
	}

	/**
	 * GetCoursePassInfoAsyn: course_id, times; the right answers of that attempt. Two right
	 * answers pass, as the quiz screen tells; passing marks the quiz done and the course learned.
	 */
	static JSONObject getCoursePassInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject course = store.find("courses", "course_id", r.get("course_id"));
		if (course == null) {
			return Store.fail("该课程不存在");
		}
		String memid = member.getString("memid");
		int correct = correctCount(store, memid, "course_id", r.get("course_id"), r.get("times"));
		boolean pass = correct >= 2;
		if (pass) {
			addTo(course, "quesDone", memid);
			learned(course, memid);
		}
		JSONObject answer = Store.ok();
		answer.put("isPass", pass ? "1" : "0");
		answer.put("correctNum", String.valueOf(correct));
		answer.put("courseQuesNum", String.valueOf(Endpoints.rows(store, "course_ques", "course_id", r.get("course_id")).size()));
		return answer;
	}

	/** GetGatewayQuesAsyn: project_id, route_id, gateway_id; the level's quiz, a new attempt. */
	static JSONObject getGatewayQues(Store store, Request r) {
		return questions(store, r, "gateway_id", r.get("gateway_id"));
	}

	/** CommitGateWayQuesAsyn: project_id, route_id, gateway_id, qstid, answer, times. */
	static JSONObject commitGatewayQues(Store store, Request r) {
		return commit(store, r, "gateway_id", r.get("gateway_id"));
	}

	/**
	 * GetGateWayPassInfoAsyn: project_id, route_id, gateway_id, times; passed with four in five
	 * answers right or more.
	 */
	static JSONObject getGatewayPassInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		int total = Endpoints.rows(store, "course_ques", "gateway_id", r.get("gateway_id")).size();
		int correct = correctCount(store, member.getString("memid"), "gateway_id", r.get("gateway_id"), r.get("times"));
		JSONObject answer = Store.ok();
		answer.put("isPass", total > 0 && correct * 5 >= total * 4 ? "1" : "0");
		answer.put("correctNum", String.valueOf(correct));
		answer.put("gatewayQuesNum", String.valueOf(total));
		return answer;
	}

	/**
	 * GetCourseListasyn (token only): the library page, the courses of each section by theme;
	 * getCourseTwoListAsyn (page, limit, theme): one section, a page of it.
	 */
	static JSONObject libraryCourseList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONObject answer = Store.ok();
		if (r.params.containsKey("theme")) {
			JSONArray courseList = new JSONArray();
			for (Object row : Store.page(Endpoints.rows(store, "courses", "theme", r.get("theme")), r.getInt("page", 1),
					r.getInt("limit", 10))) {
				courseList.add(libraryCourse((JSONObject) row, memid));
			}
			answer.put("courseList", courseList);
			return answer;
		}
		for (String[] section : LIBRARY) {
			JSONArray list = new JSONArray();
			for (Object row : Endpoints.rows(store, "courses", "theme", section[1])) {
				list.add(libraryCourse((JSONObject) row, memid));
			}
			answer.put(section[0], list);
		}
		return answer;
	}

	/** getDocByThemeAsyn: page, limit, theme; the section's articles (course types 1 and 3). */
	static JSONObject getDocByTheme(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray articles = new JSONArray();
		for (Object row : Endpoints.rows(store, "courses", "theme", r.get("theme"))) {
			String type = ((JSONObject) row).getString("course_type");
			if ("1".equals(type) || "3".equals(type)) {
				articles.add(row);
			}
		}
		JSONArray docList = new JSONArray();
		for (Object row : Store.page(articles, r.getInt("page", 1), r.getInt("limit", 10))) {
			JSONObject article = Endpoints.pick((JSONObject) row, "course_id", "title", "pic_path", "course_brief", "codname",
					"course_type", "clicknum", "teacher_name", "gold_cost");
			article.put("create_time", ((JSONObject) row).getString("release_date"));
			docList.add(article);
		}
		JSONObject answer = Store.ok();
		answer.put("docList", docList);
		return answer;
	}

	private static JSONObject libraryCourse(JSONObject course, String memid) {
		JSONObject out = Endpoints.pick(course, "codname", "course_brief", "course_id", "course_type", "gold_cost",
				"pic_path", "teacher_name", "title", "clicknum", "theme_cover", "custom");
		out.put("create_time", course.getString("release_date"));
		out.put("is_payed", Endpoints.has(course, "buyers", memid) ? "1" : "0");
		return out;
	}

	/** The quiz of a course or a level; each fetch is a new attempt of the member. */
	private static JSONObject questions(Store store, Request r, String field, String id) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray rows = Endpoints.rows(store, "course_ques", field, id);
		if (rows.isEmpty()) {
			JSONObject answer = Store.fail("暂无试题");
			answer.put("returncode", "-3");
			return answer;
		}
		int times = 0;
		for (Object row : Endpoints.rows(store, "quiz_answers", "memid", member.getString("memid"))) {
			JSONObject given = (JSONObject) row;
			if (id.equals(given.getString(field))) {
				times = Math.max(times, given.getIntValue("times"));
			}
		}
		JSONArray quesList = new JSONArray();
		for (Object row : rows) {
			quesList.add(Endpoints.pick((JSONObject) row, "qstid", "qstdesc", "answer", "qsttype", "analysis", "qstlabel",
					"option1", "option2", "option3", "option4", "qstlevel", "createtime"));
		}
		JSONObject answer = Store.ok();
		answer.put("times", String.valueOf(times + 1));
		answer.put("ques_num", String.valueOf(rows.size()));
		answer.put("quesList", quesList);
		return answer;
	}

	/** Marks one answer of an attempt (kept in quiz_answers); answers correct and the right answer. */
	private static JSONObject commit(Store store, Request r, String field, String id) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject question = null;
		for (Object row : Endpoints.rows(store, "course_ques", field, id)) {
			if (r.get("qstid").equals(((JSONObject) row).getString("qstid"))) {
				question = (JSONObject) row;
			}
		}
		if (question == null) {
			return Store.fail("该题目不存在");
		}
		boolean correct = question.getString("answer").equals(r.get("answer"));
		JSONObject given = new JSONObject(true);
		given.put("memid", member.getString("memid"));
		given.put(field, id);
		given.put("times", r.get("times"));
		given.put("qstid", r.get("qstid"));
		given.put("answer", r.get("answer"));
		given.put("correct", correct ? "1" : "0");
		store.table("quiz_answers").add(given);
		JSONObject answer = Store.ok();
		answer.put("correct", correct ? "1" : "0");
		answer.put("answer", question.getString("answer"));
		return answer;
	}

	/** Right answers of one attempt, each question counted once (its last answer). */
	private static int correctCount(Store store, String memid, String field, String id, String times) {
		JSONObject last = new JSONObject();
		for (Object row : Endpoints.rows(store, "quiz_answers", "memid", memid)) {
			JSONObject given = (JSONObject) row;
			if (id.equals(given.getString(field)) && times.equals(given.getString("times"))) {
				last.put(given.getString("qstid"), given.getString("correct"));
			}
		}
		int correct = 0;
		for (Object value : last.values()) {
			if ("1".equals(value)) {
				correct++;
			}
		}
		return correct;
	}

	/** A comment as the app's lists read it. */
	static JSONObject comment(Store store, JSONObject comment, String memid) {
		JSONObject out = Endpoints.pick(comment, "comment_id", "comment", "comment_score", "createtime", "modifytime",
				"isanonymous", "isbest", "to_comment_id");
		out.put("memid", comment.getString("memid"));
		out.put("module_id", comment.getString("module_id"));
		String module = comment.getString("module");
		for (String[] pair : MODULES) {
			if (pair[1].equals(module)) {
				module = pair[0];
			}
		}
		out.put("module", module);
		out.put("clickgoodcount", comment.getIntValue("clickgoodcount"));
		out.put("isclickgood", Endpoints.has(comment, "likers", memid) ? 1 : 0);
		if ("1".equals(comment.getString("isanonymous"))) {
			out.put("memno", "匿名用户");
			out.put("memimg", "");
		} else {
			Endpoints.withAuthor(store, out, comment.getString("memid"));
		}
		JSONObject replied = store.find("comments", "comment_id", comment.getString("to_comment_id"));
		JSONObject repliedTo = replied == null ? null : store.find("members", "memid", replied.getString("memid"));
		out.put("to_memno", repliedTo == null ? "" : repliedTo.getString("memname"));
		return out;
	}

	/** The store's module name of an app's comment module code. */
	private static String module(String code) {
		for (String[] pair : MODULES) {
			if (pair[0].equals(code)) {
				return pair[1];
			}
		}
		return code;
	}

	/** A filter value the app sends: "" matches anything. */
	private static boolean matches(String wanted, String value) {
		return wanted.isEmpty() || wanted.equals(value);
	}

	private static JSONObject label(Store store, String list, String field, String id) {
		for (Object row : store.data.getJSONObject("course_labels").getJSONArray(list)) {
			if (((JSONObject) row).getString(field).equals(id)) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private static JSONObject favourite(Store store, String memid, String courseId) {
		for (Object row : Endpoints.rows(store, "course_favs", "memid", memid)) {
			if (courseId.equals(((JSONObject) row).getString("course_id"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	private static void learned(JSONObject course, String memid) {
		if (!Endpoints.has(course, "learners", memid)) {
			if (course.getJSONObject("learned_on") == null) {
				course.put("learned_on", new JSONObject(true));
			}
			course.getJSONObject("learned_on").put(memid, Endpoints.today());
		}
		addTo(course, "learners", memid);
		JSONArray studying = course.getJSONArray("studying");
		if (studying != null) {
			studying.remove(memid);
		}
	}

	/** Operate "1" adds the member's like once and counts it; any other takes it back. */
	private static void like(JSONObject row, String likers, String count, String memid, String operate) {
		boolean liked = Endpoints.has(row, likers, memid);
		if ("1".equals(operate) && !liked) {
			addTo(row, likers, memid);
			row.put(count, String.valueOf(row.getIntValue(count) + 1));
		} else if (!"1".equals(operate) && liked) {
			row.getJSONArray(likers).remove(memid);
			row.put(count, String.valueOf(Math.max(0, row.getIntValue(count) - 1)));
		}
	}

	private static void addTo(JSONObject row, String listField, String value) {
		JSONArray list = row.getJSONArray(listField);
		if (list == null) {
			list = new JSONArray();
			row.put(listField, list);
		}
		if (!list.contains(value)) {
			list.add(value);
		}
	}

	/** Takes gold from the member, with a deal record; false (nothing taken) when it is short. */
	static boolean spend(Store store, JSONObject member, int amount, String name) {
		int balance = member.getIntValue("membal");
		if (balance < amount) {
			return false;
		}
		if (amount > 0) {
			member.put("membal", String.valueOf(balance - amount));
			deal(store, member.getString("memid"), name, amount, "2");
		}
		return true;
	}

	static void deal(Store store, String memid, String name, int amount, String type) {
		JSONObject deal = new JSONObject(true);
		deal.put("deal_id", store.newId());
		deal.put("memid", memid);
		deal.put("name", name);
		deal.put("membal", String.valueOf(amount));
		deal.put("type", type);
		deal.put("time", Endpoints.now());
		store.table("deals").add(deal);
	}
}
