/*
 * Part of the backend stand-in (see BackendServer): what the home pages lead to. The class switch
 * (the classes a member belongs to: class_id, the current one, and the bookkeeping list "classes"),
 * the member's own module order of a class page (table module_orders), the daily sign-in with a
 * sign-in code (privileges of business_type "6", table signins), the search, the bulletin and
 * reading-party lists (the portal's course lists), the daily test screen with its favourites, the
 * career tests, the columns with their sections, the free courses, and the study progress.
 *
 * Study progress: a class's timetable starts on its open_date; the half-year ("bz") and the one-year
 * ("by") timetables are the class courses released within six months / a year of it. A course is
 * learned when its learners hold the member, a live when the member's watched time is recorded
 * (live_records). A student's learning state (learnzt) in a class: "2" every class course learned,
 * "1" some learned or opened, "0" none.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import backend.BackendServer.Request;

final class HomeEndpoints {

	/** The buckets of the class page's spread of students, by the share of class courses learned. */
	private static final int[][] SHARES = { { 0, 0 }, { 1, 33 }, { 34, 66 }, { 67, 99 }, { 100, 100 } };

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/sand/classList.php", r -> classList(store, r));
		server.on("/genii/geniiCustom/updateModuleOrder.php", r -> updateModuleOrder(store, r));
		server.on("/genii/geniiCustom/resetDefaultOrder.php", r -> resetDefaultOrder(store, r));
		server.on("/genii/privilege/signIn.php", r -> signIn(store, r));
		server.on("/genii/index/searchIndex.php", r -> searchIndex(store, r));
		server.on("/genii/geniifront/getFinanceNewsList.php", r -> portalCourses(store, r, "finance_news", "courselist"));
		server.on("/genii/geniifront/getImportantShateList.php", r -> portalCourses(store, r, "important_shares", "courselist"));
		server.on("/genii/geniifront/getReadPartyList.php", r -> portalCourses(store, r, "read_party", "readPartyList"));
		server.on("/genii/dailytest/doTestNew.php", r -> doTestNew(store, r));
		server.on("/genii/dailytest/addFav.php", r -> addFav(store, r));
		server.on("/genii/geniiCommon/getCareerTestList.php", r -> getCareerTestList(store, r));
		server.on("/genii/geniiCommon/getFreeCourse.php", r -> getFreeCourse(store, r));
		server.on("/genii/geniiCustom/getColumnList.php", r -> getColumnList(store, r));
		server.on("/genii/geniiCustom/columnDetail.php", r -> columnDetail(store, r));
		server.on("/genii/geniiCustom/sectionDetail.php", r -> sectionDetail(store, r));
		server.on("/genii/classLearn/getMyLearnInfo.php", r -> getMyLearnInfo(store, r));
		server.on("/genii/classLearn/getClassLearnInfo.php", r -> getClassLearnInfo(store, r));
		server.on("/genii/classLearn/getStudentListByZt.php", r -> getStudentListByZt(store, r));
		server.on("/genii/classLearn/getWwcCourse.php", r -> getWwcCourse(store, r));
	}

	/** Whether the member belongs to the class: the current class or one of the list "classes". */
	static boolean inClass(JSONObject member, String classId) {
		return classId != null && (classId.equals(member.getString("class_id")) || Endpoints.has(member, "classes", classId));
	}

	/** The modules of a class page in the member's own order, else in the class's. */
	static JSONArray modules(Store store, JSONObject member, JSONObject clazz) {
		JSONObject order = moduleOrder(store, member.getString("memid"), clazz.getString("class_id"));
		return order == null ? clazz.getJSONArray("modules") : order.getJSONArray("modules");
	}

	private static JSONObject moduleOrder(Store store, String memid, String classId) {
		for (Object row : Endpoints.rows(store, "module_orders", "memid", memid)) {
			if (classId.equals(((JSONObject) row).getString("class_id"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** ClassListasyn: class_type ("3" the class groups); the classes of that type the member belongs to. */
	static JSONObject classList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray classList = new JSONArray();
		for (Object row : store.table("classes")) {
			JSONObject clazz = (JSONObject) row;
			if (inClass(member, clazz.getString("class_id")) && r.get("class_type").equals(clazz.getString("class_type"))) {
				classList.add(Endpoints.pick(clazz, "class_id", "class_name", "class_type"));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("classList", classList);
		return answer;
	}

	/**
	 * UpdateModuleOrderasyn: class_id, moduleList (JSON text [{display, module_id, module_name}] in the
	 * new order); kept as the member's order of that class page.
	 */
	static JSONObject updateModuleOrder(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String classId = r.get("class_id");
		if (!inClass(member, classId)) {
			return Store.fail("您不是该班级的成员");
		}
		JSONArray modules = new JSONArray();
		for (Object row : JSON.parseArray(r.get("moduleList"))) {
			modules.add(Endpoints.pick((JSONObject) row, "module_id", "module_name", "display"));
		}
		JSONObject order = moduleOrder(store, member.getString("memid"), classId);
		if (order == null) {
			order = new JSONObject(true);
			order.put("memid", member.getString("memid"));
			order.put("class_id", classId);
			store.table("module_orders").add(order);
		}
		order.put("modules", modules);
		return Store.ok();
	}

	/** ResetDefaultOrderasyn: class_id; drops the member's order and answers the class's moduleList. */
	static JSONObject resetDefaultOrder(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", r.get("class_id"));
		if (clazz == null || !inClass(member, clazz.getString("class_id"))) {
			return failed("您不是该班级的成员");
		}
		store.table("module_orders").remove(moduleOrder(store, member.getString("memid"), clazz.getString("class_id")));
		JSONObject answer = Store.ok();
		answer.put("moduleList", clazz.getJSONArray("modules"));
		return answer;
	}

	/**
	 * signInAsyn: privilege_code (a sign-in code), longitude, latitude, address; one sign-in per
	 * member, code and day, kept in the signins table.
	 */
	static JSONObject signIn(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject code = store.find("privileges", "privilege_code", r.get("privilege_code").trim());
		if (code == null || !"6".equals(code.getString("business_type"))) {
			return Store.fail("签到码无效");
		}
		String memid = member.getString("memid");
		for (Object row : Endpoints.rows(store, "signins", "memid", memid)) {
			JSONObject signin = (JSONObject) row;
			if (code.getString("privilege_code").equals(signin.getString("privilege_code"))
					&& signin.getString("signtime").startsWith(Endpoints.today())) {
				return Store.fail("您今天已经签到过了");
			}
		}
		JSONObject signin = new JSONObject(true);
		signin.put("memid", memid);
		signin.put("privilege_code", code.getString("privilege_code"));
		signin.put("class_id", code.getString("business_id"));
		signin.put("longitude", r.get("longitude"));
		signin.put("latitude", r.get("latitude"));
		signin.put("address", r.get("address"));
		signin.put("signtime", Endpoints.now());
		store.table("signins").add(signin);
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "签到成功：" + code.getString("project_name"));
		return answer;
	}

	/**
	 * SearchIndexasyn: text (in the title), type ("" all, "1" courses: the public ones and the
	 * member's classes', "3" those of the reading party, "4" lives, "5" questions), page, limit;
	 * answers the page and the total found.
	 */
	static JSONObject searchIndex(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String text = r.get("text").trim();
		if (text.isEmpty()) {
			return Store.fail("请输入搜索内容");
		}
		String memid = member.getString("memid");
		JSONArray readParty = store.data.getJSONObject("portal").getJSONArray("read_party");
		JSONArray found = new JSONArray();
		for (Object row : store.table("courses")) {
			JSONObject course = (JSONObject) row;
			String type = readParty.contains(course.getString("course_id")) ? "3" : "1";
			if (("0".equals(course.getString("class_id")) || inClass(member, course.getString("class_id")))
					&& course.getString("title").contains(text)) {
				JSONObject shown = Endpoints.course(course, memid);
				JSONObject item = item(type, course.getString("course_type"), course.getString("course_id"), course.getString("title"),
						course.getString("teacher_name"), course.getString("release_date"), course.getString("gold_cost"),
						course.getString("clicknum"));
				item.put("cover", course.getString("pic_path"));
				item.put("custom", course.getString("custom"));
				item.put("is_payed", shown.getString("is_payed"));
				found.add(item);
			}
		}
		for (Object row : store.table("lives")) {
			JSONObject live = (JSONObject) row;
			if (("0".equals(live.getString("class_id")) || inClass(member, live.getString("class_id")))
					&& live.getString("title").contains(text)) {
				JSONObject shown = Endpoints.live(store, live, memid);
				JSONObject item = item("4", live.getString("live_status"), live.getString("live_id"), live.getString("title"),
						shown.getString("memno"), live.getString("date"), shown.getString("live_cost"), live.getString("popularity"));
				item.put("cover", live.getString("cover"));
				item.put("buy_flag", shown.getString("buy_flag"));
				item.put("memid", live.getString("memid"));
				found.add(item);
			}
		}
		for (Object row : store.table("discussions")) {
			JSONObject discuss = (JSONObject) row;
			if (("1".equals(discuss.getString("ispublic")) || inClass(member, discuss.getString("class_id")))
					&& discuss.getString("title").contains(text)) {
				found.add(item("5", "", discuss.getString("discuss_id"), discuss.getString("title"), discuss.getString("tagname"),
						discuss.getString("createtime"), discuss.getString("gold_amt"), discuss.getString("goodcount")));
			}
		}
		JSONArray shown = new JSONArray();
		for (Object row : found) {
			if (r.get("type").isEmpty() || r.get("type").equals(((JSONObject) row).getString("type"))) {
				shown.add(row);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("total", String.valueOf(shown.size()));
		answer.put("result", Store.page(shown, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	private static JSONObject item(String type, String contentType, String id, String title, String label, String date,
			String gold, String typeNum) {
		JSONObject item = new JSONObject(true);
		item.put("type", type);
		item.put("content_type", contentType);
		item.put("id", id);
		item.put("title", title);
		item.put("label", label);
		item.put("date", date);
		item.put("gold", gold);
		item.put("type_num", typeNum);
		return item;
	}

	/**
	 * getFinanceNewsListAsyn, getImportantShateListAsyn, getReadPartyTwoListAsyn: page, limit; the
	 * courses that the portal lists under the given name (the college bulletin, the important
	 * shares, the reading party), newest first.
	 */
	static JSONObject portalCourses(Store store, Request r, String portalList, String key) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray rows = new JSONArray();
		for (Object id : store.data.getJSONObject("portal").getJSONArray(portalList)) {
			JSONObject course = store.find("courses", "course_id", (String) id);
			if (course != null) {
				rows.add(course);
			}
		}
		JSONObject answer = Store.ok();
		answer.put(key, courses(newestFirst(rows), member.getString("memid"), r, "course_id", "title", "pic_path",
				"course_brief", "codname", "course_type", "clicknum", "teacher_name", "create_time", "gold_cost"));
		return answer;
	}

	/** GetFreeCourseasyn: page, limit; the public courses that cost no gold, newest first. */
	static JSONObject getFreeCourse(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray rows = new JSONArray();
		for (Object row : Endpoints.rows(store, "courses", "class_id", "0")) {
			if (new BigDecimal(((JSONObject) row).getString("gold_cost")).signum() == 0) {
				rows.add(row);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("courseList", courses(newestFirst(rows), member.getString("memid"), r, "course_id", "course_type",
				"create_time", "gold_cost", "clicknum", "pic_path", "title", "course_brief"));
		return answer;
	}

	private static JSONArray newestFirst(JSONArray courses) {
		courses.sort((a, b) -> ((JSONObject) b).getString("release_date").compareTo(((JSONObject) a).getString("release_date")));
		return courses;
	}

	/** The page asked for, each course as the lists read it with only the given keys. */
	private static JSONArray courses(JSONArray courses, String memid, Request r, String... keys) {
		JSONArray out = new JSONArray();
		for (Object row : Store.page(courses, r.getInt("page", 1), r.getInt("limit", 0))) {
			out.add(Endpoints.pick(Endpoints.course((JSONObject) row, memid), keys));
		}
		return out;
	}

	/**
	 * EveryInferInformationasyn: qstid ("" today's); the daily test with the member's answer, isfav
	 * "1"/"0" and, as once, how many have answered it.
	 */
	static JSONObject doTestNew(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject test = r.get("qstid").isEmpty() ? IndexEndpoints.todayTest(store) : store.find("dailytests", "qstid", r.get("qstid"));
		if (test == null) {
			return failed("该题目不存在");
		}
		JSONObject answer = Store.ok();
		answer.putAll(IndexEndpoints.dailyTest(store, member, test));
		answer.put("isfav", Endpoints.has(test, "fav_by", member.getString("memid")) ? "1" : "0");
		answer.getJSONObject("test").put("once", String.valueOf(Endpoints.rows(store, "dailyanswers", "qstid", test.getString("qstid")).size()));
		return answer;
	}

	/** Isfavasyn: qstid, isfav (the state shown: "false" adds the question to the favourites, "true" takes it out). */
	static JSONObject addFav(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject test = store.find("dailytests", "qstid", r.get("qstid"));
		if (test == null) {
			return Store.fail("该题目不存在");
		}
		String memid = member.getString("memid");
		JSONArray favBy = test.getJSONArray("fav_by");
		if (favBy == null) {
			favBy = new JSONArray();
			test.put("fav_by", favBy);
		}
		favBy.remove(memid);
		if ("false".equals(r.get("isfav"))) {
			favBy.add(memid);
		}
		return Store.ok();
	}

	/** GetCareerTestListasyn: the career tests (the evaluations). */
	static JSONObject getCareerTestList(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("careerTestList", IndexEndpoints.careerTests(store));
		return answer;
	}

	/** ZhuanlanListasyn: class_id ("0" those of the find page); the columns. */
	static JSONObject getColumnList(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("columnList", IndexEndpoints.columns(store, r.get("class_id")));
		return answer;
	}

	/** ColumnDetailasyn: column_id; its class, name, picture and sections. */
	static JSONObject columnDetail(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONObject column = store.find("columns", "column_id", r.get("column_id"));
		if (column == null) {
			return failed("该专栏不存在");
		}
		JSONObject answer = Store.ok();
		answer.putAll(Endpoints.pick(column, "class_id", "column_name", "pic_path"));
		JSONArray sectionList = new JSONArray();
		for (Object section : sections(column)) {
			sectionList.add(Endpoints.pick((JSONObject) section, "section_id", "section_name"));
		}
		answer.put("sectionList", sectionList);
		return answer;
	}

	/** SectionDetailasyn: section_id; the courses of that section of a column. */
	static JSONObject sectionDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		for (Object column : store.table("columns")) {
			for (Object row : sections((JSONObject) column)) {
				JSONObject section = (JSONObject) row;
				if (r.get("section_id").equals(section.getString("section_id"))) {
					JSONArray courseList = new JSONArray();
					for (Object id : section.getJSONArray("courses")) {
						JSONObject course = store.find("courses", "course_id", (String) id);
						if (course != null) {
							courseList.add(Endpoints.course(course, member.getString("memid")));
						}
					}
					JSONObject answer = Store.ok();
					answer.put("courseList", courseList);
					return answer;
				}
			}
		}
		return failed("该栏目不存在");
	}

	private static JSONArray sections(JSONObject column) {
		JSONArray sections = column.getJSONArray("sections");
		return sections == null ? new JSONArray() : sections;
	}

	/**
	 * GetMyLearnInfoasyn: class_id; the member's progress in the class: in all (wkzs courses, yxwksl
	 * learned, dxwks left, bfb percent, times courses opened and lives watched), and in the half-year
	 * (bz…) and one-year (by…) timetables; joinday, and xxcgrs classmates who have learned fewer.
	 */
	static JSONObject getMyLearnInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", r.get("class_id"));
		if (clazz == null || !inClass(member, clazz.getString("class_id"))) {
			return Store.fail("您不是该班级的成员");
		}
		String memid = member.getString("memid");
		String classId = clazz.getString("class_id");
		JSONArray courses = Endpoints.rows(store, "courses", "class_id", classId);
		int learned = learned(courses, memid);
		int opened = 0;
		for (Object row : courses) {
			opened += "0".equals(Endpoints.courseStatus((JSONObject) row, memid)) ? 0 : 1;
		}
		for (Object row : Endpoints.rows(store, "lives", "class_id", classId)) {
			opened += watched(store, (JSONObject) row, memid) ? 1 : 0;
		}
		int passed = 0;
		for (Object row : classMembers(store, classId)) {
			passed += learned(courses, ((JSONObject) row).getString("memid")) < learned ? 1 : 0;
		}
		String jointime = member.getString("jointime");
		JSONObject answer = Store.ok();
		answer.put("jointime", jointime);
		answer.put("joinday", String.valueOf(jointime == null || jointime.isEmpty() ? 0
				: ChronoUnit.DAYS.between(LocalDate.parse(jointime), LocalDate.now())));
		answer.put("wkzs", String.valueOf(courses.size()));
		answer.put("yxwksl", String.valueOf(learned));
		answer.put("dxwks", String.valueOf(courses.size() - learned));
		answer.put("bfb", String.valueOf(percent(learned, courses.size())));
		answer.put("times", String.valueOf(opened));
		answer.put("xxcgrs", String.valueOf(passed));
		timetable(answer, "bz", clazz, courses, memid, 6);
		timetable(answer, "by", clazz, courses, memid, 12);
		return answer;
	}

	/** The progress in the timetable of the first months of the class, under keys starting with prefix. */
	private static void timetable(JSONObject answer, String prefix, JSONObject clazz, JSONArray courses, String memid, int months) {
		LocalDate begin = LocalDate.parse(clazz.getString("open_date"));
		LocalDate end = begin.plusMonths(months).minusDays(1);
		JSONArray within = within(courses, "release_date", begin, end);
		int learned = learned(within, memid);
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("yyyy.MM.dd");
		answer.put(prefix + "btime", begin.format(shown));
		answer.put(prefix + "etime", end.format(shown));
		answer.put(prefix + "wkzs", String.valueOf(within.size()));
		answer.put(prefix + "xxwks", String.valueOf(learned));
		answer.put(prefix + "dxwks", String.valueOf(within.size() - learned));
		answer.put(prefix + "wcbfb", String.valueOf(percent(learned, within.size())));
	}

	/**
	 * GetClassLearnInfo: class_id; the class: kbsj opening day, xyzs students, wkzs courses, qbxw
	 * students who have learned them all; bzwkList the students by learning state (wxx none, xxz
	 * some, yxw all; viewflag "1" when there are students to list) and byxxList the students by the
	 * share of courses learned (sl how many, bfb the upper share, bfbms its range).
	 */
	static JSONObject getClassLearnInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", r.get("class_id"));
		if (clazz == null || !inClass(member, clazz.getString("class_id"))) {
			return Store.fail("您不是该班级的成员");
		}
		JSONArray courses = Endpoints.rows(store, "courses", "class_id", clazz.getString("class_id"));
		JSONArray students = students(store, clazz.getString("class_id"));
		int[] states = new int[3];
		int[] shares = new int[SHARES.length];
		for (Object row : students) {
			String memid = ((JSONObject) row).getString("memid");
			states[Integer.parseInt(learnzt(courses, memid))]++;
			int percent = percent(learned(courses, memid), courses.size());
			for (int i = 0; i < SHARES.length; i++) {
				shares[i] += percent >= SHARES[i][0] && percent <= SHARES[i][1] ? 1 : 0;
			}
		}
		JSONObject answer = Store.ok();
		answer.put("kbsj", clazz.getString("open_date"));
		answer.put("xyzs", String.valueOf(students.size()));
		answer.put("wkzs", String.valueOf(courses.size()));
		answer.put("qbxw", String.valueOf(states[2]));
		JSONObject bzwkList = new JSONObject(true);
		bzwkList.put("wxx", String.valueOf(states[0]));
		bzwkList.put("xxz", String.valueOf(states[1]));
		bzwkList.put("yxw", String.valueOf(states[2]));
		bzwkList.put("viewflag", students.isEmpty() ? "0" : "1");
		answer.put("bzwkList", bzwkList);
		JSONArray byxxList = new JSONArray();
		for (int i = 0; i < SHARES.length; i++) {
			JSONObject share = new JSONObject(true);
			share.put("sl", String.valueOf(shares[i]));
			share.put("bfb", String.valueOf(SHARES[i][1]));
			share.put("bfbms", SHARES[i][0] == SHARES[i][1] ? SHARES[i][0] + "%" : SHARES[i][0] + "%-" + SHARES[i][1] + "%");
			byxxList.add(share);
		}
		answer.put("byxxList", byxxList);
		return answer;
	}

	/**
	 * GetStudentListByZtasyn: class_id, learnzt, keyword ("" all; in memname or realname), page,
	 * limit; the class's students in that learning state.
	 */
	static JSONObject getStudentListByZt(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		if (!inClass(member, r.get("class_id"))) {
			return Store.fail("您不是该班级的成员");
		}
		JSONArray courses = Endpoints.rows(store, "courses", "class_id", r.get("class_id"));
		String keyword = r.get("keyword");
		JSONArray rows = new JSONArray();
		for (Object row : students(store, r.get("class_id"))) {
			JSONObject student = (JSONObject) row;
			String learnzt = learnzt(courses, student.getString("memid"));
			if (learnzt.equals(r.get("learnzt"))
					&& (student.getString("memname").contains(keyword) || student.getString("realname").contains(keyword))) {
				JSONObject shown = Endpoints.pick(student, "memname", "realname");
				shown.put("learnzt", learnzt);
				rows.add(shown);
			}
		}
		JSONObject answer = Store.ok();
		answer.put("result", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/**
	 * GetWwcCourseasyn: class_id, type ("1" courses, "2" lives), mon ("1" the half-year timetable,
	 * "2" the one-year one, else all since the class opened), page, limit; what the member has not
	 * learned yet, under courseList.
	 */
	static JSONObject getWwcCourse(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", r.get("class_id"));
		if (clazz == null || !inClass(member, clazz.getString("class_id"))) {
			return Store.fail("您不是该班级的成员");
		}
		String memid = member.getString("memid");
		LocalDate begin = LocalDate.parse(clazz.getString("open_date"));
		LocalDate end = "1".equals(r.get("mon")) ? begin.plusMonths(6).minusDays(1)
				: "2".equals(r.get("mon")) ? begin.plusYears(1).minusDays(1) : LocalDate.now();
		boolean lives = "2".equals(r.get("type"));
		JSONArray rows = new JSONArray();
		for (Object row : within(Endpoints.rows(store, lives ? "lives" : "courses", "class_id", clazz.getString("class_id")),
				lives ? "date" : "release_date", begin, end)) {
			JSONObject item = (JSONObject) row;
			if (lives && !watched(store, item, memid)) {
				rows.add(Endpoints.live(store, item, memid));
			} else if (!lives && !Endpoints.has(item, "learners", memid)) {
				rows.add(Endpoints.course(item, memid));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("courseList", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/** The rows whose date field (its day part) lies between begin and end. */
	private static JSONArray within(JSONArray rows, String field, LocalDate begin, LocalDate end) {
		JSONArray out = new JSONArray();
		for (Object row : rows) {
			LocalDate day = LocalDate.parse(((JSONObject) row).getString(field).substring(0, 10));
			if (!day.isBefore(begin) && !day.isAfter(end)) {
				out.add(row);
			}
		}
		return out;
	}

	/** Everyone in the class. */
	private static JSONArray classMembers(Store store, String classId) {
		JSONArray out = new JSONArray();
		for (Object row : store.table("members")) {
			if (inClass((JSONObject) row, classId)) {
				out.add(row);
			}
		}
		return out;
	}

	/** The class's students (memtype "1"; teachers are "2"). */
	private static JSONArray students(Store store, String classId) {
		JSONArray out = new JSONArray();
		for (Object row : classMembers(store, classId)) {
			if ("1".equals(((JSONObject) row).getString("memtype"))) {
				out.add(row);
			}
		}
		return out;
	}

	private static int learned(JSONArray courses, String memid) {
		int count = 0;
		for (Object row : courses) {
			count += Endpoints.has((JSONObject) row, "learners", memid) ? 1 : 0;
		}
		return count;
	}

	private static String learnzt(JSONArray courses, String memid) {
		int learned = learned(courses, memid);
		if (learned > 0 && learned == courses.size()) {
			return "2";
		}
		for (Object row : courses) {
			if (!"0".equals(Endpoints.courseStatus((JSONObject) row, memid))) {
				return "1";
			}
		}
		return "0";
	}

	private static boolean watched(Store store, JSONObject live, String memid) {
		for (Object row : Endpoints.rows(store, "live_records", "live_id", live.getString("live_id"))) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				return true;
			}
		}
		return false;
	}

	private static int percent(int part, int whole) {
		return whole == 0 ? 0 : part * 100 / whole;
	}

	/** A failure the way the lists that toast only on "-1" read it. */
	private static JSONObject failed(String message) {
		JSONObject answer = Store.fail(message);
		answer.put("returncode", "-1");
		return answer;
	}
}
