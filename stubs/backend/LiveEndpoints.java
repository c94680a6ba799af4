/*
 * Part of the backend stand-in (see BackendServer): live classes. The lists (vod/ for the public
 * ones, class_id "0"; wealthVod/ for a class's), the details a viewer opens, buying a paid live
 * with gold, likes, favourites, gifts paid in gold, the watched time, the play list and comments of
 * a recorded live, broadcasting (apply, start, end, the latest covers) and the lecturer
 * application (checkRole, teacher types, commitTeacherInfo).
 * A live's live_status is what the app's lists read: "1" live now, "2" over with its recording
 * (the play list, table live_videos), "3" booked, not started yet. Its push and pull addresses are
 * made from its live_id; its IM group is its groupid, with the host in it. A gift is also put into
 * that group, as the real backend does through the IM service, as the "sendFlower" notice the
 * screens show; so is the number of viewers in the group ("total_online") whenever one joins or
 * quits it, which the IM service's member callback tells. A live's price is its live_cost, and
 * once it is over (a replay) its record_cost.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMCustomElem;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.Set;

import backend.BackendServer.Request;

final class LiveEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/vod/getLiveList.php", r -> getLiveList(store, r, false));
		server.on("/genii/wealthVod/getLiveList.php", r -> getLiveList(store, r, true));
		server.on("/genii/vod/getLiveInfo.php", r -> getLiveInfo(store, r));
		server.on("/genii/wealthVod/getLiveInfo.php", r -> getLiveInfo(store, r));
		server.on("/genii/vod/buyLive.php", r -> buyLive(store, r));
		server.on("/genii/vod/delLiveRecord.php", r -> delLiveRecord(store, r));
		server.on("/genii/vod/checkRole.php", r -> checkRole(store, r));
		server.on("/genii/vod/clickgood.php", r -> clickgood(store, r));
		server.on("/genii/vod/collectLive.php", r -> collectLive(store, r));
		server.on("/genii/vod/sendFlower.php", r -> sendFlower(store, r));
		server.on("/genii/vod/recordLiveCourseTime.php", r -> recordLiveCourseTime(store, r));
		server.on("/genii/vod/getVideoPlayList.php", r -> getVideoPlayList(store, r));
		server.on("/genii/vod/getLiveComment.php", r -> getLiveComment(store, r));
		server.on("/genii/vod/addComment.php", r -> addComment(store, r));
		server.on("/genii/vod/applyLive.php", r -> applyLive(store, r, "0"));
		server.on("/genii/wealthVod/applyLive.php", r -> applyLive(store, r, r.get("class_id")));
		server.on("/genii/vod/liveStart.php", r -> liveStart(store, r));
		server.on("/genii/vod/liveEnd.php", r -> liveEnd(store, r));
		server.on("/genii/vod/getLatest3Cover.php", r -> getLatest3Cover(store, r));
		server.on("/genii/vod/getTeacherTypeList.php", r -> getTeacherTypeList(store, r));
		server.on("/genii/vod/commitTeacherInfo.php", r -> commitTeacherInfo(store, r));
		TIMGroupManager.getInstance().setMemberCallback((groupId, members) -> {
			synchronized (store) {
				online(store, groupId, members);
			}
		});
	}

	/**
	 * getLiveList_livelistAsyn: class_id ("0" the public lives), keywords (in the title, Uri-encoded
	 * by the screen), type ("" live first, then booked, then recorded; "3" by popularity; "4" newest
	 * first), page, limit. able_to_live: whether the list offers to broadcast; a class's list offers
	 * it to certified lecturers only, the public list to everyone (checkRole decides there).
	 */
	static JSONObject getLiveList(Store store, Request r, boolean classList) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String keywords = r.get("keywords");
		JSONArray rows = new JSONArray();
		for (Object row : Endpoints.rows(store, "lives", "class_id", r.get("class_id"))) {
			if (((JSONObject) row).getString("title").contains(keywords)) {
				rows.add(row);
			}
		}
		if ("3".equals(r.get("type"))) {
			rows.sort(Comparator.comparingInt(row -> -((JSONObject) row).getIntValue("popularity")));
		} else if ("4".equals(r.get("type"))) {
			rows.sort(Comparator.comparing(row -> ((JSONObject) row).getString("date"), Comparator.reverseOrder()));
		} else {
			rows.sort(Comparator.comparingInt(row -> "1 3 2".indexOf(((JSONObject) row).getString("live_status"))));
		}
		String memid = member.getString("memid");
		JSONArray liveList = new JSONArray();
		for (Object row : Store.page(rows, r.getInt("page", 1), r.getInt("limit", 10))) {
			JSONObject live = (JSONObject) row;
			JSONObject out = Endpoints.live(store, live, memid);
			out.put("booktime", booktime(live));
			out.put("dif_second", booktime(live).isEmpty() ? 0
					: ChronoUnit.SECONDS.between(LocalDateTime.now(), start(live)));
			liveList.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("liveList", liveList);
		answer.put("able_to_live", !classList || lecturer(member) ? "1" : "0");
		return answer;
	}

	/**
	 * getLiveInfoAsyn / wealthVodgetLiveInfoAsyn: live_id. The room a viewer enters: refused when
	 * over, or paid and not bought (the host excepted). Entering counts the viewer once.
	 */
	static JSONObject getLiveInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		if (live == null || "2".equals(live.getString("live_status"))) {
			return Store.fail("直播已经结束");
		}
		String memid = member.getString("memid");
		if (!paidFor(live, memid)) {
			return Store.fail("请先购买该直播");
		}
		if (!Endpoints.has(live, "viewers", memid)) {
			list(live, "viewers").add(memid);
			live.put("popularity", String.valueOf(live.getIntValue("popularity") + 1));
		}
		JSONObject host = store.find("members", "memid", live.getString("memid"));
		JSONObject answer = Store.ok();
		answer.putAll(Endpoints.pick(live, "title", "intro", "live_status", "directcode", "device_type", "groupid"));
		answer.put("total_online", String.valueOf(list(live, "viewers").size()));
		answer.put("sharetitle", host.getString("memname") + "的直播：");
		answer.put("shareintro", live.getString("intro"));
		answer.put("playurl", "rtmp://live-play.example/live/" + live.getString("live_id"));
		answer.put("hlsurl", "http://live-play.example/live/" + live.getString("live_id") + ".m3u8");
		answer.put("memno", host.getString("memname"));
		answer.put("filepath", host.getString("filepath"));
		answer.put("is_clickgood", Endpoints.has(live, "likes", memid) ? "1" : "0");
		answer.put("is_collected", Endpoints.has(live, "collectors", memid) ? "1" : "0");
		answer.put("play_type", value(live, "play_type", "1"));
		answer.put("covers", live.getString("cover"));
		answer.put("booktime", booktime(live));
		answer.put("times", live.getString("date"));
		answer.put("membal", member.getLongValue("membal"));
		JSONArray giftList = new JSONArray();
		for (Object row : store.table("gifts")) {
			JSONObject gift = (JSONObject) row;
			JSONObject out = new JSONObject(true);
			out.put("gold_type_name", gift.getString("gold_type_name"));
			out.put("gold_amt", gift.getIntValue("gold_amt"));
			giftList.add(out);
		}
		answer.put("giftList", giftList);
		return answer;
	}

	/** BuyLiveasyn: buy_type, live_id, anchor_id, live_cost. Pays the live's price to the platform. */
	static JSONObject buyLive(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		if (live == null) {
			return Store.fail("该直播不存在");
		}
		String memid = member.getString("memid");
		if (!Endpoints.has(live, "buyers", memid)) {
			if (!spend(store, member, cost(live), "购买直播：" + live.getString("title"))) {
				return Store.fail("爱豆不足，请先充值");
			}
			list(live, "buyers").add(memid);
		}
		return Store.ok();
	}

	/** DelLiveRecordasyn: live_id; only one's own live. */
	static JSONObject delLiveRecord(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = own(store, member, r.get("live_id"));
		if (live == null) {
			return Store.fail("只能删除自己的直播");
		}
		store.table("lives").remove(live);
		return Store.ok();
	}

	/** checkRoleAsyn: is_authorised, "1" a certified lecturer, "0" applied, "-1" never applied. */
	static JSONObject checkRole(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("is_authorised", value(member, "is_authorised", "-1"));
		return answer;
	}

	/** clickgoodtwoAsyn: live_id; the member likes the live once. */
	static JSONObject clickgood(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		if (live == null) {
			return Store.fail("该直播不存在");
		}
		if (!Endpoints.has(live, "likes", member.getString("memid"))) {
			list(live, "likes").add(member.getString("memid"));
		}
		return Store.ok();
	}

	/** collectLiveAsyn: live_id, operate "1" adds it to the member's favourites, "0" takes it out. */
	static JSONObject collectLive(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		if (live == null) {
			return Store.fail("该直播不存在");
		}
		String memid = member.getString("memid");
		list(live, "collectors").remove(memid);
		if ("1".equals(r.get("operate"))) {
			list(live, "collectors").add(memid);
		}
		return Store.ok();
	}

	/**
	 * sendFlowerTwoAsyn: live_id, gift_type ("1".."5", the gifts table in order), gift_amount,
	 * class_id. The gift's gold goes from the member to the host; refused without enough. The room
	 * is told through its IM group: gift, sender and the gold the live has had in all.
	 */
	static JSONObject sendFlower(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		int type = r.getInt("gift_type", 0);
		if (live == null || type < 1 || type > store.table("gifts").size()) {
			return Store.fail("该礼物不存在");
		}
		JSONObject gift = store.table("gifts").getJSONObject(type - 1);
		int amount = r.getInt("gift_amount", 1);
		int gold = gift.getIntValue("gold_amt") * amount;
		if (!spend(store, member, gold, "直播打赏：" + gift.getString("gold_type_name"))) {
			return Store.fail("爱豆不足，请先充值");
		}
		JSONObject host = store.find("members", "memid", live.getString("memid"));
		host.put("membal", String.valueOf(host.getLongValue("membal") + gold));
		deal(store, host.getString("memid"), "直播收到打赏：" + gift.getString("gold_type_name"), gold, "1");
		JSONObject sent = new JSONObject(true);
		sent.put("live_id", live.getString("live_id"));
		sent.put("memid", member.getString("memid"));
		sent.put("gift_type", String.valueOf(type));
		sent.put("gift_amount", String.valueOf(amount));
		sent.put("gold", String.valueOf(gold));
		sent.put("time", Endpoints.now());
		store.table("live_gifts").add(sent);
		int total = 0;
		for (Object row : Endpoints.rows(store, "live_gifts", "live_id", live.getString("live_id"))) {
			total += ((JSONObject) row).getIntValue("gold");
		}
		JSONObject notice = new JSONObject(true);
		notice.put("gift_type", String.valueOf(type));
		notice.put("gift_amount", String.valueOf(amount));
		notice.put("memno", member.getString("memname"));
		notice.put("total_gold", String.valueOf(total));
		tell(live, "sendFlower", notice);
		return Store.ok();
	}

	/** The IM service's member callback: the live's group is told how many are in it, its host not counted. */
	static void online(Store store, String groupId, Set<String> members) {
		JSONObject live = store.find("lives", "groupid", groupId);
		if (live == null) {
			return;
		}
		members.remove(live.getString("memid"));
		JSONObject notice = new JSONObject(true);
		notice.put("total_online", String.valueOf(members.size()));
		tell(live, "total_online", notice);
	}

	/** RecordLiveCourseTimeasyn: live_id, time (seconds watched); the live counts as learned. */
	static JSONObject recordLiveCourseTime(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject record = learned(store, r.get("live_id"), member.getString("memid"));
		if (record == null) {
			record = new JSONObject(true);
			record.put("live_id", r.get("live_id"));
			record.put("memid", member.getString("memid"));
			record.put("time", "0");
			store.table("live_records").add(record);
		}
		record.put("time", String.valueOf(record.getIntValue("time") + r.getInt("time", 0)));
		return Store.ok();
	}

	/**
	 * getVideoPlayListAsyn: live_id, page, limit. The recorded live (every key read as a string)
	 * and a page of its videos; learnzt "1" once the member's watched time is recorded.
	 */
	static JSONObject getVideoPlayList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = store.find("lives", "live_id", r.get("live_id"));
		if (live == null) {
			return Store.fail("该直播不存在");
		}
		String memid = member.getString("memid");
		if (!paidFor(live, memid)) {
			return Store.fail("请先购买该直播");
		}
		JSONObject answer = Store.ok();
		answer.putAll(Endpoints.pick(Endpoints.live(store, live, memid), "live_id", "memid", "memno", "title", "intro",
				"cover", "groupid", "directcode", "device_type", "playurl", "popularity", "video_flag", "live_cost",
				"live_status", "buy_flag"));
		answer.put("play_type", value(live, "play_type", "1"));
		answer.put("booktime", booktime(live));
		answer.put("sharetitle", answer.getString("memno") + "的直播回放：");
		answer.put("shareintro", live.getString("intro"));
		answer.put("learnzt", learned(store, live.getString("live_id"), memid) == null ? "0" : "1");
		JSONArray videos = new JSONArray();
		for (Object row : Store.page(Endpoints.rows(store, "live_videos", "live_id", live.getString("live_id")),
				r.getInt("page", 1), r.getInt("limit", 10))) {
			videos.add(Endpoints.without((JSONObject) row, "live_id"));
		}
		answer.put("videoPlayList", videos);
		return answer;
	}

	/** getLiveCommentAsyn: live_id, page, limit; the live's comments (module "live"), newest first. */
	static JSONObject getLiveComment(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray rows = new JSONArray();
		for (Object row : Endpoints.rows(store, "comments", "module", "live")) {
			if (r.get("live_id").equals(((JSONObject) row).getString("module_id"))) {
				rows.add(0, row);
			}
		}
		JSONArray commentList = new JSONArray();
		for (Object row : Store.page(rows, r.getInt("page", 1), r.getInt("limit", 10))) {
			commentList.add(comment(store, (JSONObject) row));
		}
		JSONObject answer = Store.ok();
		answer.put("commentList", commentList);
		return answer;
	}

	/** addCommentTwoAsyn: live_id, comment (Uri-encoded by the request class); answers the comment. */
	static JSONObject addComment(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		if (store.find("lives", "live_id", r.get("live_id")) == null) {
			JSONObject answer = Store.fail("该直播不存在");
			answer.put("returncode", "-1");
			return answer;
		}
		JSONObject row = new JSONObject(true);
		row.put("comment_id", store.newId());
		row.put("module", "live");
		row.put("module_id", r.get("live_id"));
		row.put("memid", member.getString("memid"));
		row.put("comment", r.get("comment"));
		row.put("to_comment_id", "");
		row.put("createtime", Endpoints.now());
		store.table("comments").add(row);
		JSONObject answer = Store.ok();
		answer.putAll(comment(store, row));
		return answer;
	}

	/**
	 * ApplyLiveAsyn (class "0") / wealthVodapplyLiveAsyn (class_id, booktime): title (Uri-encoded
	 * by the screen, which is the form's only encoding: the request class's getQuery() undoes its
	 * own), intro, cover, live_cost, record_cost, play_type, device_type. Certified lecturers only.
	 * The live is booked until the push begins (liveStart); answers the push address and the IM group.
	 */
	static JSONObject applyLive(Store store, Request r, String classId) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		if (!lecturer(member)) {
			return Store.fail("您还不是认证讲师，请先申请讲师认证");
		}
		String liveId = store.newId();
		JSONObject live = new JSONObject(true);
		live.put("live_id", liveId);
		live.put("class_id", classId);
		live.put("memid", member.getString("memid"));
		live.put("title", r.get("title"));
		live.put("intro", r.get("intro"));
		live.put("cover", r.get("cover"));
		live.put("date", r.get("booktime").isEmpty()
				? LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) : r.get("booktime"));
		live.put("device_type", r.get("device_type"));
		live.put("play_type", r.get("play_type"));
		live.put("live_status", "3");
		live.put("live_cost", String.valueOf(r.getInt("live_cost", 0)));
		live.put("record_cost", String.valueOf(r.getInt("record_cost", 0)));
		live.put("groupid", "live_" + liveId);
		live.put("directcode", "rtmp://live-push.example/live/" + liveId);
		live.put("playurl", "");
		live.put("video_flag", "0");
		live.put("popularity", "0");
		live.put("buyers", new JSONArray());
		store.table("lives").add(0, live);
		TIMGroupManager.getInstance().setMember(live.getString("groupid"), member.getString("memid"), true);
		JSONObject answer = Store.ok();
		answer.put("sharetitle", member.getString("memname") + "的直播：");
		answer.put("shareintro", live.getString("intro").isEmpty() ? live.getString("title") : live.getString("intro"));
		answer.put("rtmpurl", live.getString("directcode"));
		answer.put("groupid", live.getString("groupid"));
		answer.put("live_id", liveId);
		return answer;
	}

	/** liveStartAsyn: live_id; the host's push has begun, the live is on. */
	static JSONObject liveStart(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = own(store, member, r.get("live_id"));
		if (live == null) {
			return Store.fail("只能开始自己的直播");
		}
		live.put("live_status", "1");
		live.put("start_time", Endpoints.now());
		return Store.ok();
	}

	/** liveEndAsyn: live_id; the live is over and its recording becomes its play list. */
	static JSONObject liveEnd(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject live = own(store, member, r.get("live_id"));
		if (live == null) {
			return Store.fail("只能结束自己的直播");
		}
		String start = value(live, "start_time", Endpoints.now());
		String end = Endpoints.now();
		JSONObject video = new JSONObject(true);
		video.put("video_id", store.newId());
		video.put("live_id", live.getString("live_id"));
		video.put("title", live.getString("title"));
		video.put("file_size", "");
		video.put("video_url", "http://vod.example/live/" + live.getString("live_id") + ".mp4");
		video.put("audio_url", "");
		video.put("start_time", start);
		video.put("end_time", end);
		video.put("dif_second", String.valueOf(ChronoUnit.SECONDS.between(dateTime(start), dateTime(end))));
		store.table("live_videos").add(video);
		live.put("live_status", "2");
		live.put("video_flag", "1");
		live.put("playurl", video.getString("video_url"));
		return Store.ok();
	}

	/** getLatestCoverAsyn: the covers of the member's last three lives, relative paths, comma-separated. */
	static JSONObject getLatest3Cover(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray own = Endpoints.rows(store, "lives", "memid", member.getString("memid"));
		own.sort(Comparator.comparing(row -> ((JSONObject) row).getString("date"), Comparator.reverseOrder()));
		StringBuilder covers = new StringBuilder();
		for (int i = 0; i < own.size() && i < 3; i++) {
			String cover = own.getJSONObject(i).getString("cover");
			covers.append(i == 0 ? "" : ",").append(cover.startsWith("/") ? cover.substring(1) : cover);
		}
		JSONObject answer = Store.ok();
		answer.put("imageList", covers.toString());
		return answer;
	}

	/** getTeacherTypeListAsyn: the identities a lecturer can apply as. */
	static JSONObject getTeacherTypeList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("teacherTypeList", store.table("teacher_types"));
		return answer;
	}

	/** commitTeacherInfoAsyn: realname, phone, email, teacher_type, direction; the member has applied. */
	static JSONObject commitTeacherInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject application = new JSONObject(true);
		application.put("memid", member.getString("memid"));
		for (String key : new String[] { "realname", "phone", "email", "teacher_type", "direction" }) {
			application.put(key, r.get(key));
		}
		application.put("createtime", Endpoints.now());
		store.table("teacher_applications").add(application);
		member.put("is_authorised", "0");
		return Store.ok();
	}

	/** A comment as getLiveComment and addComment answer it. */
	private static JSONObject comment(Store store, JSONObject row) {
		JSONObject author = store.find("members", "memid", row.getString("memid"));
		JSONObject out = Endpoints.pick(row, "comment_id", "comment", "createtime");
		out.put("memno", author == null ? "" : author.getString("memname"));
		out.put("filepath", author == null ? "" : author.getString("filepath"));
		return out;
	}

	/** Takes the gold from the member, with a record of it; false when the member has too little. */
	private static boolean spend(Store store, JSONObject member, int gold, String name) {
		long membal = member.getLongValue("membal");
		if (membal < gold) {
			return false;
		}
		member.put("membal", String.valueOf(membal - gold));
		deal(store, member.getString("memid"), name, gold, "2");
		return true;
	}

	/** A gold record as dealRecord lists it: type "1" in, "2" out. */
	private static void deal(Store store, String memid, String name, int gold, String type) {
		JSONObject deal = new JSONObject(true);
		deal.put("deal_id", store.newId());
		deal.put("memid", memid);
		deal.put("name", name);
		deal.put("membal", String.valueOf(gold));
		deal.put("time", Endpoints.now());
		deal.put("type", type);
		store.table("deals").add(deal);
	}

	/** A notice put into the live's IM group as a custom message: desc the kind, ext the JSON. */
	private static void tell(JSONObject live, String kind, JSONObject notice) {
		TIMCustomElem elem = new TIMCustomElem();
		elem.setDesc(kind);
		elem.setExt(notice.toJSONString().getBytes(StandardCharsets.UTF_8));
		TIMMessage msg = new TIMMessage();
		msg.addElement(elem);
		TIMManager.getInstance().sendGroupMessage(live.getString("groupid"), "admin", msg);
	}

	/** The live's price: its record_cost once it is over (a replay), its live_cost before. */
	static int cost(JSONObject live) {
		return live.getIntValue("2".equals(live.getString("live_status")) ? "record_cost" : "live_cost");
	}

	/** Free, bought, or the member's own. */
	private static boolean paidFor(JSONObject live, String memid) {
		return cost(live) == 0 || Endpoints.has(live, "buyers", memid)
				|| memid.equals(live.getString("memid"));
	}

	private static boolean lecturer(JSONObject member) {
		return "1".equals(member.getString("is_authorised"));
	}

	/** The member's own live, or null. */
	private static JSONObject own(Store store, JSONObject member, String liveId) {
		JSONObject live = store.find("lives", "live_id", liveId);
		return live != null && member.getString("memid").equals(live.getString("memid")) ? live : null;
	}

	/** The member's watched-time record of a live, or null. */
	private static JSONObject learned(Store store, String liveId, String memid) {
		for (Object row : Endpoints.rows(store, "live_records", "live_id", liveId)) {
			if (memid.equals(((JSONObject) row).getString("memid"))) {
				return (JSONObject) row;
			}
		}
		return null;
	}

	/** The booked start of a live that has not begun yet, "yyyy-MM-dd HH:mm:ss"; "" otherwise. */
	private static String booktime(JSONObject live) {
		if (!"3".equals(live.getString("live_status")) || !start(live).isAfter(LocalDateTime.now())) {
			return "";
		}
		return start(live).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	private static LocalDateTime start(JSONObject live) {
		return dateTime(live.getString("date"));
	}

	/** "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". */
	private static LocalDateTime dateTime(String text) {
		return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text,
				DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** A list field of a row, made when absent. */
	private static JSONArray list(JSONObject row, String field) {
		JSONArray list = row.getJSONArray(field);
		if (list == null) {
			list = new JSONArray();
			row.put(field, list);
		}
		return list;
	}

	private static String value(JSONObject row, String key, String absent) {
		String value = row.getString(key);
		return value == null || value.isEmpty() ? absent : value;
	}

}
