/*
 * Part of the backend stand-in (see BackendServer): the in-memory store, seeded from
 * stubs/backend/store.json (or the file named by the system property backend.store). Every answer is
 * computed from it and writes change it.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Store {
	public final JSONObject data;
	/** token → memid of the members logged in. */
	public final Map<String, String> tokens = new HashMap<String, String>();
	/** phone → the verification code last sent to it; a test reads it here. */
	public final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private int nextId = 1000;

	public Store(JSONObject data) {
		this.data = data;
	}

	public static Store load() throws IOException {
		String path = System.getProperty("backend.store", "stubs/backend/store.json");
		File file = new File(path);
		if (!file.isAbsolute() && !file.exists()) {
			file = new File(System.getProperty("user.dir"), path);
		}
		return new Store(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
	}

	/** A table of the store: a list of rows. */
	public JSONArray table(String name) {
		JSONArray rows = data.getJSONArray(name);
		if (rows == null) {
			rows = new JSONArray();
			data.put(name, rows);
		}
		return rows;
	}

	/** The first row of a table whose field equals the value, or null. */
	public JSONObject find(String table, String field, String value) {
		for (Object row : table(table)) {
			JSONObject object = (JSONObject) row;
			if (value != null && value.equals(object.getString(field))) {
				return object;
			}
		}
		return null;
	}

	public String newId() {
		return String.valueOf(++nextId);
	}

	/** A random key (tokens, IM signatures). */
	public String newKey() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	public String newToken(String memid) {
		String token = newKey();
		tokens.put(token, memid);
		return token;
	}

	public String newCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		return code;
	}

	/** The member that a token belongs to, or null when the token is unknown. */
	public JSONObject member(String token) {
		String memid = tokens.get(token);
		return memid == null ? null : find("members", "memid", memid);
	}

	/** Rows page (1-based) of the given size; a size of 0 or less gives all rows. */
	public static JSONArray page(JSONArray rows, int page, int size) {
		if (size <= 0) {
			return rows;
		}
		JSONArray out = new JSONArray();
		int from = Math.max(0, (Math.max(page, 1) - 1) * size);
		for (int i = from; i < rows.size() && i < from + size; i++) {
			out.add(rows.get(i));
		}
		return out;
	}

	public static JSONObject ok() {
		JSONObject answer = new JSONObject(true);
		answer.put("returncode", "0");
		answer.put("returnmsg", "成功");
		return answer;
	}

	/** The answer to an unknown token: the app's "log in again" code. */
	public static JSONObject relogin() {
		JSONObject answer = new JSONObject(true);
		answer.put("returncode", "-99");
		answer.put("returnmsg", "登录已失效，请重新登录");
		return answer;
	}

	public static JSONObject fail(String message) {
		JSONObject answer = new JSONObject(true);
		answer.put("returncode", "1");
		answer.put("returnmsg", message);
		return answer;
	}
}
