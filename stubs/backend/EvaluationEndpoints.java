/*
 * Part of the backend stand-in (see BackendServer): the evaluations. The personality tests under
 * character/ (paper 1 MBTI, paper 2 DISC: list, questions, submitting answers, the analysis of the
 * first or the latest result) and the class evaluations under memevaluation/ (the classmates a
 * member scores, the scores and comments given, the comments received).
 *
 * A test result keeps only the answers (table character_results); its type and scores are worked
 * out from them and the questions each time. An MBTI question measures one pair of letters
 * ("dimension" EI, SN, TF or JP: option1 is the first letter, option2 the second); the answer is
 * a position 0..5 from option1's end to option2's, so it gives 5 - answer points to the first
 * letter and answer points to the second. A DISC answer 1..4 picks an option, and the question's
 * "letters" says which of D, I, S, C each option stands for.
 *
 * A class evaluation is one row of mem_evaluations: memid scores to_memid in class_id. The row is
 * made when the member adds the classmate (is_evaluate "0") and filled in when the scores are
 * given (is_evaluate "1").
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Request;

final class EvaluationEndpoints {

	/** The MBTI letter pairs in the order of the type code; on a tie the second letter counts. */
	private static final String[] PAIRS = { "EI", "SN", "TF", "JP" };
	private static final String DISC = "DISC";
	/** The six scores of a class evaluation, as the scoring screen sends them. */
	private static final String[] SCORES = { "leadership", "effect", "communicate", "impliment", "profession",
			"expression" };
	/** How many comments the evaluation page shows before "更多…条对我说". */
	private static final int PREVIEW = 3;
	/** The most classmates one member scores in a class (the scoring list says so too). */
	private static final int MOST_SCORED = 9;

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/character/getCharacterList.php", r -> getCharacterList(store, r));
		server.on("/genii/character/getCharacterTestInfo.php", r -> getCharacterTestInfo(store, r));
		server.on("/genii/character/getCharacterQuesList.php", r -> getCharacterQuesList(store, r));
		server.on("/character/commitMBTI.php", r -> commitMBTI(store, r));
		server.on("/character/commitDISC.php", r -> commitDISC(store, r));
		server.on("/genii/character/getAnalysis.php", r -> getAnalysis(store, r));
		server.on("/genii/memevaluation/getMyEvaluation.php", r -> getMyEvaluation(store, r));
		server.on("/genii/memevaluation/getCommentToMe.php", r -> getCommentToMe(store, r));
		server.on("/genii/memevaluation/getHasMemList.php", r -> getHasMemList(store, r));
		server.on("/genii/memevaluation/getMemList.php", r -> getMemList(store, r));
		server.on("/genii/memevaluation/addEvaluatedMem.php", r -> addEvaluatedMem(store, r));
		server.on("/genii/memevaluation/delEvaluatedMem.php", r -> delEvaluatedMem(store, r));
		server.on("/genii/memevaluation/addMemEvaluation.php", r -> addMemEvaluation(store, r));
		server.on("/genii/memevaluation/getEvaluationDetail.php", r -> getEvaluationDetail(store, r));
	}

	/** GetCharacterListasyn: token; the tests, with whether the member has done each. */
	static JSONObject getCharacterList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray characterList = new JSONArray();
		for (Object row : store.table("evaluations")) {
			JSONObject paper = (JSONObject) row;
			JSONObject test = Endpoints.pick(paper, "paper_id", "paper_name", "type_code", "des", "paper_attention");
			test.put("has_done", Endpoints.has(paper, "done_by", member.getString("memid")) ? "1" : "0");
			characterList.add(test);
		}
		JSONObject answer = Store.ok();
		answer.put("characterList", characterList);
		return answer;
	}

	/**
	 * getCharacterTestInfoasyn: paper_id; the member's results of that test as the details page
	 * lists them: the latest (is_first_time "0") when there are two or more, then the first
	 * (is_first_time "1").
	 */
	static JSONObject getCharacterTestInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String paperId = r.get("paper_id");
		List<JSONObject> results = results(store, member.getString("memid"), paperId);
		JSONArray result = new JSONArray();
		if (results.size() > 1) {
			result.add(testInfo(results.get(results.size() - 1), "0"));
		}
		if (!results.isEmpty()) {
			result.add(testInfo(results.get(0), "1"));
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	private static JSONObject testInfo(JSONObject result, String firstTime) {
		JSONObject info = Endpoints.pick(result, "paper_id", "createtime");
		info.put("is_first_time", firstTime);
		return info;
	}

	/** GetCharacterQuesListasyn: paper_id; the questions of that test, without what scores them. */
	static JSONObject getCharacterQuesList(Store store, Request r) {
		if (store.member(r.get("token")) == null) {
			return Store.relogin();
		}
		JSONArray quesList = new JSONArray();
		for (Object row : Endpoints.rows(store, "questions", "paper_id", r.get("paper_id"))) {
			quesList.add(Endpoints.without((JSONObject) row, "paper_id", "dimension", "letters"));
		}
		JSONObject answer = Store.ok();
		answer.put("quesList", quesList);
		return answer;
	}

	/**
	 * CommitMBTIasyn: mem_answers ({"qsno": "0".."5"}); keeps the result and answers the type,
	 * and times "1" when it is the member's first MBTI result (the result screen then asks for it
	 * as firstTime).
	 */
	static JSONObject commitMBTI(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject result = commit(store, member, "1", r.get("mem_answers"), 5);
		if (result == null) {
			return unanswered();
		}
		JSONObject answer = Store.ok();
		answer.putAll(mbti(store, result.getJSONObject("answers")));
		answer.remove("scoreResults");
		answer.put("times", times(store, result));
		return answer;
	}

	/** CommitDISCasyn: mem_answers ({"qsno": "1".."4"}); keeps the result and answers its type. */
	static JSONObject commitDISC(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject result = commit(store, member, "2", r.get("mem_answers"), 4);
		if (result == null) {
			return unanswered();
		}
		JSONObject answer = Store.ok();
		answer.put("resultList", disc(store, result.getJSONObject("answers")).getJSONArray("resultList"));
		answer.put("times", times(store, result));
		return answer;
	}

	/**
	 * GetAnalysisasyn: paper_id, firstTime ("1" the member's first result of the test, else the
	 * latest); the scores and analysis worked out from its answers, and the member's name and class.
	 */
	static JSONObject getAnalysis(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject clazz = store.find("classes", "class_id", member.getString("class_id"));
		JSONObject baseInfo = new JSONObject(true);
		baseInfo.put("name", member.getString("memname"));
		baseInfo.put("class_name", clazz == null ? "" : clazz.getString("class_name"));

		String paperId = r.get("paper_id");
		List<JSONObject> results = results(store, member.getString("memid"), paperId);
		JSONObject answer;
		if (results.isEmpty()) {
			answer = Store.fail("您还没有做过该测试");
		} else {
			JSONObject result = "1".equals(r.get("firstTime")) ? results.get(0) : results.get(results.size() - 1);
			answer = Store.ok();
			answer.putAll("1".equals(paperId) ? mbti(store, result.getJSONObject("answers"))
					: disc(store, result.getJSONObject("answers")));
		}
		answer.put("baseInfo", baseInfo);
		return answer;
	}

	/**
	 * Keeps a result of the paper when every question has an answer in range (MBTI 0..5, DISC
	 * 1..4); null when one is missing or out of range.
	 */
	private static JSONObject commit(Store store, JSONObject member, String paperId, String memAnswers, int highest) {
		JSONObject sent = memAnswers.isEmpty() ? new JSONObject() : JSON.parseObject(memAnswers);
		int lowest = "1".equals(paperId) ? 0 : 1;
		JSONObject answers = new JSONObject(true);
		for (Object row : Endpoints.rows(store, "questions", "paper_id", paperId)) {
			String qsno = ((JSONObject) row).getString("qsno");
			int choice = number(sent.getString(qsno), -1);
			if (choice < lowest || choice > highest) {
				return null;
			}
			answers.put(qsno, String.valueOf(choice));
		}
		JSONObject result = new JSONObject(true);
		result.put("result_id", store.newId());
		result.put("memid", member.getString("memid"));
		result.put("paper_id", paperId);
		result.put("createtime", Endpoints.now());
		result.put("answers", answers);
		store.table("character_results").add(result);
		JSONObject paper = store.find("evaluations", "paper_id", paperId);
		if (!Endpoints.has(paper, "done_by", member.getString("memid"))) {
			paper.getJSONArray("done_by").add(member.getString("memid"));
		}
		return result;
	}

	private static JSONObject unanswered() {
		JSONObject answer = Store.fail("还有试题未作答");
		answer.put("returncode", "-1");
		return answer;
	}

	/** "1" when the result is the member's first of its paper. */
	private static String times(Store store, JSONObject result) {
		return results(store, result.getString("memid"), result.getString("paper_id")).size() == 1 ? "1" : "0";
	}

	/** The member's results of a paper, oldest first. */
	private static List<JSONObject> results(Store store, String memid, String paperId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Object row : Endpoints.rows(store, "character_results", "memid", memid)) {
			if (paperId.equals(((JSONObject) row).getString("paper_id"))) {
				out.add((JSONObject) row);
			}
		}
		return out;
	}

	/**
	 * The MBTI scores of the answers (scoreResults, one per letter), the type code and the texts
	 * made from its four letters (paper 1's "letters").
	 */
	private static JSONObject mbti(Store store, JSONObject answers) {
		int[] points = new int[128];
		for (Object row : Endpoints.rows(store, "questions", "paper_id", "1")) {
			JSONObject question = (JSONObject) row;
			String pair = question.getString("dimension");
			int choice = number(answers.getString(question.getString("qsno")), 0);
			points[pair.charAt(0)] += 5 - choice;
			points[pair.charAt(1)] += choice;
		}
		JSONObject letters = store.find("evaluations", "paper_id", "1").getJSONObject("letters");
		StringBuilder code = new StringBuilder();
		List<String> names = new ArrayList<String>();
		List<String> analysis = new ArrayList<String>();
		List<String> weak = new ArrayList<String>();
		List<String> jobs = new ArrayList<String>();
		JSONObject scoreResults = new JSONObject(true);
		for (String pair : PAIRS) {
			char first = pair.charAt(0);
			char second = pair.charAt(1);
			scoreResults.put(String.valueOf(first), String.valueOf(points[first]));
			scoreResults.put(String.valueOf(second), String.valueOf(points[second]));
			String letter = String.valueOf(points[first] > points[second] ? first : second);
			code.append(letter);
			JSONObject text = letters.getJSONObject(letter);
			names.add(text.getString("name"));
			analysis.add(text.getString("analysis"));
			weak.add(text.getString("weak"));
			jobs.add(text.getString("job"));
		}
		JSONObject out = new JSONObject(true);
		out.put("scoreResults", scoreResults);
		out.put("mbti_code", code.toString());
		out.put("mbti_name", String.join("", names) + "型");
		out.put("mbti_analysis", String.join("；", analysis));
		out.put("mbti_analysis_detail_path", "data/upload/test/mbti/" + code + ".html");
		out.put("mbti_weak", String.join("；", weak));
		out.put("mbti_job_analysis", "适合：" + String.join("、", jobs));
		return out;
	}

	/**
	 * The DISC scores of the answers (scoreResults: how many answers chose each letter; percentage:
	 * their share of all answers) and resultList: the type of the letter with the highest score (of
	 * two or three tied letters, the one answered first), or the balanced type "DISC" when all four
	 * are even.
	 */
	private static JSONObject disc(Store store, JSONObject answers) {
		int[] points = new int[DISC.length()];
		int total = 0;
		StringBuilder chosen = new StringBuilder();
		for (Object row : Endpoints.rows(store, "questions", "paper_id", "2")) {
			JSONObject question = (JSONObject) row;
			int choice = number(answers.getString(question.getString("qsno")), 0);
			if (choice >= 1 && choice <= DISC.length()) {
				points[DISC.indexOf(question.getString("letters").charAt(choice - 1))]++;
				chosen.append(question.getString("letters").charAt(choice - 1));
				total++;
			}
		}
		int highest = 0;
		for (int point : points) {
			highest = Math.max(highest, point);
		}
		JSONObject scoreResults = new JSONObject(true);
		JSONObject percentage = new JSONObject(true);
		List<String> codes = new ArrayList<String>();
		for (int i = 0; i < DISC.length(); i++) {
			String letter = DISC.substring(i, i + 1);
			scoreResults.put(letter, String.valueOf(points[i]));
			percentage.put(letter, String.valueOf(total == 0 ? 0 : Math.round(points[i] * 100f / total)));
			if (points[i] == highest) {
				codes.add(letter);
			}
		}
		if (codes.size() == DISC.length()) {
			codes.clear();
			codes.add(DISC);
		}
		for (int i = 0; codes.size() > 1; i++) {
			String letter = chosen.substring(i, i + 1);
			if (codes.contains(letter)) {
				codes.clear();
				codes.add(letter);
			}
		}
		JSONObject types = store.find("evaluations", "paper_id", "2").getJSONObject("types");
		JSONArray resultList = new JSONArray();
		for (String code : codes) {
			JSONObject type = Endpoints.without(types.getJSONObject(code));
			type.put("disc_code", code);
			resultList.add(type);
		}
		JSONObject out = new JSONObject(true);
		out.put("scoreResults", scoreResults);
		out.put("percentage", percentage);
		out.put("resultList", resultList);
		return out;
	}

	/**
	 * GetMyEvaluationasyn: class_id; what classmates gave the member there: the average of each
	 * score, how many evaluations (count), the newest comments, and the member's own name and avatar.
	 */
	static JSONObject getMyEvaluation(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		List<JSONObject> received = received(store, member.getString("memid"), r.get("class_id"));
		JSONObject scoreDetail = new JSONObject(true);
		for (String score : SCORES) {
			int sum = 0;
			for (JSONObject evaluation : received) {
				sum += number(evaluation.getString(score), 0);
			}
			scoreDetail.put(score, received.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", (double) sum / received.size()));
		}
		scoreDetail.put("count", String.valueOf(received.size()));
		JSONObject answer = Store.ok();
		answer.put("scoreDetail", scoreDetail);
		answer.put("commentList", comments(store, received.subList(0, Math.min(PREVIEW, received.size()))));
		answer.put("memno", member.getString("memname"));
		answer.put("memimg", member.getString("filepath"));
		return answer;
	}

	/** getCommentToMeAsyn: class_id, limit, page; the comments the member received, newest first. */
	static JSONObject getCommentToMe(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray all = comments(store, received(store, member.getString("memid"), r.get("class_id")));
		JSONObject answer = Store.ok();
		answer.put("commentList", Store.page(all, r.getInt("page", 1), r.getInt("limit", 0)));
		return answer;
	}

	/** The evaluations given to the member in the class, newest first. */
	private static List<JSONObject> received(Store store, String memid, String classId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Object row : Endpoints.rows(store, "mem_evaluations", "to_memid", memid)) {
			JSONObject evaluation = (JSONObject) row;
			if (classId.equals(evaluation.getString("class_id")) && "1".equals(evaluation.getString("is_evaluate"))) {
				out.add(evaluation);
			}
		}
		out.sort((a, b) -> b.getString("createtime").compareTo(a.getString("createtime")));
		return out;
	}

	/** Comments as the lists read them; an anonymous one does not name its author. */
	private static JSONArray comments(Store store, List<JSONObject> evaluations) {
		JSONArray out = new JSONArray();
		for (JSONObject evaluation : evaluations) {
			JSONObject comment = Endpoints.pick(evaluation, "comment", "createtime", "isanonymous");
			if ("1".equals(evaluation.getString("isanonymous"))) {
				comment.put("memno", "");
				comment.put("memimg", "");
			} else {
				Endpoints.withAuthor(store, comment, evaluation.getString("memid"));
			}
			out.add(comment);
		}
		return out;
	}

	/** getHasMemListAsyn: class_id; the classmates the member scores there, with whether done. */
	static JSONObject getHasMemList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray memList = new JSONArray();
		for (JSONObject row : given(store, member.getString("memid"), r.get("class_id"))) {
			JSONObject mem = Endpoints.pick(row, "to_memid", "teacher_memid", "memid", "is_evaluate");
			memList.add(Endpoints.withAuthor(store, mem, row.getString("to_memid")));
		}
		JSONObject answer = Store.ok();
		answer.put("memList", memList);
		return answer;
	}

	/** getMemListAsyn: class_id; the members of the class the member has not added yet. */
	static JSONObject getMemList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String classId = r.get("class_id");
		List<JSONObject> given = given(store, member.getString("memid"), classId);
		JSONArray memList = new JSONArray();
		for (Object row : Endpoints.rows(store, "members", "class_id", classId)) {
			String memid = ((JSONObject) row).getString("memid");
			if (find(given, memid) == null) {
				JSONObject mem = new JSONObject(true);
				mem.put("memid", memid);
				memList.add(Endpoints.withAuthor(store, mem, memid));
			}
		}
		JSONObject answer = Store.ok();
		answer.put("memList", memList);
		return answer;
	}

	/**
	 * addEvaluatedMemAsyn: class_id, to_memid ("12,34"); adds those classmates to the member's
	 * list (the ones already there stay as they are). Refused past nine.
	 */
	static JSONObject addEvaluatedMem(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String memid = member.getString("memid");
		String classId = r.get("class_id");
		List<JSONObject> given = given(store, memid, classId);
		List<String> added = new ArrayList<String>();
		for (String toMemid : r.get("to_memid").split(",")) {
			if (!toMemid.isEmpty() && find(given, toMemid) == null && !added.contains(toMemid)) {
				added.add(toMemid);
			}
		}
		if (given.size() + added.size() > MOST_SCORED) {
			return Store.fail("最多给" + MOST_SCORED + "名同学打分");
		}
		for (String toMemid : added) {
			JSONObject row = new JSONObject(true);
			row.put("mem_evaluation_id", store.newId());
			row.put("class_id", classId);
			row.put("memid", memid);
			row.put("to_memid", toMemid);
			row.put("teacher_memid", "");
			row.put("is_evaluate", "0");
			for (String score : SCORES) {
				row.put(score, "");
			}
			row.put("comment", "");
			row.put("isanonymous", "0");
			row.put("createtime", Endpoints.now());
			store.table("mem_evaluations").add(row);
		}
		return Store.ok();
	}

	/** delEvaluatedMemAsyn: class_id, to_memid; takes that classmate off the member's list. */
	static JSONObject delEvaluatedMem(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject row = find(given(store, member.getString("memid"), r.get("class_id")), r.get("to_memid"));
		if (row == null) {
			return Store.fail("该学员不在列表中");
		}
		store.table("mem_evaluations").remove(row);
		return Store.ok();
	}

	/**
	 * addMemEvaluationAsyn: class_id, to_memid, comment, isAnonymous, evaluation ({"leadership":
	 * "2".."10", ...}); the member's scores for that classmate. The screen Uri-encodes the comment
	 * and the request puts it in the body as it is, so the form decoding gives back the text typed.
	 */
	static JSONObject addMemEvaluation(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject row = find(given(store, member.getString("memid"), r.get("class_id")), r.get("to_memid"));
		if (row == null) {
			return Store.fail("请先添加该学员");
		}
		JSONObject evaluation = JSON.parseObject(r.get("evaluation"));
		for (String score : SCORES) {
			row.put(score, evaluation.getString(score));
		}
		row.put("comment", r.get("comment"));
		row.put("isanonymous", r.get("isAnonymous"));
		row.put("is_evaluate", "1");
		row.put("createtime", Endpoints.now());
		return Store.ok();
	}

	/** getEvaluationDetailAsyn: class_id, to_memid; what the member gave that classmate. */
	static JSONObject getEvaluationDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject row = find(given(store, member.getString("memid"), r.get("class_id")), r.get("to_memid"));
		JSONObject answer = row == null ? Store.fail("该学员不在列表中") : Store.ok();
		answer.put("memEvaluation", row == null ? new JSONObject() : Endpoints.without(row));
		return answer;
	}

	/** The member's rows of the class: the classmates they score. */
	private static List<JSONObject> given(Store store, String memid, String classId) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (Object row : Endpoints.rows(store, "mem_evaluations", "memid", memid)) {
			if (classId.equals(((JSONObject) row).getString("class_id"))) {
				out.add((JSONObject) row);
			}
		}
		return out;
	}

	private static JSONObject find(List<JSONObject> rows, String toMemid) {
		for (JSONObject row : rows) {
			if (toMemid.equals(row.getString("to_memid"))) {
				return row;
			}
		}
		return null;
	}

	private static int number(String text, int fallback) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
