/*
 * Holds one list entry as thirty-five String values plus one int, with setters and getters and no
 * logic. A group of kc_-prefixed fields sits beside the unprefixed ones and is stored
 * independently, so title and kc_title, for example, can hold different values. String fields
 * start as null and dif_second starts at 0 until they are set.
 */
package com.zenvafen.model;

public class LiveListModel {

	private String cover;
	private String date;
	/**
	 * Flags such as buy_flag, live_status and video_flag are text, not boolean or enum values, so
	 * callers compare strings and must handle null.
	 */
	private String buy_flag;
	private String device_type;
	private String directcode;
	private String groupid;
	private String intro;
	/**
	 * Kept as text, as kc_gold_cost is. Neither is parsed here, so any arithmetic needs a parse by
	 * the caller, including handling for input that is not a number.
	 */
	private String live_cost;
	private String live_id;
	private String live_status;
	private String memid;
	private String memno;
	private String playurl;
	private String popularity;
	private String title;
	private String video_flag;
	/**
	 * Each underscore name maps one to one onto accessors such as getKc_course_id, so bean
	 * introspection sees property names that contain the underscore. Renaming an accessor changes
	 * the property name that tools see.
	 */
	private String kc_custom;
	private String kc_is_payed;
	private String kc_clicknum;
	private String kc_course_brief;
	private String kc_course_id;
	private String kc_course_status;
	private String kc_course_type;
	private String kc_gold_cost;
	private String kc_pic_path;
	private String kc_release_date;
	private String kc_teacher_name;
	private String kc_title;
	private String kc_ques_done_status;
	private String kc_ques_status;
	private String play_type;
	/**
	 * These two use camelCase while the rest use underscores, and their accessors follow the same
	 * spelling, which gives bean properties named shareIntro and shareTitle.
	 */
	private String shareIntro;
	private String shareTitle;
	private String learnzt;
	/**
	 * The only int field. It defaults to 0, so an unset value and an explicit 0 look the same to
	 * any reader.
	 */
	private int dif_second;
	/**
	 * Kept as text with no format check, so parsing it and handling a failure are up to the
	 * caller.
	 */
	private String booktime;

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getBuy_flag() {
		return buy_flag;
	}

	public void setBuy_flag(String buy_flag) {
		this.buy_flag = buy_flag;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public void setDirectcode(String directcode) {
		this.directcode = directcode;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLive_cost() {
		return live_cost;
	}

	public void setLive_cost(String live_cost) {
		this.live_cost = live_cost;
	}

	public String getLive_id() {
		return live_id;
	}

	public void setLive_id(String live_id) {
		this.live_id = live_id;
	}

	public String getLive_status() {
		return live_status;
	}

	public void setLive_status(String live_status) {
		this.live_status = live_status;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public String getPopularity() {
		return popularity;
	}

	public void setPopularity(String popularity) {
		this.popularity = popularity;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo_flag(String video_flag) {
		this.video_flag = video_flag;
	}

	public String getKc_custom() {
		return kc_custom;
	}

	public void setKc_custom(String kc_custom) {
		this.kc_custom = kc_custom;
	}

	public String getKc_is_payed() {
		return kc_is_payed;
	}

	public void setKc_is_payed(String kc_is_payed) {
		this.kc_is_payed = kc_is_payed;
	}

	public String getKc_clicknum() {
		return kc_clicknum;
	}

	public void setKc_clicknum(String kc_clicknum) {
		this.kc_clicknum = kc_clicknum;
	}

	public String getKc_course_brief() {
		return kc_course_brief;
	}

	public void setKc_course_brief(String kc_course_brief) {
		this.kc_course_brief = kc_course_brief;
	}

	public String getKc_course_id() {
		return kc_course_id;
	}

	public void setKc_course_id(String kc_course_id) {
		this.kc_course_id = kc_course_id;
	}

	public String getKc_course_status() {
		return kc_course_status;
	}

	public void setKc_course_status(String kc_course_status) {
		this.kc_course_status = kc_course_status;
	}

	public String getKc_course_type() {
		return kc_course_type;
	}

	public void setKc_course_type(String kc_course_type) {
		this.kc_course_type = kc_course_type;
	}

	public String getKc_gold_cost() {
		return kc_gold_cost;
	}

	public void setKc_gold_cost(String kc_gold_cost) {
		this.kc_gold_cost = kc_gold_cost;
	}

	public String getKc_pic_path() {
		return kc_pic_path;
	}

	public void setKc_pic_path(String kc_pic_path) {
		this.kc_pic_path = kc_pic_path;
	}

	public String getKc_release_date() {
		return kc_release_date;
	}

	public void setKc_release_date(String kc_release_date) {
		this.kc_release_date = kc_release_date;
	}

	public String getKc_teacher_name() {
		return kc_teacher_name;
	}

	public void setKc_teacher_name(String kc_teacher_name) {
		this.kc_teacher_name = kc_teacher_name;
	}

	public String getKc_title() {
		return kc_title;
	}

	public void setKc_title(String kc_title) {
		this.kc_title = kc_title;
	}

	public String getKc_ques_done_status() {
		return kc_ques_done_status;
	}

	public void setKc_ques_done_status(String kc_ques_done_status) {
		this.kc_ques_done_status = kc_ques_done_status;
	}

	public String getKc_ques_status() {
		return kc_ques_status;
	}

	public void setKc_ques_status(String kc_ques_status) {
		this.kc_ques_status = kc_ques_status;
	}

	public String getPlay_type() {
		return play_type;
	}

	public void setPlay_type(String play_type) {
		this.play_type = play_type;
	}

	public String getShareIntro() {
		return shareIntro;
	}

	public void setShareIntro(String shareIntro) {
		this.shareIntro = shareIntro;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getLearnzt() {
		return learnzt;
	}

	public void setLearnzt(String learnzt) {
		this.learnzt = learnzt;
	}

	/**
	 * Takes an int, so a caller holding text must convert it first. Negative values and 0 are
	 * stored unchanged.
	 */
	public void setDif_second(int dif_second) {
		this.dif_second = dif_second;
	}

	public void setBooktime(String booktime) {
		this.booktime = booktime;
	}

}
