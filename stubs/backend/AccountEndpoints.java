/*
 * Part of the backend stand-in (see BackendServer): the account endpoints under /genii/app/, the
 * class lookup of the start screen, and the rest of the account module: profile and avatar,
 * real name and privilege codes, feedback, reminders, invitations, and gold (recharge products,
 * unpaid orders, balance, records). The gold of gold_way is credited as getGoldWay says: to a new
 * member, to the inviter of a new member, and once to a member whose profile becomes complete;
 * each credit is a deal record (with the invited memid for an invitation). Passwords come
 * encrypted with the app's own AES class (encrypt=1) and are decrypted with it; the store keeps
 * them plain.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvafen.util.AES;

import backend.BackendServer.Request;

final class AccountEndpoints {

	static void register(BackendServer server) {
		Store store = server.store;
		server.on("/genii/app/login.php", r -> login(store, r));
		server.on("/genii/app/smscode.php", r -> smscode(store, r));
		server.on("/genii/app/verifyVcode.php", r -> verifyVcode(store, r));
		server.on("/genii/app/register.php", r -> register(store, r));
		server.on("/genii/app/resetpwd.php", r -> resetpwd(store, r));
		server.on("/genii/app/getMemInfo.php", r -> getMemInfo(store, r));
		server.on("/genii/geniiCustom/getClassInfo.php", r -> getClassInfo(store, r));
		server.on("/genii/app/logout.php", r -> logout(store, r));
		server.on("/genii/crash/upLog.php", r -> upLog(store, r));
		server.on("/genii/app/savemember.php", r -> savemember(store, r));
		server.on("/genii/app/savememberDetail.php", r -> savememberDetail(store, r));
		server.on("/genii/app/upload.php", r -> upload(store, r));
		server.on("/genii/cos/getCosSign.php", r -> getCosSign(store, r));
		server.on("/genii/app/setRealname.php", r -> setRealname(store, r));
		server.on("/genii/privilege/privilegeBind.php", r -> privilegeBind(store, r));
		server.on("/genii/person/addAdvice.php", r -> addAdvice(store, r));
		server.on("/genii/fundWarn/warnNewInfo.php", r -> warnNewInfo(store, r));
		server.on("/genii/invite/inviteList.php", r -> inviteList(store, r));
		server.on("/genii/geniiIndex/getGoldWay.php", r -> getGoldWay(store, r));
		server.on("/genii/pay/rechargeProduct.php", r -> rechargeProduct(store, r));
		server.on("/genii/pay/createOrder.php", r -> createOrder(store, r));
		server.on("/genii/pay/getMembal.php", r -> getMembal(store, r));
		server.on("/genii/pay/dealRecord.php", r -> dealRecord(store, r));
	}

	/** Loginasyn: memno (the phone) and password; answers mem and class_info. */
	static JSONObject login(Store store, Request r) {
		JSONObject member = store.find("members", "memno", r.get("memno"));
		if (member == null) {
			return Store.fail("该手机号未注册");
		}
		String password = password(r);
		if (password.isEmpty() || !password.equals(member.getString("password"))) {
			return Store.fail("密码错误");
		}
		JSONObject answer = loggedIn(store, member);
		JSONObject clazz = store.find("classes", "class_id", member.getString("class_id"));
		answer.put("class_info", clazz == null ? new JSONObject() : Endpoints.classInfo(clazz));
		return answer;
	}

	/** GetCodeasyn: makes a code for the phone (type REGISTER or RESET_PASSWORD). */
	static JSONObject smscode(Store store, Request r) {
		String phone = r.get("phone");
		JSONObject member = store.find("members", "memno", phone);
		if ("REGISTER".equals(r.get("type")) && member != null) {
			return Store.fail("该手机号已注册");
		}
		if ("RESET_PASSWORD".equals(r.get("type")) && member == null) {
			return Store.fail("该手机号未注册");
		}
		store.newCode(phone);
		return Store.ok();
	}

	/** VerifyVcodeasyn: phone, vcode, type. */
	static JSONObject verifyVcode(Store store, Request r) {
		if (!codeMatches(store, r)) {
			return Store.fail("验证码错误");
		}
		return Store.ok();
	}

	/** Registasyn: phone, vcode, password, memname, invitationcode; answers mem, logged in. */
	static JSONObject register(Store store, Request r) {
		String phone = r.get("phone");
		if (store.find("members", "memno", phone) != null) {
			return Store.fail("该手机号已注册");
		}
		if (!codeMatches(store, r)) {
			return Store.fail("验证码错误");
		}
		String password = password(r);
		if (password.isEmpty()) {
			return Store.fail("密码不能为空");
		}
		JSONObject inviter = null;
		if (!r.get("invitationcode").isEmpty()) {
			inviter = store.find("members", "invitationcode", r.get("invitationcode"));
			if (inviter == null) {
				return Store.fail("邀请码不存在");
			}
		}
		JSONObject member = new JSONObject(true);
		member.put("memid", store.newId());
		member.put("memno", phone);
		member.put("password", password);
		member.put("memname", r.get("memname").isEmpty() ? phone : r.get("memname"));
		member.put("realname", "");
		member.put("class_id", "");
		member.put("jointime", "");
		member.put("membal", "0");
		member.put("getgold", "0");
		member.put("filepath", "");
		member.put("userSig", store.newKey());
		member.put("invitationcode", store.newKey().substring(0, 6).toUpperCase());
		member.put("invited_by", inviter == null ? "" : inviter.getString("memid"));
		member.put("regtime", Endpoints.now());
		member.put("v_grade", "1");
		member.put("memtype", "1");
		member.put("is_authorised", "-1");
		store.table("members").add(member);
		store.codes.remove(phone);
		credit(store, member, "register", "注册奖励", "");
		if (inviter != null) {
			credit(store, inviter, "invite", "邀请好友" + phone + "奖励", member.getString("memid"));
		}
		return loggedIn(store, member);
	}

	/** Resetpwdeasyn: phone, password, vcode; sets the password and answers mem, logged in. */
	static JSONObject resetpwd(Store store, Request r) {
		JSONObject member = store.find("members", "memno", r.get("phone"));
		if (member == null) {
			return Store.fail("该手机号未注册");
		}
		if (!codeMatches(store, r)) {
			return Store.fail("验证码错误");
		}
		String password = password(r);
		if (password.isEmpty()) {
			return Store.fail("密码不能为空");
		}
		member.put("password", password);
		store.codes.remove(r.get("phone"));
		return loggedIn(store, member);
	}

	/** GetMemInfoasyn: token; answers the member's profile under mem. */
	static JSONObject getMemInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("mem", Endpoints.pick(member, "memid", "memno", "memname", "realname", "filepath", "getgold",
				"membal", "v_grade", "invitationcode", "birthday", "email", "job", "location", "organization",
				"startworktime", "qq", "sex", "memtype", "is_authorised"));
		return answer;
	}

	/**
	 * GetClassIdasyn: token; answers the member's class_id ("" without a class) and the app's
	 * version notice. An unknown token gets -99, which sends the start screen to login.
	 */
	static JSONObject getClassInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject app = store.data.getJSONObject("app");
		JSONObject answer = Store.ok();
		answer.put("class_id", member.getString("class_id"));
		answer.putAll(Endpoints.pick(app, "msg", "code", "version_notice", "url", "force_update"));
		return answer;
	}

	/** CrashHandler: the crash log of a member's device (memid may be empty), kept in crashes. */
	static JSONObject upLog(Store store, Request r) {
		JSONObject crash = new JSONObject(true);
		crash.put("memid", r.get("memid"));
		crash.put("devicename", r.get("devicename"));
		crash.put("log", r.get("log"));
		store.table("crashes").add(crash);
		return Store.ok();
	}

	/** LogOutasyn: token; the token stops being valid. An unknown token is already logged out. */
	static JSONObject logout(Store store, Request r) {
		store.tokens.remove(r.get("token"));
		return Store.ok();
	}

	/**
	 * GetSaveMemberasyn (UserInfoActivity): memname, realname, sex, email; an empty filepath leaves
	 * the avatar as it is. (The screens Uri-encode free text and the request posts its query
	 * decoded, so one form decoding gives the text typed.)
	 */
	static JSONObject savemember(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		boolean complete = complete(member);
		member.put("memname", r.get("memname"));
		member.put("realname", r.get("realname"));
		member.put("sex", r.get("sex"));
		member.put("email", r.get("email"));
		if (!r.get("filepath").isEmpty()) {
			member.put("filepath", r.get("filepath"));
		}
		creditImproved(store, member, complete);
		return Store.ok();
	}

	/**
	 * SaveMemberasyn (UserInfoMessageActivity): the whole profile. getMemInfo then answers the new
	 * values.
	 */
	static JSONObject savememberDetail(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		boolean complete = complete(member);
		member.put("memname", r.get("memname"));
		member.put("realname", r.get("realname"));
		member.put("location", r.get("location"));
		for (String key : new String[] { "sex", "email", "birthday", "organization", "job", "startworktime", "qq" }) {
			member.put(key, r.get(key));
		}
		if (!r.get("filepath").isEmpty()) {
			member.put("filepath", r.get("filepath"));
		}
		creditImproved(store, member, complete);
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "保存成功");
		return answer;
	}

	/** UploadManagerUtil.saveHead: the storage path of the uploaded avatar becomes the member's filepath. */
	static JSONObject upload(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		if (r.get("filepath").isEmpty()) {
			return Store.fail("头像路径不能为空");
		}
		member.put("filepath", r.get("filepath"));
		return Store.ok();
	}

	/** GetSignasyn: a signature for object-storage uploads (the storage stand-in accepts any). */
	static JSONObject getCosSign(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("sign", store.newKey());
		return answer;
	}

	/** setRealnameAsyn: realname. */
	static JSONObject setRealname(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String realname = r.get("realname").trim();
		if (realname.isEmpty()) {
			return Store.fail("请填写真实姓名");
		}
		member.put("realname", realname);
		return Store.ok();
	}

	/**
	 * PrivilegeBindasyn: privilege_code (typed or scanned), device_no. The code's business_type
	 * says what it opens: "3" a class, which the member joins (and is then authorised), "6" a
	 * sign-in (privilege/signIn.php does the signing). Answers businessType, businessId, projectName.
	 */
	static JSONObject privilegeBind(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject code = store.find("privileges", "privilege_code", r.get("privilege_code").trim());
		if (code == null) {
			return Store.fail("特权码无效");
		}
		String type = code.getString("business_type");
		if ("3".equals(type)) {
			String classId = code.getString("business_id");
			if (!classId.equals(member.getString("class_id"))) {
				member.put("class_id", classId);
				member.put("jointime", Endpoints.today());
			}
			member.put("is_authorised", "1");
		}
		JSONObject answer = Store.ok();
		answer.put("returnmsg", "3".equals(type) ? "认证成功" : "识别成功");
		answer.put("businessType", type);
		answer.put("businessId", code.getString("business_id"));
		answer.put("projectName", code.getString("project_name"));
		return answer;
	}

	/** YiJianaysn: content; kept in the advices table. */
	static JSONObject addAdvice(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		String content = r.get("content").trim();
		if (content.isEmpty()) {
			return Store.fail("请输入反馈意见");
		}
		JSONObject advice = new JSONObject(true);
		advice.put("advice_id", store.newId());
		advice.put("memid", member.getString("memid"));
		advice.put("content", content);
		advice.put("createtime", Endpoints.now());
		store.table("advices").add(advice);
		return Store.ok();
	}

	/** Messageasyn: the member's newest reminder under result, or an empty result when there is none. */
	static JSONObject warnNewInfo(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject newest = null;
		for (Object row : Endpoints.rows(store, "messages", "memid", member.getString("memid"))) {
			JSONObject message = (JSONObject) row;
			if (newest == null || message.getString("newDate").compareTo(newest.getString("newDate")) > 0) {
				newest = message;
			}
		}
		JSONObject answer = Store.ok();
		answer.put("result", newest == null ? new JSONObject() : Endpoints.pick(newest, "newDate", "warnContent"));
		return answer;
	}

	/**
	 * YQLBasyn: the members who registered with the member's invitation code, a page of limit rows,
	 * with the total and the gold credited for them (status "1" when the friend's invitation was
	 * credited; invitesecondprice the gold credited for the friend's own invitations).
	 */
	static JSONObject inviteList(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray invited = Endpoints.rows(store, "members", "invited_by", member.getString("memid"));
		JSONArray list = new JSONArray();
		for (Object row : Store.page(invited, r.getInt("page", 1), r.getInt("limit", 20))) {
			JSONObject friend = (JSONObject) row;
			JSONObject out = new JSONObject(true);
			out.put("invitationcode", friend.getString("invitationcode"));
			out.put("invite_memno", friend.getString("memno"));
			out.put("invitesecondnum", String.valueOf(
					Endpoints.rows(store, "members", "invited_by", friend.getString("memid")).size()));
			out.put("invitesecondprice", inviteGold(store, member, Endpoints.rows(store, "members", "invited_by",
					friend.getString("memid"))));
			out.put("status", inviteGold(store, member, Endpoints.rows(store, "members", "memid",
					friend.getString("memid"))) > 0 ? "1" : "0");
			out.put("createtime", friend.getString("regtime") == null ? "" : friend.getString("regtime"));
			list.add(out);
		}
		JSONObject answer = Store.ok();
		answer.put("list", list);
		answer.put("invitenum", invited.size());
		answer.put("goldRicePrice", inviteGold(store, member, invited));
		return answer;
	}

	/**
	 * getGoldWayAsyn: the gold each way earns (store gold_way) and whether the member's profile is
	 * complete: every field of the profile form but qq filled in.
	 */
	static JSONObject getGoldWay(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject result = Endpoints.pick(store.data.getJSONObject("gold_way"), "register", "invite", "user_improve_info");
		result.put("hasimproveinfo", complete(member) ? "1" : "0");
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/** RechargeProductListasyn: the recharge products and the notes shown under them. */
	static JSONObject rechargeProduct(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray result = new JSONArray();
		for (Object row : store.table("recharge_products")) {
			result.add(Endpoints.pick((JSONObject) row, "product_id", "p_money", "membal", "active_flag"));
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		answer.put("notes", Endpoints.pick(store.data.getJSONObject("recharge_notes"), "android"));
		return answer;
	}

	/**
	 * CreateOrderAsyn: pay_type "zfb" or "wx", product_id, device_type. Makes an unpaid order (no
	 * gold until paid; the billing stand-ins never pay) and answers what the payment SDK is given.
	 */
	static JSONObject createOrder(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject product = store.find("recharge_products", "product_id", r.get("product_id"));
		if (product == null) {
			return Store.fail("请选择充值金额");
		}
		String payType = r.get("pay_type");
		if (!"zfb".equals(payType) && !"wx".equals(payType)) {
			return Store.fail("不支持的支付方式");
		}
		JSONObject order = new JSONObject(true);
		order.put("order_id", store.newId());
		order.put("memid", member.getString("memid"));
		order.put("product_id", product.getString("product_id"));
		order.put("pay_type", payType);
		order.put("p_money", product.getString("p_money"));
		order.put("membal", product.getString("membal"));
		order.put("status", "0");
		order.put("createtime", Endpoints.now());
		store.table("orders").add(order);
		JSONObject answer = Store.ok();
		if ("zfb".equals(payType)) {
			answer.put("order_string", "out_trade_no=" + order.getString("order_id") + "&total_amount="
					+ product.getString("p_money") + "&subject=" + product.getString("membal") + "爱豆");
		} else {
			JSONObject wxpay = new JSONObject(true);
			wxpay.put("partnerid", "1900000109");
			wxpay.put("noncestr", store.newKey());
			wxpay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			wxpay.put("prepayid", "wx" + order.getString("order_id"));
			wxpay.put("sign", store.newKey());
			answer.put("wxpay", wxpay);
		}
		return answer;
	}

	/** GetMembalAsyn: the member's gold, as an integer text. */
	static JSONObject getMembal(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONObject answer = Store.ok();
		answer.put("membal", member.getString("membal"));
		return answer;
	}

	/** DealRecordListasyn: the member's gold records (deals table), newest first, a page of limit rows. */
	static JSONObject dealRecord(Store store, Request r) {
		JSONObject member = store.member(r.get("token"));
		if (member == null) {
			return Store.relogin();
		}
		JSONArray deals = Endpoints.rows(store, "deals", "memid", member.getString("memid"));
		deals.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
		JSONArray result = new JSONArray();
		for (Object row : Store.page(deals, r.getInt("page", 1), r.getInt("limit", 20))) {
			result.add(Endpoints.pick((JSONObject) row, "name", "membal", "time", "type"));
		}
		JSONObject answer = Store.ok();
		answer.put("result", result);
		return answer;
	}

	/** Whether the member's profile is complete: every field of the profile form but qq filled in. */
	private static boolean complete(JSONObject member) {
		boolean complete = true;
		for (String key : new String[] { "memname", "realname", "sex", "email", "birthday", "location", "organization",
				"job", "startworktime" }) {
			String value = member.getString(key);
			complete &= value != null && !value.isEmpty();
		}
		return complete;
	}

	/** Credits the profile's gold once, when a save makes the profile complete (wasComplete: before the save). */
	private static void creditImproved(Store store, JSONObject member, boolean wasComplete) {
		for (Object row : Endpoints.rows(store, "deals", "memid", member.getString("memid"))) {
			wasComplete |= "user_improve_info".equals(((JSONObject) row).getString("way"));
		}
		if (!wasComplete && complete(member)) {
			credit(store, member, "user_improve_info", "完善个人信息奖励", "");
		}
	}

	/** Gives the member the gold of a way of gold_way, with a deal record; invitee is the memid invited, or "". */
	private static void credit(Store store, JSONObject member, String way, String name, String invitee) {
		int gold = store.data.getJSONObject("gold_way").getIntValue(way);
		member.put("membal", String.valueOf(member.getIntValue("membal") + gold));
		JSONObject deal = new JSONObject(true);
		deal.put("deal_id", store.newId());
		deal.put("memid", member.getString("memid"));
		deal.put("name", name);
		deal.put("membal", String.valueOf(gold));
		deal.put("type", "1");
		deal.put("time", Endpoints.now());
		deal.put("way", way);
		deal.put("invitee", invitee);
		store.table("deals").add(deal);
	}

	/** The gold credited to the member for inviting the given members. */
	private static int inviteGold(Store store, JSONObject member, JSONArray invited) {
		int gold = 0;
		for (Object row : Endpoints.rows(store, "deals", "memid", member.getString("memid"))) {
			for (Object friend : invited) {
				if (((JSONObject) friend).getString("memid").equals(((JSONObject) row).getString("invitee"))) {
					gold += ((JSONObject) row).getIntValue("membal");
				}
			}
		}
		return gold;
	}

	/** A new token for the member, and the mem object that login, register and reset answer. */
	private static JSONObject loggedIn(Store store, JSONObject member) {
		JSONObject mem = Endpoints.pick(member, "memid", "memno", "memname", "realname", "filepath", "getgold",
				"membal", "userSig", "invitationcode");
		mem.put("token", store.newToken(member.getString("memid")));
		JSONObject answer = Store.ok();
		answer.put("mem", mem);
		return answer;
	}

	private static boolean codeMatches(Store store, Request r) {
		String code = store.codes.get(r.get("phone"));
		return code != null && code.equals(r.get("vcode"));
	}

	/**
	 * The password the app sent: encrypted with its AES class (Base64 text) when encrypt is 1. The
	 * app posts its query decoded (Uri.getQuery), so a '+' of the Base64 text arrives as a space
	 * and is put back.
	 */
	private static String password(Request r) {
		return "1".equals(r.get("encrypt")) ? new AES().decrypt(r.get("password").replace(' ', '+')) : r.get("password");
	}
}
