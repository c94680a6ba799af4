/*
 * Holds one member's result for a project, with separate fields for the displayed value and the
 * score used in calculations, plus an optional JSONArray. The array is transient. Custom
 * serialization writes its JSON text after the default fields and rebuilds the array on read, so
 * writeObject and readObject must handle the same objects in the same order.
 */
package com.galrero.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 项目实体数据解析
 */
public class PerformHomaPageperformListModel implements Serializable {

	private String memid;
	private String memname;
	private String pro_id;
	private String sum_perform; // 前端显示
	/**
	 * sum_score and sum_perform are set independently, so updating one does not change the other.
	 */
	private String sum_score; // 计算成绩

	/**
	 * Marked transient so default serialization skips it; writeObject and readObject carry it as a
	 * JSON string instead.
	 */
	private transient JSONArray jsonArray;

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		// A null array is written as a null object, and readObject turns that back into null
		// instead of parsing it.
		out.writeObject(jsonArray == null ? null : jsonArray.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// Reads the single object that writeObject wrote after the default fields. For example,
		// "[1,2]" becomes a two-element array.
		String json = (String) in.readObject();
		try {
			jsonArray = json == null ? null : new JSONArray(json);
		} catch (JSONException e) {
			// Malformed JSON is reported as InvalidObjectException, so callers see a standard
			// deserialization failure rather than a JSONException.
			throw new InvalidObjectException(e.getMessage());
		}
	}

	public String getSum_score() {
		return sum_score;
	}

	public void setSum_score(String sum_score) {
		this.sum_score = sum_score;
	}

	public String getSum_perform() {
		return sum_perform;
	}

	public void setSum_perform(String sum_perform) {
		this.sum_perform = sum_perform;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	/**
	 * Returns the stored instance itself, so changes a caller makes to the array also change this
	 * object's state.
	 */
	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}

}
