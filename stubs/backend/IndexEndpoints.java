/*
 * Part of the backend stand-in (see BackendServer): the start screen's ad, the class home page
 * (HomeFragment), the find page (FindFragment) with the answer to its daily test, and the click
 * log that Getasyn sends.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.TreeSet;
import java.time.temporal.ChronoUnit;

import backend.BackendServer.Request;

final class IndexEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/geniiIndex/getAdInfo.php", r -> getAdInfo(store, r));
		server.on("/genii/geniiCustom/customIndex.php", r -> customIndex(store, r));
		server.on("/genii/geniiCommon/commonIndex.php", r -> commonIndex(store, r));
		server.on("/genii/dailytest/addTestRsCheck.php", r -> addTestRsCheck(store, r));
		server.on("/log/c.gif", r -> logClick(store, r));
	}

	/** GetAdInfoasyn: the start screen's ad; empty fields when there is none. */
	static JSONObject getAdInfo(Store store, Request r) {
		JSONObject answer = Store.ok();
		JSONArray ads = store.table("ads");
		answer.putAll(Endpoints.pick(ads.isEmpty() ? new JSONObject() : ads.getJSONObject(0),
				"ad_pic_path", "ad_course_id", "ad_course_type", "ad_times"));
		return answer;
	}

	/** CustomIndexasyn: token, class_id; the class home page of a member of that class. */
	static JSONObject customIndex(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String classId = r.get("class_id");
		JSONObject clazz = store.find("classes", "class_id", classId);
		if (clazz == null || !HomeEndpoints.inClass(member, classId)) {
			JSONObject answer = Store.fail(clazz == null ? "该班级不存在" : "您不是该班级的成员");
			answer.put("returncode", "-2");
			return answer;
		}
		String memid = member.getString("memid");
		JSONObject answer = Store.ok();
		answer.put("memname", member.getString("memname"));
		answer.put("idForceRealname", "1".equals(clazz.getString("force_realname"))
				&& member.getString("realname").isEmpty() ? "1" : "0");
		answer.put("label_ids", clazz.getString("label_ids"));
		answer.put("bulletin", clazz.getString("bulletin"));
		answer.put("myLearnInfo", myLearnInfo(store, member, classId));
		answer.put("class_info", Endpoints.classInfo(clazz));
		answer.put("moduleList", HomeEndpoints.modules(store, member, clazz));
		answer.put("buttonList", clazz.getJSONArray("buttons"));

		JSONArray cycleList = new JSONArray();
		for (Object row : clazz.getJSONArray("banners")) {
			JSONObject banner = Endpoints.without((JSONObject) row);
			JSONObject course = "1".equals(banner.getString("module"))
					? store.find("courses", "course_id", banner.getString("module_id")) : null;
			if (course != null) {
				JSONObject shown = Endpoints.course(course, memid);
				banner.putAll(Endpoints.pick(shown, "course_status", "custom", "is_payed", "ques_done_status", "ques_status"));
			}
			cycleList.add(banner);
		}
		answer.put("cycleList", cycleList);

		JSONArray workList = new JSONArray();
		for (Object row : Endpoints.rows(store, "homework", "class_id", classId)) {
			JSONObject work = Endpoints.without((JSONObject) row);
			work.put("count", String.valueOf(Endpoints.commentCount(store, "work", work.getString("work_id"))));
			workList.add(Endpoints.withAuthor(store, work, work.getString("memid")));
		}
		answer.put("workList", workList);

		JSONArray docList = new JSONArray();
		for (Object row : Endpoints.rows(store, "documents", "class_id", classId)) {
			JSONObject doc = Endpoints.without((JSONObject) row);
			JSONObject author = store.find("members", "memid", doc.getString("memid"));
			doc.put("memname", author == null ? "" : author.getString("memname"));
			docList.add(doc);
		}
		answer.put("docList", docList);

		JSONArray liveList = new JSONArray();
		for (Object row : Endpoints.rows(store, "lives", "class_id", classId)) {
			liveList.add(Endpoints.live(store, (JSONObject) row, memid));
		}
		answer.put("liveList", liveList);

		JSONArray courseList = new JSONArray();
		for (Object row : Endpoints.rows(store, "courses", "class_id", classId)) {
			courseList.add(Endpoints.course((JSONObject) row, memid));
		}
		answer.put("courseList", courseList);

		JSONArray questionnaireList = new JSONArray();
		for (Object row : Endpoints.rows(store, "questionnaires", "class_id", classId)) {
			JSONObject paper = Endpoints.without((JSONObject) row, "done_by");
			paper.put("hasdone", Endpoints.has((JSONObject) row, "done_by", memid) ? "1" : "0");
			questionnaireList.add(paper);
		}
		answer.put("questionnaireList", questionnaireList);
		answer.put("columnList", columns(store, classId));
		answer.put("financialMap", financialMap(store, memid));
		return answer;
	}

	/** The columns (专栏) of a class; class_id "0" = those of the find page. */
	static JSONArray columns(Store store, String classId) {
		JSONArray out = new JSONArray();
		for (Object row : Endpoints.rows(store, "columns", "class_id", classId)) {
			out.add(Endpoints.pick((JSONObject) row, "column_id", "column_name", "pic_path", "subhead"));
		}
		return out;
	}

	/**
	 * The finance block of both pages: the newest important share and the newest college bulletin
	 * (courses named by the portal's important_shares and finance_news) and the latest daily audio.
	 */
	private static JSONObject financialMap(Store store, String memid) {
		JSONObject map = new JSONObject(true);
		map.put("importantMap", newestCourse(store, "important_shares", memid));
		JSONObject daily = new JSONObject();
		for (Object row : store.table("dailies")) {
			String begindate = ((JSONObject) row).getString("begindate");
			if (begindate.compareTo(Endpoints.today()) <= 0 && (daily.isEmpty()
					|| begindate.compareTo(daily.getString("begindate")) > 0)) {
				daily = (JSONObject) row;
			}
		}
		map.put("dailyMap", Endpoints.pick(daily, "docid", "title", "filepath", "clicknum", "begindate", "hasContent"));
		map.put("financeMap", newestCourse(store, "finance_news", memid));
		return map;
	}

	private static JSONObject newestCourse(Store store, String portalList, String memid) {
		JSONObject newest = new JSONObject();
		for (Object id : store.data.getJSONObject("portal").getJSONArray(portalList)) {
			JSONObject course = store.find("courses", "course_id", (String) id);
			if (course != null && (newest.isEmpty()
					|| course.getString("release_date").compareTo(newest.getString("create_time")) > 0)) {
				newest = Endpoints.course(course, memid);
			}
		}
		return Endpoints.pick(newest, "course_id", "teacher_name", "course_type", "create_time", "gold_cost",
				"clicknum", "pic_path", "title", "course_brief");
	}

	/**
	 * The study summary of the class: days since joining the class, courses learned today,
	 * courses learned, and how many class members have learned fewer (as the member's
	 * study progress, getMyLearnInfo, counts them).
	 */
	private static JSONObject myLearnInfo(Store store, JSONObject member, String classId) {
		String jointime = member.getString("jointime");
		long joinday = jointime == null || jointime.isEmpty() ? 0
				: ChronoUnit.DAYS.between(LocalDate.parse(jointime), LocalDate.now());
		JSONArray courses = Endpoints.rows(store, "courses", "class_id", classId);
		int learned = learnedCount(courses, member.getString("memid"));
		int today = 0;
		for (Object row : courses) {
			JSONObject learnedOn = ((JSONObject) row).getJSONObject("learned_on");
			today += learnedOn != null && Endpoints.today().equals(learnedOn.getString(member.getString("memid"))) ? 1 : 0;
		}
		int passed = 0;
		for (Object row : store.table("members")) {
			if (HomeEndpoints.inClass((JSONObject) row, classId)
					&& learnedCount(courses, ((JSONObject) row).getString("memid")) < learned) {
				passed++;
			}
		}
		JSONObject info = new JSONObject(true);
		info.put("memid", member.getString("memid"));
		info.put("joinday", String.valueOf(joinday));
		info.put("today", String.valueOf(today));
		info.put("yxxwks", String.valueOf(learned));
		info.put("xxcgrs", String.valueOf(passed));
		return info;
	}

	private static int learnedCount(JSONArray courses, String memid) {
		int count = 0;
		for (Object row : courses) {
			if (Endpoints.has((JSONObject) row, "learners", memid)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * CommonIndexasyn: token; the find page: its modules, buttons and banners, the public
	 * courses and lives (class_id 0), the public discussions and the evaluations as career tests.
	 */
	static JSONObject commonIndex(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		JSONObject portal = store.data.getJSONObject("portal");
		JSONObject answer = Store.ok();
		answer.put("bulletin", portal.getString("bulletin"));
		answer.put("moduleList", portal.getJSONArray("modules"));
		answer.put("buttonList", portal.getJSONArray("buttons"));
		answer.put("cycleList", portal.getJSONArray("banners"));

		JSONArray courseList = new JSONArray();
		for (Object row : Endpoints.rows(store, "courses", "class_id", "0")) {
			courseList.add(Endpoints.course((JSONObject) row, memid));
		}
		answer.put("courseList", courseList);

		JSONArray liveList = new JSONArray();
		for (Object row : Endpoints.rows(store, "lives", "class_id", "0")) {
			liveList.add(Endpoints.live(store, (JSONObject) row, memid));
		}
		answer.put("liveList", liveList);

		JSONArray discussList = new JSONArray();
		for (Object row : Endpoints.rows(store, "discussions", "ispublic", "1")) {
			JSONObject discuss = Endpoints.without((JSONObject) row);
			discuss.put("commentcount", String.valueOf(Endpoints.commentCount(store, "discuss", discuss.getString("discuss_id"))));
			discussList.add(Endpoints.withAuthor(store, discuss, discuss.getString("memid")));
		}
		answer.put("discussList", discussList);

		answer.put("careerTestList", careerTests(store));

		answer.put("financialMap", financialMap(store, memid));
		answer.put("columnList", columns(store, "0"));

		JSONArray readPartyList = new JSONArray();
		for (Object id : portal.getJSONArray("read_party")) {
			JSONObject course = store.find("courses", "course_id", (String) id);
			if (course != null) {
				readPartyList.add(Endpoints.course(course, memid));
			}
		}
		answer.put("readPartyList", readPartyList);

		JSONArray kzList = new JSONArray();
		for (Object row : store.table("certificates")) {
			kzList.add(Endpoints.pick((JSONObject) row, "kz_id", "kz_name", "kz_pic"));
		}
		answer.put("KZList", kzList);
		answer.put("KZmsg", portal.getString("kz_msg"));

		JSONObject dailyTest = dailyTest(store, member);
		if (dailyTest != null) {
			answer.put("dailyTest", dailyTest);
		}
		return answer;
	}

	/** The evaluations as the career tests of the find page and of CeShiListActivity. */
	static JSONArray careerTests(Store store) {
		JSONArray careerTestList = new JSONArray();
		for (Object row : store.table("evaluations")) {
			JSONObject paper = (JSONObject) row;
			JSONObject test = new JSONObject(true);
			test.put("test_id", paper.getString("paper_id"));
			test.put("test_name", paper.getString("paper_name"));
			test.put("pic_path", paper.getString("pic_path"));
			careerTestList.add(test);
		}
		return careerTestList;
	}

	/** Today's daily test: the one with the latest build date that is not after today; null if none. */
	static JSONObject todayTest(Store store) {
		JSONObject today = null;
		for (Object row : store.table("dailytests")) {
			String builddate = ((JSONObject) row).getString("builddate");
			if (builddate.compareTo(Endpoints.today()) <= 0
					&& (today == null || builddate.compareTo(today.getString("builddate")) > 0)) {
				today = (JSONObject) row;
			}
		}
		return today;
	}

	/**
	 * The daily test as the find page reads it: the question (without its answer), whether the
	 * member keeps it as a favourite, the three messages and, once answered, the member's answer (rs).
	 */
	static JSONObject dailyTest(Store store, JSONObject member) {
		JSONObject test = todayTest(store);
		return test == null ? null : dailyTest(store, member, test);
	}

	/** A daily test as the find page and the daily test screen (doTestNew) read it. */
	static JSONObject dailyTest(Store store, JSONObject member, JSONObject test) {
		String memid = member.getString("memid");
		JSONObject messages = store.data.getJSONObject("portal").getJSONObject("dailytest");
		JSONObject out = new JSONObject(true);
		out.put("isfav", Endpoints.has(test, "fav_by", memid) ? "true" : "false");
		out.put("test", Endpoints.pick(test, "qstid", "qsttype", "qstdesc", "option1", "option2", "option3", "option4",
				"analysis", "price", "qstlevel", "qstlabel", "qstgroup", "once", "createtime", "modifytime"));
		out.put("dailyTest", Endpoints.pick(test, "id", "qstid", "builddate"));
		out.put("ansright", messages.getJSONObject("ansright"));
		out.put("answrong", messages.getJSONObject("answrong"));
		out.put("answered", messages.getJSONObject("answered"));
		JSONObject rs = answerOf(store, memid, test.getString("qstid"), test.getString("builddate"));
		if (rs != null) {
			out.put("rs", rs);
		}
		return out;
	}

	private static JSONObject answerOf(Store store, String memid, String qstid, String builddate) {
		for (Object row : Endpoints.rows(store, "dailyanswers", "memid", memid)) {
			JSONObject answer = (JSONObject) row;
			if (qstid.equals(answer.getString("qstid")) && builddate.equals(answer.getString("builddate"))) {
				return answer;
			}
		}
		return null;
	}

	/**
	 * SubmitAnswerasyn: qstid, builddate, answer ("2" or "1,3"); one answer per member and day.
	 * Records it and answers correct ("1"/"0") and realanswer; a right answer earns the price in gold.
	 */
	static JSONObject addTestRsCheck(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject test = store.find("dailytests", "qstid", r.get("qstid"));
		if (test == null) {
			return Store.fail("该题目不存在");
		}
		String memid = member.getString("memid");
		String builddate = r.get("builddate");
		if (answerOf(store, memid, test.getString("qstid"), builddate) != null) {
			return Store.fail(store.data.getJSONObject("portal").getJSONObject("dailytest")
					.getJSONObject("answered").getString("message"));
		}
		String realanswer = test.getString("answer");
		boolean correct = options(realanswer).equals(options(r.get("answer")));
		JSONObject rs = new JSONObject(true);
		rs.put("id", store.newId());
		rs.put("memid", memid);
		rs.put("qstid", test.getString("qstid"));
		rs.put("builddate", builddate);
		rs.put("answer", r.get("answer"));
		rs.put("correct", correct ? "1" : "0");
		rs.put("realanswer", realanswer);
		rs.put("createtime", Endpoints.now());
		store.table("dailyanswers").add(rs);
		if (correct) {
			member.put("membal", new BigDecimal(member.getString("membal")).add(new BigDecimal(test.getString("price")))
					.stripTrailingZeros().toPlainString());
		}
		JSONObject answer = Store.ok();
		answer.put("correct", correct ? "1" : "0");
		answer.put("realanswer", realanswer);
		return answer;
	}

	/** The picked options of an answer like "3,1" as a set, so that the order does not count. */
	private static TreeSet<String> options(String answer) {
		return new TreeSet<String>(Arrays.asList((answer == null ? "" : answer).split(",")));
	}

	/** Getasyn: the click log (memid, platform, event, page, time); kept in the clicks table. */
	static JSONObject logClick(Store store, Request r) {
		JSONObject click = new JSONObject(true);
		click.putAll(r.params);
		store.table("clicks").add(click);
		return Store.ok();
	}
}
