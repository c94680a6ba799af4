/*
 * Holds the detail fields of one live stream, as filled by getLiveInfoAsyn from a successful
 * response and read by LiveStreamingActivity. Every field is a plain getter and setter pair with
 * no checks or derived values.
 */
package com.ralnenor.live;

/**
 * Apart from membal, every field is a String, including flags and counts such as live_status,
 * is_collected and total_online, so callers compare or parse the text themselves.
 */
public class getLiveInfoBean {

	private String title;
    private String playurl;
    private String total_online;
    /**
     * Filled from the response key "intro", not from a key named notice.
     */
    private String notice;
    private String live_status;
    private String memno;
    private String is_clickgood;
    private String play_type;
    /**
     * Filled from the lowercase key "shareintro"; shareTitle below likewise comes from
     * "sharetitle".
     */
    private String shareIntro;
	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	private String shareTitle;
    public String getShareIntro() {
		return shareIntro;
	}

	public void setShareIntro(String shareIntro) {
		this.shareIntro = shareIntro;
	}

	public String getPlay_type() {
		return play_type;
	}

	public void setPlay_type(String play_type) {
		this.play_type = play_type;
	}

	/**
	 * Returns a boxed Long that stays null until setMembal is called; getLiveInfoAsyn always sets
	 * it, using 0 when the key is missing.
	 */
	public Long getMembal() {
		return membal;
	}

	public void setMembal(Long membal) {
		this.membal = membal;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getHlsurl() {
		return hlsurl;
	}

	public void setHlsurl(String hlsurl) {
		this.hlsurl = hlsurl;
	}

	public String getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(String is_collected) {
		this.is_collected = is_collected;
	}

	/**
	 * The fields from here on are declared after the earlier accessors; their position in the
	 * class does not affect behaviour.
	 */
	private String directcode;
    private String device_type;
    private String filepath;
    private String covers;
    private String booktime;
    private String times;
    private String groupid;
    private String hlsurl;
    private String is_collected;
    /**
     * Boxed so that "never set" (null) can be told apart from a zero balance.
     */
    private Long membal;
   
	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getTotal_online() {
		return total_online;
	}

	public void setTotal_online(String total_online) {
		this.total_online = total_online;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPlayurl() {
		return playurl;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getLive_status() {
		return live_status;
	}

	public void setLive_status(String live_status) {
		this.live_status = live_status;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getIs_clickgood() {
		return is_clickgood;
	}

	public void setIs_clickgood(String is_clickgood) {
		this.is_clickgood = is_clickgood;
	}

	public String getDirectcode() {
		return directcode;
	}

	public void setDirectcode(String directcode) {
		this.directcode = directcode;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public String getCovers() {
		return covers;
	}

	public void setCovers(String covers) {
		this.covers = covers;
	}

	public String getBooktime() {
		return booktime;
	}

	public void setBooktime(String booktime) {
		this.booktime = booktime;
	}

	
}
