/*
 * Part of the backend stand-in (see BackendServer): registers every endpoint by path, one class per
 * module of the app (AccountEndpoints, IndexEndpoints, ...), and holds the helpers they share.
 * Each endpoint is one static method named after its path, answering from the Store in the JSON
 * shape its calling class parses.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Endpoints {

	static void register(BackendServer server) {
		AccountEndpoints.register(server);
		IndexEndpoints.register(server);
		EvaluationEndpoints.register(server);
		WorkEndpoints.register(server);
		LiveEndpoints.register(server);
		CourseEndpoints.register(server);
		PerformanceEndpoints.register(server);
		DiscussEndpoints.register(server);
		HomeEndpoints.register(server);
	}

	/** The rows of a table whose field equals the value, in store order. */
	static JSONArray rows(Store store, String table, String field, String value) {
		JSONArray out = new JSONArray();
		for (Object row : store.table(table)) {
			if (value != null && value.equals(((JSONObject) row).getString(field))) {
				out.add(row);
			}
		}
		return out;
	}

	/** Whether the row's list field (e.g. a course's "buyers") holds the value. */
	static boolean has(JSONObject row, String listField, String value) {
		JSONArray list = row.getJSONArray(listField);
		return list != null && list.contains(value);
	}

	/** A copy of a row holding only the given keys; a key the row lacks is "". */
	static JSONObject pick(JSONObject row, String... keys) {
		JSONObject out = new JSONObject(true);
		for (String key : keys) {
			String value = row.getString(key);
			out.put(key, value == null ? "" : value);
		}
		return out;
	}

	/** A copy of a row without the given keys (the store's own bookkeeping lists). */
	static JSONObject without(JSONObject row, String... keys) {
		JSONObject out = new JSONObject(true);
		out.putAll(row);
		for (String key : keys) {
			out.remove(key);
		}
		return out;
	}

	/**
	 * Puts the author of a row the way the app's lists read it: memno is the name shown (the
	 * member's memname), memimg the avatar path.
	 */
	static JSONObject withAuthor(Store store, JSONObject out, String memid) {
		JSONObject member = store.find("members", "memid", memid);
		out.put("memno", member == null ? "" : member.getString("memname"));
		out.put("memimg", member == null ? "" : member.getString("filepath"));
		return out;
	}

	/** How many comments hang on a row of a module ("discuss", "work", "course", ...). */
	static int commentCount(Store store, String module, String moduleId) {
		int count = 0;
		for (Object row : rows(store, "comments", "module", module)) {
			if (moduleId.equals(((JSONObject) row).getString("module_id"))) {
				count++;
			}
		}
		return count;
	}

	/** The class's look, as login and the class home page read it under "class_info". */
	static JSONObject classInfo(JSONObject clazz) {
		return pick(clazz, "class_id", "class_name", "class_logo", "is_custom", "back_color", "back_color_dz",
				"theme_url", "font_color", "space_color");
	}

	/** A course as the lists read it, with what the member has bought and done. */
	static JSONObject course(JSONObject course, String memid) {
		JSONObject out = without(course, "learners", "buyers", "quesDone", "studying", "likers", "scores");
		out.put("course_status", courseStatus(course, memid));
		out.put("create_time", course.getString("release_date"));
		out.put("is_payed", has(course, "buyers", memid) ? "1" : "0");
		out.put("ques_done_status", has(course, "quesDone", memid) ? "1" : "0");
		return out;
	}

	/** The member's progress in a course: "2" learned, "1" learning, "0" not started. */
	static String courseStatus(JSONObject course, String memid) {
		return has(course, "learners", memid) ? "2" : has(course, "studying", memid) ? "1" : "0";
	}

	/** A live as the lists read it: the host's name, its price and whether the member has bought it. */
	static JSONObject live(Store store, JSONObject live, String memid) {
		JSONObject out = without(live, "buyers", "viewers", "likes", "collectors");
		withAuthor(store, out, live.getString("memid"));
		out.remove("memimg");
		out.put("buy_flag", has(live, "buyers", memid) ? "1" : "0");
		out.put("live_cost", String.valueOf(LiveEndpoints.cost(live)));
		return out;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
